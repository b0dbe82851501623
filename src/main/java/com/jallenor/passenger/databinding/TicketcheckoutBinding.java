/*
 * Binds the ticketcheckout layout, whose LinearLayout root holds four TextViews: header1, header2,
 * subtitle1 and subtitle2. Inflation from the layout resource always ends in bind. bind resolves
 * the four by id in that order and either returns a binding with all of them set or throws for the
 * first one not found.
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

public final class TicketcheckoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView header1;

    @NonNull
    public final TextView header2;

    @NonNull
    public final TextView subtitle1;

    @NonNull
    public final TextView subtitle2;

    /**
     * Private, so bind is the only path that builds an instance, and only after every view
     * argument has been found.
     */
    private TicketcheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView header1,
            @NonNull TextView header2, @NonNull TextView subtitle1, @NonNull TextView subtitle2) {
        this.rootView = rootView;
        this.header1 = header1;
        this.header2 = header2;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketcheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketcheckoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the view is added at most once, by the addView below. Adding a
        // view that already has a parent would throw. parent still supplies the layout params.
        View root = inflater.inflate(R.layout.ticketcheckout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketcheckoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block goes straight to the throw below. id is declared outside the
        // block so the throw can still read which lookup failed.
        missingId: {
            id = R.id.header1;
            TextView header1 = ViewBindings.findChildViewById(rootView, id);
            if (header1 == null) {
                break missingId;
            }

            id = R.id.header2;
            TextView header2 = ViewBindings.findChildViewById(rootView, id);
            if (header2 == null) {
                break missingId;
            }

            id = R.id.subtitle1;
            TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle1 == null) {
                break missingId;
            }

            id = R.id.subtitle2;
            TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2 == null) {
                break missingId;
            }

            return new TicketcheckoutBinding((LinearLayout) rootView, header1, header2, subtitle1,
                    subtitle2);
        }
        // Worked case: if header1 and header2 are present but subtitle1 is absent, id is
        // R.id.subtitle1 at the break and subtitle2 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
