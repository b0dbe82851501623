/*
 * Binds the companies layout and exposes two ImageViews, check and logo, a TextView name, and
 * main, which is the root LinearLayout itself. inflate builds the tree and hands it to bind. bind
 * looks up the three children in order and throws NullPointerException naming the first one
 * missing.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class CompaniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView logo;

  /**
   * Always the same object as rootView and getRoot(), since bind assigns it from the root without
   * a lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView name;

  private CompaniesBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull ImageView logo, @NonNull LinearLayout main, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.logo = logo;
    this.main = main;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.companies, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompaniesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // check is looked up first, so a tree missing both check and logo reports check.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This step cannot fail on a missing view; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new CompaniesBinding((LinearLayout) rootView, check, logo, main, name);
    }
    // Example: if name is absent, id still holds the name id and the message reports its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
