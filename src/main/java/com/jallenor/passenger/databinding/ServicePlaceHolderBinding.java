/*
 * Exposes an ImageView, a CardView and a TextView found inside the service_place_holder layout,
 * along with its LinearLayout root. Either inflate overload produces the view tree and passes it
 * to bind. bind checks mainImage, serviceList and serviceName in that order and throws
 * NullPointerException naming the first one it cannot find. A returned binding therefore has all
 * three fields set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ServicePlaceHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final CardView serviceList;

    @NonNull
    public final TextView serviceName;

    /**
     * Private, so instances come only from bind, which has already found every view passed in.
     */
    private ServicePlaceHolderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView mainImage, @NonNull CardView serviceList,
            @NonNull TextView serviceName) {
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.serviceList = serviceList;
        this.serviceName = serviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicePlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and stays
        // detached. The caller has to add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicePlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.service_place_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServicePlaceHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mainImage;
            ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            id = R.id.serviceList;
            CardView serviceList = ViewBindings.findChildViewById(rootView, id);
            if (serviceList == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            return new ServicePlaceHolderBinding((LinearLayout) rootView, mainImage, serviceList,
                    serviceName);
        }
        // Reached only through a break, so id is the id of the lookup that returned null. For
        // example, it is R.id.serviceList when mainImage is found but the card is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
