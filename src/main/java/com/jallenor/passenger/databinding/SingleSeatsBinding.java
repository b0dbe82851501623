/*
 * Gives typed access to the single_seats layout: a LinearLayout root and one TextView child with
 * id imageview. Inflation goes through bind, which returns the binding or throws when that child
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

public final class SingleSeatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView. The layout's view with id imageview must be a TextView or a subclass, or
     * the assignment from findChildViewById throws ClassCastException.
     */
    @NonNull
    public final TextView imageview;

    private SingleSeatsBinding(@NonNull LinearLayout rootView, @NonNull TextView imageview) {
        this.rootView = rootView;
        this.imageview = imageview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleSeatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleSeatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back detached even when parent is given. It is added to parent only on
        // the next line, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.single_seats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleSeatsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageview;
            TextView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            return new SingleSeatsBinding((LinearLayout) rootView, imageview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
