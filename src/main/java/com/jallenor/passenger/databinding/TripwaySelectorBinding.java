/*
 * Connects the tripway_selector layout to typed fields, so callers can reach its three option
 * rows, their circular images and the save button without their own findViewById calls. The
 * inflate methods load the layout and always finish by passing the result to bind; a caller can
 * also pass an already inflated root to bind directly. bind looks up each required child in a
 * fixed order and either builds the binding or throws at the first absent view, so any constructed
 * binding holds every view.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * TripwaySelectorBinding holds a reference to the layout created by XML
 * (res/layout/tripway_selector.xml). The IDs defined in the XML reference
 * an element in this binding.
 */
public final class TripwaySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout multicity;

  @NonNull
  public final CircleImageView multicityimg;

  @NonNull
  public final LinearLayout oneway;

  @NonNull
  public final CircleImageView onewayimg;

  @NonNull
  public final LinearLayout round;

  @NonNull
  public final CircleImageView roundimg;

  @NonNull
  public final AppCompatButton savepassenger;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each view exists.
   */
  private TripwaySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout multicity, @NonNull CircleImageView multicityimg,
      @NonNull LinearLayout oneway, @NonNull CircleImageView onewayimg, @NonNull LinearLayout round,
      @NonNull CircleImageView roundimg, @NonNull AppCompatButton savepassenger) {
    this.rootView = rootView;
    this.multicity = multicity;
    this.multicityimg = multicityimg;
    this.oneway = oneway;
    this.onewayimg = onewayimg;
    this.round = round;
    this.roundimg = roundimg;
    this.savepassenger = savepassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripwaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripwaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from it without
    // attaching; attaching is done by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.tripway_selector, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripwaySelectorBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // IDs come from com.app.najashiuser.R while the layout is inflated from
      // com.jallenor.passenger.R; both must resolve to the same ID values or every lookup fails.
      id = com.app.najashiuser.R.id.multicity;
      // findChildViewById searches below the root and returns null when no view carries the ID.
      LinearLayout multicity = ViewBindings.findChildViewById(rootView, id);
      if (multicity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.multicityimg;
      CircleImageView multicityimg = ViewBindings.findChildViewById(rootView, id);
      if (multicityimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.oneway;
      LinearLayout oneway = ViewBindings.findChildViewById(rootView, id);
      if (oneway == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.onewayimg;
      CircleImageView onewayimg = ViewBindings.findChildViewById(rootView, id);
      if (onewayimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.round;
      LinearLayout round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.roundimg;
      CircleImageView roundimg = ViewBindings.findChildViewById(rootView, id);
      if (roundimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savepassenger;
      AppCompatButton savepassenger = ViewBindings.findChildViewById(rootView, id);
      if (savepassenger == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a LinearLayout fails with a
      // ClassCastException.
      return new TripwaySelectorBinding((LinearLayout) rootView, multicity, multicityimg, oneway,
          onewayimg, round, roundimg, savepassenger);
    }
    // Example: if oneway is absent, the two multicity lookups succeed and id holds the oneway ID,
    // so the message ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
