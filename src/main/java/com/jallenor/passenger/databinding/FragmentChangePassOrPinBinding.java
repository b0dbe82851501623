/*
 * Binds the fragment_change_pass_or_pin layout, whose root is a FrameLayout, to typed view fields.
 * The fields cover two groups, one under llChangePasswordLayout and one under llChangePinLayout,
 * each with its own confirm button and input fields, plus five text views. inflate creates the
 * tree detached, optionally adds it to a parent, and calls bind. bind looks up all fourteen
 * children by id in a fixed order and constructs the binding only when every one is found.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentChangePassOrPinBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirmChangePassword;

  @NonNull
  public final Button btnConfirmChangePin;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPin;

  /**
   * Unlike the other input fields, this one is typed as the Material TextInputEditText, so the
   * view under this id must be of that class or a subclass.
   */
  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final EditText etPasswordInPin;

  @NonNull
  public final EditText etRepeatNewPassword;

  /**
   * A container for the password inputs and their confirm button. The binding only exposes it; it
   * does not change its visibility.
   */
  @NonNull
  public final LinearLayout llChangePasswordLayout;

  /**
   * The matching container for the pin inputs. Like the password container, it is found by id
   * rather than assumed to be the root.
   */
  @NonNull
  public final LinearLayout llChangePinLayout;

  @NonNull
  public final TextView tvCorrectlegth;

  @NonNull
  public final TextView tvLatinletters;

  @NonNull
  public final TextView tvLowercase;

  @NonNull
  public final TextView tvNumeric;

  @NonNull
  public final TextView tvUppercase;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have returned non-null
   * views.
   */
  private FragmentChangePassOrPinBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirmChangePassword, @NonNull Button btnConfirmChangePin,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPin,
      @NonNull TextInputEditText etPassword, @NonNull EditText etPasswordInPin,
      @NonNull EditText etRepeatNewPassword, @NonNull LinearLayout llChangePasswordLayout,
      @NonNull LinearLayout llChangePinLayout, @NonNull TextView tvCorrectlegth,
      @NonNull TextView tvLatinletters, @NonNull TextView tvLowercase, @NonNull TextView tvNumeric,
      @NonNull TextView tvUppercase) {
    this.rootView = rootView;
    this.btnConfirmChangePassword = btnConfirmChangePassword;
    this.btnConfirmChangePin = btnConfirmChangePin;
    this.etNewPassword = etNewPassword;
    this.etNewPin = etNewPin;
    this.etPassword = etPassword;
    this.etPasswordInPin = etPasswordInPin;
    this.etRepeatNewPassword = etRepeatNewPassword;
    this.llChangePasswordLayout = llChangePasswordLayout;
    this.llChangePinLayout = llChangePinLayout;
    this.tvCorrectlegth = tvCorrectlegth;
    this.tvLatinletters = tvLatinletters;
    this.tvLowercase = tvLowercase;
    this.tvNumeric = tvNumeric;
    this.tvUppercase = tvUppercase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePassOrPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePassOrPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root instead of attaching it. A non-null
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_change_pass_or_pin, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePassOrPinBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // The fourteen lookups stop at the first null, and id keeps that child's id for the message
    // after the block. For example, a missing etNewPin skips the remaining ten lookups.
    missingId: {
      id = com.app.najashiuser.R.id.btnConfirmChangePassword;
      Button btnConfirmChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmChangePassword == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.btnConfirmChangePin;
      Button btnConfirmChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmChangePin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.etNewPin;
      EditText etNewPin = ViewBindings.findChildViewById(rootView, id);
      if (etNewPin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.etPassword;
      // findChildViewById is generic, so the declared type sets the cast. A view under this id
      // that is not a TextInputEditText throws ClassCastException here rather than being reported
      // as missing.
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.etPasswordInPin;
      EditText etPasswordInPin = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInPin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.etRepeatNewPassword;
      EditText etRepeatNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatNewPassword == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.llChangePasswordLayout;
      LinearLayout llChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (llChangePasswordLayout == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.llChangePinLayout;
      LinearLayout llChangePinLayout = ViewBindings.findChildViewById(rootView, id);
      if (llChangePinLayout == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tvCorrectlegth;
      TextView tvCorrectlegth = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectlegth == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tvLatinletters;
      TextView tvLatinletters = ViewBindings.findChildViewById(rootView, id);
      if (tvLatinletters == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tvLowercase;
      TextView tvLowercase = ViewBindings.findChildViewById(rootView, id);
      if (tvLowercase == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tvNumeric;
      TextView tvNumeric = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeric == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tvUppercase;
      TextView tvUppercase = ViewBindings.findChildViewById(rootView, id);
      if (tvUppercase == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new FragmentChangePassOrPinBinding((FrameLayout) rootView, btnConfirmChangePassword,
          btnConfirmChangePin, etNewPassword, etNewPin, etPassword, etPasswordInPin,
          etRepeatNewPassword, llChangePasswordLayout, llChangePinLayout, tvCorrectlegth,
          tvLatinletters, tvLowercase, tvNumeric, tvUppercase);
    }
    // Converts the id left by the failed lookup into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
