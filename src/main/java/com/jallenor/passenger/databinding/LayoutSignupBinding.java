/*
 * Binds the layout_signup layout, a LinearLayout with three EditTexts for first name, last name
 * and passport, and a save AppCompatButton. inflate builds the tree and passes the root to bind.
 * bind resolves each child by an id from com.app.najashiuser.R in declaration order and returns a
 * binding only if none is missing. On the first gap it throws NullPointerException naming that
 * resource.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class LayoutSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnsave;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText passport;

  private LayoutSignupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnsave,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull EditText passport) {
    this.rootView = rootView;
    this.btnsave = btnsave;
    this.firstName = firstName;
    this.lastName = lastName;
    this.passport = passport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root, and the parent only lends layout
    // params. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.btnsave;
      AppCompatButton btnsave = ViewBindings.findChildViewById(rootView, id);
      if (btnsave == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if last_name and passport are both absent,
      // the exception names last_name, because it is checked third.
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

      id = com.app.najashiuser.R.id.passport;
      EditText passport = ViewBindings.findChildViewById(rootView, id);
      if (passport == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException even when
      // all four children exist.
      return new LayoutSignupBinding((LinearLayout) rootView, btnsave, firstName, lastName,
          passport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
