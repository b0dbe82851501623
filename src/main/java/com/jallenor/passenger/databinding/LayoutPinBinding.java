/*
 * Binds the layout_pin layout, a LinearLayout holding a confirm Button, a pin EditText and a skip
 * TextView. inflate creates the tree and delegates to bind. bind resolves each child by an id from
 * com.app.najashiuser.R and returns a binding only if all three exist, or otherwise throws
 * NullPointerException with the missing resource name.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class LayoutPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPin;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final TextView tvSkipPin;

  private LayoutPinBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmPin,
      @NonNull EditText etPin, @NonNull TextView tvSkipPin) {
    this.rootView = rootView;
    this.btnConfirmPin = btnConfirmPin;
    this.etPin = etPin;
    this.tvSkipPin = tvSkipPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. The optional attach happens
    // afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.btnConfirmPin;
      Button btnConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.etPin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tvSkipPin;
      TextView tvSkipPin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipPin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPinBinding((LinearLayout) rootView, btnConfirmPin, etPin, tvSkipPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
