/*
 * Binds the activity_ticket_donwload layout, whose RelativeLayout root holds 28 required child
 * views: 16 TextViews, 7 ImageViews, 3 RelativeLayouts, one LinearLayout and one AppCompatButton.
 * Either inflate overload builds the view tree and hands its root to bind. bind can also be given
 * an already inflated root. It looks up each child by ID in a fixed order and builds the instance
 * only when every lookup succeeds. Otherwise it throws, naming the first ID not found. Once built,
 * the binding only exposes references and keeps no other state.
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

public final class ActivityTicketDonwloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null once built, because bind constructs the binding only
   * after each lookup returned a view.
   */
  @NonNull
  public final TextView aDate;

  @NonNull
  public final TextView aTime;

  @NonNull
  public final ImageView airlineImg;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dDate;

  @NonNull
  public final TextView dTime;

  @NonNull
  public final ImageView downloadticket;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flight;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView fr;

  @NonNull
  public final TextView fromCity;

  @NonNull
  public final AppCompatButton gohome;

  @NonNull
  public final RelativeLayout headtitle;

  @NonNull
  public final RelativeLayout headtitle2;

  @NonNull
  public final ImageView liner1;

  @NonNull
  public final ImageView plane;

  @NonNull
  public final TextView pnr;

  @NonNull
  public final ImageView printticket;

  @NonNull
  public final TextView succ;

  @NonNull
  public final ImageView successimage;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final RelativeLayout ticketdtail;

  @NonNull
  public final TextView titlePs;

  @NonNull
  public final TextView titleTo;

  @NonNull
  public final TextView toCity;

  @NonNull
  public final TextView userName;

  /**
   * Private so that only bind creates instances. Many parameters share a type, with 16 TextViews
   * alone, so swapping two arguments here or at the call in bind would still compile but bind
   * fields to the wrong views.
   */
  private ActivityTicketDonwloadBinding(@NonNull RelativeLayout rootView, @NonNull TextView aDate,
      @NonNull TextView aTime, @NonNull ImageView airlineImg, @NonNull ImageView barcode,
      @NonNull LinearLayout content, @NonNull TextView dDate, @NonNull TextView dTime,
      @NonNull ImageView downloadticket, @NonNull TextView duration, @NonNull TextView flight,
      @NonNull TextView flightNumber, @NonNull TextView fr, @NonNull TextView fromCity,
      @NonNull AppCompatButton gohome, @NonNull RelativeLayout headtitle,
      @NonNull RelativeLayout headtitle2, @NonNull ImageView liner1, @NonNull ImageView plane,
      @NonNull TextView pnr, @NonNull ImageView printticket, @NonNull TextView succ,
      @NonNull ImageView successimage, @NonNull TextView ticketType,
      @NonNull RelativeLayout ticketdtail, @NonNull TextView titlePs, @NonNull TextView titleTo,
      @NonNull TextView toCity, @NonNull TextView userName) {
    this.rootView = rootView;
    this.aDate = aDate;
    this.aTime = aTime;
    this.airlineImg = airlineImg;
    this.barcode = barcode;
    this.content = content;
    this.dDate = dDate;
    this.dTime = dTime;
    this.downloadticket = downloadticket;
    this.duration = duration;
    this.flight = flight;
    this.flightNumber = flightNumber;
    this.fr = fr;
    this.fromCity = fromCity;
    this.gohome = gohome;
    this.headtitle = headtitle;
    this.headtitle2 = headtitle2;
    this.liner1 = liner1;
    this.plane = plane;
    this.pnr = pnr;
    this.printticket = printticket;
    this.succ = succ;
    this.successimage = successimage;
    this.ticketType = ticketType;
    this.ticketdtail = ticketdtail;
    this.titlePs = titlePs;
    this.titleTo = titleTo;
    this.toCity = toCity;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDonwloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The caller must still place
    // getRoot() in a window or view, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDonwloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to that
    // parent, and returns the root itself instead of the parent.
    View root = inflater.inflate(R.layout.activity_ticket_donwload, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDonwloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the earliest one is
    // reported. If both a_date and pnr are missing, the first check breaks with id set to a_date's
    // ID, and pnr is never searched.
    missingId: {
      id = com.app.najashiuser.R.id.a_date;
      // findChildViewById searches below rootView and returns a generic type. A view with this ID
      // but of another class therefore fails with ClassCastException at this assignment rather
      // than returning null.
      TextView aDate = ViewBindings.findChildViewById(rootView, id);
      if (aDate == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.a_time;
      TextView aTime = ViewBindings.findChildViewById(rootView, id);
      if (aTime == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.airline_img;
      ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
      if (airlineImg == null) {
        break missingId;
      }

      // This ID, like content, fr, headtitle and several others below, is taken from this
      // package's R, while the remaining IDs come from com.app.najashiuser.R.
      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_date;
      TextView dDate = ViewBindings.findChildViewById(rootView, id);
      if (dDate == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.d_time;
      TextView dTime = ViewBindings.findChildViewById(rootView, id);
      if (dTime == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.downloadticket;
      ImageView downloadticket = ViewBindings.findChildViewById(rootView, id);
      if (downloadticket == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_;
      TextView flight = ViewBindings.findChildViewById(rootView, id);
      if (flight == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.fr;
      TextView fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.from_city;
      TextView fromCity = ViewBindings.findChildViewById(rootView, id);
      if (fromCity == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.gohome;
      // Typed as AppCompatButton, so the layout's view with this ID must be that class or a
      // subclass of it.
      AppCompatButton gohome = ViewBindings.findChildViewById(rootView, id);
      if (gohome == null) {
        break missingId;
      }

      id = R.id.headtitle;
      RelativeLayout headtitle = ViewBindings.findChildViewById(rootView, id);
      if (headtitle == null) {
        break missingId;
      }

      id = R.id.headtitle2;
      RelativeLayout headtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (headtitle2 == null) {
        break missingId;
      }

      id = R.id.liner1;
      ImageView liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.pnr;
      TextView pnr = ViewBindings.findChildViewById(rootView, id);
      if (pnr == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.printticket;
      ImageView printticket = ViewBindings.findChildViewById(rootView, id);
      if (printticket == null) {
        break missingId;
      }

      id = R.id.succ;
      TextView succ = ViewBindings.findChildViewById(rootView, id);
      if (succ == null) {
        break missingId;
      }

      id = R.id.successimage;
      ImageView successimage = ViewBindings.findChildViewById(rootView, id);
      if (successimage == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.ticket_type;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.ticketdtail;
      RelativeLayout ticketdtail = ViewBindings.findChildViewById(rootView, id);
      if (ticketdtail == null) {
        break missingId;
      }

      id = R.id.title_ps;
      TextView titlePs = ViewBindings.findChildViewById(rootView, id);
      if (titlePs == null) {
        break missingId;
      }

      id = R.id.title_to;
      TextView titleTo = ViewBindings.findChildViewById(rootView, id);
      if (titleTo == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.to_city;
      TextView toCity = ViewBindings.findChildViewById(rootView, id);
      if (toCity == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 28 children were found.
      id = com.app.najashiuser.R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, so a root of another type fails
      // with ClassCastException after all child lookups have passed.
      return new ActivityTicketDonwloadBinding((RelativeLayout) rootView, aDate, aTime, airlineImg,
          barcode, content, dDate, dTime, downloadticket, duration, flight, flightNumber, fr,
          fromCity, gohome, headtitle, headtitle2, liner1, plane, pnr, printticket, succ,
          successimage, ticketType, ticketdtail, titlePs, titleTo, toCity, userName);
    }
    // getResourceName returns the qualified package:type/entry form, so a missing pnr view
    // produces a message ending in id/pnr with its package prefix. The lookup happens only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
