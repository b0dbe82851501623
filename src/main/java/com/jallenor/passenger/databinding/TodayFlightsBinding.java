/*
 * Gives typed access to the today_flights layout: twelve children found by id, plus the
 * LinearLayout root, which also fills the main field. Inflation goes through bind, which resolves
 * the children in the same order as the constructor's parameters. bind throws NullPointerException
 * naming the first child it cannot find, so a returned binding has every field set.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class TodayFlightsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aCity;

    @NonNull
    public final TextView aTime;

    @NonNull
    public final ImageView airlineImg;

    @NonNull
    public final TextView dCity;

    @NonNull
    public final TextView dTime;

    @NonNull
    public final TextView departuer;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final TextView li;

    @NonNull
    public final ImageView liner1;

    /**
     * Not a separate child: bind assigns the root itself here, so main and getRoot() return the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView nonstop;

    @NonNull
    public final TextView price;

    /**
     * Parameters follow the alphabetical field order, with main between liner1 and nonstop. bind
     * passes the root twice, once as rootView and once as main.
     */
    private TodayFlightsBinding(@NonNull LinearLayout rootView, @NonNull TextView aCity,
            @NonNull TextView aTime, @NonNull ImageView airlineImg, @NonNull TextView dCity,
            @NonNull TextView dTime, @NonNull TextView departuer, @NonNull TextView duration,
            @NonNull TextView flightNumber, @NonNull TextView li, @NonNull ImageView liner1,
            @NonNull LinearLayout main, @NonNull TextView nonstop, @NonNull TextView price) {
        this.rootView = rootView;
        this.aCity = aCity;
        this.aTime = aTime;
        this.airlineImg = airlineImg;
        this.dCity = dCity;
        this.dTime = dTime;
        this.departuer = departuer;
        this.duration = duration;
        this.flightNumber = flightNumber;
        this.li = li;
        this.liner1 = liner1;
        this.main = main;
        this.nonstop = nonstop;
        this.price = price;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayFlightsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayFlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used only to build layout params during inflation. The view is
        // attached separately below when attachToParent is true; a null parent in that case throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.today_flights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayFlightsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the one that failed. For
        // instance, if aCity through dTime are found but departuer is missing, id equals
        // R.id.departuer and the six later lookups are skipped.
        missingId: {
            id = com.app.najashiuser.R.id.a_city;
            TextView aCity = ViewBindings.findChildViewById(rootView, id);
            if (aCity == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.a_time;
            TextView aTime = ViewBindings.findChildViewById(rootView, id);
            if (aTime == null) {
                break missingId;
            }

            // The view with this id must be an ImageView. A view of another type makes this
            // assignment throw ClassCastException instead of the missing-view exception.
            id = com.app.najashiuser.R.id.airline_img;
            ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
            if (airlineImg == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_city;
            TextView dCity = ViewBindings.findChildViewById(rootView, id);
            if (dCity == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_time;
            TextView dTime = ViewBindings.findChildViewById(rootView, id);
            if (dTime == null) {
                break missingId;
            }

            id = R.id.departuer;
            TextView departuer = ViewBindings.findChildViewById(rootView, id);
            if (departuer == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.flight_number;
            TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
            if (flightNumber == null) {
                break missingId;
            }

            id = R.id.li;
            TextView li = ViewBindings.findChildViewById(rootView, id);
            if (li == null) {
                break missingId;
            }

            id = R.id.liner1;
            ImageView liner1 = ViewBindings.findChildViewById(rootView, id);
            if (liner1 == null) {
                break missingId;
            }

            // The root needs no lookup and has no missing case. A root that is not a LinearLayout
            // throws ClassCastException here, and only after the ten lookups before it have
            // succeeded.
            LinearLayout main = (LinearLayout) rootView;

            id = com.app.najashiuser.R.id.nonstop;
            TextView nonstop = ViewBindings.findChildViewById(rootView, id);
            if (nonstop == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            return new TodayFlightsBinding((LinearLayout) rootView, aCity, aTime, airlineImg, dCity,
                    dTime, departuer, duration, flightNumber, li, liner1, main, nonstop, price);
        }
        // Built from the failing id through the root's Resources, giving text like "Missing
        // required view with ID: <package>:id/nonstop".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
