/*
 * Gives typed access to sixteen child views of the class_list layout under a LinearLayout root.
 * The children are ImageViews and TextViews plus one LinearLayout, selectorBody. inflate creates
 * the tree and delegates to bind, which resolves every child by id in a fixed order. bind builds
 * the binding only when all sixteen are found. The first absent view ends the search with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallenor.passenger.R;

public final class ClassListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, so it is the outer container of all
   * sixteen fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bag;

  @NonNull
  public final TextView cabinBag;

  @NonNull
  public final TextView cabinKg;

  @NonNull
  public final ImageView cancelationImg;

  @NonNull
  public final TextView cancelationText;

  @NonNull
  public final TextView cancelationType;

  /**
   * checkbox is typed ImageView, so it has no checked state or setChecked method of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classPrice;

  @NonNull
  public final TextView dataChangeFeeType;

  @NonNull
  public final ImageView dataChangeImg;

  @NonNull
  public final TextView dataChangeText;

  @NonNull
  public final ImageView meal;

  @NonNull
  public final TextView mealText;

  @NonNull
  public final TextView mealType;

  /**
   * Found by id among rootView's descendants, so it is a separate LinearLayout inside the tree and
   * not the root.
   */
  @NonNull
  public final LinearLayout selectorBody;

  /**
   * Argument order must match the call in bind. Many neighbours share a type, so swapping two of
   * them, for example cancelationText and cancelationType, still compiles but binds the wrong view
   * to each field.
   */
  private ClassListBinding(@NonNull LinearLayout rootView, @NonNull ImageView bag,
      @NonNull TextView cabinBag, @NonNull TextView cabinKg, @NonNull ImageView cancelationImg,
      @NonNull TextView cancelationText, @NonNull TextView cancelationType,
      @NonNull ImageView checkbox, @NonNull TextView className, @NonNull TextView classPrice,
      @NonNull TextView dataChangeFeeType, @NonNull ImageView dataChangeImg,
      @NonNull TextView dataChangeText, @NonNull ImageView meal, @NonNull TextView mealText,
      @NonNull TextView mealType, @NonNull LinearLayout selectorBody) {
    this.rootView = rootView;
    this.bag = bag;
    this.cabinBag = cabinBag;
    this.cabinKg = cabinKg;
    this.cancelationImg = cancelationImg;
    this.cancelationText = cancelationText;
    this.cancelationType = cancelationType;
    this.checkbox = checkbox;
    this.className = className;
    this.classPrice = classPrice;
    this.dataChangeFeeType = dataChangeFeeType;
    this.dataChangeImg = dataChangeImg;
    this.dataChangeText = dataChangeText;
    this.meal = meal;
    this.mealText = mealText;
    this.mealType = mealType;
    this.selectorBody = selectorBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns this layout's root, and any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.class_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if cancelation_text is absent, bag, cabin_bag, cabin_kg and cancelation_img are
    // found first. The break then leaves id at cancelation_text, and the remaining eleven views
    // are never looked up.
    missingId: {
      id = R.id.bag;
      ImageView bag = ViewBindings.findChildViewById(rootView, id);
      if (bag == null) {
        break missingId;
      }

      id = R.id.cabin_bag;
      TextView cabinBag = ViewBindings.findChildViewById(rootView, id);
      if (cabinBag == null) {
        break missingId;
      }

      id = R.id.cabin_kg;
      TextView cabinKg = ViewBindings.findChildViewById(rootView, id);
      if (cabinKg == null) {
        break missingId;
      }

      id = R.id.cancelation_img;
      ImageView cancelationImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelationImg == null) {
        break missingId;
      }

      id = R.id.cancelation_text;
      TextView cancelationText = ViewBindings.findChildViewById(rootView, id);
      if (cancelationText == null) {
        break missingId;
      }

      id = R.id.cancelation_type;
      TextView cancelationType = ViewBindings.findChildViewById(rootView, id);
      if (cancelationType == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.class_price;
      TextView classPrice = ViewBindings.findChildViewById(rootView, id);
      if (classPrice == null) {
        break missingId;
      }

      id = R.id.data_change_fee_type;
      TextView dataChangeFeeType = ViewBindings.findChildViewById(rootView, id);
      if (dataChangeFeeType == null) {
        break missingId;
      }

      id = R.id.data_change_img;
      ImageView dataChangeImg = ViewBindings.findChildViewById(rootView, id);
      if (dataChangeImg == null) {
        break missingId;
      }

      id = R.id.data_change_text;
      TextView dataChangeText = ViewBindings.findChildViewById(rootView, id);
      if (dataChangeText == null) {
        break missingId;
      }

      id = R.id.meal;
      ImageView meal = ViewBindings.findChildViewById(rootView, id);
      if (meal == null) {
        break missingId;
      }

      id = R.id.meal_text;
      TextView mealText = ViewBindings.findChildViewById(rootView, id);
      if (mealText == null) {
        break missingId;
      }

      id = R.id.meal_type;
      TextView mealType = ViewBindings.findChildViewById(rootView, id);
      if (mealType == null) {
        break missingId;
      }

      id = R.id.selector_body;
      LinearLayout selectorBody = ViewBindings.findChildViewById(rootView, id);
      if (selectorBody == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new ClassListBinding((LinearLayout) rootView, bag, cabinBag, cabinKg, cancelationImg,
          cancelationText, cancelationType, checkbox, className, classPrice, dataChangeFeeType,
          dataChangeImg, dataChangeText, meal, mealText, mealType, selectorBody);
    }
    // The resource name, not the raw integer id, goes into the message so a failing layout can be
    // traced to the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
