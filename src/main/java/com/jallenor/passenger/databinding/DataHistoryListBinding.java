/*
 * Binds the data_history_list layout, a LinearLayout root with six required descendants. These are
 * four text views for company detail, date, price and type, an image view, and a RelativeLayout
 * exposed as main. Inflation always goes through bind, which finds all six below the root. It
 * builds the binding only when every one is present and otherwise throws.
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

public final class DataHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyDetail;

  @NonNull
  public final TextView dDate;

  @NonNull
  public final TextView dPrice;

  @NonNull
  public final TextView dType;

  @NonNull
  public final ImageView imageHistory;

  /**
   * Unlike bindings whose main field is the root, here main is a separate RelativeLayout found
   * below the root, so it is never the same object as rootView.
   */
  @NonNull
  public final RelativeLayout main;

  private DataHistoryListBinding(@NonNull LinearLayout rootView, @NonNull TextView companyDetail,
      @NonNull TextView dDate, @NonNull TextView dPrice, @NonNull TextView dType,
      @NonNull ImageView imageHistory, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.companyDetail = companyDetail;
    this.dDate = dDate;
    this.dPrice = dPrice;
    this.dType = dType;
    this.imageHistory = imageHistory;
    this.main = main;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but not attached, so bind always
    // receives the layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.data_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataHistoryListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.company_detail;
      TextView companyDetail = ViewBindings.findChildViewById(rootView, id);
      if (companyDetail == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_date;
      TextView dDate = ViewBindings.findChildViewById(rootView, id);
      if (dDate == null) {
        break missingId;
      }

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

      id = com.app.najashiuser.R.id.image_history;
      ImageView imageHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageHistory == null) {
        break missingId;
      }

      // This lookup cannot match the root itself, because findChildViewById searches only the
      // root's children and their descendants.
      id = com.app.najashiuser.R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      return new DataHistoryListBinding((LinearLayout) rootView, companyDetail, dDate, dPrice, dType,
          imageHistory, main);
    }
    // Control reaches here only through a break, with id left at the last identifier tried, for
    // example d_price when the date view was found but the price view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
