/*
 * Wraps the item-list layout, a RelativeLayout holding a PlaceViewKt and a RecyclerView, so
 * callers reach both children through final fields instead of repeated lookups. Both inflate
 * overloads finish in bind, which checks every child before the object is built.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class LayoutItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlaceViewKt placeView;

  @NonNull
  public final RecyclerView rlList;

  private LayoutItemListBinding(@NonNull RelativeLayout rootView, @NonNull PlaceViewKt placeView,
      @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.placeView = placeView;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it only supplies layout parameters,
    // and the caller's flag then decides attachment. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the field whose view lookup is in progress.
    String missingId;
    // A missing child breaks out of this block with missingId naming it, so a layout without
    // rl_list throws "Missing required view with ID: rlList".
    missingId: {
      missingId = "placeView";
      PlaceViewKt placeView = rootView.findViewById(R.id.place_view);
      if (placeView == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new LayoutItemListBinding((RelativeLayout) rootView, placeView, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
