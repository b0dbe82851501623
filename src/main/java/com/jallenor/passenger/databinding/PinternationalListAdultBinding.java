/*
 * Binds the pinternational_list_adult layout, a passenger form with a LinearLayout root, into
 * twenty final fields. These are name, email, phone, birth date and passport inputs, country
 * selection views, several image views, a scroll container, a title and a save button. inflate
 * creates the tree and hands its root to bind, which checks each child by id one after another and
 * builds the object only when all twenty are present. The first missing child ends the checks and
 * is reported by resource name in a NullPointerException, so callers never receive a partly filled
 * binding.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class PinternationalListAdultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView code;

  @NonNull
  public final ImageView codeId;

  @NonNull
  public final ImageView codeIdTr;

  @NonNull
  public final TextView countryCode;

  /**
   * The form's text inputs (datebirth, email, firstName, lastName, passportExpire, passportNumber,
   * phone) are exposed directly; this class never reads their contents.
   */
  @NonNull
  public final EditText datebirth;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ImageView lk;

  /**
   * Unlike PaySelectBinding, where main is the root, here main is a NestedScrollView looked up by
   * id under the root.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final ImageView manageMyAccountUm;

  @NonNull
  public final EditText passportExpire;

  @NonNull
  public final EditText passportNumber;

  @NonNull
  public final EditText phone;

  @NonNull
  public final AppCompatButton savepassenger;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView title;

  private PinternationalListAdultBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView code, @NonNull ImageView codeId, @NonNull ImageView codeIdTr,
      @NonNull TextView countryCode, @NonNull EditText datebirth, @NonNull EditText email,
      @NonNull EditText firstName, @NonNull ImageView flag, @NonNull EditText lastName,
      @NonNull ImageView lk, @NonNull NestedScrollView main, @NonNull ImageView manageMyAccount,
      @NonNull ImageView manageMyAccountUm, @NonNull EditText passportExpire,
      @NonNull EditText passportNumber, @NonNull EditText phone,
      @NonNull AppCompatButton savepassenger, @NonNull LinearLayout selectCountry,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.code = code;
    this.codeId = codeId;
    this.codeIdTr = codeIdTr;
    this.countryCode = countryCode;
    this.datebirth = datebirth;
    this.email = email;
    this.firstName = firstName;
    this.flag = flag;
    this.lastName = lastName;
    this.lk = lk;
    this.main = main;
    this.manageMyAccount = manageMyAccount;
    this.manageMyAccountUm = manageMyAccountUm;
    this.passportExpire = passportExpire;
    this.passportNumber = passportNumber;
    this.phone = phone;
    this.savepassenger = savepassenger;
    this.selectCountry = selectCountry;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinternationalListAdultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinternationalListAdultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true adds the root below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pinternational_list_adult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinternationalListAdultBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up; it is named in the exception if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order, and ids come from two R classes. code, code_id, code_id_tr,
      // manage_my_account, manage_my_account_um and title come from this package's R, and the
      // layout must carry each id from the class used here.
      id = com.app.najashiuser.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      ImageView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_id;
      ImageView codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.code_id_tr;
      ImageView codeIdTr = ViewBindings.findChildViewById(rootView, id);
      if (codeIdTr == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.datebirth;
      EditText datebirth = ViewBindings.findChildViewById(rootView, id);
      if (datebirth == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.email;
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

      id = com.app.najashiuser.R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.lk;
      ImageView lk = ViewBindings.findChildViewById(rootView, id);
      if (lk == null) {
        break missingId;
      }

      // main must be a NestedScrollView somewhere under the root; a view of another type with this
      // id fails the assignment with ClassCastException.
      id = com.app.najashiuser.R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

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

      id = com.app.najashiuser.R.id.passport_expire;
      EditText passportExpire = ViewBindings.findChildViewById(rootView, id);
      if (passportExpire == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.passport_number;
      EditText passportNumber = ViewBindings.findChildViewById(rootView, id);
      if (passportNumber == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savepassenger;
      AppCompatButton savepassenger = ViewBindings.findChildViewById(rootView, id);
      if (savepassenger == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.select_country;
      LinearLayout selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      // title is checked last, so a layout missing only title still runs all nineteen earlier
      // lookups before failing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; another root type throws ClassCastException here
      // after every child was found.
      return new PinternationalListAdultBinding((LinearLayout) rootView, close, code, codeId,
          codeIdTr, countryCode, datebirth, email, firstName, flag, lastName, lk, main,
          manageMyAccount, manageMyAccountUm, passportExpire, passportNumber, phone, savepassenger,
          selectCountry, title);
    }
    // E.g. if both phone and title are absent, the break after the phone lookup leaves id at
    // phone, so only phone is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
