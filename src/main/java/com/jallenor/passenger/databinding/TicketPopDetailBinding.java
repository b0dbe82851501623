/*
 * Collects the views of the ticket_pop_detail layout: ten required children found by id inside a
 * LinearLayout root. Both inflate overloads turn the layout resource into a view tree and pass it
 * to bind. bind looks up the children in the same order as the constructor's parameters. The first
 * failed lookup skips the rest and throws NullPointerException with that child's resource name;
 * otherwise every field is non-null.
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

public final class TicketPopDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView airportShortcode;

    @NonNull
    public final TextView airportShortcode2;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView docts;

    @NonNull
    public final ImageView ds;

    @NonNull
    public final TextView fromCity;

    @NonNull
    public final ImageView liner1;

    @NonNull
    public final LinearLayout placeholder;

    @NonNull
    public final ImageView plane;

    @NonNull
    public final TextView toCity;

    /**
     * Takes the root first, then the children in the same alphabetical order bind uses for its
     * lookups. Every argument must be non-null.
     */
    private TicketPopDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView airportShortcode, @NonNull TextView airportShortcode2,
            @NonNull LinearLayout content, @NonNull ImageView docts, @NonNull ImageView ds,
            @NonNull TextView fromCity, @NonNull ImageView liner1,
            @NonNull LinearLayout placeholder, @NonNull ImageView plane,
            @NonNull TextView toCity) {
        this.rootView = rootView;
        this.airportShortcode = airportShortcode;
        this.airportShortcode2 = airportShortcode2;
        this.content = content;
        this.docts = docts;
        this.ds = ds;
        this.fromCity = fromCity;
        this.liner1 = liner1;
        this.placeholder = placeholder;
        this.plane = plane;
        this.toCity = toCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketPopDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketPopDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ticket_pop_detail, parent, false);
        // If attachToParent is true and parent is null, the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketPopDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so when a break leaves the block, id holds the id
        // that failed. For example, if content is present but docts is missing, the message names
        // docts and the six lookups after it never run.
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

            // content and placeholder are LinearLayout children looked up the same way as the
            // TextViews. A view with either id but of another type throws ClassCastException at
            // the assignment, not the missing-view message.
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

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

            id = R.id.liner1;
            ImageView liner1 = ViewBindings.findChildViewById(rootView, id);
            if (liner1 == null) {
                break missingId;
            }

            id = R.id.placeholder;
            LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.plane;
            ImageView plane = ViewBindings.findChildViewById(rootView, id);
            if (plane == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.to_city;
            TextView toCity = ViewBindings.findChildViewById(rootView, id);
            if (toCity == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned views. The root is cast to LinearLayout
            // only at this point.
            return new TicketPopDetailBinding((LinearLayout) rootView, airportShortcode,
                    airportShortcode2, content, docts, ds, fromCity, liner1, placeholder, plane,
                    toCity);
        }
        // The name comes from the Resources of the root's context in "package:type/entry" form, so
        // the message reads like "Missing required view with ID: <package>:id/docts".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
