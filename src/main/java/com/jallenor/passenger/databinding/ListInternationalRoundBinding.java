/*
 * Holds typed references to every view of a list row layout whose fields come in two matching
 * sets, one unsuffixed and one ending in 2, plus single price, refund and divider views. Both
 * inflate overloads end in bind, which looks up each required child in a fixed order. If any child
 * is absent, bind throws, naming the resource of the first ID it could not find. Once built, the
 * references never change, so one instance can be kept alongside its row view and reused for every
 * later update of that row.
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

/**
 * Every public field points into the same view tree as rootView, and none can be null, because
 * bind throws before it reaches the constructor whenever a lookup fails.
 */
public final class ListInternationalRoundBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed LinearLayout, so the inflated layout's root must be a
   * LinearLayout for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView aCity2;

  @NonNull
  public final TextView aTime;

  @NonNull
  public final TextView aTime2;

  @NonNull
  public final ImageView airlineImg;

  @NonNull
  public final ImageView airlineImg2;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final TextView dCity2;

  @NonNull
  public final TextView dTime;

  @NonNull
  public final TextView dTime2;

  @NonNull
  public final LinearLayout dest;

  @NonNull
  public final LinearLayout dest2;

  @NonNull
  public final LinearLayout dura;

  @NonNull
  public final LinearLayout dura2;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView duration2;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView flightNumber2;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView left2;

  @NonNull
  public final View liner1;

  /**
   * Not found by ID: bind assigns the root itself here, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView maxkg;

  @NonNull
  public final TextView maxkg2;

  @NonNull
  public final TextView nonstop;

  @NonNull
  public final TextView nonstop2;

  @NonNull
  public final LinearLayout org;

  @NonNull
  public final LinearLayout org2;

  @NonNull
  public final LinearLayout origin;

  @NonNull
  public final LinearLayout origin2;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView refund;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Many
   * parameters share a type, so the argument order in bind's final call must match this list
   * exactly, because a swap would still compile and silently bind the wrong view.
   */
  private ListInternationalRoundBinding(@NonNull LinearLayout rootView, @NonNull TextView aCity,
      @NonNull TextView aCity2, @NonNull TextView aTime, @NonNull TextView aTime2,
      @NonNull ImageView airlineImg, @NonNull ImageView airlineImg2, @NonNull TextView dCity,
      @NonNull TextView dCity2, @NonNull TextView dTime, @NonNull TextView dTime2,
      @NonNull LinearLayout dest, @NonNull LinearLayout dest2, @NonNull LinearLayout dura,
      @NonNull LinearLayout dura2, @NonNull TextView duration, @NonNull TextView duration2,
      @NonNull TextView flightNumber, @NonNull TextView flightNumber2, @NonNull TextView left,
      @NonNull TextView left2, @NonNull View liner1, @NonNull LinearLayout main,
      @NonNull TextView maxkg, @NonNull TextView maxkg2, @NonNull TextView nonstop,
      @NonNull TextView nonstop2, @NonNull LinearLayout org, @NonNull LinearLayout org2,
      @NonNull LinearLayout origin, @NonNull LinearLayout origin2, @NonNull TextView price,
      @NonNull TextView refund) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.aCity2 = aCity2;
    this.aTime = aTime;
    this.aTime2 = aTime2;
    this.airlineImg = airlineImg;
    this.airlineImg2 = airlineImg2;
    this.dCity = dCity;
    this.dCity2 = dCity2;
    this.dTime = dTime;
    this.dTime2 = dTime2;
    this.dest = dest;
    this.dest2 = dest2;
    this.dura = dura;
    this.dura2 = dura2;
    this.duration = duration;
    this.duration2 = duration2;
    this.flightNumber = flightNumber;
    this.flightNumber2 = flightNumber2;
    this.left = left;
    this.left2 = left2;
    this.liner1 = liner1;
    this.main = main;
    this.maxkg = maxkg;
    this.maxkg2 = maxkg2;
    this.nonstop = nonstop;
    this.nonstop2 = nonstop2;
    this.org = org;
    this.org2 = org2;
    this.origin = origin;
    this.origin2 = origin2;
    this.price = price;
    this.refund = refund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInternationalRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container; use the three-argument overload when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInternationalRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the row root itself rather than the
    // parent; attaching, when asked for, is done by hand below. Passing parent still lets the
    // inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.list_international_round, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores the ID it is about to try in id. The first null result breaks out of
   * the labeled block, so id then names exactly the missing view, and no later ID is tried.
   */
  @NonNull
  public static ListInternationalRoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for a chain of nested checks: any break skips the return at its
    // end and falls through to the exception after it.
    missingId: {
      // Some IDs are read from another package's R class and others from this module's R. Both are
      // plain int IDs searched in the same tree, and a lookup only succeeds if the inflated layout
      // carries that exact ID.
      id = com.app.najashiuser.R.id.a_city;
      // findChildViewById searches below the root and returns null rather than throwing, which is
      // what feeds each null check. The result type is inferred from the variable, so a view with
      // this ID but a different class fails with ClassCastException, not with the missing-ID
      // error.
      TextView aCity = ViewBindings.findChildViewById(rootView, id);
      if (aCity == null) {
        break missingId;
      }

      id = R.id.a_city_2;
      TextView aCity2 = ViewBindings.findChildViewById(rootView, id);
      if (aCity2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.a_time;
      TextView aTime = ViewBindings.findChildViewById(rootView, id);
      if (aTime == null) {
        break missingId;
      }

      id = R.id.a_time_2;
      TextView aTime2 = ViewBindings.findChildViewById(rootView, id);
      if (aTime2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.airline_img;
      ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
      if (airlineImg == null) {
        break missingId;
      }

      id = R.id.airline_img_2;
      ImageView airlineImg2 = ViewBindings.findChildViewById(rootView, id);
      if (airlineImg2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_city;
      TextView dCity = ViewBindings.findChildViewById(rootView, id);
      if (dCity == null) {
        break missingId;
      }

      id = R.id.d_city_2;
      TextView dCity2 = ViewBindings.findChildViewById(rootView, id);
      if (dCity2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_time;
      TextView dTime = ViewBindings.findChildViewById(rootView, id);
      if (dTime == null) {
        break missingId;
      }

      id = R.id.d_time_2;
      TextView dTime2 = ViewBindings.findChildViewById(rootView, id);
      if (dTime2 == null) {
        break missingId;
      }

      id = R.id.dest;
      LinearLayout dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.dest_2;
      LinearLayout dest2 = ViewBindings.findChildViewById(rootView, id);
      if (dest2 == null) {
        break missingId;
      }

      id = R.id.dura;
      LinearLayout dura = ViewBindings.findChildViewById(rootView, id);
      if (dura == null) {
        break missingId;
      }

      id = R.id.dura_2;
      LinearLayout dura2 = ViewBindings.findChildViewById(rootView, id);
      if (dura2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_2;
      TextView duration2 = ViewBindings.findChildViewById(rootView, id);
      if (duration2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.flight_number_2;
      TextView flightNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber2 == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_2;
      TextView left2 = ViewBindings.findChildViewById(rootView, id);
      if (left2 == null) {
        break missingId;
      }

      id = R.id.liner1;
      View liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This line throws ClassCastException if the root is
      // not a LinearLayout, and because it runs before the maxkg lookup, such a root fails here
      // before the remaining IDs are checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.maxkg;
      TextView maxkg = ViewBindings.findChildViewById(rootView, id);
      if (maxkg == null) {
        break missingId;
      }

      id = R.id.maxkg_2;
      TextView maxkg2 = ViewBindings.findChildViewById(rootView, id);
      if (maxkg2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.nonstop;
      TextView nonstop = ViewBindings.findChildViewById(rootView, id);
      if (nonstop == null) {
        break missingId;
      }

      id = R.id.nonstop_2;
      TextView nonstop2 = ViewBindings.findChildViewById(rootView, id);
      if (nonstop2 == null) {
        break missingId;
      }

      id = R.id.org;
      LinearLayout org = ViewBindings.findChildViewById(rootView, id);
      if (org == null) {
        break missingId;
      }

      id = R.id.org_2;
      LinearLayout org2 = ViewBindings.findChildViewById(rootView, id);
      if (org2 == null) {
        break missingId;
      }

      id = R.id.origin;
      LinearLayout origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.origin_2;
      LinearLayout origin2 = ViewBindings.findChildViewById(rootView, id);
      if (origin2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.refund;
      TextView refund = ViewBindings.findChildViewById(rootView, id);
      if (refund == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the same root object is passed both as
      // rootView and as main.
      return new ListInternationalRoundBinding((LinearLayout) rootView, aCity, aCity2, aTime,
          aTime2, airlineImg, airlineImg2, dCity, dCity2, dTime, dTime2, dest, dest2, dura, dura2,
          duration, duration2, flightNumber, flightNumber2, left, left2, liner1, main, maxkg,
          maxkg2, nonstop, nonstop2, org, org2, origin, origin2, price, refund);
    }
    // id still holds the last ID tried. For example, if every view up to dCity exists but dCity2
    // is null, this resolves the d_city_2 ID to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the layout does not match this binding, and it surfaces at bind
    // or inflate time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
