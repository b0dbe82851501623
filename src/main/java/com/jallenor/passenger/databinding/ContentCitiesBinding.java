/*
 * Binds the content_cities layout under a LinearLayout root and exposes a RecyclerView citylist,
 * an EditText search, an ImageView searchid and a RelativeLayout sr. inflate builds the tree and
 * passes it to bind. bind resolves the four children in that order and either returns the full
 * binding or throws for the first one missing.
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

public final class ContentCitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here; a RecyclerView shows no items until a layout manager and an
   * adapter are set on it.
   */
  @NonNull
  public final RecyclerView citylist;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchid;

  @NonNull
  public final RelativeLayout sr;

  private ContentCitiesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView citylist,
      @NonNull EditText search, @NonNull ImageView searchid, @NonNull RelativeLayout sr) {
    this.rootView = rootView;
    this.citylist = citylist;
    this.search = search;
    this.searchid = searchid;
    this.sr = sr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToRoot stays false so the layout's own
    // root comes back.
    View root = inflater.inflate(R.layout.content_cities, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in field order, so the first of citylist, search, searchid and sr that is
      // absent is the one named in the exception.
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

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContentCitiesBinding((LinearLayout) rootView, citylist, search, searchid, sr);
    }
    // id still holds the failed lookup, turned here into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
