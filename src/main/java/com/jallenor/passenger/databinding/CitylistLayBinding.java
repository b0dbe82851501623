/*
 * Binds the citylist_lay layout and exposes three TextView fields, an ImageView and main, which is
 * the root LinearLayout itself. inflate builds the tree and passes it to bind, which looks up each
 * remaining child by id and throws if any is missing.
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

public final class CitylistLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airportName;

  /**
   * citimage is typed TextView, not ImageView, so only TextView methods can be called on it.
   */
  @NonNull
  public final TextView citimage;

  @NonNull
  public final TextView cityname;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView multiCityImage;

  private CitylistLayBinding(@NonNull LinearLayout rootView, @NonNull TextView airportName,
      @NonNull TextView citimage, @NonNull TextView cityname, @NonNull LinearLayout main,
      @NonNull ImageView multiCityImage) {
    this.rootView = rootView;
    this.airportName = airportName;
    this.citimage = citimage;
    this.cityname = cityname;
    this.main = main;
    this.multiCityImage = multiCityImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitylistLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitylistLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false yields layout params that fit the parent
    // but still returns this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.citylist_lay, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitylistLayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, and id keeps that view's
      // id for the message below.
      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.citimage;
      TextView citimage = ViewBindings.findChildViewById(rootView, id);
      if (citimage == null) {
        break missingId;
      }

      id = R.id.cityname;
      TextView cityname = ViewBindings.findChildViewById(rootView, id);
      if (cityname == null) {
        break missingId;
      }

      // No lookup is needed here, so this step can never fail; only a root that is not a
      // LinearLayout breaks it, through ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.multi_city_image;
      ImageView multiCityImage = ViewBindings.findChildViewById(rootView, id);
      if (multiCityImage == null) {
        break missingId;
      }

      return new CitylistLayBinding((LinearLayout) rootView, airportName, citimage, cityname, main,
          multiCityImage);
    }
    // Example: if multi_city_image is absent, id still holds its value here and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
