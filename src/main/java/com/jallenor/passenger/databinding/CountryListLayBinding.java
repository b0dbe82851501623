/*
 * Holds typed references to the views of the country_list_lay layout: two text views and an image
 * view found under a LinearLayout root, with the root also exposed as main. Both inflate overloads
 * end in bind, which resolves each child once. Callers can then read the fields directly instead
 * of searching the view tree again.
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

public final class CountryListLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityname;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final LinearLayout main;

  private CountryListLayBinding(@NonNull LinearLayout rootView, @NonNull TextView cityname,
      @NonNull TextView countryCode, @NonNull ImageView flag, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.cityname = cityname;
    this.countryCode = countryCode;
    this.flag = flag;
    this.main = main;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. When attachToParent is true the root is
    // added afterwards, and that fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.country_list_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListLayBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cityname;
      TextView cityname = ViewBindings.findChildViewById(rootView, id);
      if (cityname == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // main is the root itself rather than a looked-up child, because findChildViewById searches
      // only below the root.
      LinearLayout main = (LinearLayout) rootView;

      return new CountryListLayBinding((LinearLayout) rootView, cityname, countryCode, flag, main);
    }
    // Reached only through a break, so id still holds the identifier of the lookup that returned
    // null, for example cityname if the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
