/*
 * Binds the passenger detail screen's layout to typed, non-null view fields, so callers reach each
 * view without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child in a fixed order and wraps the toolbar view in its own
 * binding. It builds the instance only when every lookup succeeds; the first missing view stops
 * the walk and is reported by resource name. Once built, the fields never change.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

/**
 * Holds one reference per bound view; the constructor is private and is called only from bind, so
 * every instance has all its views found.
 */
public final class ActivityPassengerDetailBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind casts the given view to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView aTime;

  @NonNull
  public final TextView adultCount;

  @NonNull
  public final ImageView airlineImg;

  @NonNull
  public final TextView childCount;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final TextView dTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final RelativeLayout ho;

  @NonNull
  public final TextView infantCount;

  @NonNull
  public final TextView li;

  @NonNull
  public final View liner;

  @NonNull
  public final View liner1;

  @NonNull
  public final LinearLayout mHolder;

  @NonNull
  public final NestedScrollView main;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it, because
   * ViewBindings.findChildViewById searches below the root and does not match the root itself.
   */
  @NonNull
  public final RelativeLayout maind;

  @NonNull
  public final LinearLayout mainholder;

  @NonNull
  public final TextView nonstop;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatButton savebooking;

  /**
   * Holds the nested binding built from the view found under the toolbar id, not the raw view.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout updatepassenger;

  /**
   * Only stores views that bind has already null-checked and does no checks of its own.
   */
  private ActivityPassengerDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView aCity,
      @NonNull TextView aTime, @NonNull TextView adultCount, @NonNull ImageView airlineImg,
      @NonNull TextView childCount, @NonNull TextView dCity, @NonNull TextView dTime,
      @NonNull TextView duration, @NonNull TextView flightNumber, @NonNull RelativeLayout ho,
      @NonNull TextView infantCount, @NonNull TextView li, @NonNull View liner,
      @NonNull View liner1, @NonNull LinearLayout mHolder, @NonNull NestedScrollView main,
      @NonNull RelativeLayout maind, @NonNull LinearLayout mainholder, @NonNull TextView nonstop,
      @NonNull TextView price, @NonNull AppCompatButton savebooking,
      @NonNull IncludeToolbarBinding toolbar, @NonNull LinearLayout updatepassenger) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.aTime = aTime;
    this.adultCount = adultCount;
    this.airlineImg = airlineImg;
    this.childCount = childCount;
    this.dCity = dCity;
    this.dTime = dTime;
    this.duration = duration;
    this.flightNumber = flightNumber;
    this.ho = ho;
    this.infantCount = infantCount;
    this.li = li;
    this.liner = liner;
    this.liner1 = liner1;
    this.mHolder = mHolder;
    this.main = main;
    this.maind = maind;
    this.mainholder = mainholder;
    this.nonstop = nonstop;
    this.price = price;
    this.savebooking = savebooking;
    this.toolbar = toolbar;
    this.updatepassenger = updatepassenger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), which leaves the root detached.
   */
  @NonNull
  public static ActivityPassengerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, with attachment done here by addView instead of by the
   * inflater; when attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ActivityPassengerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // top view rather than the parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.activity_passenger_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and returns a binding only if all are present; for
   * example, if adult_count is absent, the third lookup breaks out with id holding adult_count,
   * the later views are not checked, and the thrown message names that id.
   */
  @NonNull
  public static ActivityPassengerDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this labelled block and skips the return below, landing on the throw with
    // id set to the lookup that failed.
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

      id = com.app.najashiuser.R.id.adult_count;
      TextView adultCount = ViewBindings.findChildViewById(rootView, id);
      if (adultCount == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.airline_img;
      ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
      if (airlineImg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.child_count;
      TextView childCount = ViewBindings.findChildViewById(rootView, id);
      if (childCount == null) {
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

      // This id, like li, liner and liner1, is read from the imported R class while the rest come
      // from the fully qualified one, so each id must exist in the class it is read from.
      id = R.id.ho;
      RelativeLayout ho = ViewBindings.findChildViewById(rootView, id);
      if (ho == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.infant_count;
      TextView infantCount = ViewBindings.findChildViewById(rootView, id);
      if (infantCount == null) {
        break missingId;
      }

      id = R.id.li;
      TextView li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = R.id.liner;
      View liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      id = R.id.liner1;
      View liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.m_holder;
      LinearLayout mHolder = ViewBindings.findChildViewById(rootView, id);
      if (mHolder == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      RelativeLayout maind = (RelativeLayout) rootView;

      id = com.app.najashiuser.R.id.mainholder;
      LinearLayout mainholder = ViewBindings.findChildViewById(rootView, id);
      if (mainholder == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.nonstop;
      TextView nonstop = ViewBindings.findChildViewById(rootView, id);
      if (nonstop == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savebooking;
      AppCompatButton savebooking = ViewBindings.findChildViewById(rootView, id);
      if (savebooking == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      // Kept as a plain View because it is handed to IncludeToolbarBinding.bind below to build the
      // nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      id = com.app.najashiuser.R.id.updatepassenger;
      LinearLayout updatepassenger = ViewBindings.findChildViewById(rootView, id);
      if (updatepassenger == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument here is null.
      return new ActivityPassengerDetailBinding((RelativeLayout) rootView, aCity, aTime, adultCount,
          airlineImg, childCount, dCity, dTime, duration, flightNumber, ho, infantCount, li, liner,
          liner1, mHolder, main, maind, mainholder, nonstop, price, savebooking, binding_toolbar,
          updatepassenger);
    }
    // getResourceName gives the full package:type/name form, so the message shows which id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
