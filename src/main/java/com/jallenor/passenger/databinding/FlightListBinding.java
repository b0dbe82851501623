/*
 * Binds the flight_list layout to typed view fields. inflate creates the tree detached, optionally
 * adds it to a parent, and hands the root to bind. bind resolves twelve children by id in a fixed
 * order and builds the binding through the private constructor. The main field is not looked up:
 * it is the root view itself, so it always points to the same object as getRoot.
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

public final class FlightListBinding implements ViewBinding {
  /**
   * Also stored in main. bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView aShort;

  @NonNull
  public final TextView aTime;

  @NonNull
  public final ImageView airlineImg;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final TextView dDate;

  @NonNull
  public final TextView dShort;

  @NonNull
  public final TextView dTime;

  @NonNull
  public final ImageView liner1;

  /**
   * Same object as rootView. bind fills it from the cast root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView togleflight;

  /**
   * Private, so a binding exists only after bind has confirmed that none of the twelve looked-up
   * children is null.
   */
  private FlightListBinding(@NonNull LinearLayout rootView, @NonNull TextView aCity,
      @NonNull TextView aShort, @NonNull TextView aTime, @NonNull ImageView airlineImg,
      @NonNull TextView dCity, @NonNull TextView dDate, @NonNull TextView dShort,
      @NonNull TextView dTime, @NonNull ImageView liner1, @NonNull LinearLayout main,
      @NonNull TextView name, @NonNull TextView price, @NonNull ImageView togleflight) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.aShort = aShort;
    this.aTime = aTime;
    this.airlineImg = airlineImg;
    this.dCity = dCity;
    this.dDate = dDate;
    this.dShort = dShort;
    this.dTime = dTime;
    this.liner1 = liner1;
    this.main = main;
    this.name = name;
    this.price = price;
    this.togleflight = togleflight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root. parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.flight_list, parent, false);
    // A true flag with a null parent fails on addView, so callers must supply a parent in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // The first null lookup exits the block with id still set to that child's id. For example, if
    // aTime is absent, dCity and later views are never searched.
    missingId: {
      id = com.app.najashiuser.R.id.a_city;
      TextView aCity = ViewBindings.findChildViewById(rootView, id);
      if (aCity == null) {
        break missingId;
      }

      id = R.id.a_short;
      TextView aShort = ViewBindings.findChildViewById(rootView, id);
      if (aShort == null) {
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

      id = com.app.najashiuser.R.id.d_date;
      TextView dDate = ViewBindings.findChildViewById(rootView, id);
      if (dDate == null) {
        break missingId;
      }

      id = R.id.d_short;
      TextView dShort = ViewBindings.findChildViewById(rootView, id);
      if (dShort == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_time;
      TextView dTime = ViewBindings.findChildViewById(rootView, id);
      if (dTime == null) {
        break missingId;
      }

      id = R.id.liner1;
      ImageView liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      // Not a lookup, so it can never trigger the missing-id exit. If rootView is not a
      // LinearLayout, this cast throws ClassCastException before name, price and togleflight are
      // searched.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.togleflight;
      ImageView togleflight = ViewBindings.findChildViewById(rootView, id);
      if (togleflight == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. rootView and main are passed as the same
      // object.
      return new FlightListBinding((LinearLayout) rootView, aCity, aShort, aTime, airlineImg, dCity,
          dDate, dShort, dTime, liner1, main, name, price, togleflight);
    }
    // Resolves the numeric id left by the failed lookup into its package:type/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
