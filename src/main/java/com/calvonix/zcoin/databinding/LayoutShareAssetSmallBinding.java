/*
 * Binds the small share asset layout, exposing its LinearLayout root, two image views and four
 * text views. Both inflate overloads end in bind, which does one lookup per child and stops with a
 * NullPointerException on the first null. A returned binding therefore never holds a null field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutShareAssetSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivIconFuck;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final TextView tvDataFuck;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTxt;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, and bind is its only caller, passing views it has already null-checked.
   */
  private LayoutShareAssetSmallBinding(@NonNull LinearLayout root, @NonNull ImageView ivIconFuck,
      @NonNull ImageView ivRate, @NonNull TextView tvDataFuck, @NonNull TextView tvRate,
      @NonNull TextView tvRateTxt, @NonNull TextView tvTime) {
    this.root = root;
    this.ivIconFuck = ivIconFuck;
    this.ivRate = ivRate;
    this.tvDataFuck = tvDataFuck;
    this.tvRate = tvRate;
    this.tvRateTxt = tvRateTxt;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShareAssetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; it is added to parent in a separate step. That step
   * throws NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static LayoutShareAssetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_asset_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAssetSmallBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each check records the field name before breaking out. For example, a layout lacking
    // R.id.tv_data_fuck produces "Missing required view with ID: tvDataFuck" after the two image
    // lookups have passed.
    missingId: {
      id = R.id.iv_icon_fuck;
      ImageView ivIconFuck = rootView.findViewById(id);
      if (ivIconFuck == null) {
        missingId = "ivIconFuck";
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = rootView.findViewById(id);
      if (ivRate == null) {
        missingId = "ivRate";
        break missingId;
      }

      id = R.id.tv_data_fuck;
      TextView tvDataFuck = rootView.findViewById(id);
      if (tvDataFuck == null) {
        missingId = "tvDataFuck";
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        missingId = "tvRate";
        break missingId;
      }

      id = R.id.tv_rate_txt;
      TextView tvRateTxt = rootView.findViewById(id);
      if (tvRateTxt == null) {
        missingId = "tvRateTxt";
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only trees whose top view is a
      // LinearLayout. Any other root type throws ClassCastException here.
      return new LayoutShareAssetSmallBinding((LinearLayout) rootView, ivIconFuck, ivRate,
          tvDataFuck, tvRate, tvRateTxt, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
