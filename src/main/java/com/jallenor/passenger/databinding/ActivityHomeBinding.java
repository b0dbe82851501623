/*
 * Holds typed references to five views of the activity_home layout under a ConstraintLayout root.
 * inflate creates the view tree and hands it to bind. bind looks up MyHisotry, d, history_list, lk
 * and service_list in that order and builds the binding only if all are found; otherwise it
 * throws, naming the first absent id.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

/**
 * The constructor is private and only bind calls it, so every public field is non-null once an
 * instance is returned.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout MyHisotry;

    @NonNull
    public final TextView d;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final ImageView lk;

    @NonNull
    public final RecyclerView serviceList;

    private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout MyHisotry, @NonNull TextView d,
            @NonNull RecyclerView historyList, @NonNull ImageView lk,
            @NonNull RecyclerView serviceList) {
        this.rootView = rootView;
        this.MyHisotry = MyHisotry;
        this.d = d;
        this.historyList = historyList;
        this.lk = lk;
        this.serviceList = serviceList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the parent, if any, only supplies
        // layout params. addView attaches afterward, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // Leaving through break skips the return and keeps id equal to the lookup that failed;
        // when all ids are present, control never reaches the throw.
        missingId: {
            id = com.app.najashiuser.R.id.MyHisotry;
            LinearLayout MyHisotry = ViewBindings.findChildViewById(rootView, id);
            if (MyHisotry == null) {
                break missingId;
            }

            id = R.id.d;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.lk;
            ImageView lk = ViewBindings.findChildViewById(rootView, id);
            if (lk == null) {
                break missingId;
            }

            id = R.id.service_list;
            RecyclerView serviceList = ViewBindings.findChildViewById(rootView, id);
            if (serviceList == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing child is reported before a root that
            // is not a ConstraintLayout would throw ClassCastException.
            return new ActivityHomeBinding((ConstraintLayout) rootView, MyHisotry, d, historyList,
                    lk, serviceList);
        }
        // getResourceName converts the numeric id into a package:type/entry string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
