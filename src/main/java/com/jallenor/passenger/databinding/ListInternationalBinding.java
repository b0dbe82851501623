/*
 * Binds the list_international layout, a LinearLayout whose children include city, time, price and
 * flight TextViews, an airline ImageView, a divider View and nested LinearLayouts. inflate builds
 * the tree from com.jallenor.passenger.R.layout and calls bind. bind checks each child in field
 * order and throws on the first absent one. When all are present, bind builds one object that
 * holds every child plus the root. The main field is not a child lookup: bind fills it with the
 * root view itself, so main and getRoot refer to the same LinearLayout.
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

public final class ListInternationalBinding implements ViewBinding {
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
  public final LinearLayout dest;

  @NonNull
  public final LinearLayout dura;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView left;

  @NonNull
  public final View liner1;

  /**
   * Holds the same object as rootView, since bind assigns the cast root here rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView maxkg;

  @NonNull
  public final TextView nonstop;

  @NonNull
  public final LinearLayout org;

  @NonNull
  public final LinearLayout origin;

  @NonNull
  public final TextView price;

  private ListInternationalBinding(@NonNull LinearLayout rootView, @NonNull TextView aCity,
      @NonNull TextView aTime, @NonNull ImageView airlineImg, @NonNull TextView dCity,
      @NonNull TextView dTime, @NonNull LinearLayout dest, @NonNull LinearLayout dura,
      @NonNull TextView duration, @NonNull TextView flightNumber, @NonNull TextView left,
      @NonNull View liner1, @NonNull LinearLayout main, @NonNull TextView maxkg,
      @NonNull TextView nonstop, @NonNull LinearLayout org, @NonNull LinearLayout origin,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.aTime = aTime;
    this.airlineImg = airlineImg;
    this.dCity = dCity;
    this.dTime = dTime;
    this.dest = dest;
    this.dura = dura;
    this.duration = duration;
    this.flightNumber = flightNumber;
    this.left = left;
    this.liner1 = liner1;
    this.main = main;
    this.maxkg = maxkg;
    this.nonstop = nonstop;
    this.org = org;
    this.origin = origin;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the list_international root. The parent only
    // supplies layout params until the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_international, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up sixteen children in name order and stops at the first missing one. Ids mix
   * com.app.najashiuser.R and com.jallenor.passenger.R, and each must match the id set in the
   * inflated layout.
   */
  @NonNull
  public static ListInternationalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each result is cast at its assignment, so a view with a matching id but another class
      // throws ClassCastException instead of being reported as missing. For example, if dura and
      // price are both absent, the message names dura, which is checked seventh, before price,
      // which is checked last.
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

      id = R.id.dest;
      LinearLayout dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.dura;
      LinearLayout dura = ViewBindings.findChildViewById(rootView, id);
      if (dura == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.liner1;
      View liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      // The root is taken directly instead of being looked up, because findChildViewById searches
      // only the children of rootView and never returns the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.maxkg;
      TextView maxkg = ViewBindings.findChildViewById(rootView, id);
      if (maxkg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.nonstop;
      TextView nonstop = ViewBindings.findChildViewById(rootView, id);
      if (nonstop == null) {
        break missingId;
      }

      id = R.id.org;
      LinearLayout org = ViewBindings.findChildViewById(rootView, id);
      if (org == null) {
        break missingId;
      }

      id = R.id.origin;
      LinearLayout origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as main, so both fields point
      // at the same view.
      return new ListInternationalBinding((LinearLayout) rootView, aCity, aTime, airlineImg, dCity,
          dTime, dest, dura, duration, flightNumber, left, liner1, main, maxkg, nonstop, org,
          origin, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
