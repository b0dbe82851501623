/*
 * Holds typed references to the views of a bottom-sheet form with adult name and phone inputs,
 * infant first and last name inputs, a country picker, several icons, a save button and a title.
 * Both inflate overloads funnel into bind, which looks up sixteen children in a fixed order and
 * throws, naming the first ID it could not find. Callers read the inputs through the public fields
 * and place the sheet in a container through getRoot.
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

public final class PassengerDetailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final EditText infantFirstName;

  @NonNull
  public final EditText infantLastName;

  @NonNull
  public final EditText lastName;

  /**
   * Found by ID below the root, so this NestedScrollView is a distinct view from the LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final ImageView manageMyAccountUm;

  /**
   * Bound to the ID manage_my_account_um_, which has a trailing underscore and is separate from
   * the manage_my_account_um ID held by manageMyAccountUm.
   */
  @NonNull
  public final ImageView manageMyAccountUm1;

  @NonNull
  public final ImageView manageMyChild;

  @NonNull
  public final EditText phone;

  @NonNull
  public final AppCompatButton savepassenger;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes the sixteen found views in this exact order. Since
   * many parameters share a type, a reordered call would still compile but bind the wrong views.
   */
  private PassengerDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView countryCode, @NonNull EditText firstName, @NonNull ImageView flag,
      @NonNull EditText infantFirstName, @NonNull EditText infantLastName,
      @NonNull EditText lastName, @NonNull NestedScrollView main,
      @NonNull ImageView manageMyAccount, @NonNull ImageView manageMyAccountUm,
      @NonNull ImageView manageMyAccountUm1, @NonNull ImageView manageMyChild,
      @NonNull EditText phone, @NonNull AppCompatButton savepassenger,
      @NonNull LinearLayout selectCountry, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.countryCode = countryCode;
    this.firstName = firstName;
    this.flag = flag;
    this.infantFirstName = infantFirstName;
    this.infantLastName = infantLastName;
    this.lastName = lastName;
    this.main = main;
    this.manageMyAccount = manageMyAccount;
    this.manageMyAccountUm = manageMyAccountUm;
    this.manageMyAccountUm1 = manageMyAccountUm1;
    this.manageMyChild = manageMyChild;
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
  public static PassengerDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; parent only shapes the root's layout parameters, and any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.passenger_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerDetailBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup; the first null breaks out of this labeled block,
    // leaving id on that view and skipping every later lookup and the return.
    missingId: {
      id = com.app.najashiuser.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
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

      // The two infant ID lookups and the four icon ID lookups use this module's R, while the
      // other IDs come from another package's R. Either way, the ID must be present in the
      // inflated layout.
      id = R.id.infant_first_name;
      EditText infantFirstName = ViewBindings.findChildViewById(rootView, id);
      if (infantFirstName == null) {
        break missingId;
      }

      id = R.id.infant_last_name;
      EditText infantLastName = ViewBindings.findChildViewById(rootView, id);
      if (infantLastName == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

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

      // The trailing underscore is part of the ID; this lookup fails unless the layout defines
      // exactly that name.
      id = R.id.manage_my_account_um_;
      ImageView manageMyAccountUm1 = ViewBindings.findChildViewById(rootView, id);
      if (manageMyAccountUm1 == null) {
        break missingId;
      }

      id = R.id.manage_my_child;
      ImageView manageMyChild = ViewBindings.findChildViewById(rootView, id);
      if (manageMyChild == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savepassenger;
      // findChildViewById infers the class from the variable, so a view with this ID of another
      // class throws ClassCastException rather than the missing-ID error.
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

      // The root is cast to LinearLayout only here, after all sixteen lookups succeed, so a
      // different root class fails at this point.
      return new PassengerDetailBottomSheetBinding((LinearLayout) rootView, close, countryCode,
          firstName, flag, infantFirstName, infantLastName, lastName, main, manageMyAccount,
          manageMyAccountUm, manageMyAccountUm1, manageMyChild, phone, savepassenger, selectCountry,
          title);
    }
    // For example, if the first fifteen lookups succeed and title is null, id still holds the
    // title ID and the message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
