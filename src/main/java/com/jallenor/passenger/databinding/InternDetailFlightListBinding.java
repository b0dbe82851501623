/*
 * Binds the intern_detail_flight_list layout, a LinearLayout root with two required children, into
 * typed references to a LinearLayout container and a TextView. Either inflate overload ends in
 * bind, which checks both ids in turn and throws naming the first one missing.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class InternDetailFlightListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flightList;

  @NonNull
  public final TextView titleMessage;

  private InternDetailFlightListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flightList, @NonNull TextView titleMessage) {
    this.rootView = rootView;
    this.flightList = flightList;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternDetailFlightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView only when attachToParent is true, so a null parent is allowed
   * only when attachToParent is false.
   */
  @NonNull
  public static InternDetailFlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intern_detail_flight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only two lookups, a missing flight_list is reported even when title_message is also
   * absent, because the block exits at the first failure.
   */
  @NonNull
  public static InternDetailFlightListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.flight_list;
      LinearLayout flightList = ViewBindings.findChildViewById(rootView, id);
      if (flightList == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.title_message;
      TextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after both children were found.
      return new InternDetailFlightListBinding((LinearLayout) rootView, flightList, titleMessage);
    }
    // Turns the numeric id of the missing view into its resource name, so the exception text names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
