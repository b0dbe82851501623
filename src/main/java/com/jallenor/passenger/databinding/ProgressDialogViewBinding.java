/*
 * Binds the progress_dialog_view layout: its RelativeLayout root also serves as cpBgView, and a
 * ProgressBar child is looked up by id. Callers inflate through either overload, which passes the
 * view to bind. bind returns a complete binding or throws with the name of the missing child.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ProgressDialogViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout cpBgView;

    @NonNull
    public final ProgressBar cpPbar;

    private ProgressDialogViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cpBgView, @NonNull ProgressBar cpPbar) {
        this.rootView = rootView;
        this.cpBgView = cpBgView;
        this.cpPbar = cpPbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent lets the inflater build layout params that fit it without adding the
        // view. Attachment, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.progress_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogViewBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the return and lands on the throw below. At
        // that point id still holds the id of the lookup that failed.
        missingId: {
            // The cast runs before any lookup. A root that is not a RelativeLayout therefore fails
            // with ClassCastException before the missing-view check is reached.
            RelativeLayout cpBgView = (RelativeLayout) rootView;

            id = com.app.najashiuser.R.id.cp_pbar;
            ProgressBar cpPbar = ViewBindings.findChildViewById(rootView, id);
            if (cpPbar == null) {
                break missingId;
            }

            return new ProgressDialogViewBinding((RelativeLayout) rootView, cpBgView, cpPbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
