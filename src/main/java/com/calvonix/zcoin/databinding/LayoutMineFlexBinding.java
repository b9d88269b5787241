/*
 * Binds the layout_mine_flex tree: a ConstraintLayout root plus eleven child views found by id,
 * held in final fields set once by the private constructor. Both inflate methods funnel into bind,
 * which is also the entry point for an already inflated tree. bind either returns a binding with
 * every field non-null or throws. Compared with LayoutMineFixBinding, it exposes no ivGrow,
 * mineProgress, tvBeniIcon, tvBeniName or tvProgress, so callers that use those views cannot take
 * this binding unchanged.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class LayoutMineFlexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RoundImageView tvAssetIcon;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvBeni;

  @NonNull
  public final TextView tvBeniRate;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTip;

  @NonNull
  public final View vInner;

  /**
   * Private; only bind calls it, after each child argument has been checked for null.
   */
  private LayoutMineFlexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull RoundImageView tvAssetIcon, @NonNull TextView tvAssetName, @NonNull TextView tvBeni,
      @NonNull TextView tvBeniRate, @NonNull TextView tvGoodName, @NonNull TextView tvLimit,
      @NonNull TextView tvMark, @NonNull TextView tvRate, @NonNull TextView tvRateTip,
      @NonNull View vInner) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.tvAssetIcon = tvAssetIcon;
    this.tvAssetName = tvAssetName;
    this.tvBeni = tvBeni;
    this.tvBeniRate = tvBeniRate;
    this.tvGoodName = tvGoodName;
    this.tvLimit = tvLimit;
    this.tvMark = tvMark;
    this.tvRate = tvRate;
    this.tvRateTip = tvRateTip;
    this.vInner = vInner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes have no container to resolve against, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutMineFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_mine_flex, parent, false);
    // Passing true with a null parent ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first id that findViewById cannot find in the root
   * or its descendants.
   */
  @NonNull
  public static LayoutMineFlexBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_finish;
      missingId = "ivFinish";
      // A view with this id whose type does not match the declared one throws ClassCastException
      // at this assignment.
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_asset_icon;
      missingId = "tvAssetIcon";
      RoundImageView tvAssetIcon = rootView.findViewById(id);
      if (tvAssetIcon == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      missingId = "tvAssetName";
      TextView tvAssetName = rootView.findViewById(id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_beni;
      missingId = "tvBeni";
      TextView tvBeni = rootView.findViewById(id);
      if (tvBeni == null) {
        break missingId;
      }

      id = R.id.tv_beni_rate;
      missingId = "tvBeniRate";
      TextView tvBeniRate = rootView.findViewById(id);
      if (tvBeniRate == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      missingId = "tvGoodName";
      TextView tvGoodName = rootView.findViewById(id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      missingId = "tvLimit";
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      missingId = "tvMark";
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      missingId = "tvRate";
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_tip;
      missingId = "tvRateTip";
      TextView tvRateTip = rootView.findViewById(id);
      if (tvRateTip == null) {
        break missingId;
      }

      id = R.id.v_inner;
      missingId = "vInner";
      View vInner = rootView.findViewById(id);
      if (vInner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutMineFlexBinding((ConstraintLayout) rootView, ivFinish, tvAssetIcon,
          tvAssetName, tvBeni, tvBeniRate, tvGoodName, tvLimit, tvMark, tvRate, tvRateTip, vInner);
    }
    // For example, a tree lacking only tv_limit gets past ivFinish through tvGoodName and then
    // throws with a message ending in tvLimit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
