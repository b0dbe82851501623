/*
 * Binds the passengerdetail_seat layout, a RelativeLayout root with three text views, into final
 * fields. inflate creates the view tree and passes it to bind, which looks up class_name,
 * customname and seatSelected in that order. bind either builds the object or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class PassengerdetailSeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView customname;

  @NonNull
  public final TextView seatSelected;

  private PassengerdetailSeatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView className, @NonNull TextView customname,
      @NonNull TextView seatSelected) {
    this.rootView = rootView;
    this.className = className;
    this.customname = customname;
    this.seatSelected = seatSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerdetailSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerdetailSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // explicit addView then attaches it, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.passengerdetail_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerdetailSeatBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; it is named in the exception if that view is missing.
    int id;
    missingId: {
      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.customname;
      TextView customname = ViewBindings.findChildViewById(rootView, id);
      if (customname == null) {
        break missingId;
      }

      id = R.id.seatSelected;
      TextView seatSelected = ViewBindings.findChildViewById(rootView, id);
      if (seatSelected == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new PassengerdetailSeatBinding((RelativeLayout) rootView, className, customname,
          seatSelected);
    }
    // E.g. if class_name is found but customname is missing, id still equals R.id.customname here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
