/*
 * Binds the booking_fragment layout: a FrameLayout root containing a LinearLayout under main and a
 * RecyclerView under tickethistory. inflate only creates the tree and hands the root to bind. bind
 * checks main first, then tickethistory, and either returns a binding holding both or throws a
 * NullPointerException naming the first one missing.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class BookingFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout main;

    /**
     * Handed out as found; nothing here sets an adapter or layout manager, so whoever holds the
     * binding has to configure it.
     */
    @NonNull
    public final RecyclerView tickethistory;

    private BookingFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout main,
                                   @NonNull RecyclerView tickethistory) {
        this.rootView = rootView;
        this.main = main;
        this.tickethistory = tickethistory;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the inflater returns the layout root; when attachToParent
        // is true, attaching is done by the explicit addView that follows.
        View root = inflater.inflate(R.layout.booking_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            // If main is missing, the break fires before tickethistory is searched, so the message
            // always names the first missing view in this order.
            id = com.app.najashiuser.R.id.main;
            LinearLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.tickethistory;
            RecyclerView tickethistory = ViewBindings.findChildViewById(rootView, id);
            if (tickethistory == null) {
                break missingId;
            }

            // The FrameLayout cast is applied only after both children are found.
            return new BookingFragmentBinding((FrameLayout) rootView, main, tickethistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
