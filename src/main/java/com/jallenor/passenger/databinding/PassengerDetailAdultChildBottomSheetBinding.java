/*
 * Holds typed references to the views of a bottom-sheet form: a close icon, first-name, last-name
 * and phone inputs, a country picker with flag and code, two extra icons, a save button and a
 * title. Both inflate overloads delegate to bind, which looks up twelve children in a fixed order
 * and throws, naming the first ID it could not find. getRoot returns the LinearLayout root, while
 * main is a separate scroll container found inside it.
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

public final class PassengerDetailAdultChildBottomSheetBinding implements ViewBinding {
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
  public final EditText lastName;

  /**
   * Unlike a root alias, main is a NestedScrollView found by ID below the root, so it is a
   * different object from getRoot().
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final ImageView manageMyAccountUm;

  @NonNull
  public final EditText phone;

  @NonNull
  public final AppCompatButton savepassenger;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded; keep the argument
   * order in step with bind's final call, since several parameters share a type.
   */
  private PassengerDetailAdultChildBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView countryCode, @NonNull EditText firstName,
      @NonNull ImageView flag, @NonNull EditText lastName, @NonNull NestedScrollView main,
      @NonNull ImageView manageMyAccount, @NonNull ImageView manageMyAccountUm,
      @NonNull EditText phone, @NonNull AppCompatButton savepassenger,
      @NonNull LinearLayout selectCountry, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.countryCode = countryCode;
    this.firstName = firstName;
    this.flag = flag;
    this.lastName = lastName;
    this.main = main;
    this.manageMyAccount = manageMyAccount;
    this.manageMyAccountUm = manageMyAccountUm;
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
  public static PassengerDetailAdultChildBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerDetailAdultChildBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent is passed only so the inflater can build matching layout
    // parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.passenger_detail_adult_child_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerDetailAdultChildBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each ID before it is tried, so a break leaves it on the first missing view and
    // the exception below can name it.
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

      // This ID and the next come from this module's R; the other ten come from another package's
      // R. All of them must exist in the inflated layout.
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

      id = com.app.najashiuser.R.id.savepassenger;
      // The button's type is inferred from the variable, so a view with this ID that is not an
      // AppCompatButton throws ClassCastException instead of the missing-ID error.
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

      // The root is cast only after all twelve lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PassengerDetailAdultChildBottomSheetBinding((LinearLayout) rootView, close,
          countryCode, firstName, flag, lastName, main, manageMyAccount, manageMyAccountUm, phone,
          savepassenger, selectCountry, title);
    }
    // For example, if phone is the first view not found, id still holds its ID and the message
    // gives that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
