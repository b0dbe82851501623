/*
 * Wraps the pay_select layout's views in final typed fields. bind looks up the description, icon,
 * payment name and profile_signin children in order and fails with a NullPointerException naming
 * the first missing one. The main field is not looked up but is the root itself. inflate only
 * inflates the layout and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class PaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, so main and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView paymentName;

  @NonNull
  public final RelativeLayout profileSignin;

  private PaySelectBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull LinearLayout main, @NonNull TextView paymentName,
      @NonNull RelativeLayout profileSignin) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.main = main;
    this.paymentName = paymentName;
    this.profileSignin = profileSignin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySelectBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; it is named in the exception if that view is missing.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root serves as main, so no id is checked for it and id keeps R.id.icon. A root of
      // another type throws ClassCastException here rather than the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.payment_name;
      TextView paymentName = ViewBindings.findChildViewById(rootView, id);
      if (paymentName == null) {
        break missingId;
      }

      // profile_signin's id comes from a different R class than the ids above; the layout must
      // contain a RelativeLayout with that id.
      id = com.app.najashiuser.R.id.profile_signin;
      RelativeLayout profileSignin = ViewBindings.findChildViewById(rootView, id);
      if (profileSignin == null) {
        break missingId;
      }

      return new PaySelectBinding((LinearLayout) rootView, description, icon, main, paymentName,
          profileSignin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
