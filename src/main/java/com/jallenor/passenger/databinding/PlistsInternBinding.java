/*
 * Binds the international passenger-list row layout. Its LinearLayout root doubles as main, and
 * bind collects the add-passenger container plus the full-name and passport text views by ID. A
 * missing child makes bind throw a NullPointerException naming that child's resource.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class PlistsInternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addPassenger;

  @NonNull
  public final TextView fullname;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView passport;

  private PlistsInternBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addPassenger, @NonNull TextView fullname, @NonNull LinearLayout main,
      @NonNull TextView passport) {
    this.rootView = rootView;
    this.addPassenger = addPassenger;
    this.fullname = fullname;
    this.main = main;
    this.passport = passport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlistsInternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlistsInternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.plists_intern, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlistsInternBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break from this block skips the constructor call and falls through to the error path, with
    // id left at the failing lookup.
    missingId: {
      id = R.id.add_passenger;
      RelativeLayout addPassenger = ViewBindings.findChildViewById(rootView, id);
      if (addPassenger == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, so it needs no ID check. The cast fails with a
      // ClassCastException if the layout root is another type.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.passport;
      TextView passport = ViewBindings.findChildViewById(rootView, id);
      if (passport == null) {
        break missingId;
      }

      return new PlistsInternBinding((LinearLayout) rootView, addPassenger, fullname, main,
          passport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
