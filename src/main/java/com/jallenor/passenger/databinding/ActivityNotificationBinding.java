/*
 * Holds typed references to the three children of the activity_notification layout, an
 * AppCompatButton, an ImageView and a TextView, under a ConstraintLayout root. inflate creates the
 * view tree and calls bind. bind finds home, img and message by id in that order and builds the
 * binding, or throws naming the first id it could not find.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton home;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView message;

    private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton home, @NonNull ImageView img, @NonNull TextView message) {
        this.rootView = rootView;
        this.home = home;
        this.img = img;
        this.message = message;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the parent only supplies layout params.
        // addView does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // Each break skips the return while id still holds the failing lookup. For example, if
        // home and img resolve but message does not, the message id is reported.
        missingId: {
            id = com.onesignal.R.id.home;
            AppCompatButton home = ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = com.onesignal.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityNotificationBinding((ConstraintLayout) rootView, home, img, message);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
