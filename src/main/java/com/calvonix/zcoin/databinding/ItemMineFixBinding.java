/*
 * Binds the item_mine_fix layout to twelve child views under a FrameLayout root. inflate creates
 * the tree and optionally attaches it to a parent, then defers to bind. bind resolves an
 * ImageView, a MineProgress, two RoundImageViews and eight TextViews by ID. Each lookup's result
 * type comes from the local variable it is assigned to, so both a missing ID and a view of the
 * wrong class stop binding. The resulting holder exposes every view as a public final field, and
 * getRoot exposes the root.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.MineProgress;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemMineFixBinding implements ViewBinding {
  /**
   * Exposed as a FrameLayout through getRoot, so callers can use FrameLayout methods without
   * casting.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivGrowTo;

  @NonNull
  public final MineProgress mineProgress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvFixName;

  /**
   * Although named like the text fields, tvIcon1 holds a RoundImageView, as does tvIcon2.
   */
  @NonNull
  public final RoundImageView tvIcon1;

  @NonNull
  public final TextView tvIcon1Name;

  @NonNull
  public final RoundImageView tvIcon2;

  @NonNull
  public final TextView tvIcon2Name;

  @NonNull
  public final TextView tvLockDays;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvProgress;

  private ItemMineFixBinding(@NonNull FrameLayout root, @NonNull ImageView ivGrowTo,
      @NonNull MineProgress mineProgress, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTip, @NonNull TextView tvFixName, @NonNull RoundImageView tvIcon1,
      @NonNull TextView tvIcon1Name, @NonNull RoundImageView tvIcon2,
      @NonNull TextView tvIcon2Name, @NonNull TextView tvLockDays, @NonNull TextView tvMark,
      @NonNull TextView tvProgress) {
    this.root = root;
    this.ivGrowTo = ivGrowTo;
    this.mineProgress = mineProgress;
    this.tvAmount = tvAmount;
    this.tvAmountTip = tvAmountTip;
    this.tvFixName = tvFixName;
    this.tvIcon1 = tvIcon1;
    this.tvIcon1Name = tvIcon1Name;
    this.tvIcon2 = tvIcon2;
    this.tvIcon2Name = tvIcon2Name;
    this.tvLockDays = tvLockDays;
    this.tvMark = tvMark;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineFixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent,
    // which bind and the FrameLayout cast below depend on.
    View root = inflater.inflate(R.layout.item_mine_fix, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFixBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String name;
    missingId: {
      name = "ivGrowTo";
      ImageView ivGrowTo = rootView.findViewById(R.id.iv_grow_to);
      if (ivGrowTo == null) {
        break missingId;
      }

      name = "mineProgress";
      // The generic findViewById result is cast to MineProgress on assignment, so a view with this
      // ID of another class throws ClassCastException instead of breaking to the missing-view
      // error.
      MineProgress mineProgress = rootView.findViewById(R.id.mine_progress);
      if (mineProgress == null) {
        break missingId;
      }

      name = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      name = "tvAmountTip";
      TextView tvAmountTip = rootView.findViewById(R.id.tv_amount_tip);
      if (tvAmountTip == null) {
        break missingId;
      }

      name = "tvFixName";
      TextView tvFixName = rootView.findViewById(R.id.tv_fix_name);
      if (tvFixName == null) {
        break missingId;
      }

      name = "tvIcon1";
      // The icon IDs are spelled tv_icon_1 and tv_icon_2, but the name IDs are tv_icon1_name and
      // tv_icon2_name. Any layout change must keep both spellings, or these lookups return null.
      RoundImageView tvIcon1 = rootView.findViewById(R.id.tv_icon_1);
      if (tvIcon1 == null) {
        break missingId;
      }

      name = "tvIcon1Name";
      TextView tvIcon1Name = rootView.findViewById(R.id.tv_icon1_name);
      if (tvIcon1Name == null) {
        break missingId;
      }

      name = "tvIcon2";
      RoundImageView tvIcon2 = rootView.findViewById(R.id.tv_icon_2);
      if (tvIcon2 == null) {
        break missingId;
      }

      name = "tvIcon2Name";
      TextView tvIcon2Name = rootView.findViewById(R.id.tv_icon2_name);
      if (tvIcon2Name == null) {
        break missingId;
      }

      name = "tvLockDays";
      TextView tvLockDays = rootView.findViewById(R.id.tv_lock_days);
      if (tvLockDays == null) {
        break missingId;
      }

      name = "tvMark";
      TextView tvMark = rootView.findViewById(R.id.tv_mark);
      if (tvMark == null) {
        break missingId;
      }

      name = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      // All twelve references were checked non-null above. The root cast still needs the layout
      // root to be a FrameLayout and throws ClassCastException otherwise.
      return new ItemMineFixBinding((FrameLayout) rootView, ivGrowTo, mineProgress, tvAmount,
          tvAmountTip, tvFixName, tvIcon1, tvIcon1Name, tvIcon2, tvIcon2Name, tvLockDays, tvMark,
          tvProgress);
    }
    // name is the field whose lookup failed; for example, a missing tv_progress yields "Missing
    // required view with ID: tvProgress".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
