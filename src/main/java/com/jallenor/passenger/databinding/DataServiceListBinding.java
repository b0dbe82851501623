/*
 * Binds the data_service_list layout: a LinearLayout root with four required descendants, namely a
 * CardView, an image view, a RelativeLayout and a text view for the service name. Callers inflate
 * a new copy through either overload or wrap an existing view with bind. Every path returns a
 * binding only when every child was found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class DataServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final RelativeLayout serviceList;

  @NonNull
  public final TextView serviceName;

  private DataServiceListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView mainImage, @NonNull RelativeLayout serviceList,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.mainImage = mainImage;
    this.serviceList = serviceList;
    this.serviceName = serviceName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the return value the layout root
    // rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.data_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataServiceListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // Each lookup searches only below rootView, so the root itself can never match one of these
      // ids.
      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.serviceList;
      RelativeLayout serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView happens only after every child lookup has succeeded, so
      // a missing child is reported before a wrong root type.
      return new DataServiceListBinding((LinearLayout) rootView, cardview, mainImage, serviceList,
          serviceName);
    }
    // id is still the value from the failed lookup, for example service_name if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
