/*
 * Binds the update_search layout so callers get typed access to its airport, city, date, passenger
 * count, class and trip-way views and to the search button. The inflate methods load the layout
 * and hand the root to bind; a caller can also pass an existing root to bind directly. bind
 * resolves every field in a fixed order, skips a lookup for the root, which is stored twice, and
 * throws on the first view it cannot find. As a result, a constructed binding never holds a null
 * field.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * UpdateSearchBinding holds a reference to the layout created by XML
 * (res/layout/update_search.xml). The IDs defined in the XML reference
 * an element in this binding.
 */
public final class UpdateSearchBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, returned by getRoot; bind also stores the same object in main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aAirport;

  @NonNull
  public final TextView aCity;

  @NonNull
  public final TextView adultCount;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final TextView childCount;

  @NonNull
  public final RelativeLayout classLay;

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

  @NonNull
  public final RelativeLayout fromElement;

  @NonNull
  public final TextView infantCount;

  /**
   * The same object as rootView; bind assigns it from the root directly instead of looking it up
   * by ID.
   */
  @NonNull
  public final LinearLayout main;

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
  public final RelativeLayout toActivity;

  @NonNull
  public final CircleImageView togleflight;

  @NonNull
  public final TextView tripWay;

  @NonNull
  public final RelativeLayout tripWayLay;

  @NonNull
  public final TextView vclass;

  /**
   * Private, so instances come only from bind, after all twenty-four child lookups and the root
   * cast have succeeded.
   */
  private UpdateSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView aAirport,
      @NonNull TextView aCity, @NonNull TextView adultCount, @NonNull AppCompatButton btnSearch,
      @NonNull TextView childCount, @NonNull RelativeLayout classLay, @NonNull TextView dAirport,
      @NonNull TextView dCity, @NonNull TextView dDate, @NonNull LinearLayout dDateLay,
      @NonNull TextView dDateTitle, @NonNull RelativeLayout fromElement,
      @NonNull TextView infantCount, @NonNull LinearLayout main,
      @NonNull RelativeLayout passertitle, @NonNull TextView passertitles, @NonNull CircleImageView pl,
      @NonNull CircleImageView pl2, @NonNull CircleImageView pl4, @NonNull RelativeLayout toActivity,
      @NonNull CircleImageView togleflight, @NonNull TextView tripWay,
      @NonNull RelativeLayout tripWayLay, @NonNull TextView vclass) {
    this.rootView = rootView;
    this.aAirport = aAirport;
    this.aCity = aCity;
    this.adultCount = adultCount;
    this.btnSearch = btnSearch;
    this.childCount = childCount;
    this.classLay = classLay;
    this.dAirport = dAirport;
    this.dCity = dCity;
    this.dDate = dDate;
    this.dDateLay = dDateLay;
    this.dDateTitle = dDateTitle;
    this.fromElement = fromElement;
    this.infantCount = infantCount;
    this.main = main;
    this.passertitle = passertitle;
    this.passertitles = passertitles;
    this.pl = pl;
    this.pl2 = pl2;
    this.pl4 = pl4;
    this.toActivity = toActivity;
    this.togleflight = togleflight;
    this.tripWay = tripWay;
    this.tripWayLay = tripWayLay;
    this.vclass = vclass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // by hand below, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.update_search, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out, it still holds the ID of the missing
    // view for the error message.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error code after it, so
    // the throw is written only once.
    missingId: {
      // Most IDs are read from com.app.najashiuser.R while passertitles, pl, pl2 and pl4 use
      // com.jallenor.passenger.R, so both classes must agree on these ID values for the lookups to
      // match the inflated layout.
      id = com.app.najashiuser.R.id.a_airport;
      // findChildViewById returns null when no view below the root has the ID, and that null
      // triggers the break.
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

      id = com.app.najashiuser.R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.child_count;
      TextView childCount = ViewBindings.findChildViewById(rootView, id);
      if (childCount == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.class_lay;
      RelativeLayout classLay = ViewBindings.findChildViewById(rootView, id);
      if (classLay == null) {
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

      id = com.app.najashiuser.R.id.fromElement;
      RelativeLayout fromElement = ViewBindings.findChildViewById(rootView, id);
      if (fromElement == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.infant_count;
      TextView infantCount = ViewBindings.findChildViewById(rootView, id);
      if (infantCount == null) {
        break missingId;
      }

      // The root cannot be found by a search below itself, so it is taken directly. This step
      // cannot break, but a root that is not a LinearLayout throws ClassCastException here, before
      // the remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = com.app.najashiuser.R.id.passertitle;
      RelativeLayout passertitle = ViewBindings.findChildViewById(rootView, id);
      if (passertitle == null) {
        break missingId;
      }

      // These four lookups take their IDs from the R class imported for this package rather than
      // the fully qualified one used above and below.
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

      // The lookups then return to the fully qualified R class for the rest of the views.
      id = com.app.najashiuser.R.id.to_activity;
      RelativeLayout toActivity = ViewBindings.findChildViewById(rootView, id);
      if (toActivity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.togleflight;
      CircleImageView togleflight = ViewBindings.findChildViewById(rootView, id);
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

      // The root appears twice here, once as rootView and once as main, so getRoot() and main
      // refer to the same view.
      return new UpdateSearchBinding((LinearLayout) rootView, aAirport, aCity, adultCount, btnSearch,
          childCount, classLay, dAirport, dCity, dDate, dDateLay, dDateTitle, fromElement,
          infantCount, main, passertitle, passertitles, pl, pl2, pl4, toActivity, togleflight,
          tripWay, tripWayLay, vclass);
    }
    // Only the first missing view in lookup order is reported. For example, if both d_date and
    // vclass are absent, the break happens at d_date and vclass is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
