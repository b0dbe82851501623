/*
 * Holds typed references to the two children of the activity_main layout, a BottomNavigationView
 * and a FrameLayout, under a LinearLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind looks up both children by id in that order and returns the binding, or throws
 * naming the first missing id.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavView;

    @NonNull
    public final FrameLayout contentframe;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bottomNavView, @NonNull FrameLayout contentframe) {
        this.rootView = rootView;
        this.bottomNavView = bottomNavView;
        this.contentframe = contentframe;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent only shapes layout params. addView attaches
        // when asked to, so attachToParent set to true with a null parent fails.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A break leaves id set to the lookup that failed, for example the contentframe id when
        // only bottomNavView was found.
        missingId: {
            id = com.app.najashiuser.R.id.bottomNavView;
            BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavView == null) {
                break missingId;
            }

            id = R.id.contentframe;
            FrameLayout contentframe = ViewBindings.findChildViewById(rootView, id);
            if (contentframe == null) {
                break missingId;
            }

            // The LinearLayout cast is the last step, reached only after both children resolve.
            return new ActivityMainBinding((LinearLayout) rootView, bottomNavView, contentframe);
        }
        // The numeric id is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
