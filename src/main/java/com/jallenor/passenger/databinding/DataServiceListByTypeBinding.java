/*
 * Binds the data_service_list_by_type layout, which requires the same four descendants under a
 * LinearLayout root as DataServiceListBinding: a CardView, an image view, a RelativeLayout and a
 * service-name text view. The two types differ only in the layout they inflate. Both inflate
 * overloads call bind, which looks the children up once and stores them in final fields for direct
 * access.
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

public final class DataServiceListByTypeBinding implements ViewBinding {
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

  private DataServiceListByTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView mainImage,
      @NonNull RelativeLayout serviceList, @NonNull TextView serviceName) {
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
  public static DataServiceListByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataServiceListByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so that bind gets the layout root. Attachment is
    // done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.data_service_list_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataServiceListByTypeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the order cardview, mainImage, serviceList, service_name; the first one
    // that returns null ends the block and leaves its identifier in id.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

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

      // Fields are assigned only here, after every lookup has passed, so a returned binding never
      // holds a null child.
      return new DataServiceListByTypeBinding((LinearLayout) rootView, cardview, mainImage,
          serviceList, serviceName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
