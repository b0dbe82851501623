/*
 * Binds the views of the passenger_selector layout into final typed fields. inflate builds the
 * layout and passes its root to bind, which looks up each required child by id in a fixed order
 * and hands the full set to the private constructor. A missing child ends the lookups at once and
 * becomes a NullPointerException naming its resource, so an instance only exists with every field
 * set. getRoot and the public fields then expose the same view references for the object's
 * lifetime.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PassengerSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each passenger group (adult, child and infant) has a minus image, a plus image and a quantity
   * text view; this class only holds them and sets no listeners.
   */
  @NonNull
  public final CircleImageView adultMinus;

  @NonNull
  public final CircleImageView adultPlus;

  @NonNull
  public final TextView adultQuantity;

  @NonNull
  public final CircleImageView childMinus;

  @NonNull
  public final CircleImageView childPlus;

  @NonNull
  public final TextView childQuantity;

  @NonNull
  public final CircleImageView infantMinus;

  @NonNull
  public final CircleImageView infantPlus;

  @NonNull
  public final TextView infantQuantity;

  @NonNull
  public final AppCompatButton savepassenger;

  private PassengerSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView adultMinus, @NonNull CircleImageView adultPlus,
      @NonNull TextView adultQuantity, @NonNull CircleImageView childMinus,
      @NonNull CircleImageView childPlus, @NonNull TextView childQuantity,
      @NonNull CircleImageView infantMinus, @NonNull CircleImageView infantPlus,
      @NonNull TextView infantQuantity, @NonNull AppCompatButton savepassenger) {
    this.rootView = rootView;
    this.adultMinus = adultMinus;
    this.adultPlus = adultPlus;
    this.adultQuantity = adultQuantity;
    this.childMinus = childMinus;
    this.childPlus = childPlus;
    this.childQuantity = childQuantity;
    this.infantMinus = infantMinus;
    this.infantPlus = infantPlus;
    this.infantQuantity = infantQuantity;
    this.savepassenger = savepassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done below, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.passenger_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerSelectorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; it is named in the exception if that view is missing.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // first one in this order; e.g. if both child_plus and infant_minus are absent, child_plus is
    // reported.
    missingId: {
      id = R.id.adult_minus;
      CircleImageView adultMinus = ViewBindings.findChildViewById(rootView, id);
      if (adultMinus == null) {
        break missingId;
      }

      id = R.id.adult_plus;
      CircleImageView adultPlus = ViewBindings.findChildViewById(rootView, id);
      if (adultPlus == null) {
        break missingId;
      }

      id = R.id.adult_quantity;
      TextView adultQuantity = ViewBindings.findChildViewById(rootView, id);
      if (adultQuantity == null) {
        break missingId;
      }

      id = R.id.child_minus;
      CircleImageView childMinus = ViewBindings.findChildViewById(rootView, id);
      if (childMinus == null) {
        break missingId;
      }

      id = R.id.child_plus;
      CircleImageView childPlus = ViewBindings.findChildViewById(rootView, id);
      if (childPlus == null) {
        break missingId;
      }

      id = R.id.child_quantity;
      TextView childQuantity = ViewBindings.findChildViewById(rootView, id);
      if (childQuantity == null) {
        break missingId;
      }

      id = R.id.infant_minus;
      CircleImageView infantMinus = ViewBindings.findChildViewById(rootView, id);
      if (infantMinus == null) {
        break missingId;
      }

      id = R.id.infant_plus;
      CircleImageView infantPlus = ViewBindings.findChildViewById(rootView, id);
      if (infantPlus == null) {
        break missingId;
      }

      id = R.id.infant_quantity;
      TextView infantQuantity = ViewBindings.findChildViewById(rootView, id);
      if (infantQuantity == null) {
        break missingId;
      }

      // This id is taken from a different R class than the ids above, so the layout's button must
      // carry that same id or the lookup returns null.
      id = com.app.najashiuser.R.id.savepassenger;
      AppCompatButton savepassenger = ViewBindings.findChildViewById(rootView, id);
      if (savepassenger == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here even though every child was found.
      return new PassengerSelectorBinding((LinearLayout) rootView, adultMinus, adultPlus,
          adultQuantity, childMinus, childPlus, childQuantity, infantMinus, infantPlus,
          infantQuantity, savepassenger);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
