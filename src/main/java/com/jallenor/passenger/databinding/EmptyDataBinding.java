/*
 * Binds the empty_data layout, which has one looked-up child, ih, while noDataFound is the root
 * view itself. inflate builds the tree and calls bind. bind throws a NullPointerException naming
 * ih if that child is absent.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class EmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ih;

  /**
   * The same object as the root that getRoot returns, because bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout noDataFound;

  private EmptyDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ih,
      @NonNull RelativeLayout noDataFound) {
    this.rootView = rootView;
    this.ih = ih;
    this.noDataFound = noDataFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind receives the layout's root. When attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only lookup that can fail is for ih; if it does, the break skips the return and reaches
    // the throw.
    missingId: {
      id = R.id.ih;
      ImageView ih = ViewBindings.findChildViewById(rootView, R.id.ih);
      if (ih == null) {
        break missingId;
      }

      // Cast rather than searched for, since ViewBindings.findChildViewById checks only
      // descendants and never the root view itself.
      RelativeLayout noDataFound = (RelativeLayout) rootView;

      return new EmptyDataBinding((RelativeLayout) rootView, ih, noDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
