/*
 * Wraps the root ConstraintLayout of the content_class_selector layout so callers can either
 * inflate it or wrap a view that already exists. The layout exposes no child references, so bind
 * only checks for null and casts.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jallenor.passenger.R;

public final class ContentClassSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentClassSelectorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentClassSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentClassSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout parameters resolve against parent while
    // inflate still returns the root itself. Attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_class_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentClassSelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentClassSelectorBinding((ConstraintLayout) rootView);
  }
}
