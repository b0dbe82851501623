/*
 * Binds the flight search list screen: the flight list, modify button and no-data panel, plus from
 * and to city and code labels and a togleflight image. Callers inflate through either inflate
 * method or pass a ready root to bind. bind resolves eight children in a fixed order and reuses
 * the root as main. It returns a binding only if none are missing; the first absent id is reported
 * by name in a NullPointerException.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivitySearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flightList;

  @NonNull
  public final TextView fromCity;

  @NonNull
  public final TextView fromCode;

  /**
   * Same object as rootView, assigned from a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final AppCompatButton modify;

  @NonNull
  public final LinearLayout noDataFound;

  @NonNull
  public final TextView toCity;

  @NonNull
  public final TextView toCode;

  @NonNull
  public final ImageView togleflight;

  private ActivitySearchListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flightList, @NonNull TextView fromCity, @NonNull TextView fromCode,
      @NonNull LinearLayout main, @NonNull AppCompatButton modify,
      @NonNull LinearLayout noDataFound, @NonNull TextView toCity, @NonNull TextView toCode,
      @NonNull ImageView togleflight) {
    this.rootView = rootView;
    this.flightList = flightList;
    this.fromCity = fromCity;
    this.fromCode = fromCode;
    this.main = main;
    this.modify = modify;
    this.noDataFound = noDataFound;
    this.toCity = toCity;
    this.toCode = toCode;
    this.togleflight = togleflight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here so the inflater returns the layout's root, not the parent; attachment is done by
    // the next step instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with from_city and from_code present but modify absent, the walk passes flight_list,
   * from_city and from_code, casts the root, then breaks at modify; to_city and the later ids are
   * never checked.
   */
  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.flight_list;
      RecyclerView flightList = ViewBindings.findChildViewById(rootView, id);
      if (flightList == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.from_city;
      TextView fromCity = ViewBindings.findChildViewById(rootView, id);
      if (fromCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.from_code;
      TextView fromCode = ViewBindings.findChildViewById(rootView, id);
      if (fromCode == null) {
        break missingId;
      }

      // Cast, not searched: the child lookup skips the root itself, so a root of another type
      // throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.modify;
      AppCompatButton modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.to_city;
      TextView toCity = ViewBindings.findChildViewById(rootView, id);
      if (toCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.to_code;
      TextView toCode = ViewBindings.findChildViewById(rootView, id);
      if (toCode == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.togleflight;
      ImageView togleflight = ViewBindings.findChildViewById(rootView, id);
      if (togleflight == null) {
        break missingId;
      }

      // All eight looked-up views are non-null at this point, matching the @NonNull fields.
      return new ActivitySearchListBinding((LinearLayout) rootView, flightList, fromCity, fromCode,
          main, modify, noDataFound, toCity, toCode, togleflight);
    }
    // Turns id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
