/*
 * Binds the inern_payment layout, a RelativeLayout root holding text views, four EditText fields,
 * image views, a button and an embedded toolbar, into typed references. Control flows from either
 * inflate overload into bind. bind resolves twenty-three child views by id in a fixed order,
 * reuses the root as maind, and hands the toolbar child to IncludeToolbarBinding.bind. Any absent
 * view stops construction with an exception naming the first id not found, so a partly built
 * binding is never returned.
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

public final class InernPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The maind field holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final LinearLayout directional;

  /**
   * The four EditText fields are exposed as they are. This class never reads or checks their text.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView forwad;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final View liner;

  @NonNull
  public final ImageView lk;

  @NonNull
  public final LinearLayout mHolder;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RelativeLayout maind;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final ImageView manageMyAccountUm;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatButton savebooking;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titler;

  /**
   * A nested binding built from the toolbar child, not a view. Its own required views are checked
   * when this binding is created.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  private InernPaymentBinding(@NonNull RelativeLayout rootView, @NonNull TextView aCity,
      @NonNull TextView countryCode, @NonNull TextView dCity, @NonNull LinearLayout directional,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull ImageView flag,
      @NonNull ImageView forwad, @NonNull EditText lastName, @NonNull View liner,
      @NonNull ImageView lk, @NonNull LinearLayout mHolder, @NonNull NestedScrollView main,
      @NonNull RelativeLayout maind, @NonNull ImageView manageMyAccount,
      @NonNull ImageView manageMyAccountUm, @NonNull EditText phone, @NonNull TextView price,
      @NonNull AppCompatButton savebooking, @NonNull LinearLayout selectCountry,
      @NonNull TextView timer, @NonNull TextView title, @NonNull TextView titler,
      @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aCity = aCity;
    this.countryCode = countryCode;
    this.dCity = dCity;
    this.directional = directional;
    this.email = email;
    this.firstName = firstName;
    this.flag = flag;
    this.forwad = forwad;
    this.lastName = lastName;
    this.liner = liner;
    this.lk = lk;
    this.mHolder = mHolder;
    this.main = main;
    this.maind = maind;
    this.manageMyAccount = manageMyAccount;
    this.manageMyAccountUm = manageMyAccountUm;
    this.phone = phone;
    this.price = price;
    this.savebooking = savebooking;
    this.selectCountry = selectCountry;
    this.timer = timer;
    this.title = title;
    this.titler = titler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes produce no layout params.
   */
  @NonNull
  public static InernPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching is done afterwards by
   * addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static InernPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inern_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants and stops the block at the first null. With
   * several views absent, only the earliest in this order is named.
   */
  @NonNull
  public static InernPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.a_city;
      TextView aCity = ViewBindings.findChildViewById(rootView, id);
      if (aCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_city;
      TextView dCity = ViewBindings.findChildViewById(rootView, id);
      if (dCity == null) {
        break missingId;
      }

      id = R.id.directional;
      LinearLayout directional = ViewBindings.findChildViewById(rootView, id);
      if (directional == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.email;
      // The result is cast to EditText on assignment. If the layout put, say, a plain TextView
      // under this id, a ClassCastException would be thrown here instead of the missing-view
      // exception.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.forwad;
      ImageView forwad = ViewBindings.findChildViewById(rootView, id);
      if (forwad == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.liner;
      View liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.lk;
      ImageView lk = ViewBindings.findChildViewById(rootView, id);
      if (lk == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.m_holder;
      LinearLayout mHolder = ViewBindings.findChildViewById(rootView, id);
      if (mHolder == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the main id. A root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      RelativeLayout maind = (RelativeLayout) rootView;

      id = R.id.manage_my_account;
      ImageView manageMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (manageMyAccount == null) {
        break missingId;
      }

      id = R.id.manage_my_account_um;
      ImageView manageMyAccountUm = ViewBindings.findChildViewById(rootView, id);
      if (manageMyAccountUm == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savebooking;
      AppCompatButton savebooking = ViewBindings.findChildViewById(rootView, id);
      if (savebooking == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.select_country;
      LinearLayout selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titler;
      TextView titler = ViewBindings.findChildViewById(rootView, id);
      if (titler == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      // Found as a plain View because only its presence is tested here. The Toolbar cast and the
      // toolbar's own child checks happen inside IncludeToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      // The arguments must match the constructor's parameter order exactly. Many parameters share
      // types such as TextView, ImageView or EditText, so a swap would still compile and put views
      // into the wrong fields.
      return new InernPaymentBinding((RelativeLayout) rootView, aCity, countryCode, dCity,
          directional, email, firstName, flag, forwad, lastName, liner, lk, mHolder, main, maind,
          manageMyAccount, manageMyAccountUm, phone, price, savebooking, selectCountry, timer, title,
          titler, binding_toolbar);
    }
    // The resource name of the first missing id goes into the message. A lookup that found the
    // wrong widget type never gets here, because it fails earlier with ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
