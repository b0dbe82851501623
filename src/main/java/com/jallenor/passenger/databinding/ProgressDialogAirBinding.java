/*
 * Wraps the progress_dialog_air layout so callers reach its RelativeLayout root as a typed field.
 * Both inflate overloads build the view and hand it to bind, which looks up no children because
 * the root is the only view exposed.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jallenor.passenger.R;

public final class ProgressDialogAirBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout cpBgView;

    private ProgressDialogAirBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cpBgView) {
        this.rootView = rootView;
        this.cpBgView = cpBgView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogAirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogAirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_dialog_air, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogAirBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null root would be stored in both
        // fields; here it fails at once, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root serves as cpBgView, so rootView and cpBgView are the same object. A root that
        // is not a RelativeLayout fails here with ClassCastException.
        RelativeLayout cpBgView = (RelativeLayout) rootView;

        return new ProgressDialogAirBinding((RelativeLayout) rootView, cpBgView);
    }
}
