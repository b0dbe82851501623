/*
 * Holds the two required children of the seats layout, a TextView counter and a LinearLayout
 * seatholder, next to its LinearLayout root. inflate builds the view tree from the layout resource
 * and passes it to bind. bind looks up each child in a fixed order and stops at the first one that
 * is absent.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class SeatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView counter;

    @NonNull
    public final LinearLayout seatholder;

    private SeatsBinding(@NonNull LinearLayout rootView, @NonNull TextView counter,
            @NonNull LinearLayout seatholder) {
        this.rootView = rootView;
        this.counter = counter;
        this.seatholder = seatholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.seats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatsBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names the first missing child.
        // If counter is found but seatholder is not, the message is built from R.id.seatholder.
        missingId: {
            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.seatholder;
            LinearLayout seatholder = ViewBindings.findChildViewById(rootView, id);
            if (seatholder == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new SeatsBinding((LinearLayout) rootView, counter, seatholder);
        }
        // getResourceName returns the "package:type/entry" form, so the seatholder case above
        // gives "<package>:id/seatholder".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
