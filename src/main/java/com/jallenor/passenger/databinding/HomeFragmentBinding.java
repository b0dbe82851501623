/*
 * Holds final, typed references to the 38 views of the home layout, so callers use them without
 * repeated findViewById calls. inflate builds the tree from the layout resource without attaching
 * it, adds it to the given parent only when asked, and passes the root to bind. bind resolves 37
 * views by ID among the root's descendants in a fixed order and takes the root itself as
 * homeholder. Any missing ID stops it at once with a NullPointerException naming that resource.
 * Only after every lookup succeeds does the private constructor store the root and all views, so a
 * returned binding has no null fields.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null and final once bind returns. getRoot() and homeholder are the
 * same FrameLayout object, so either one reaches the root.
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, set from the cast of the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView Findyourflight;

  @NonNull
  public final TextView Wlecome;

  @NonNull
  public final TextView aAirport;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView adultCount;

  @NonNull
  public final CircleImageView alarm;

  /**
   * bind attaches no listeners to this button or to any other view; it only stores the reference.
   */
  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView childCount;

  @NonNull
  public final LinearLayout classLay;

  @NonNull
  public final TextView classTitle;

  @NonNull
  public final TextView dAirport;

  @NonNull
  public final TextView dCity;

  @NonNull
  public final TextView dDate;

  @NonNull
  public final LinearLayout dDateLay;

  @NonNull
  public final TextView dDateTitle;

  /**
   * The binding holds only the view; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView flightList;

  @NonNull
  public final RelativeLayout fromElement;

  /**
   * Not a child lookup: bind stores the root view here, so this field is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final FrameLayout homeholder;

  @NonNull
  public final TextView infantCount;

  @NonNull
  public final RelativeLayout multiCity;

  @NonNull
  public final ImageView multiCityImage;

  @NonNull
  public final TextView multiCityText;

  @NonNull
  public final ImageView oneWayimage;

  @NonNull
  public final TextView passengerTotal;

  @NonNull
  public final RelativeLayout passertitle;

  @NonNull
  public final TextView passertitles;

  @NonNull
  public final CircleImageView pl;

  @NonNull
  public final CircleImageView pl2;

  @NonNull
  public final CircleImageView pl4;

  @NonNull
  public final CircleImageView pl44;

  @NonNull
  public final RelativeLayout roundTrip;

  @NonNull
  public final ImageView roundTripImage;

  @NonNull
  public final TextView roundTripText;

  @NonNull
  public final RelativeLayout toActivity;

  @NonNull
  public final ImageView togleflight;

  @NonNull
  public final TextView tripWay;

  @NonNull
  public final RelativeLayout tripWayLay;

  @NonNull
  public final TextView vclass;

  /**
   * Private so that bind is the only caller. Its 39 positional parameters are the root followed by
   * the fields in declaration order, and the call in bind must list them the same way.
   */
  private HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView Findyourflight,
      @NonNull TextView Wlecome, @NonNull TextView aAirport, @NonNull TextView aCity,
      @NonNull TextView adultCount, @NonNull CircleImageView alarm, @NonNull Button btnSearch,
      @NonNull TextView childCount, @NonNull LinearLayout classLay, @NonNull TextView classTitle,
      @NonNull TextView dAirport, @NonNull TextView dCity, @NonNull TextView dDate,
      @NonNull LinearLayout dDateLay, @NonNull TextView dDateTitle,
      @NonNull RecyclerView flightList, @NonNull RelativeLayout fromElement,
      @NonNull FrameLayout homeholder, @NonNull TextView infantCount,
      @NonNull RelativeLayout multiCity, @NonNull ImageView multiCityImage,
      @NonNull TextView multiCityText, @NonNull ImageView oneWayimage,
      @NonNull TextView passengerTotal, @NonNull RelativeLayout passertitle,
      @NonNull TextView passertitles, @NonNull CircleImageView pl, @NonNull CircleImageView pl2,
      @NonNull CircleImageView pl4, @NonNull CircleImageView pl44,
      @NonNull RelativeLayout roundTrip, @NonNull ImageView roundTripImage,
      @NonNull TextView roundTripText, @NonNull RelativeLayout toActivity,
      @NonNull ImageView togleflight, @NonNull TextView tripWay,
      @NonNull RelativeLayout tripWayLay, @NonNull TextView vclass) {
    // Plain reference assignments, so each field is the exact view instance in the inflated tree.
    this.rootView = rootView;
    this.Findyourflight = Findyourflight;
    this.Wlecome = Wlecome;
    this.aAirport = aAirport;
    this.aCity = aCity;
    this.adultCount = adultCount;
    this.alarm = alarm;
    this.btnSearch = btnSearch;
    this.childCount = childCount;
    this.classLay = classLay;
    this.classTitle = classTitle;
    this.dAirport = dAirport;
    this.dCity = dCity;
    this.dDate = dDate;
    this.dDateLay = dDateLay;
    this.dDateTitle = dDateTitle;
    this.flightList = flightList;
    this.fromElement = fromElement;
    this.homeholder = homeholder;
    this.infantCount = infantCount;
    this.multiCity = multiCity;
    this.multiCityImage = multiCityImage;
    this.multiCityText = multiCityText;
    this.oneWayimage = oneWayimage;
    this.passengerTotal = passengerTotal;
    this.passertitle = passertitle;
    this.passertitles = passertitles;
    this.pl = pl;
    this.pl2 = pl2;
    this.pl4 = pl4;
    this.pl44 = pl44;
    this.roundTrip = roundTrip;
    this.roundTripImage = roundTripImage;
    this.roundTripText = roundTripText;
    this.toActivity = toActivity;
    this.togleflight = togleflight;
    this.tripWay = tripWay;
    this.tripWayLay = tripWayLay;
    this.vclass = vclass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater never attaches; a non-null parent still
    // lets the root receive layout params from it, and any requested attachment follows just
    // below.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, since addView
    // is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end in bind, so a layout missing any required view fails here rather than
    // later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this block leaves it holding the ID
    // that was not found. The search stops at the first miss: if both d_date and vclass were
    // missing, the message would name only d_date, because its lookup comes earlier.
    missingId: {
      id = R.id.Findyourflight;
      // findChildViewById looks through rootView's children and their descendants, not rootView
      // itself, and returns null when no view carries the ID.
      TextView Findyourflight = ViewBindings.findChildViewById(rootView, id);
      if (Findyourflight == null) {
        break missingId;
      }

      id = R.id.Wlecome;
      TextView Wlecome = ViewBindings.findChildViewById(rootView, id);
      if (Wlecome == null) {
        break missingId;
      }

      // This and many later IDs are read from a second R class. The lookup uses only the int
      // value, so it must match the ID the view received in the inflated layout.
      id = com.app.najashiuser.R.id.a_airport;
      TextView aAirport = ViewBindings.findChildViewById(rootView, id);
      if (aAirport == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.a_city;
      TextView aCity = ViewBindings.findChildViewById(rootView, id);
      if (aCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.adult_count;
      TextView adultCount = ViewBindings.findChildViewById(rootView, id);
      if (adultCount == null) {
        break missingId;
      }

      id = R.id.alarm;
      CircleImageView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.child_count;
      TextView childCount = ViewBindings.findChildViewById(rootView, id);
      if (childCount == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.class_lay;
      LinearLayout classLay = ViewBindings.findChildViewById(rootView, id);
      if (classLay == null) {
        break missingId;
      }

      id = R.id.class_title;
      TextView classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_airport;
      TextView dAirport = ViewBindings.findChildViewById(rootView, id);
      if (dAirport == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_city;
      TextView dCity = ViewBindings.findChildViewById(rootView, id);
      if (dCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_date;
      TextView dDate = ViewBindings.findChildViewById(rootView, id);
      if (dDate == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_date_lay;
      LinearLayout dDateLay = ViewBindings.findChildViewById(rootView, id);
      if (dDateLay == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_date_title;
      TextView dDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dDateTitle == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_list;
      // The lookup result is typed by the local variable, so a view of the wrong type under this
      // ID would throw ClassCastException on assignment rather than produce null.
      RecyclerView flightList = ViewBindings.findChildViewById(rootView, id);
      if (flightList == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.fromElement;
      RelativeLayout fromElement = ViewBindings.findChildViewById(rootView, id);
      if (fromElement == null) {
        break missingId;
      }

      // The root gets no ID lookup; it is taken by casting rootView. That cast throws
      // ClassCastException if the root is not a FrameLayout, and it does so before the remaining
      // lookups run.
      FrameLayout homeholder = (FrameLayout) rootView;

      id = com.app.najashiuser.R.id.infant_count;
      TextView infantCount = ViewBindings.findChildViewById(rootView, id);
      if (infantCount == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.multi_city;
      RelativeLayout multiCity = ViewBindings.findChildViewById(rootView, id);
      if (multiCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.multi_city_image;
      ImageView multiCityImage = ViewBindings.findChildViewById(rootView, id);
      if (multiCityImage == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.multi_city_text;
      TextView multiCityText = ViewBindings.findChildViewById(rootView, id);
      if (multiCityText == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.one_wayimage;
      ImageView oneWayimage = ViewBindings.findChildViewById(rootView, id);
      if (oneWayimage == null) {
        break missingId;
      }

      id = R.id.passenger_total;
      TextView passengerTotal = ViewBindings.findChildViewById(rootView, id);
      if (passengerTotal == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.passertitle;
      RelativeLayout passertitle = ViewBindings.findChildViewById(rootView, id);
      if (passertitle == null) {
        break missingId;
      }

      id = R.id.passertitles;
      TextView passertitles = ViewBindings.findChildViewById(rootView, id);
      if (passertitles == null) {
        break missingId;
      }

      id = R.id.pl;
      CircleImageView pl = ViewBindings.findChildViewById(rootView, id);
      if (pl == null) {
        break missingId;
      }

      id = R.id.pl2;
      CircleImageView pl2 = ViewBindings.findChildViewById(rootView, id);
      if (pl2 == null) {
        break missingId;
      }

      id = R.id.pl4;
      CircleImageView pl4 = ViewBindings.findChildViewById(rootView, id);
      if (pl4 == null) {
        break missingId;
      }

      id = R.id.pl44;
      CircleImageView pl44 = ViewBindings.findChildViewById(rootView, id);
      if (pl44 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.round_trip;
      RelativeLayout roundTrip = ViewBindings.findChildViewById(rootView, id);
      if (roundTrip == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.round_trip_image;
      ImageView roundTripImage = ViewBindings.findChildViewById(rootView, id);
      if (roundTripImage == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.round_trip_text;
      TextView roundTripText = ViewBindings.findChildViewById(rootView, id);
      if (roundTripText == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.to_activity;
      RelativeLayout toActivity = ViewBindings.findChildViewById(rootView, id);
      if (toActivity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.togleflight;
      ImageView togleflight = ViewBindings.findChildViewById(rootView, id);
      if (togleflight == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.trip_way;
      TextView tripWay = ViewBindings.findChildViewById(rootView, id);
      if (tripWay == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.trip_way_lay;
      RelativeLayout tripWayLay = ViewBindings.findChildViewById(rootView, id);
      if (tripWayLay == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.vclass;
      TextView vclass = ViewBindings.findChildViewById(rootView, id);
      if (vclass == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeed. rootView is cast again here and passed alongside
      // homeholder, so both constructor arguments are the same object.
      return new HomeFragmentBinding((FrameLayout) rootView, Findyourflight, Wlecome, aAirport,
          aCity, adultCount, alarm, btnSearch, childCount, classLay, classTitle, dAirport, dCity,
          dDate, dDateLay, dDateTitle, flightList, fromElement, homeholder, infantCount, multiCity,
          multiCityImage, multiCityText, oneWayimage, passengerTotal, passertitle, passertitles, pl,
          pl2, pl4, pl44, roundTrip, roundTripImage, roundTripText, toActivity, togleflight, tripWay,
          tripWayLay, vclass);
    }
    // Reached only through a break. getResourceName converts the int left in id to its
    // package:type/entry name for the message; for example, a missing trip_way view yields a name
    // ending in id/trip_way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
