/*
 * Wraps the visa_activity_home layout, whose root is a ConstraintLayout, in a binding that exposes
 * only that root and no child views. The inflate methods load the layout and pass it to bind,
 * which only checks for null and casts.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallenor.passenger.R;

/**
 * VisaActivityHomeBinding holds a reference to the layout created by XML
 * (res/layout/visa_activity_home.xml).
 */
public final class VisaActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VisaActivityHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached in the next step, and only when
    // requested.
    View root = inflater.inflate(R.layout.visa_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaActivityHomeBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, and a null root is
    // reported by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new VisaActivityHomeBinding((ConstraintLayout) rootView);
  }
}
