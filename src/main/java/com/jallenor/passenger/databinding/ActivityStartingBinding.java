/*
 * Holds typed references to the views of the activity_starting layout: a LinearLayout root with
 * four LinearLayout children and one RelativeLayout child. Both inflate overloads build the view
 * tree and pass its root to bind, which can also be called directly on an already inflated root.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivityStartingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llPincode;

  @NonNull
  public final LinearLayout llSetupPIN;

  @NonNull
  public final LinearLayout llSignup;

  @NonNull
  public final RelativeLayout splash;

  private ActivityStartingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llPincode, @NonNull LinearLayout llSetupPIN,
      @NonNull LinearLayout llSignup, @NonNull RelativeLayout splash) {
    this.rootView = rootView;
    this.llLogin = llLogin;
    this.llPincode = llPincode;
    this.llSetupPIN = llSetupPIN;
    this.llSignup = llSignup;
    this.splash = splash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it, while false makes inflate
    // return the layout's own root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_starting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the failed
    // ID. If llLogin is found but llPincode is not, id is llPincode's ID when the message is
    // built.
    missingId: {
      id = com.app.najashiuser.R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.llPincode;
      LinearLayout llPincode = ViewBindings.findChildViewById(rootView, id);
      if (llPincode == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.llSetupPIN;
      LinearLayout llSetupPIN = ViewBindings.findChildViewById(rootView, id);
      if (llSetupPIN == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.llSignup;
      LinearLayout llSignup = ViewBindings.findChildViewById(rootView, id);
      if (llSignup == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.splash;
      RelativeLayout splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout throws ClassCastException here, even after every child
      // was found.
      return new ActivityStartingBinding((LinearLayout) rootView, llLogin, llPincode, llSetupPIN,
          llSignup, splash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
