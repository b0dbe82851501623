/*
 * Holds typed references to the payment_select layout: a RelativeLayout root with a toolbar, a
 * back image, a title, a fare total text and a RecyclerView for the payment list. inflate builds
 * the view tree and passes its root to bind. bind looks up the six children in a fixed order,
 * stops at the first one that is missing and reports it through a NullPointerException. Only a
 * complete set of views reaches the private constructor, so every public field is non-null once an
 * instance exists.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class PaymentSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backpress;

  @NonNull
  public final TextView fareTotal;

  @NonNull
  public final RelativeLayout mainContent;

  /**
   * The RecyclerView is stored as found; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private PaymentSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backpress,
      @NonNull TextView fareTotal, @NonNull RelativeLayout mainContent,
      @NonNull RecyclerView paymentList, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backpress = backpress;
    this.fareTotal = fareTotal;
    this.mainContent = mainContent;
    this.paymentList = paymentList;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent true adds the view below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSelectBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; it is named in the exception if that view is missing.
    int id;
    missingId: {
      // Most ids here come from a different R class, and only title uses this package's R. Each id
      // must match the one in the inflated layout or its lookup returns null.
      id = com.app.najashiuser.R.id.backpress;
      ImageView backpress = ViewBindings.findChildViewById(rootView, id);
      if (backpress == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.fare_total;
      TextView fareTotal = ViewBindings.findChildViewById(rootView, id);
      if (fareTotal == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.payment_list;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here after all six lookups
      // succeed.
      return new PaymentSelectBinding((RelativeLayout) rootView, backpress, fareTotal, mainContent,
          paymentList, title, toolbar);
    }
    // E.g. a layout that has backpress, fare_total and main_content but lacks payment_list breaks
    // out at the fourth lookup, so the message names payment_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
