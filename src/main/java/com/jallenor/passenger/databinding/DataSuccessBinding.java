/*
 * Holds the views of the data_success layout as typed final fields. The two inflate overloads
 * create the view tree, and bind locates its required children by ID. If any child is absent, bind
 * throws a NullPointerException naming it. Otherwise it builds the binding through the private
 * constructor.
 */
package com.jallenor.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class DataSuccessBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it unchecked to RelativeLayout, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatButton gohome;

  @NonNull
  public final ImageView lk;

  @NonNull
  public final RelativeLayout paydata;

  @NonNull
  public final TextView succ2;

  @NonNull
  public final TextView succ3;

  @NonNull
  public final TextView succ4;

  @NonNull
  public final TextView succ5;

  @NonNull
  public final TextView succ6;

  @NonNull
  public final ImageView successimage2;

  @NonNull
  public final RelativeLayout tickstyle;

  @NonNull
  public final TextView txttile;

  @NonNull
  public final TextView tyname;

  /**
   * Callable only from bind, after each child has been found. Every field is final, so a binding
   * never points at a view other than the ones found during that one bind call.
   */
  private DataSuccessBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView date, @NonNull AppCompatButton gohome, @NonNull ImageView lk,
      @NonNull RelativeLayout paydata, @NonNull TextView succ2, @NonNull TextView succ3,
      @NonNull TextView succ4, @NonNull TextView succ5, @NonNull TextView succ6,
      @NonNull ImageView successimage2, @NonNull RelativeLayout tickstyle, @NonNull TextView txttile,
      @NonNull TextView tyname) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.gohome = gohome;
    this.lk = lk;
    this.paydata = paydata;
    this.succ2 = succ2;
    this.succ3 = succ3;
    this.succ4 = succ4;
    this.succ5 = succ5;
    this.succ6 = succ6;
    this.successimage2 = successimage2;
    this.tickstyle = tickstyle;
    this.txttile = txttile;
    this.tyname = tyname;
  }

  /**
   * Covariant override that exposes the root as a RelativeLayout instead of a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is passed false so that it returns the layout's root instead of the parent; the parent
   * only contributes layout params. When attachToParent is true, parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static DataSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the throw below. Since id is
    // set before each lookup, it always holds the ID of the first missing view in this order.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.date);
      if (date == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.gohome;
      AppCompatButton gohome = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.gohome);
      if (gohome == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.lk;
      ImageView lk = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.lk);
      if (lk == null) {
        break missingId;
      }

      id = R.id.paydata;
      RelativeLayout paydata = ViewBindings.findChildViewById(rootView, R.id.paydata);
      if (paydata == null) {
        break missingId;
      }

      id = R.id.succ2;
      TextView succ2 = ViewBindings.findChildViewById(rootView, R.id.succ2);
      if (succ2 == null) {
        break missingId;
      }

      id = R.id.succ3;
      TextView succ3 = ViewBindings.findChildViewById(rootView, R.id.succ3);
      if (succ3 == null) {
        break missingId;
      }

      id = R.id.succ4;
      TextView succ4 = ViewBindings.findChildViewById(rootView, R.id.succ4);
      if (succ4 == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.succ5;
      TextView succ5 = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.succ5);
      if (succ5 == null) {
        break missingId;
      }

      id = R.id.succ6;
      TextView succ6 = ViewBindings.findChildViewById(rootView, R.id.succ6);
      if (succ6 == null) {
        break missingId;
      }

      id = R.id.successimage2;
      ImageView successimage2 = ViewBindings.findChildViewById(rootView, R.id.successimage2);
      if (successimage2 == null) {
        break missingId;
      }

      id = R.id.tickstyle;
      RelativeLayout tickstyle = ViewBindings.findChildViewById(rootView, R.id.tickstyle);
      if (tickstyle == null) {
        break missingId;
      }

      id = R.id.txttile;
      TextView txttile = ViewBindings.findChildViewById(rootView, R.id.txttile);
      if (txttile == null) {
        break missingId;
      }

      id = com.app.najashiuser.R.id.tyname;
      TextView tyname = ViewBindings.findChildViewById(rootView, com.app.najashiuser.R.id.tyname);
      if (tyname == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups above returned non-null.
      return new DataSuccessBinding((RelativeLayout) rootView, content, date, gohome, lk, paydata,
          succ2, succ3, succ4, succ5, succ6, successimage2, tickstyle, txttile, tyname);
    }
    // Converts the numeric ID into its resource name for the message; an ID these resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
