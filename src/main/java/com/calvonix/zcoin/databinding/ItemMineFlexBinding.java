/*
 * Binds the item_mine_flex layout to five TextViews and one RoundImageView under a FrameLayout
 * root. Either inflate overload inflates that layout and passes its root to bind. bind finds each
 * child by ID in a fixed order and stops at the first one that is absent. Callers receive a holder
 * with those fields set once and read them directly.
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
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemMineFlexBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final RoundImageView tvFlexIcon;

  @NonNull
  public final TextView tvFlexMark;

  @NonNull
  public final TextView tvFlexName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentTip;

  private ItemMineFlexBinding(@NonNull FrameLayout root, @NonNull TextView tvAssetName,
      @NonNull RoundImageView tvFlexIcon, @NonNull TextView tvFlexMark,
      @NonNull TextView tvFlexName, @NonNull TextView tvPercent, @NonNull TextView tvPercentTip) {
    this.root = root;
    this.tvAssetName = tvAssetName;
    this.tvFlexIcon = tvFlexIcon;
    this.tvFlexMark = tvFlexMark;
    this.tvFlexName = tvFlexName;
    this.tvPercent = tvPercent;
    this.tvPercentTip = tvPercentTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineFlexBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps only its own declared layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens separately below so the
    // layout's own root reaches bind.
    View root = inflater.inflate(R.layout.item_mine_flex, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise a NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFlexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String name;
    missingId: {
      name = "tvAssetName";
      TextView tvAssetName = rootView.findViewById(R.id.tv_asset_name);
      if (tvAssetName == null) {
        break missingId;
      }

      name = "tvFlexIcon";
      // tvFlexIcon is typed as a RoundImageView, so a view with this ID of another class throws
      // ClassCastException on assignment rather than a missing-view error.
      RoundImageView tvFlexIcon = rootView.findViewById(R.id.tv_flex_icon);
      if (tvFlexIcon == null) {
        break missingId;
      }

      name = "tvFlexMark";
      TextView tvFlexMark = rootView.findViewById(R.id.tv_flex_mark);
      if (tvFlexMark == null) {
        break missingId;
      }

      name = "tvFlexName";
      TextView tvFlexName = rootView.findViewById(R.id.tv_flex_name);
      if (tvFlexName == null) {
        break missingId;
      }

      name = "tvPercent";
      TextView tvPercent = rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        break missingId;
      }

      name = "tvPercentTip";
      TextView tvPercentTip = rootView.findViewById(R.id.tv_percent_tip);
      if (tvPercentTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here after
      // all six lookups pass.
      return new ItemMineFlexBinding((FrameLayout) rootView, tvAssetName, tvFlexIcon, tvFlexMark,
          tvFlexName, tvPercent, tvPercentTip);
    }
    // For example, if tv_percent and tv_percent_tip are both absent, only the first checked is
    // reported: "Missing required view with ID: tvPercent".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
