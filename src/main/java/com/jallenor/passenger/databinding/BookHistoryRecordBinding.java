/*
 * Binds one book_history_record view tree: a LinearLayout root holding six TextViews, two
 * AppCompatButtons and one plain View at the liner id. inflate creates the tree and delegates to
 * bind, and callers can also pass an existing root to bind directly. bind searches the nine ids in
 * a fixed order and returns a binding only when all of them are found. Each inflate call yields a
 * separate tree with its own binding, and no state is shared between instances.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class BookHistoryRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView airline;

    @NonNull
    public final AppCompatButton flightinfo;

    @NonNull
    public final TextView fromCity;

    /**
     * Typed as plain View, so the lookup accepts any widget class placed at the liner id.
     */
    @NonNull
    public final View liner;

    @NonNull
    public final TextView price;

    @NonNull
    public final AppCompatButton ticketinfo;

    @NonNull
    public final TextView titleFrom;

    @NonNull
    public final TextView titleTo;

    @NonNull
    public final TextView toCity;

    /**
     * Private, so each instance comes from bind after all nine references were confirmed non-null;
     * the constructor itself does no checks.
     */
    private BookHistoryRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView airline,
                                     @NonNull AppCompatButton flightinfo, @NonNull TextView fromCity, @NonNull View liner,
                                     @NonNull TextView price, @NonNull AppCompatButton ticketinfo, @NonNull TextView titleFrom,
                                     @NonNull TextView titleTo, @NonNull TextView toCity) {
        this.rootView = rootView;
        this.airline = airline;
        this.flightinfo = flightinfo;
        this.fromCity = fromCity;
        this.liner = liner;
        this.price = price;
        this.ticketinfo = ticketinfo;
        this.titleFrom = titleFrom;
        this.titleTo = titleTo;
        this.toCity = toCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout params; the root is attached afterwards
     * and only when asked, so the returned binding always wraps the layout root.
     */
    @NonNull
    public static BookHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_history_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes an already inflated root and resolves all children beneath it; it never inflates
     * anything, so the root must hold every id listed below.
     */
    @NonNull
    public static BookHistoryRecordBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Example: with airline, flightinfo and from_city present but liner absent, the break
        // exits with id equal to liner's id, price and the later ids are never searched, and the
        // message names liner.
        missingId: {
            id = com.app.najashiuser.R.id.airline;
            TextView airline = ViewBindings.findChildViewById(rootView, id);
            if (airline == null) {
                break missingId;
            }

            id = R.id.flightinfo;
            // The cast to AppCompatButton is applied at this assignment, so a view of another
            // class at this id throws ClassCastException rather than yielding null.
            AppCompatButton flightinfo = ViewBindings.findChildViewById(rootView, id);
            if (flightinfo == null) {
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

            id = com.app.najashiuser.R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.ticketinfo;
            AppCompatButton ticketinfo = ViewBindings.findChildViewById(rootView, id);
            if (ticketinfo == null) {
                break missingId;
            }

            id = R.id.title_from;
            TextView titleFrom = ViewBindings.findChildViewById(rootView, id);
            if (titleFrom == null) {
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

            // The LinearLayout cast runs only after every child is found, so a root of another
            // type surfaces as ClassCastException at this point.
            return new BookHistoryRecordBinding((LinearLayout) rootView, airline, flightinfo, fromCity,
                    liner, price, ticketinfo, titleFrom, titleTo, toCity);
        }
        // id still holds the id of the lookup that failed; getResourceName turns it into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
