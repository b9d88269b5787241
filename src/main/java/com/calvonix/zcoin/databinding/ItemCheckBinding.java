/*
 * Wraps the item_check layout, a FrameLayout root holding a CheckBox and a TextView, and exposes
 * both as final fields. Each inflate overload ends in bind, which finds the two children by ID and
 * throws if either is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ckMode;

  @NonNull
  public final TextView tvData;

  private ItemCheckBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ckMode,
      @NonNull TextView tvData) {
    this.rootView = rootView;
    this.ckMode = ckMode;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is done by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // ck_mode is checked first, so when both views are missing the message names "ckMode".
    missingId: {
      missingId = "ckMode";
      CheckBox ckMode = (CheckBox) rootView.findViewById(R.id.ck_mode);
      if (ckMode == null) {
        break missingId;
      }

      missingId = "tvData";
      TextView tvData = (TextView) rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast.
      return new ItemCheckBinding((FrameLayout) rootView, ckMode, tvData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
