/*
 * Binds the feedback_popup layout: one image view, one text input and one button under a
 * ConstraintLayout root. inflate creates the tree, and bind locates the three children by ID. bind
 * throws a NullPointerException naming the first one it cannot find. Otherwise it returns a
 * binding whose fields never change.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class FeedbackPopupBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it unchecked to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText message;

  @NonNull
  public final Button saveData;

  /**
   * Reachable only through bind, once all three lookups have succeeded.
   */
  private FeedbackPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull EditText message, @NonNull Button saveData) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.saveData = saveData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate never attaches by itself, so bind always receives the layout's own root. If
   * attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static FeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found, checked
    // in the order close, message, save_data.
    missingId: {
      id = com.app.najashiuser.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.onesignal.R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, com.onesignal.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.save_data;
      Button saveData = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.save_data);
      if (saveData == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails at this cast with a
      // ClassCastException.
      return new FeedbackPopupBinding((ConstraintLayout) rootView, close, message, saveData);
    }
    // Turns the failing ID into its resource name for the message; an undefined ID makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
