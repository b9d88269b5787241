/*
 * Binds the item_newsflex_mine layout to a LinearLayout root and nine children: a RoundImageView
 * and eight TextViews. inflate turns the layout into a tree and passes it to bind. bind resolves
 * each child by ID in a fixed order and builds the instance only when all of them exist, otherwise
 * it throws naming the first missing one. It holds tvEndTime, which the newsfix binding lacks, and
 * has no progress views.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RoundImageView;

public final class ItemNewsflexMineBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvEndTime;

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
   * Only bind calls this, with references it has already checked for null.
   */
  private ItemNewsflexMineBinding(@NonNull LinearLayout root, @NonNull RoundImageView ivHead,
      @NonNull TextView tvAsset, @NonNull TextView tvBtn, @NonNull TextView tvEndTime,
      @NonNull TextView tvHeaddTitle, @NonNull TextView tvLabel, @NonNull TextView tvProfitPercent,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivHead = ivHead;
    this.tvAsset = tvAsset;
    this.tvBtn = tvBtn;
    this.tvEndTime = tvEndTime;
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
  public static ItemNewsflexMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach. The caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsflexMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. The explicit addView below does that only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_newsflex_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsflexMineBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Setting name before each lookup lets the single throw after the block report whichever
    // lookup broke out.
    missingId: {
      id = R.id.iv_head;
      name = "ivHead";
      RoundImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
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

      // Uses the ID tv_end_time, so a layout that names it tv_endtime, as the new-hand items do,
      // fails here with "Missing required view with ID: tvEndTime".
      id = R.id.tv_end_time;
      name = "tvEndTime";
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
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

      // Reached only when all nine children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemNewsflexMineBinding((LinearLayout) rootView, ivHead, tvAsset, tvBtn, tvEndTime,
          tvHeaddTitle, tvLabel, tvProfitPercent, tvStatus, tvTitle);
    }
    // A break at the first step, for example, gives "Missing required view with ID: ivHead", and
    // no later lookup runs.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
