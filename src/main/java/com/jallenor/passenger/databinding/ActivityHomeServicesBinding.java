/*
 * Holds a typed reference to the one child of the activity_home_services layout, a RecyclerView
 * found by id under a LinearLayout root. inflate creates the tree, and bind checks it and wraps
 * it.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivityHomeServicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rv;

    private ActivityHomeServicesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, addView attaches the root
        // afterward, and parent must not be null.
        View root = inflater.inflate(R.layout.activity_home_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeServicesBinding bind(@NonNull View rootView) {
        // Look up the required child; if it is missing, report its id.
        int id;
        // With a single lookup, the block only decides between returning a binding and falling
        // through to the throw.
        missingId: {
            id = com.app.najashiuser.R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityHomeServicesBinding((LinearLayout) rootView, rv);
        }
        // The numeric id becomes a package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
