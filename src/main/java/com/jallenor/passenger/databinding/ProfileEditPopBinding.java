/*
 * Binds the profile edit layout, exposing its name, phone and country text inputs, the save button
 * and a set of icons as typed fields. inflate builds the tree from the layout resource. bind looks
 * up thirteen children in turn and passes them, with the ConstraintLayout root, to the private
 * constructor. If a child is missing, bind throws a NullPointerException whose message carries
 * that child's resource name, and no binding is returned.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ProfileEditPopBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bal;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView code;

  /**
   * country is an EditText in this layout, so its value is user-editable text.
   */
  @NonNull
  public final EditText country;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ImageView lk;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final ImageView manageMyAccountUm;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView register;

  @NonNull
  public final ImageView safety;

  /**
   * The only AppCompatButton bound from this layout.
   */
  @NonNull
  public final AppCompatButton saveData;

  /**
   * Called only from bind, after all thirteen lookups have succeeded.
   */
  private ProfileEditPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bal,
      @NonNull ImageView close, @NonNull ImageView code, @NonNull EditText country,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull ImageView lk,
      @NonNull ImageView manageMyAccount, @NonNull ImageView manageMyAccountUm,
      @NonNull EditText phone, @NonNull ImageView register, @NonNull ImageView safety,
      @NonNull AppCompatButton saveData) {
    this.rootView = rootView;
    this.bal = bal;
    this.close = close;
    this.code = code;
    this.country = country;
    this.firstName = firstName;
    this.lastName = lastName;
    this.lk = lk;
    this.manageMyAccount = manageMyAccount;
    this.manageMyAccountUm = manageMyAccountUm;
    this.phone = phone;
    this.register = register;
    this.safety = safety;
    this.saveData = saveData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root even when a parent is given, so
    // bind can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.profile_edit_pop, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; addView is what actually attaches the new view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditPopBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block replaces a chain of nested ifs: each missing view breaks out with id still
    // pointing at it.
    missingId: {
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

      id = com.app.najashiuser.R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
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

      id = R.id.safety;
      ImageView safety = ViewBindings.findChildViewById(rootView, id);
      if (safety == null) {
        break missingId;
      }

      // This is the last lookup. If saveData is absent, the twelve earlier views have already been
      // found, and the error names save_data.
      id = com.app.najashiuser.R.id.save_data;
      AppCompatButton saveData = ViewBindings.findChildViewById(rootView, id);
      if (saveData == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a ConstraintLayout throws a
      // ClassCastException at this cast.
      return new ProfileEditPopBinding((ConstraintLayout) rootView, bal, close, code, country,
          firstName, lastName, lk, manageMyAccount, manageMyAccountUm, phone, register, safety,
          saveData);
    }
    // getResourceName gives the full package:type/entry name, which is more useful in the message
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
