/*
 * Wraps the layout_mine_fix view tree in an object that holds a typed reference to its
 * ConstraintLayout root and to sixteen child views found by id. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated tree to bind. Both paths end
 * in bind, which looks up every child once and either returns a complete binding or throws. All
 * fields are final and set only in the private constructor, so a binding never changes which views
 * it points to after creation.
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
import com.calvonix.zcoin.widget.MineProgress;
import com.calvonix.zcoin.widget.RoundImageView;

public final class LayoutMineFixBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivGrow;

  @NonNull
  public final MineProgress mineProgress;

  @NonNull
  public final RoundImageView tvAssetIcon;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvBeni;

  @NonNull
  public final RoundImageView tvBeniIcon;

  @NonNull
  public final TextView tvBeniName;

  @NonNull
  public final TextView tvBeniRate;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTip;

  @NonNull
  public final View vInner;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * child arguments is null.
   */
  private LayoutMineFixBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ImageView ivGrow, @NonNull MineProgress mineProgress,
      @NonNull RoundImageView tvAssetIcon, @NonNull TextView tvAssetName, @NonNull TextView tvBeni,
      @NonNull RoundImageView tvBeniIcon, @NonNull TextView tvBeniName,
      @NonNull TextView tvBeniRate, @NonNull TextView tvGoodName, @NonNull TextView tvLimit,
      @NonNull TextView tvMark, @NonNull TextView tvProgress, @NonNull TextView tvRate,
      @NonNull TextView tvRateTip, @NonNull View vInner) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivGrow = ivGrow;
    this.mineProgress = mineProgress;
    this.tvAssetIcon = tvAssetIcon;
    this.tvAssetName = tvAssetName;
    this.tvBeni = tvBeni;
    this.tvBeniIcon = tvBeniIcon;
    this.tvBeniName = tvBeniName;
    this.tvBeniRate = tvBeniRate;
    this.tvGoodName = tvGoodName;
    this.tvLimit = tvLimit;
    this.tvMark = tvMark;
    this.tvProgress = tvProgress;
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
   * With no parent, the root's XML layout attributes have no container to be resolved against, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutMineFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_mine_fix, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that contains all sixteen ids.
   * findViewById matches the root itself as well as descendants at any depth.
   */
  @NonNull
  public static LayoutMineFixBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its field name for the error message.
    int id;
    // Holds the field name of the view being looked up. id tracks its resource id, but only the
    // name reaches the exception message.
    String missingId;
    missingId: {
      id = R.id.iv_finish;
      missingId = "ivFinish";
      // findViewById is generic, so a view with this id but of an incompatible type fails here
      // with ClassCastException rather than with the missing-view error.
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_grow;
      missingId = "ivGrow";
      ImageView ivGrow = rootView.findViewById(id);
      if (ivGrow == null) {
        break missingId;
      }

      id = R.id.mine_progress;
      missingId = "mineProgress";
      MineProgress mineProgress = rootView.findViewById(id);
      if (mineProgress == null) {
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

      id = R.id.tv_beni_icon;
      missingId = "tvBeniIcon";
      RoundImageView tvBeniIcon = rootView.findViewById(id);
      if (tvBeniIcon == null) {
        break missingId;
      }

      id = R.id.tv_beni_name;
      missingId = "tvBeniName";
      TextView tvBeniName = rootView.findViewById(id);
      if (tvBeniName == null) {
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

      id = R.id.tv_progress;
      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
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

      // The cast throws ClassCastException if bind is handed a tree whose root is not a
      // ConstraintLayout, even after every child was found.
      return new LayoutMineFixBinding((ConstraintLayout) rootView, ivFinish, ivGrow, mineProgress,
          tvAssetIcon, tvAssetName, tvBeni, tvBeniIcon, tvBeniName, tvBeniRate, tvGoodName, tvLimit,
          tvMark, tvProgress, tvRate, tvRateTip, vInner);
    }
    // Reached only through a break. For example, if iv_finish is found but iv_grow is not, the
    // message ends in ivGrow and no later id is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
