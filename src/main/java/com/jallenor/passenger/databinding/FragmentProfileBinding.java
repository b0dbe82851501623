/*
 * Holds final, typed references to the views of the profile layout, so callers use them without
 * repeated findViewById calls. inflate builds the tree from the layout resource without attaching
 * it, adds it to the given parent only when asked, and passes the root to bind. bind looks up
 * nineteen child views by ID in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that ID's resource name. Only when every lookup succeeds does the
 * private constructor store the root, cast to FrameLayout, together with all the views, so a
 * returned binding has no null fields.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, so every public field refers to a view found in the tree under
 * getRoot(). The fields are final, so a freshly inflated layout needs a new binding rather than an
 * update to this one.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the view it receives to FrameLayout, so a layout with
   * another root type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agenceycontact;

  @NonNull
  public final ImageView call;

  @NonNull
  public final RelativeLayout callChat;

  @NonNull
  public final ImageView code;

  @NonNull
  public final TextView email;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final ImageView lk;

  @NonNull
  public final ImageView manageMyAccount;

  @NonNull
  public final ImageView messenger;

  @NonNull
  public final RelativeLayout messengerChat;

  @NonNull
  public final RelativeLayout myaccount;

  @NonNull
  public final CircleImageView passengerPicStart;

  @NonNull
  public final ImageView pc;

  @NonNull
  public final RelativeLayout profileSignin;

  @NonNull
  public final ImageView safety;

  @NonNull
  public final RelativeLayout shareApp;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView whatasapp;

  @NonNull
  public final RelativeLayout whatasappChat;

  /**
   * Private so that bind is the only way to get an instance. Arguments are positional, so adding
   * or reordering a view means changing this signature and the call at the end of bind together.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView agenceycontact,
      @NonNull ImageView call, @NonNull RelativeLayout callChat, @NonNull ImageView code,
      @NonNull TextView email, @NonNull RelativeLayout feedback, @NonNull ImageView lk,
      @NonNull ImageView manageMyAccount, @NonNull ImageView messenger,
      @NonNull RelativeLayout messengerChat, @NonNull RelativeLayout myaccount,
      @NonNull CircleImageView passengerPicStart, @NonNull ImageView pc,
      @NonNull RelativeLayout profileSignin, @NonNull ImageView safety,
      @NonNull RelativeLayout shareApp, @NonNull TextView userName, @NonNull ImageView whatasapp,
      @NonNull RelativeLayout whatasappChat) {
    this.rootView = rootView;
    this.agenceycontact = agenceycontact;
    this.call = call;
    this.callChat = callChat;
    this.code = code;
    this.email = email;
    this.feedback = feedback;
    this.lk = lk;
    this.manageMyAccount = manageMyAccount;
    this.messenger = messenger;
    this.messengerChat = messengerChat;
    this.myaccount = myaccount;
    this.passengerPicStart = passengerPicStart;
    this.pc = pc;
    this.profileSignin = profileSignin;
    this.safety = safety;
    this.shareApp = shareApp;
    this.userName = userName;
    this.whatasapp = whatasapp;
    this.whatasappChat = whatasappChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the returned root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; any requested attachment happens just below instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id still holds
    // the ID that was not found. The first miss ends the search, so only one missing view is ever
    // reported.
    missingId: {
      id = R.id.agenceycontact;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID or the root is not a ViewGroup.
      TextView agenceycontact = ViewBindings.findChildViewById(rootView, id);
      if (agenceycontact == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // From here on some IDs come from a second R class. A lookup depends only on the int value,
      // so it must equal the ID given to the view in this layout.
      id = com.app.najashiuser.R.id.call_chat;
      RelativeLayout callChat = ViewBindings.findChildViewById(rootView, id);
      if (callChat == null) {
        break missingId;
      }

      id = R.id.code;
      ImageView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.feedback;
      RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.lk;
      ImageView lk = ViewBindings.findChildViewById(rootView, id);
      if (lk == null) {
        break missingId;
      }

      id = R.id.manage_my_account;
      ImageView manageMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (manageMyAccount == null) {
        break missingId;
      }

      id = R.id.messenger;
      ImageView messenger = ViewBindings.findChildViewById(rootView, id);
      if (messenger == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.messenger_chat;
      RelativeLayout messengerChat = ViewBindings.findChildViewById(rootView, id);
      if (messengerChat == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.myaccount;
      RelativeLayout myaccount = ViewBindings.findChildViewById(rootView, id);
      if (myaccount == null) {
        break missingId;
      }

      id = R.id.passengerPicStart;
      CircleImageView passengerPicStart = ViewBindings.findChildViewById(rootView, id);
      if (passengerPicStart == null) {
        break missingId;
      }

      id = R.id.pc;
      ImageView pc = ViewBindings.findChildViewById(rootView, id);
      if (pc == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.profile_signin;
      RelativeLayout profileSignin = ViewBindings.findChildViewById(rootView, id);
      if (profileSignin == null) {
        break missingId;
      }

      id = R.id.safety;
      ImageView safety = ViewBindings.findChildViewById(rootView, id);
      if (safety == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.share_app;
      RelativeLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.whatasapp;
      ImageView whatasapp = ViewBindings.findChildViewById(rootView, id);
      if (whatasapp == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.whatasapp_chat;
      RelativeLayout whatasappChat = ViewBindings.findChildViewById(rootView, id);
      if (whatasappChat == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentProfileBinding((FrameLayout) rootView, agenceycontact, call, callChat,
          code, email, feedback, lk, manageMyAccount, messenger, messengerChat, myaccount,
          passengerPicStart, pc, profileSignin, safety, shareApp, userName, whatasapp,
          whatasappChat);
    }
    // Reached only through a break. For example, if the layout lacks the email view, id holds that
    // view's ID and getResourceName turns it into the package:type/entry form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
