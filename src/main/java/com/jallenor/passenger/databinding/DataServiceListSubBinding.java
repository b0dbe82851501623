/*
 * Holds the views of the data_service_list_sub layout in one object, so callers reach each child
 * through a typed final field instead of looking it up again. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds every required child by ID and throws a
 * NullPointerException naming the first one it cannot find. Only after all lookups succeed does it
 * call the private constructor. The toolbar is kept as its own IncludeToolbarBinding, built from
 * the root view of the included layout.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class DataServiceListSubBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it receives to RelativeLayout,
   * so a layout whose top element is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView countryCode1;

  @NonNull
  public final TextView countryCode2;

  @NonNull
  public final TextView dDate;

  @NonNull
  public final TextView dPrice;

  @NonNull
  public final TextView dType;

  @NonNull
  public final ImageView imageHistory;

  @NonNull
  public final LinearLayout mHolder;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final TextView maintextHint;

  @NonNull
  public final EditText phone1;

  @NonNull
  public final EditText phone2;

  @NonNull
  public final AppCompatButton savebooking;

  @NonNull
  public final LinearLayout selectCountry1;

  @NonNull
  public final LinearLayout selectCountry2;

  @NonNull
  public final TextView title;

  /**
   * A nested binding, not a View: bind finds the included layout's root by the toolbar ID and
   * hands it to IncludeToolbarBinding.bind.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  private DataServiceListSubBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView countryCode1, @NonNull TextView countryCode2, @NonNull TextView dDate,
      @NonNull TextView dPrice, @NonNull TextView dType, @NonNull ImageView imageHistory,
      @NonNull LinearLayout mHolder, @NonNull NestedScrollView main,
      @NonNull TextView maintextHint, @NonNull EditText phone1, @NonNull EditText phone2,
      @NonNull AppCompatButton savebooking, @NonNull LinearLayout selectCountry1,
      @NonNull LinearLayout selectCountry2, @NonNull TextView title,
      @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.countryCode1 = countryCode1;
    this.countryCode2 = countryCode2;
    this.dDate = dDate;
    this.dPrice = dPrice;
    this.dType = dType;
    this.imageHistory = imageHistory;
    this.mHolder = mHolder;
    this.main = main;
    this.maintextHint = maintextHint;
    this.phone1 = phone1;
    this.phone2 = phone2;
    this.savebooking = savebooking;
    this.selectCountry1 = selectCountry1;
    this.selectCountry2 = selectCountry2;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; this is the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DataServiceListSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, because inflate is always told not to attach.
   * Attaching happens afterwards through addView, so bind receives the layout's own root rather
   * than the parent. Passing attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static DataServiceListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_service_list_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataServiceListSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking the view up, so a break leaves id naming the
    // view that was not found. Control reaches the return inside this block only when every lookup
    // succeeds. Lookups run in this fixed order, so if both content and title are absent, the
    // message names content.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country_code_1;
      TextView countryCode1 = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.country_code_1);
      if (countryCode1 == null) {
        break missingId;
      }

      id = R.id.country_code_2;
      TextView countryCode2 = ViewBindings.findChildViewById(rootView, R.id.country_code_2);
      if (countryCode2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_date;
      TextView dDate = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.d_date);
      if (dDate == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_price;
      TextView dPrice = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.d_price);
      if (dPrice == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_type;
      TextView dType = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.d_type);
      if (dType == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.image_history;
      ImageView imageHistory = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.image_history);
      if (imageHistory == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.m_holder;
      LinearLayout mHolder = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.m_holder);
      if (mHolder == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.main);
      if (main == null) {
        break missingId;
      }

      id = R.id.maintext_hint;
      TextView maintextHint = ViewBindings.findChildViewById(rootView, R.id.maintext_hint);
      if (maintextHint == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone_1;
      EditText phone1 = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.phone_1);
      if (phone1 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone_2;
      EditText phone2 = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.phone_2);
      if (phone2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savebooking;
      AppCompatButton savebooking = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.savebooking);
      if (savebooking == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.select_country_1;
      LinearLayout selectCountry1 = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.select_country_1);
      if (selectCountry1 == null) {
        break missingId;
      }

      id = R.id.select_country_2;
      LinearLayout selectCountry2 = ViewBindings.findChildViewById(rootView, R.id.select_country_2);
      if (selectCountry2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      // Taken as a plain View because this method only checks that it is present. Its typed
      // children are bound by IncludeToolbarBinding.bind on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      return new DataServiceListSubBinding((RelativeLayout) rootView, content, countryCode1,
          countryCode2, dDate, dPrice, dType, imageHistory, mHolder, main, maintextHint, phone1,
          phone2, savebooking, selectCountry1, selectCountry2, title, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // text and throws Resources.NotFoundException if these resources do not define that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
