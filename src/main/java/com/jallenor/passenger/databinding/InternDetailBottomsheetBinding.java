/*
 * Binds the intern_detail_bottomsheet layout, rooted at a CoordinatorLayout, into typed references
 * for a button, a LinearLayout container and four text views. Either inflate overload passes the
 * inflated root to bind. bind first casts the root itself, then looks up six children by id,
 * throwing on the first one absent. The binding keeps only final references.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class InternDetailBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, not a child view, because bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView perperson;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tax;

  @NonNull
  public final TextView tripWay;

  private InternDetailBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentView, @NonNull AppCompatButton continueBtn,
      @NonNull LinearLayout list, @NonNull TextView perperson, @NonNull TextView price,
      @NonNull TextView tax, @NonNull TextView tripWay) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.continueBtn = continueBtn;
    this.list = list;
    this.perperson = perperson;
    this.price = price;
    this.tax = tax;
    this.tripWay = tripWay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static InternDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. The root is attached by addView when attachToParent is
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static InternDetailBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intern_detail_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternDetailBottomsheetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id whose lookup failed.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root of the wrong type throws
      // ClassCastException before any lookup. id is read only after a break, and every break
      // follows an assignment.
      CoordinatorLayout contentView = (CoordinatorLayout) rootView;

      id = com.app.najashiuser.R.id.continue_btn;
      // The lookup searches the root's descendants, and the assignment casts the result. A view of
      // another type under this id throws ClassCastException.
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.perperson;
      TextView perperson = ViewBindings.findChildViewById(rootView, id);
      if (perperson == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.trip_way;
      TextView tripWay = ViewBindings.findChildViewById(rootView, id);
      if (tripWay == null) {
        break missingId;
      }

      // The first two arguments are the same CoordinatorLayout, so getRoot and contentView return
      // one object.
      return new InternDetailBottomsheetBinding((CoordinatorLayout) rootView, contentView,
          continueBtn, list, perperson, price, tax, tripWay);
    }
    // Only the first missing id in the lookup order is named. For example, if both list and tax
    // were absent, the message would show list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
