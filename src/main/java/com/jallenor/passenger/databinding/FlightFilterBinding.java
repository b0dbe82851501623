/*
 * Binds the flight_filter layout to typed view fields. inflate builds the view tree detached,
 * attaches it to a parent only on request, and passes the root to bind. bind looks up each
 * required child by id and hands them all to the private constructor. After that the binding only
 * holds references and never searches again, so callers read the public fields directly.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class FlightFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cheapesTick;

  @NonNull
  public final LinearLayout cheapest;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView companies;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final AppCompatButton filter;

  @NonNull
  public final LinearLayout quickest;

  @NonNull
  public final ImageView quickestTick;

  /**
   * Private, so instances come only from bind, which calls it only after all nine child lookups
   * returned non-null.
   */
  private FlightFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView cheapesTick,
      @NonNull LinearLayout cheapest, @NonNull ImageView close, @NonNull RecyclerView companies,
      @NonNull NestedScrollView content, @NonNull LinearLayout data,
      @NonNull AppCompatButton filter, @NonNull LinearLayout quickest,
      @NonNull ImageView quickestTick) {
    this.rootView = rootView;
    this.cheapesTick = cheapesTick;
    this.cheapest = cheapest;
    this.close = close;
    this.companies = companies;
    this.content = content;
    this.data = data;
    this.filter = filter;
    this.quickest = quickest;
    this.quickestTick = quickestTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // non-null parent is still used to build layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.flight_filter, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so only the first
    // missing view is reported even if several are absent.
    missingId: {
      id = com.app.najashiuser.R.id.cheapes_tick;
      ImageView cheapesTick = ViewBindings.findChildViewById(rootView, id);
      if (cheapesTick == null) {
        break missingId;
      }

      id = R.id.cheapest;
      LinearLayout cheapest = ViewBindings.findChildViewById(rootView, id);
      if (cheapest == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.companies;
      RecyclerView companies = ViewBindings.findChildViewById(rootView, id);
      if (companies == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.filter;
      AppCompatButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.quickest;
      LinearLayout quickest = ViewBindings.findChildViewById(rootView, id);
      if (quickest == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.quickest_tick;
      ImageView quickestTick = ViewBindings.findChildViewById(rootView, id);
      if (quickestTick == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FlightFilterBinding((LinearLayout) rootView, cheapesTick, cheapest, close,
          companies, content, data, filter, quickest, quickestTick);
    }
    // getResourceName turns the numeric id still held in id into its full package:type/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
