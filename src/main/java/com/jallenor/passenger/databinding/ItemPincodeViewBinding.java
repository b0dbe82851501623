/*
 * Binds the item_pincode_view layout, a ConstraintLayout holding a RecyclerView, four plain pin
 * progress views and a title TextView. inflate builds the view tree and then calls bind. bind
 * looks each child up by an id from com.app.najashiuser.R, in the order the fields are declared,
 * and builds the binding only after all six are found. Callers get typed references through the
 * public final fields and the root through getRoot.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ItemPincodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView numbersGridView;

  @NonNull
  public final View pinFourProgress;

  @NonNull
  public final View pinOneProgress;

  @NonNull
  public final View pinThreeProgress;

  @NonNull
  public final View pinTwoProgress;

  @NonNull
  public final TextView titleTextView;

  private ItemPincodeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView numbersGridView, @NonNull View pinFourProgress,
      @NonNull View pinOneProgress, @NonNull View pinThreeProgress, @NonNull View pinTwoProgress,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.numbersGridView = numbersGridView;
    this.pinFourProgress = pinFourProgress;
    this.pinOneProgress = pinOneProgress;
    this.pinThreeProgress = pinThreeProgress;
    this.pinTwoProgress = pinTwoProgress;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemPincodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPincodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root rather than the parent, and
    // the parent is only used for layout params. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_pincode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPincodeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.numbersGridView;
      RecyclerView numbersGridView = ViewBindings.findChildViewById(rootView, id);
      if (numbersGridView == null) {
        break missingId;
      }

      // The pin views are looked up in name order (Four, One, Three, Two), not numeric order, and
      // the exception names the first absent one in that sequence. For example, if pinOneProgress
      // and pinTwoProgress are both missing, the message names pinOneProgress, because
      // pinFourProgress was found and pinOneProgress comes next.
      id = com.app.najashiuser.R.id.pinFourProgress;
      View pinFourProgress = ViewBindings.findChildViewById(rootView, id);
      if (pinFourProgress == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.pinOneProgress;
      View pinOneProgress = ViewBindings.findChildViewById(rootView, id);
      if (pinOneProgress == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.pinThreeProgress;
      View pinThreeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pinThreeProgress == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.pinTwoProgress;
      View pinTwoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pinTwoProgress == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new ItemPincodeViewBinding((ConstraintLayout) rootView, numbersGridView,
          pinFourProgress, pinOneProgress, pinThreeProgress, pinTwoProgress, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
