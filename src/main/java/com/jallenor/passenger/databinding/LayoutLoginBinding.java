/*
 * Binds the layout_login layout, a LinearLayout holding a button, a phone EditText, a
 * CheckedTextView, a flag ImageView, country code text and several container LinearLayouts.
 * inflate builds the tree with the layout id from com.jallenor.passenger.R and passes the root to
 * bind. bind resolves nine children one by one and returns a binding holding all of them, or
 * throws on the first one it cannot find. The fields are final and set once, so one binding stays
 * tied to the view tree it was built from.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final LinearLayout facebookView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final EditText phone;

  @NonNull
  public final CheckedTextView readpolicy;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final LinearLayout st;

  @NonNull
  public final TextView tinter;

  private LayoutLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull TextView countryCode, @NonNull LinearLayout facebookView, @NonNull ImageView flag,
      @NonNull EditText phone, @NonNull CheckedTextView readpolicy,
      @NonNull LinearLayout selectCountry, @NonNull LinearLayout st, @NonNull TextView tinter) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.countryCode = countryCode;
    this.facebookView = facebookView;
    this.flag = flag;
    this.phone = phone;
    this.readpolicy = readpolicy;
    this.selectCountry = selectCountry;
    this.st = st;
    this.tinter = tinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns it instead of the parent, and it is
    // attached below only on request. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are taken partly from com.app.najashiuser.R and partly from com.jallenor.passenger.R. Each
   * value must equal the id actually carried by the view in layout_login, or the lookup returns
   * null and bind throws.
   */
  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup goes through a generic return, so a view that has the right id but the wrong
      // class fails with ClassCastException at the assignment instead of producing null. Lookups
      // run in field order. For example, if both phone and tinter are absent, the message names
      // phone, since it is checked fifth and tinter ninth.
      id = com.app.najashiuser.R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.facebookView;
      LinearLayout facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.readpolicy;
      CheckedTextView readpolicy = ViewBindings.findChildViewById(rootView, id);
      if (readpolicy == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.select_country;
      LinearLayout selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = R.id.st;
      LinearLayout st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      id = R.id.tinter;
      TextView tinter = ViewBindings.findChildViewById(rootView, id);
      if (tinter == null) {
        break missingId;
      }

      // The cast requires layout_login's root to be a LinearLayout, or it throws
      // ClassCastException once all nine children have been found.
      return new LayoutLoginBinding((LinearLayout) rootView, btnLogin, countryCode, facebookView,
          flag, phone, readpolicy, selectCountry, st, tinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
