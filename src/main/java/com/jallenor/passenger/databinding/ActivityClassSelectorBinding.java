/*
 * Holds typed references to the views of the activity_class_selector layout, so callers need no
 * repeated findViewById calls. Either inflate overload builds the tree from the layout resource
 * and hands its root to bind. bind resolves twenty-one children by id in a fixed order, wraps the
 * included toolbar in its own binding, and only then calls the private constructor. A layout that
 * lacks any required id fails fast with an exception naming that id, rather than giving a binding
 * with null fields.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ActivityClassSelectorBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and maind refers to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aCity;

    @NonNull
    public final TextView aShort;

    @NonNull
    public final TextView aTime;

    @NonNull
    public final TextView airline;

    @NonNull
    public final ImageView airlineImg;

    @NonNull
    public final TextView classTitle;

    @NonNull
    public final RecyclerView classlist;

    @NonNull
    public final TextView dCity;

    @NonNull
    public final TextView dDate;

    @NonNull
    public final TextView dShort;

    @NonNull
    public final TextView dTime;

    @NonNull
    public final ImageView liner1;

    @NonNull
    public final TextView lowerTotal;

    @NonNull
    public final NestedScrollView main;

    /**
     * Not looked up by id: bind fills it by casting the root view, so it is always the same
     * instance as rootView.
     */
    @NonNull
    public final RelativeLayout maind;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final AppCompatButton savebooking;

    @NonNull
    public final ImageView togleflight;

    /**
     * Nested binding for the included toolbar layout. IncludeToolbarBinding.bind builds it from
     * the child found under the toolbar id, so the toolbar's own views are reached through this
     * object.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final TextView view;

    @NonNull
    public final ImageView viewImg;

    /**
     * Only copies references; bind, the sole caller, does every null check and cast.
     */
    private ActivityClassSelectorBinding(@NonNull RelativeLayout rootView, @NonNull TextView aCity,
            @NonNull TextView aShort, @NonNull TextView aTime, @NonNull TextView airline,
            @NonNull ImageView airlineImg, @NonNull TextView classTitle,
            @NonNull RecyclerView classlist, @NonNull TextView dCity, @NonNull TextView dDate,
            @NonNull TextView dShort, @NonNull TextView dTime, @NonNull ImageView liner1,
            @NonNull TextView lowerTotal, @NonNull NestedScrollView main,
            @NonNull RelativeLayout maind, @NonNull TextView name, @NonNull TextView price,
            @NonNull AppCompatButton savebooking, @NonNull ImageView togleflight,
            @NonNull IncludeToolbarBinding toolbar, @NonNull TextView view,
            @NonNull ImageView viewImg) {
        this.rootView = rootView;
        this.aCity = aCity;
        this.aShort = aShort;
        this.aTime = aTime;
        this.airline = airline;
        this.airlineImg = airlineImg;
        this.classTitle = classTitle;
        this.classlist = classlist;
        this.dCity = dCity;
        this.dDate = dDate;
        this.dShort = dShort;
        this.dTime = dTime;
        this.liner1 = liner1;
        this.lowerTotal = lowerTotal;
        this.main = main;
        this.maind = maind;
        this.name = name;
        this.price = price;
        this.savebooking = savebooking;
        this.togleflight = togleflight;
        this.toolbar = toolbar;
        this.view = view;
        this.viewImg = viewImg;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityClassSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the parent only supplies layout
        // params here. Attaching is done separately by addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_class_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Validation happens here, so roots from either inflate path and roots passed in directly are
     * checked the same way.
     */
    @NonNull
    public static ActivityClassSelectorBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // Any break leaves the block with id still holding the id just tried, so the code after
        // the block can name it; the return inside runs only when every lookup succeeds. For
        // example, if a_city and a_short resolve but a_time does not, id holds the a_time id when
        // the block exits.
        missingId: {
            id = com.app.najashiuser.R.id.a_city;
            TextView aCity = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null when no descendant has the id; this null check turns
            // that into a break.
            if (aCity == null) {
                break missingId;
            }

            id = R.id.a_short;
            TextView aShort = ViewBindings.findChildViewById(rootView, id);
            if (aShort == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.a_time;
            TextView aTime = ViewBindings.findChildViewById(rootView, id);
            if (aTime == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.airline;
            TextView airline = ViewBindings.findChildViewById(rootView, id);
            if (airline == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.airline_img;
            ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
            if (airlineImg == null) {
                break missingId;
            }

            id = R.id.class_title;
            TextView classTitle = ViewBindings.findChildViewById(rootView, id);
            if (classTitle == null) {
                break missingId;
            }

            id = R.id.classlist;
            RecyclerView classlist = ViewBindings.findChildViewById(rootView, id);
            if (classlist == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_city;
            TextView dCity = ViewBindings.findChildViewById(rootView, id);
            if (dCity == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_date;
            TextView dDate = ViewBindings.findChildViewById(rootView, id);
            if (dDate == null) {
                break missingId;
            }

            id = R.id.d_short;
            TextView dShort = ViewBindings.findChildViewById(rootView, id);
            if (dShort == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_time;
            TextView dTime = ViewBindings.findChildViewById(rootView, id);
            if (dTime == null) {
                break missingId;
            }

            id = R.id.liner1;
            ImageView liner1 = ViewBindings.findChildViewById(rootView, id);
            if (liner1 == null) {
                break missingId;
            }

            id = R.id.lower_total;
            TextView lowerTotal = ViewBindings.findChildViewById(rootView, id);
            if (lowerTotal == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.main;
            NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            // The root itself serves as maind. This cast runs after the first fourteen lookups, so
            // a root that is not a RelativeLayout throws ClassCastException here unless an earlier
            // id was already missing.
            RelativeLayout maind = (RelativeLayout) rootView;

            id = com.app.najashiuser.R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.savebooking;
            AppCompatButton savebooking = ViewBindings.findChildViewById(rootView, id);
            if (savebooking == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.togleflight;
            ImageView togleflight = ViewBindings.findChildViewById(rootView, id);
            if (togleflight == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.toolbar;
            // Found as a plain View and turned into a binding by IncludeToolbarBinding.bind before
            // the remaining lookups go on.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

            id = R.id.view;
            TextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_img;
            ImageView viewImg = ViewBindings.findChildViewById(rootView, id);
            if (viewImg == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the binding receives the nested toolbar
            // binding, not the raw toolbar view.
            return new ActivityClassSelectorBinding((RelativeLayout) rootView, aCity, aShort,
                    aTime, airline, airlineImg, classTitle, classlist, dCity, dDate, dShort, dTime,
                    liner1, lowerTotal, main, maind, name, price, savebooking, togleflight,
                    binding_toolbar, view, viewImg);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message shows
        // a readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
