/*
 * Binds the international search results screen: a flight list, a modify button and a no-data
 * panel, with the root itself exposed as main. Both inflate methods end in bind, which checks the
 * three child ids in order and throws on the first missing one.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivitySearchInternationalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView flightList;

  /**
   * main is the root view itself, not a separate child; bind fills it from a cast of the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final AppCompatButton modify;

  @NonNull
  public final LinearLayout noDataFound;

  private ActivitySearchInternationalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView flightList, @NonNull LinearLayout main, @NonNull AppCompatButton modify,
      @NonNull LinearLayout noDataFound) {
    this.rootView = rootView;
    this.flightList = flightList;
    this.main = main;
    this.modify = modify;
    this.noDataFound = noDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchInternationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchInternationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_international, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchInternationalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.flight_list;
      RecyclerView flightList = ViewBindings.findChildViewById(rootView, id);
      if (flightList == null) {
        break missingId;
      }

      // The root is taken by cast because the child lookup searches only below the root and would
      // not return it; a root that is not a LinearLayout fails here with ClassCastException rather
      // than the missing-view message.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.modify;
      AppCompatButton modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.no_data_found;
      LinearLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      return new ActivitySearchInternationalBinding((LinearLayout) rootView, flightList, main,
          modify, noDataFound);
    }
    // Only reached after a break, with id naming the child that was absent, such as no_data_found
    // when that panel is not in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
