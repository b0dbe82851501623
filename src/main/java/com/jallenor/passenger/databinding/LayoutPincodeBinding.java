/*
 * Binds the layout_pincode layout, a RelativeLayout holding the custom OtpView and three
 * TextViews. inflate builds the tree from com.jallenor.passenger.R.layout and calls bind. bind
 * looks up otp_view, phone_holder, title and titlelower in that order, and a binding exists only
 * when all four are present. Callers use the OtpView field for code entry and the TextViews for
 * the headings and phone text.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;
import com.jallenor.passenger.components.OtpView;

public final class LayoutPincodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView phoneHolder;

  @NonNull
  public final TextView title;



  @NonNull
  public final TextView titlelower;

  private LayoutPincodeBinding(@NonNull RelativeLayout rootView, @NonNull OtpView otpView,
                               @NonNull TextView phoneHolder,@NonNull TextView title,
                               @NonNull TextView titlelower) {
    this.rootView = rootView;
    this.otpView = otpView;
    this.phoneHolder = phoneHolder;
    this.title = title;
    this.titlelower = titlelower;


  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPincodeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the RelativeLayout root itself. The parent, if
    // given, only supplies layout params until addView attaches it, and addView needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPincodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The generic lookup result is cast to OtpView at this assignment, so a view with this id
      // but another class throws ClassCastException rather than being treated as missing.
      id = com.app.najashiuser.R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.phone_holder;
      TextView phoneHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneHolder == null) {
        break missingId;
      }

      // This id comes from com.jallenor.passenger.R while its neighbours use com.app.najashiuser.R.
      // The value must match the title view's id in the inflated layout.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = com.app.najashiuser.R.id.titlelower;
      TextView titlelower = ViewBindings.findChildViewById(rootView, id);
      if (titlelower == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all four
      // children were found.
      return new LayoutPincodeBinding((RelativeLayout) rootView, otpView, phoneHolder,title,titlelower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
