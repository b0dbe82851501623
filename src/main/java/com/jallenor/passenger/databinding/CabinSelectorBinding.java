/*
 * Holds typed references to the views of the cabin_selector layout so callers avoid repeated
 * lookups by id. Either inflate overload builds the tree from R.layout.cabin_selector and hands
 * its root to bind. bind can also be called on a tree inflated elsewhere; it finds each required
 * child and calls the private constructor. The result exposes five LinearLayout fields, each
 * followed by a CircleImageView field, plus the savepassenger button. A missing child makes bind
 * throw instead of returning a binding with null fields.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CabinSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PremiumFusines;

  @NonNull
  public final CircleImageView PremiumFusinesimg;

  @NonNull
  public final LinearLayout business;

  @NonNull
  public final CircleImageView businessimg;

  @NonNull
  public final LinearLayout economy;

  @NonNull
  public final CircleImageView economyimg;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final CircleImageView firstimg;

  @NonNull
  public final LinearLayout premium;

  @NonNull
  public final CircleImageView premiumimg;

  @NonNull
  public final AppCompatButton savepassenger;

  private CabinSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout PremiumFusines,
      @NonNull CircleImageView PremiumFusinesimg, @NonNull LinearLayout business,
      @NonNull CircleImageView businessimg, @NonNull LinearLayout economy,
      @NonNull CircleImageView economyimg, @NonNull LinearLayout first,
      @NonNull CircleImageView firstimg, @NonNull LinearLayout premium,
      @NonNull CircleImageView premiumimg, @NonNull AppCompatButton savepassenger) {
    this.rootView = rootView;
    this.PremiumFusines = PremiumFusines;
    this.PremiumFusinesimg = PremiumFusinesimg;
    this.business = business;
    this.businessimg = businessimg;
    this.economy = economy;
    this.economyimg = economyimg;
    this.first = first;
    this.firstimg = firstimg;
    this.premium = premium;
    this.premiumimg = premiumimg;
    this.savepassenger = savepassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabinSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. attachToRoot
    // stays false so inflate returns this layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.cabin_selector, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id and then looks it up among rootView's descendants. The first null
    // breaks out of the block with id still naming that view, so later views are never checked.
    // Example: if business is found but businessimg is not, id holds the businessimg id at the
    // break.
    missingId: {
      id = com.app.najashiuser.R.id.PremiumFusines;
      LinearLayout PremiumFusines = ViewBindings.findChildViewById(rootView, id);
      if (PremiumFusines == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.PremiumFusinesimg;
      CircleImageView PremiumFusinesimg = ViewBindings.findChildViewById(rootView, id);
      if (PremiumFusinesimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.business;
      LinearLayout business = ViewBindings.findChildViewById(rootView, id);
      if (business == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.businessimg;
      CircleImageView businessimg = ViewBindings.findChildViewById(rootView, id);
      if (businessimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.economy;
      LinearLayout economy = ViewBindings.findChildViewById(rootView, id);
      if (economy == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.economyimg;
      CircleImageView economyimg = ViewBindings.findChildViewById(rootView, id);
      if (economyimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.first;
      LinearLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.firstimg;
      CircleImageView firstimg = ViewBindings.findChildViewById(rootView, id);
      if (firstimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.premium;
      LinearLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.premiumimg;
      CircleImageView premiumimg = ViewBindings.findChildViewById(rootView, id);
      if (premiumimg == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.savepassenger;
      AppCompatButton savepassenger = ViewBindings.findChildViewById(rootView, id);
      if (savepassenger == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every child was found.
      return new CabinSelectorBinding((LinearLayout) rootView, PremiumFusines, PremiumFusinesimg,
          business, businessimg, economy, economyimg, first, firstimg, premium, premiumimg,
          savepassenger);
    }
    // getResourceName turns the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
