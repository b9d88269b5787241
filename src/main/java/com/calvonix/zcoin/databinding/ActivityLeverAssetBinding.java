/*
 * Binds the activity_lever_asset layout to fifteen typed fields under a FrameLayout root. inflate
 * inflates the layout and passes its root to bind, which can also take a root inflated elsewhere.
 * bind looks up each id in the order the fields are declared and stops at the first one it cannot
 * find, throwing a NullPointerException that names the field. A built instance therefore has every
 * field non-null and of its declared type.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class ActivityLeverAssetBinding implements ViewBinding {
  /**
   * Root handed to bind; it is cast to FrameLayout, so a layout whose root is another type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llBaseRecord;

  @NonNull
  public final LinearLayout llMarketLook;

  /**
   * Refresh container from the SmartRefreshLayout library, found under R.id.refreshLayout; because
   * findViewById also checks the view it is called on, a root carrying that id would have to be
   * this type as well as a FrameLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvDongjie;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvKeyong;

  @NonNull
  public final TextView tvLend;

  @NonNull
  public final TextView tvLendBit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final View vMarketLook;

  /**
   * Private; callers obtain instances only through bind or inflate, after every reference has been
   * checked.
   */
  private ActivityLeverAssetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llBaseRecord, @NonNull LinearLayout llMarketLook,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvAccountType, @NonNull TextView tvDongjie, @NonNull TextView tvFee,
      @NonNull TextView tvKeyong, @NonNull TextView tvLend, @NonNull TextView tvLendBit,
      @NonNull TextView tvName, @NonNull TextView tvTotal, @NonNull TextView tvTransfer,
      @NonNull View vMarketLook) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.llBaseRecord = llBaseRecord;
    this.llMarketLook = llMarketLook;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvAccountType = tvAccountType;
    this.tvDongjie = tvDongjie;
    this.tvFee = tvFee;
    this.tvKeyong = tvKeyong;
    this.tvLend = tvLend;
    this.tvLendBit = tvLendBit;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
    this.tvTransfer = tvTransfer;
    this.vMarketLook = vMarketLook;
  }

  /**
   * Returns the root as a FrameLayout, narrowing ViewBinding.getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeverAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root gets no LayoutParams from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeverAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the inflater returns the layout root rather than the parent, which
    // bind needs; attaching happens through addView below only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lever_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeverAssetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // missingId is set before each lookup, so at any break it already names the field being
    // sought; the throw after the block is reached only through such a break.
    missingView: {
      missingId = "ivFilter";
      // findViewById returns the first match in a search of rootView and its descendants, and the
      // cast fails with ClassCastException if that view is not an ImageView.
      ImageView ivFilter = (ImageView) rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        break missingView;
      }

      missingId = "llBaseRecord";
      LinearLayout llBaseRecord = (LinearLayout) rootView.findViewById(R.id.ll_base_record);
      if (llBaseRecord == null) {
        break missingView;
      }

      missingId = "llMarketLook";
      LinearLayout llMarketLook = (LinearLayout) rootView.findViewById(R.id.ll_market_look);
      if (llMarketLook == null) {
        break missingView;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingView;
      }

      missingId = "rlList";
      RecyclerView rlList = (RecyclerView) rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingView;
      }

      missingId = "tvAccountType";
      TextView tvAccountType = (TextView) rootView.findViewById(R.id.tv_account_type);
      if (tvAccountType == null) {
        break missingView;
      }

      missingId = "tvDongjie";
      TextView tvDongjie = (TextView) rootView.findViewById(R.id.tv_dongjie);
      if (tvDongjie == null) {
        break missingView;
      }

      missingId = "tvFee";
      TextView tvFee = (TextView) rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        break missingView;
      }

      missingId = "tvKeyong";
      TextView tvKeyong = (TextView) rootView.findViewById(R.id.tv_keyong);
      if (tvKeyong == null) {
        break missingView;
      }

      missingId = "tvLend";
      TextView tvLend = (TextView) rootView.findViewById(R.id.tv_lend);
      if (tvLend == null) {
        break missingView;
      }

      missingId = "tvLendBit";
      TextView tvLendBit = (TextView) rootView.findViewById(R.id.tv_lend_bit);
      if (tvLendBit == null) {
        break missingView;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      missingId = "tvTotal";
      TextView tvTotal = (TextView) rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingView;
      }

      missingId = "tvTransfer";
      TextView tvTransfer = (TextView) rootView.findViewById(R.id.tv_transfer);
      if (tvTransfer == null) {
        break missingView;
      }

      missingId = "vMarketLook";
      // Bound as a plain View, so any view type with this id is accepted.
      View vMarketLook = rootView.findViewById(R.id.v_market_look);
      if (vMarketLook == null) {
        break missingView;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityLeverAssetBinding((FrameLayout) rootView, ivFilter, llBaseRecord,
          llMarketLook, refreshLayout, rlList, tvAccountType, tvDongjie, tvFee, tvKeyong, tvLend,
          tvLendBit, tvName, tvTotal, tvTransfer, vMarketLook);
    }
    // Example: with R.id.tv_fee missing, the eight earlier lookups succeed, missingId is "tvFee",
    // and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
