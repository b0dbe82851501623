/*
 * Binds the seat selector screen, whose RelativeLayout root holds route labels, airport short
 * codes, image views, two plain Views, a customer holder, a save button and a toolbar. bind looks
 * up thirteen children in a fixed order, turning the toolbar view into an IncludeToolbarBinding.
 * It constructs the binding only when all thirteen are found. A missing child stops the walk at
 * once and is reported by resource name; views after it are never checked.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

/**
 * No field here aliases the root, so getRoot is the only way to reach it.
 */
public final class ActivitySeatSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView airportShortcode;

  @NonNull
  public final TextView airportShortcode2;

  @NonNull
  public final LinearLayout customerHolder;

  @NonNull
  public final ImageView docts;

  @NonNull
  public final ImageView ds;

  @NonNull
  public final TextView fromCity;

  @NonNull
  public final View liner;

  @NonNull
  public final View liner1;

  @NonNull
  public final LinearLayout mainholder;

  @NonNull
  public final ImageView plane;

  @NonNull
  public final AppCompatButton savebooking;

  @NonNull
  public final TextView toCity;

  /**
   * Holds the nested binding, not the raw toolbar view, so the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * Stores views that bind has already checked; nothing here validates them.
   */
  private ActivitySeatSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView airportShortcode, @NonNull TextView airportShortcode2,
      @NonNull LinearLayout customerHolder, @NonNull ImageView docts, @NonNull ImageView ds,
      @NonNull TextView fromCity, @NonNull View liner, @NonNull View liner1,
      @NonNull LinearLayout mainholder, @NonNull ImageView plane,
      @NonNull AppCompatButton savebooking, @NonNull TextView toCity,
      @NonNull IncludeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.airportShortcode = airportShortcode;
    this.airportShortcode2 = airportShortcode2;
    this.customerHolder = customerHolder;
    this.docts = docts;
    this.ds = ds;
    this.fromCity = fromCity;
    this.liner = liner;
    this.liner1 = liner1;
    this.mainholder = mainholder;
    this.plane = plane;
    this.savebooking = savebooking;
    this.toCity = toCity;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeatSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent when asked; parent must be non-null in that
   * case or addView throws.
   */
  @NonNull
  public static ActivitySeatSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_seat_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if docts is missing, the first three lookups succeed, the fourth breaks with id equal
   * to the docts id, and the exception names it.
   */
  @NonNull
  public static ActivitySeatSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.app.najashiuser.R.id.airport_shortcode;
      TextView airportShortcode = ViewBindings.findChildViewById(rootView, id);
      if (airportShortcode == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.airport_shortcode2;
      TextView airportShortcode2 = ViewBindings.findChildViewById(rootView, id);
      if (airportShortcode2 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.customerHolder;
      LinearLayout customerHolder = ViewBindings.findChildViewById(rootView, id);
      if (customerHolder == null) {
        break missingId;
      }

      // docts, ds, liner, liner1 and plane are read from the imported R class while the other ids
      // use the fully qualified one, so each id must exist in the class it is read from.
      id = R.id.docts;
      ImageView docts = ViewBindings.findChildViewById(rootView, id);
      if (docts == null) {
        break missingId;
      }

      id = R.id.ds;
      ImageView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.from_city;
      TextView fromCity = ViewBindings.findChildViewById(rootView, id);
      if (fromCity == null) {
        break missingId;
      }

      id = R.id.liner;
      View liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      id = R.id.liner1;
      View liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.mainholder;
      LinearLayout mainholder = ViewBindings.findChildViewById(rootView, id);
      if (mainholder == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savebooking;
      AppCompatButton savebooking = ViewBindings.findChildViewById(rootView, id);
      if (savebooking == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.to_city;
      TextView toCity = ViewBindings.findChildViewById(rootView, id);
      if (toCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.toolbar;
      // Kept as a plain View because it is passed to IncludeToolbarBinding.bind rather than used
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check above, so bind always receives a non-null view here.
      IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

      // The root is cast here with no earlier check, so a root that is not a RelativeLayout fails
      // with ClassCastException after all lookups have run.
      return new ActivitySeatSelectorBinding((RelativeLayout) rootView, airportShortcode,
          airportShortcode2, customerHolder, docts, ds, fromCity, liner, liner1, mainholder, plane,
          savebooking, toCity, binding_toolbar);
    }
    // id is the last value assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
