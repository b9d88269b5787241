/*
 * Binds the item_newsfix_mine layout, whose root is a LinearLayout, to eleven typed child
 * references: a RoundImageView, a ProgressBar and nine TextViews. inflate creates the tree from
 * the layout and delegates to bind. bind checks the children one by one in a fixed order and
 * either builds the instance or throws at the first missing ID. Once built, the fields never
 * change, so the binding stays valid for as long as that view tree is in use.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemNewsfixMineBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind. A different root type in the
   * layout would fail there.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final TextView mineProgressEnd;

  @NonNull
  public final TextView mineProgressStart;

  /**
   * Typed as ProgressBar, so callers can set progress on it without casting.
   */
  @NonNull
  public final ProgressBar pgAmount;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHeaddTitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvProfitPercent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes each child only after a null check.
   */
  private ItemNewsfixMineBinding(@NonNull LinearLayout root, @NonNull RoundImageView ivHead,
      @NonNull TextView mineProgressEnd, @NonNull TextView mineProgressStart,
      @NonNull ProgressBar pgAmount, @NonNull TextView tvAsset, @NonNull TextView tvBtn,
      @NonNull TextView tvHeaddTitle, @NonNull TextView tvLabel, @NonNull TextView tvProfitPercent,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivHead = ivHead;
    this.mineProgressEnd = mineProgressEnd;
    this.mineProgressStart = mineProgressStart;
    this.pgAmount = pgAmount;
    this.tvAsset = tvAsset;
    this.tvBtn = tvBtn;
    this.tvHeaddTitle = tvHeaddTitle;
    this.tvLabel = tvLabel;
    this.tvProfitPercent = tvProfitPercent;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewsfixMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsfixMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached here, because attaching is done by
    // addView below only when asked. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_newsfix_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsfixMineBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Lookups run in declaration order, and the first null exits the block with name still set to
    // that view's field name.
    missingId: {
      id = R.id.iv_head;
      name = "ivHead";
      // findViewById searches rootView and its descendants. The result is cast to the local's type
      // on assignment, so a view with this ID of another class throws ClassCastException here
      // instead of reaching the break.
      RoundImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.mine_progress_end;
      name = "mineProgressEnd";
      TextView mineProgressEnd = rootView.findViewById(id);
      if (mineProgressEnd == null) {
        break missingId;
      }

      id = R.id.mine_progress_start;
      name = "mineProgressStart";
      TextView mineProgressStart = rootView.findViewById(id);
      if (mineProgressStart == null) {
        break missingId;
      }

      id = R.id.pg_amount;
      name = "pgAmount";
      // If iv_head, mine_progress_end and mine_progress_start are found but pg_amount is not, the
      // break here makes the message read "Missing required view with ID: pgAmount".
      ProgressBar pgAmount = rootView.findViewById(id);
      if (pgAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      name = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      name = "tvBtn";
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_headd_title;
      name = "tvHeaddTitle";
      TextView tvHeaddTitle = rootView.findViewById(id);
      if (tvHeaddTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      name = "tvLabel";
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_percent;
      name = "tvProfitPercent";
      TextView tvProfitPercent = rootView.findViewById(id);
      if (tvProfitPercent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      name = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new ItemNewsfixMineBinding((LinearLayout) rootView, ivHead, mineProgressEnd,
          mineProgressStart, pgAmount, tvAsset, tvBtn, tvHeaddTitle, tvLabel, tvProfitPercent,
          tvStatus, tvTitle);
    }
    // Only the first missing view is named; fixing it can reveal another missing one on the next
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
