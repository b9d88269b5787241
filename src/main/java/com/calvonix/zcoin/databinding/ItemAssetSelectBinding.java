/*
 * Wraps the item_asset_select layout, a FrameLayout root holding two TextViews, and exposes them
 * as final fields. Both inflate overloads end in bind, which resolves the children by ID in order
 * and throws on the first one missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemAssetSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvName;

  private ItemAssetSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView tvData,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_asset_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetSelectBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // The lookup order fixes which name is reported: if both views are absent, the message names
    // "tvData", because the block exits at the first null.
    missingId: {
      missingId = "tvData";
      TextView tvData = (TextView) rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new ItemAssetSelectBinding((FrameLayout) rootView, tvData, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
