/*
 * Binds the inern_passenger_detail layout, rooted at a RelativeLayout, into one object of typed
 * view references, including a nested IncludeToolbarBinding for the embedded toolbar. Either
 * inflate overload hands the inflated root to bind, which looks up each required view in turn and
 * stops at the first one absent. The toolbar child is first found as a plain View and then bound
 * by IncludeToolbarBinding.bind, so its own required children must exist as well. No field can be
 * reassigned after construction.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class InernPassengerDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The maind field refers to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final LinearLayout directional;

  @NonNull
  public final ImageView forwad;

  @NonNull
  public final CheckBox holdProfile;

  @NonNull
  public final View liner;

  @NonNull
  public final LinearLayout mHolder;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RelativeLayout maind;

  @NonNull
  public final CheckBox notify;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatButton savebooking;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView titler;

  /**
   * This is a nested binding, not a view. The Toolbar itself is reached through that binding's
   * getRoot or its toolbar field.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  private InernPassengerDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView aCity,
      @NonNull TextView dCity, @NonNull LinearLayout directional, @NonNull ImageView forwad,
      @NonNull CheckBox holdProfile, @NonNull View liner, @NonNull LinearLayout mHolder,
      @NonNull NestedScrollView main, @NonNull RelativeLayout maind, @NonNull CheckBox notify,
      @NonNull TextView price, @NonNull AppCompatButton savebooking, @NonNull TextView timer,
      @NonNull TextView titler, @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.dCity = dCity;
    this.directional = directional;
    this.forwad = forwad;
    this.holdProfile = holdProfile;
    this.liner = liner;
    this.mHolder = mHolder;
    this.main = main;
    this.maind = maind;
    this.notify = notify;
    this.price = price;
    this.savebooking = savebooking;
    this.timer = timer;
    this.titler = titler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the layout_ attributes on the inflated root are not turned into layout
   * params.
   */
  @NonNull
  public static InernPassengerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind works on the detached tree. With attachToParent true the
   * root is added to parent afterwards, which then must not be null.
   */
  @NonNull
  public static InernPassengerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inern_passenger_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InernPassengerDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.a_city;
      TextView aCity = ViewBindings.findChildViewById(rootView, id);
      if (aCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_city;
      TextView dCity = ViewBindings.findChildViewById(rootView, id);
      if (dCity == null) {
        break missingId;
      }

      id = R.id.directional;
      LinearLayout directional = ViewBindings.findChildViewById(rootView, id);
      if (directional == null) {
        break missingId;
      }

      id = R.id.forwad;
      ImageView forwad = ViewBindings.findChildViewById(rootView, id);
      if (forwad == null) {
        break missingId;
      }

      id = R.id.hold_profile;
      CheckBox holdProfile = ViewBindings.findChildViewById(rootView, id);
      if (holdProfile == null) {
        break missingId;
      }

      id = R.id.liner;
      View liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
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

      // Taken from the root rather than looked up, so id still holds the main id. A root that is
      // not a RelativeLayout fails here with ClassCastException, not with the missing-view
      // message.
      RelativeLayout maind = (RelativeLayout) rootView;

      id = R.id.notify;
      CheckBox notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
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

      id = com.app.najashiuser.R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.titler;
      TextView titler = ViewBindings.findChildViewById(rootView, id);
      if (titler == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      // Kept as a plain View because only its presence is checked here. IncludeToolbarBinding.bind
      // then casts it to Toolbar and checks the toolbar's own children, throwing its own
      // missing-view exception.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      return new InernPassengerDetailBinding((RelativeLayout) rootView, aCity, dCity, directional,
          forwad, holdProfile, liner, mHolder, main, maind, notify, price, savebooking, timer,
          titler, binding_toolbar);
    }
    // getResourceName turns the id into a package:type/entry name for the message. An id with no
    // resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
