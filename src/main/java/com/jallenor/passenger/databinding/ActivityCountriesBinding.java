/*
 * Holds typed references to the views of the activity_countries layout, whose root is a
 * LinearLayout. Inflating builds the tree and passes its root to bind. bind finds four children by
 * id in the order citylist, search, searchid, sr, then builds the binding; a missing child throws
 * with its resource name.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivityCountriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView citylist;

    @NonNull
    public final EditText search;

    @NonNull
    public final ImageView searchid;

    @NonNull
    public final RelativeLayout sr;

    private ActivityCountriesBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView citylist, @NonNull EditText search, @NonNull ImageView searchid,
            @NonNull RelativeLayout sr) {
        this.rootView = rootView;
        this.citylist = citylist;
        this.search = search;
        this.searchid = searchid;
        this.sr = sr;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only provides layout params. addView does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCountriesBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A break carries control past the return with id set to the failing lookup. For example,
        // if search is absent, id holds the search id and the citylist found earlier is discarded.
        missingId: {
            id = com.app.najashiuser.R.id.citylist;
            RecyclerView citylist = ViewBindings.findChildViewById(rootView, id);
            if (citylist == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.search;
            EditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.searchid;
            ImageView searchid = ViewBindings.findChildViewById(rootView, id);
            if (searchid == null) {
                break missingId;
            }

            id = R.id.sr;
            RelativeLayout sr = ViewBindings.findChildViewById(rootView, id);
            if (sr == null) {
                break missingId;
            }

            // The cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException only once all four children are present.
            return new ActivityCountriesBinding((LinearLayout) rootView, citylist, search,
                    searchid, sr);
        }
        // The int id is converted to its package:type/entry name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
