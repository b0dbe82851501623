/*
 * Wraps the infant-passenger form layout so callers reach its views through typed fields instead
 * of repeated findViewById calls. Either inflate overload inflates the layout and hands the new
 * root to bind. bind looks up each required child in a fixed order and passes all of them to the
 * private constructor. Every field is final and set once, so a binding describes exactly the view
 * tree it was built from. If any required child is absent, bind throws a NullPointerException
 * naming that view's resource, and no binding is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class PinternationalListInfantBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it as a
   * ConstraintLayout because bind casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bal;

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
   * The date of birth, email, name, passport and phone fields are all EditText, so their contents
   * are user-editable and are read through getText.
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
  public final ImageView register;

  /**
   * The single AppCompatButton among the bound views.
   */
  @NonNull
  public final AppCompatButton savepassenger;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private PinternationalListInfantBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bal,
      @NonNull ImageView close, @NonNull ImageView code, @NonNull ImageView codeId,
      @NonNull ImageView codeIdTr, @NonNull TextView countryCode, @NonNull EditText datebirth,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull ImageView flag,
      @NonNull EditText lastName, @NonNull ImageView lk, @NonNull ImageView manageMyAccount,
      @NonNull ImageView manageMyAccountUm, @NonNull EditText passportExpire,
      @NonNull EditText passportNumber, @NonNull EditText phone, @NonNull ImageView register,
      @NonNull AppCompatButton savepassenger, @NonNull LinearLayout selectCountry,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bal = bal;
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
    this.manageMyAccount = manageMyAccount;
    this.manageMyAccountUm = manageMyAccountUm;
    this.passportExpire = passportExpire;
    this.passportNumber = passportNumber;
    this.phone = phone;
    this.register = register;
    this.savepassenger = savepassenger;
    this.selectCountry = selectCountry;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static PinternationalListInfantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinternationalListInfantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent without
    // attaching, and makes it return the layout's own root, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.pinternational_list_infant, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinternationalListInfantBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block works like a jump: any break leaves it with id still set to the view just
    // looked up, so the code after the block knows which one failed.
    missingId: {
      // Each step writes id before its lookup, and that order is what lets the error name the
      // right view. Example: if bal and close are found but code is not, the break runs with id
      // equal to R.id.code, and the lookups from codeId onward never happen.
      id = R.id.bal;
      ImageView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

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

      id = R.id.register;
      ImageView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new PinternationalListInfantBinding((ConstraintLayout) rootView, bal, close, code,
          codeId, codeIdTr, countryCode, datebirth, email, firstName, flag, lastName, lk,
          manageMyAccount, manageMyAccountUm, passportExpire, passportNumber, phone, register,
          savepassenger, selectCountry, title);
    }
    // Turns the failing numeric ID into its package:type/entry resource name so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a required view that the inflated layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
