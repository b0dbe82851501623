/*
 * Holds the views of the data_type_list layout, including two RecyclerViews and a nested toolbar
 * binding. inflate creates the tree, and bind resolves each child by ID, failing with a
 * NullPointerException that names the first absent one. maind is not looked up: it is the root
 * view itself.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class DataTypeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView d;

  @NonNull
  public final RecyclerView historyList;

  /**
   * Kept as a plain View; bind only needs it to exist.
   */
  @NonNull
  public final View liner;

  @NonNull
  public final NestedScrollView main;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout maind;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  private DataTypeListBinding(@NonNull RelativeLayout rootView, @NonNull TextView d,
      @NonNull RecyclerView historyList, @NonNull View liner, @NonNull NestedScrollView main,
      @NonNull RelativeLayout maind, @NonNull RecyclerView serviceList,
      @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.d = d;
    this.historyList = historyList;
    this.liner = liner;
    this.main = main;
    this.maind = maind;
    this.serviceList = serviceList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTypeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the exception after this block names the first view
    // that was not found.
    missingId: {
      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, R.id.d);
      if (d == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, R.id.history_list);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.liner;
      View liner = ViewBindings.findChildViewById(rootView, R.id.liner);
      if (liner == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.main);
      if (main == null) {
        break missingId;
      }

      // Taken by casting the root instead of searching for it, because
      // ViewBindings.findChildViewById searches only descendants of rootView and would not match
      // the root itself.
      RelativeLayout maind = (RelativeLayout) rootView;

      id = R.id.service_list;
      RecyclerView serviceList = ViewBindings.findChildViewById(rootView, R.id.service_list);
      if (serviceList == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      // Only the included layout's top view is found here; IncludeToolbarBinding.bind wraps it in
      // a typed binding on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      return new DataTypeListBinding((RelativeLayout) rootView, d, historyList, liner, main, maind,
          serviceList, binding_toolbar);
    }
    // Runs only after a break; it resolves the stored ID to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
