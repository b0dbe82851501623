/*
 * Binds the custom_head layout, a LinearLayout root with one required LinearLayout child exposed
 * as subholder. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and hand the root to bind, which fails at once if the child is absent.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class CustomHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subholder;

  private CustomHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout subholder) {
    this.rootView = rootView;
    this.subholder = subholder;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so this method
    // always returns a binding for the layout root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.custom_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.subholder;
      LinearLayout subholder = ViewBindings.findChildViewById(rootView, id);
      if (subholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a LinearLayout.
      return new CustomHeadBinding((LinearLayout) rootView, subholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
