/*
 * Gives final, typed references to the views of the activity_ticket_payment layout, whose root
 * must be a RelativeLayout. Either inflate overload builds the view tree and passes its root to
 * bind. A caller may also call bind directly with a root it already inflated. bind looks up each
 * required child by id in a fixed order and creates an instance only when all of them are present,
 * so an instance never holds a null field. The constructor is private, which makes bind the only
 * way to get an instance. The included toolbar is exposed as its own IncludeToolbarBinding rather
 * than as a raw view.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

/**
 * Each instance wraps exactly one view tree: every public field points at a descendant of the root
 * returned by getRoot, and no field is reassigned after construction.
 */
public final class ActivityTicketPaymentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same view that was passed to bind, cast
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aCity;

    @NonNull
    public final TextView aTime;

    @NonNull
    public final ImageView airlineImg;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView countryCode;

    @NonNull
    public final TextView dCity;

    @NonNull
    public final TextView dTime;

    @NonNull
    public final TextView duration;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText firstName;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final EditText lastName;

    @NonNull
    public final TextView li;

    /**
     * Declared as the base View type, so any widget class placed at the liner1 id satisfies the
     * lookup.
     */
    @NonNull
    public final View liner1;

    @NonNull
    public final ImageView lk;

    @NonNull
    public final LinearLayout mHolder;

    /**
     * A NestedScrollView found under the root by its own id; it is a child of rootView, not the
     * root itself.
     */
    @NonNull
    public final NestedScrollView main;

    @NonNull
    public final ImageView manageMyAccount;

    @NonNull
    public final ImageView manageMyAccountUm;

    @NonNull
    public final TextView nonstop;

    @NonNull
    public final TextView passengercount;

    @NonNull
    public final EditText phone;

    @NonNull
    public final TextView price;

    @NonNull
    public final AppCompatButton savebooking;

    @NonNull
    public final LinearLayout selectCountry;

    @NonNull
    public final TextView title;

    /**
     * Holds a nested binding instead of a view; bind builds it from the view found at the toolbar
     * id, and the toolbar's own children are reached through this object.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final TextView totalFare;

    /**
     * Only stores the references and checks nothing, so it relies on bind having already confirmed
     * that every argument is non-null.
     */
    private ActivityTicketPaymentBinding(RelativeLayout rootView, TextView aCity, TextView aTime,
                                         ImageView airlineImg, LinearLayout content, TextView countryCode, TextView dCity,
                                         TextView dTime, TextView duration, EditText email, EditText firstName, ImageView flag,
                                         TextView flightNumber, EditText lastName, TextView li, View liner1, ImageView lk,
                                         LinearLayout mHolder, NestedScrollView main, ImageView manageMyAccount,
                                         ImageView manageMyAccountUm, TextView nonstop, TextView passengercount, EditText phone,
                                         TextView price, AppCompatButton savebooking, LinearLayout selectCountry, TextView title,
                                         IncludeToolbarBinding toolbar, TextView totalFare) {
        this.rootView = rootView;
        this.aCity = aCity;
        this.aTime = aTime;
        this.airlineImg = airlineImg;
        this.content = content;
        this.countryCode = countryCode;
        this.dCity = dCity;
        this.dTime = dTime;
        this.duration = duration;
        this.email = email;
        this.firstName = firstName;
        this.flag = flag;
        this.flightNumber = flightNumber;
        this.lastName = lastName;
        this.li = li;
        this.liner1 = liner1;
        this.lk = lk;
        this.mHolder = mHolder;
        this.main = main;
        this.manageMyAccount = manageMyAccount;
        this.manageMyAccountUm = manageMyAccountUm;
        this.nonstop = nonstop;
        this.passengercount = passengercount;
        this.phone = phone;
        this.price = price;
        this.savebooking = savebooking;
        this.selectCountry = selectCountry;
        this.title = title;
        this.toolbar = toolbar;
        this.totalFare = totalFare;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to the concrete RelativeLayout, so
     * callers can use layout-specific methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is inflated detached and gets no layout params from a
     * container; the caller has to attach getRoot itself.
     */
    @NonNull
    public static ActivityTicketPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater create the root's layout params from it. Attach is always
     * false towards the inflater because with true the inflater returns the parent rather than the
     * layout root, and bind needs the root.
     */
    @NonNull
    public static ActivityTicketPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ticket_payment, parent, false);
        // The root is added as the last child of parent before binding, so bind searches the same
        // tree whether or not it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs no inflation; it only searches under an existing root, so it can wrap any view tree
     * that holds every required id.
     */
    @NonNull
    public static ActivityTicketPaymentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id that
        // failed; falling through to the return means every lookup succeeded.
        missingId: {
            // Example: if a_city and a_time are found but airline_img is not, the break leaves id
            // at airline_img's id, no later id is searched, and the exception message names
            // airline_img.
            id = com.app.najashiuser.R.id.a_city;
            TextView aCity = ViewBindings.findChildViewById(rootView, id);
            if (aCity == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.a_time;
            TextView aTime = ViewBindings.findChildViewById(rootView, id);
            if (aTime == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.airline_img;
            ImageView airlineImg = ViewBindings.findChildViewById(rootView, id);
            if (airlineImg == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.country_code;
            TextView countryCode = ViewBindings.findChildViewById(rootView, id);
            if (countryCode == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_city;
            TextView dCity = ViewBindings.findChildViewById(rootView, id);
            if (dCity == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.d_time;
            TextView dTime = ViewBindings.findChildViewById(rootView, id);
            if (dTime == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.first_name;
            EditText firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.flight_number;
            TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
            if (flightNumber == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.last_name;
            EditText lastName = ViewBindings.findChildViewById(rootView, id);
            if (lastName == null) {
                break missingId;
            }

            id = R.id.li;
            TextView li = ViewBindings.findChildViewById(rootView, id);
            if (li == null) {
                break missingId;
            }

            id = R.id.liner1;
            // The requested type comes from the assignment target, so a View here accepts whatever
            // widget carries this id.
            View liner1 = ViewBindings.findChildViewById(rootView, id);
            if (liner1 == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.lk;
            ImageView lk = ViewBindings.findChildViewById(rootView, id);
            if (lk == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.m_holder;
            LinearLayout mHolder = ViewBindings.findChildViewById(rootView, id);
            if (mHolder == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.main;
            // The cast to the assignment's type is applied at this call site, so a view of a
            // different class at this id throws ClassCastException here instead of producing null.
            NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.manage_my_account;
            ImageView manageMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (manageMyAccount == null) {
                break missingId;
            }

            id = R.id.manage_my_account_um;
            ImageView manageMyAccountUm = ViewBindings.findChildViewById(rootView, id);
            if (manageMyAccountUm == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.nonstop;
            TextView nonstop = ViewBindings.findChildViewById(rootView, id);
            if (nonstop == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.passengercount;
            TextView passengercount = ViewBindings.findChildViewById(rootView, id);
            if (passengercount == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.phone;
            EditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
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

            id = com.app.najashiuser.R.id.select_country;
            LinearLayout selectCountry = ViewBindings.findChildViewById(rootView, id);
            if (selectCountry == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.app.najashiuser.R.id.toolbar;
            // Only the existence of the included root is checked here; its children are left to
            // IncludeToolbarBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built before total_fare is checked, so anything
            // IncludeToolbarBinding.bind throws surfaces ahead of a missing total_fare.
            IncludeToolbarBinding binding_toolbar = IncludeToolbarBinding.bind(toolbar);

            id = com.app.najashiuser.R.id.total_fare;
            TextView totalFare = ViewBindings.findChildViewById(rootView, id);
            if (totalFare == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all children are found, so a root of
            // the wrong type shows up as ClassCastException and only when every child exists.
            return new ActivityTicketPaymentBinding((RelativeLayout) rootView, aCity, aTime, airlineImg,
                    content, countryCode, dCity, dTime, duration, email, firstName, flag, flightNumber,
                    lastName, li, liner1, lk, mHolder, main, manageMyAccount, manageMyAccountUm, nonstop,
                    passengercount, phone, price, savebooking, selectCountry, title, binding_toolbar,
                    totalFare);
        }
        // Reached only through a break; getResourceName turns the failing id into a
        // package:type/name string, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the NonNull contract of bind, so callers never
        // get a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
