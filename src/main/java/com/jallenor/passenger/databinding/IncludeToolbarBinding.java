/*
 * Wraps the views of the include_toolbar layout, whose root is a Toolbar, so callers get typed
 * references instead of repeated lookups. Both inflate overloads end in bind. bind finds each
 * required child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it did not find. The built object holds only final references and keeps no other state.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class IncludeToolbarBinding implements ViewBinding {
  /**
   * Same object as the toolbar field, because bind passes the cast root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final Toolbar toolbar;

  private IncludeToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView appName,
      @NonNull ImageView back, @NonNull ImageView filter, @NonNull ImageView menu,
      @NonNull ImageView sort, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appName = appName;
    this.back = back;
    this.filter = filter;
    this.menu = menu;
    this.sort = sort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot turn the root's layout_ attributes into layout
   * params.
   */
  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it.
   * Attaching happens separately through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants. Its generic result is cast on assignment, so a
   * view of the wrong type throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the sort id. A root that is not a Toolbar throws
      // ClassCastException at this cast.
      Toolbar toolbar = (Toolbar) rootView;

      return new IncludeToolbarBinding((Toolbar) rootView, appName, back, filter, menu, sort,
          toolbar);
    }
    // Turns the failed numeric id into its resource name for the message. A missing back view, for
    // example, is reported by its back entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
