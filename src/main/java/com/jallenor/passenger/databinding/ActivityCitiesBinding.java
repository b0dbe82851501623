/*
 * Wraps the activity_cities layout, whose root is a LinearLayout, and keeps no child references.
 * inflate builds the view tree and passes its root to bind, which casts the root and stores it for
 * getRoot.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallenor.passenger.R;

public final class ActivityCitiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityCitiesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent only supplies layout params.
        // When attaching is asked for, addView does it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCitiesBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so a null root is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityCitiesBinding((LinearLayout) rootView);
    }
}
