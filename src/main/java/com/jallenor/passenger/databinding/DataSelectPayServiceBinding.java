/*
 * Binds the data_select_pay_service layout, whose LinearLayout root has five required descendants:
 * price, type and description text views, an image view, and a RelativeLayout exposed as main.
 * Both inflate overloads lead into bind, which checks the children in that order. It either
 * returns a binding holding all of them or throws, naming the first one absent.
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

public final class DataSelectPayServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dPrice;

  @NonNull
  public final TextView dType;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageHistory;

  @NonNull
  public final RelativeLayout main;

  private DataSelectPayServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView dPrice,
      @NonNull TextView dType, @NonNull TextView description, @NonNull ImageView imageHistory,
      @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.dPrice = dPrice;
    this.dType = dType;
    this.description = description;
    this.imageHistory = imageHistory;
    this.main = main;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSelectPayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataSelectPayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent without attaching, so the returned view is the layout root. The
    // separate addView then attaches it only when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.data_select_pay_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSelectPayServiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.d_price;
      TextView dPrice = ViewBindings.findChildViewById(rootView, id);
      if (dPrice == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_type;
      TextView dType = ViewBindings.findChildViewById(rootView, id);
      if (dType == null) {
        break missingId;
      }

      // Checked after price and type, so a layout lacking both type and description reports type.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.image_history;
      ImageView imageHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageHistory == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout, even when all children were found.
      return new DataSelectPayServiceBinding((LinearLayout) rootView, dPrice, dType, description,
          imageHistory, main);
    }
    // id holds the identifier of the failed lookup; getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
