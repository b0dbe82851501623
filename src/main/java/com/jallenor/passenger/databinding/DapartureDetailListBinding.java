/*
 * Resolves the views of the daparture_detail_list layout into final fields. These are text views
 * for the two cities, the two times, duration, flight detail and flight number, three image views,
 * and the LinearLayout root exposed both as rootView and as main. Callers inflate through either
 * overload or bind an existing view, and every path ends in bind. bind looks up ten children in a
 * fixed order and either builds the binding with all of them or throws before any field is set, so
 * each field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class DapartureDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView aTime;

  @NonNull
  public final ImageView airlineImg;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final TextView dTime;

  @NonNull
  public final ImageView dtImg;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flightDetail;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final ImageView food;

  @NonNull
  public final LinearLayout main;

  private DapartureDetailListBinding(@NonNull LinearLayout rootView, @NonNull TextView aCity,
      @NonNull TextView aTime, @NonNull ImageView airlineImg, @NonNull TextView dCity,
      @NonNull TextView dTime, @NonNull ImageView dtImg, @NonNull TextView duration,
      @NonNull TextView flightDetail, @NonNull TextView flightNumber, @NonNull ImageView food,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.aTime = aTime;
    this.airlineImg = airlineImg;
    this.dCity = dCity;
    this.dTime = dTime;
    this.dtImg = dtImg;
    this.duration = duration;
    this.flightDetail = flightDetail;
    this.flightNumber = flightNumber;
    this.food = food;
    this.main = main;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DapartureDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DapartureDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, so
    // bind receives the right view. addView then attaches it only on request, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.daparture_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DapartureDetailListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in declaration order, so if several children are missing, the one reported
    // is the first in this sequence, for example a_city before d_time.
    missingId: {
      id = com.app.najashiuser.R.id.a_city;
      TextView aCity = ViewBindings.findChildViewById(rootView, id);
      if (aCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.a_time;
      TextView aTime = ViewBindings.findChildViewById(rootView, id);
      if (aTime == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.airline_img;
      ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
      if (airlineImg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_city;
      TextView dCity = ViewBindings.findChildViewById(rootView, id);
      if (dCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_time;
      TextView dTime = ViewBindings.findChildViewById(rootView, id);
      if (dTime == null) {
        break missingId;
      }

      id = R.id.dt_img;
      ImageView dtImg = ViewBindings.findChildViewById(rootView, id);
      if (dtImg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_detail;
      TextView flightDetail = ViewBindings.findChildViewById(rootView, id);
      if (flightDetail == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.food;
      ImageView food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      // main needs no lookup: it is the same object as rootView, cast once more.
      LinearLayout main = (LinearLayout) rootView;

      // Argument order must match the private constructor's parameter order. Several parameters
      // share the TextView and ImageView types, so a swap would still compile.
      return new DapartureDetailListBinding((LinearLayout) rootView, aCity, aTime, airlineImg, dCity,
          dTime, dtImg, duration, flightDetail, flightNumber, food, main);
    }
    // id still holds the identifier of the failed lookup; getResourceName turns it into a readable
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
