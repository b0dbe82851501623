/*
 * Binds the profile detail screen layout, giving typed access to its icons, the name, phone, city
 * and country text views, the edit-profile button and two nested LinearLayouts. inflate creates
 * the view tree, and bind resolves sixteen children in a fixed order before calling the private
 * constructor. The first child that cannot be found stops the process. bind then throws a
 * NullPointerException carrying that child's resource name.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ProfileDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout by bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bal;

  @NonNull
  public final ImageView code;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView curentCity;

  @NonNull
  public final AppCompatButton editProfile;

  @NonNull
  public final ImageView lk;

  /**
   * Located by ID as a child, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout profileSignin;

  @NonNull
  public final ImageView register;

  @NonNull
  public final ImageView safety;

  @NonNull
  public final TextView shortName;

  @NonNull
  public final TextView userName;

  /**
   * Each parameter is stored unchanged in the field of the same name, and bind guarantees that all
   * of them are non-null.
   */
  private ProfileDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bal, @NonNull ImageView code, @NonNull TextView country,
      @NonNull TextView curentCity, @NonNull AppCompatButton editProfile, @NonNull ImageView lk,
      @NonNull LinearLayout main, @NonNull ImageView manageMyAccount, @NonNull TextView name,
      @NonNull TextView phone, @NonNull LinearLayout profileSignin, @NonNull ImageView register,
      @NonNull ImageView safety, @NonNull TextView shortName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.back = back;
    this.bal = bal;
    this.code = code;
    this.country = country;
    this.curentCity = curentCity;
    this.editProfile = editProfile;
    this.lk = lk;
    this.main = main;
    this.manageMyAccount = manageMyAccount;
    this.name = name;
    this.phone = phone;
    this.profileSignin = profileSignin;
    this.register = register;
    this.safety = safety;
    this.shortName = shortName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument is, so the inflater returns the layout root
    // itself, which is what bind expects.
    View root = inflater.inflate(R.layout.profile_detail_activity, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent with attachToParent true ends in a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // On any break, control resumes after this block with id naming the view that was not found.
    missingId: {
      id = com.app.najashiuser.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bal;
      ImageView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.code;
      ImageView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.curent_city;
      TextView curentCity = ViewBindings.findChildViewById(rootView, id);
      if (curentCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.edit_profile;
      AppCompatButton editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.lk;
      ImageView lk = ViewBindings.findChildViewById(rootView, id);
      if (lk == null) {
        break missingId;
      }

      // The lookup searches within rootView's children, so main must be a descendant carrying this
      // ID; if only the root had it, this would report it missing.
      id = com.app.najashiuser.R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.manage_my_account;
      ImageView manageMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (manageMyAccount == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.profile_signin;
      LinearLayout profileSignin = ViewBindings.findChildViewById(rootView, id);
      if (profileSignin == null) {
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

      // shortName and userName are the last two checks. A layout missing both reports shortName,
      // because the lookups stop at the first miss.
      id = com.app.najashiuser.R.id.short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The sixteen non-null children are passed in constructor order. The cast makes a root that
      // is not a LinearLayout throw a ClassCastException.
      return new ProfileDetailActivityBinding((LinearLayout) rootView, back, bal, code, country,
          curentCity, editProfile, lk, main, manageMyAccount, name, phone, profileSignin, register,
          safety, shortName, userName);
    }
    // Example: if editProfile is missing, id still holds the edit_profile ID from its lookup, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
