/*
 * Wraps the toolbar layout, whose root is a Toolbar holding an ImageView filter and two TextViews,
 * subtext and userName. inflate builds the tree and calls bind. bind looks up filter, subtext and
 * userName in that order and throws NullPointerException for the first one missing. The root is
 * exposed both through getRoot() and through the toolbar field.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final TextView subtext;

    /**
     * Same object as rootView. bind sets it by casting the root, not by a lookup.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView userName;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView filter,
            @NonNull TextView subtext, @NonNull Toolbar toolbar, @NonNull TextView userName) {
        this.rootView = rootView;
        this.filter = filter;
        this.subtext = subtext;
        this.toolbar = toolbar;
        this.userName = userName;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The addView below attaches the view only when asked, and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = com.app.najashiuser.R.id.filter;
            ImageView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.subtext;
            TextView subtext = ViewBindings.findChildViewById(rootView, id);
            if (subtext == null) {
                break missingId;
            }

            // This cast sits between the lookups. A root that is not a Toolbar throws
            // ClassCastException here only if filter and subtext were found, and before userName
            // is searched.
            Toolbar toolbar = (Toolbar) rootView;

            id = com.app.najashiuser.R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            return new ToolbarBinding((Toolbar) rootView, filter, subtext, toolbar, userName);
        }
        // id is the last id assigned; for example, it is the user_name id when only userName is
        // absent. getResourceName turns it into the "package:type/entry" name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
