/*
 * Binds the fragment_flights layout, rooted in a ConstraintLayout, to typed fields. These include
 * a RecyclerView, a NestedScrollView and a SingleRowCalendar from the singlerowcalendar library.
 * inflate creates the tree detached, optionally attaches it, and passes the root to bind. bind
 * resolves seven children by id in order and builds the binding only when all are present.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar;

public final class FragmentFlightsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countsearch;

  @NonNull
  public final LinearLayout dataHolder;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final TextView filterclick;

  @NonNull
  public final RecyclerView flightList;

  @NonNull
  public final NestedScrollView main;

  /**
   * Typed as the library's calendar view, so the child under this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SingleRowCalendar mainSingleRowCalendar;

  /**
   * Private, so every instance comes from bind after all seven children were found.
   */
  private FragmentFlightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countsearch, @NonNull LinearLayout dataHolder,
      @NonNull LinearLayout filter, @NonNull TextView filterclick,
      @NonNull RecyclerView flightList, @NonNull NestedScrollView main,
      @NonNull SingleRowCalendar mainSingleRowCalendar) {
    this.rootView = rootView;
    this.countsearch = countsearch;
    this.dataHolder = dataHolder;
    this.filter = filter;
    this.filterclick = filterclick;
    this.flightList = flightList;
    this.main = main;
    this.mainSingleRowCalendar = mainSingleRowCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result stays detached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater return the layout root and leaves attaching to the explicit step
    // below. parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_flights, parent, false);
    // A null parent with this flag set fails on addView, so callers must pass a parent when
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // The first null lookup leaves the block with its id still in id, so only that view is named.
    // For example, a missing flight_list means main and the calendar are never searched.
    missingId: {
      id = com.app.najashiuser.R.id.countsearch;
      TextView countsearch = ViewBindings.findChildViewById(rootView, id);
      if (countsearch == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.data_holder;
      LinearLayout dataHolder = ViewBindings.findChildViewById(rootView, id);
      if (dataHolder == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterclick;
      TextView filterclick = ViewBindings.findChildViewById(rootView, id);
      if (filterclick == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_list;
      RecyclerView flightList = ViewBindings.findChildViewById(rootView, id);
      if (flightList == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.main_single_row_calendar;
      SingleRowCalendar mainSingleRowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mainSingleRowCalendar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentFlightsBinding((ConstraintLayout) rootView, countsearch, dataHolder,
          filter, filterclick, flightList, main, mainSingleRowCalendar);
    }
    // getResourceName expands the failed numeric id into its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
