/*
 * Wraps R.layout.item_invite_detail: a LinearLayout root and four TextViews, tvAsset, tvMoney,
 * tvNum and tvStatus. Either inflate overload ends in bind, which looks up each child by id in a
 * fixed order. The holder is built only after every lookup succeeds; otherwise bind throws, naming
 * the first missing field.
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

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemInviteDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; the four TextView arguments come from bind in the same order as its lookups.
   */
  private ItemInviteDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsset,
      @NonNull TextView tvMoney, @NonNull TextView tvNum, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAsset = tvAsset;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. addView attaches
    // the view when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_invite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each block sets missingId before searching, so the break carries the right name. For
    // example, a layout without tv_money fails with "Missing required view with ID: tvMoney", and
    // tvNum and tvStatus are never looked up.
    missingId: {
      id = R.id.tv_asset;
      missingId = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_money;
      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemInviteDetailBinding((LinearLayout) rootView, tvAsset, tvMoney, tvNum,
          tvStatus);
    }
    // Reached solely by a break from the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
