/*
 * Holds typed references into the activity_asset_record layout, whose root is a FrameLayout. The
 * children are an ImageView, four LinearLayouts, a SmartRefreshLayout, a RecyclerView, eight
 * TextViews, two AppCompatTextViews, a DanceView and one plain View. inflate creates the tree and
 * passes it to bind. bind fetches the nineteen children one by one in declaration order and builds
 * the binding only when none is missing, so each field can be used without a null check.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.DanceView;

public final class ActivityAssetRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llBaseRecord;

  @NonNull
  public final LinearLayout llMarketLook;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  /**
   * Declared as AppCompatTextView, so the view under tv_dongjie must be that class or a subclass.
   * A plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDongjie;

  @NonNull
  public final TextView tvFastbuy;

  @NonNull
  public final AppCompatTextView tvKeyong;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTibi;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Typed as the app's DanceView rather than TextView, and bind casts the view under tv_zhehe to
   * that class.
   */
  @NonNull
  public final DanceView tvZhehe;

  @NonNull
  public final TextView tvZheheTitle;

  @NonNull
  public final View vMarketLook;

  /**
   * Parameter order must match the single call in bind. Many parameters share the TextView type,
   * so reordering one side alone would compile and silently swap fields.
   */
  private ActivityAssetRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llBaseRecord, @NonNull LinearLayout llMarketLook,
      @NonNull LinearLayout llName, @NonNull LinearLayout llTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull AppCompatTextView tvDongjie, @NonNull TextView tvFastbuy,
      @NonNull AppCompatTextView tvKeyong, @NonNull TextView tvName, @NonNull TextView tvNickName,
      @NonNull TextView tvRecharge, @NonNull TextView tvTibi, @NonNull TextView tvTip,
      @NonNull TextView tvTransfer, @NonNull DanceView tvZhehe, @NonNull TextView tvZheheTitle,
      @NonNull View vMarketLook) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.llBaseRecord = llBaseRecord;
    this.llMarketLook = llMarketLook;
    this.llName = llName;
    this.llTitle = llTitle;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvDongjie = tvDongjie;
    this.tvFastbuy = tvFastbuy;
    this.tvKeyong = tvKeyong;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvRecharge = tvRecharge;
    this.tvTibi = tvTibi;
    this.tvTip = tvTip;
    this.tvTransfer = tvTransfer;
    this.tvZhehe = tvZhehe;
    this.tvZheheTitle = tvZheheTitle;
    this.vMarketLook = vMarketLook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FrameLayout root as the returned view, while a non-null parent still
    // provides its LayoutParams.
    View root = inflater.inflate(R.layout.activity_asset_record, parent, false);
    // attachToParent set to true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root that was inflated, and attached if requested, becomes the binding's root.
    return bind(root);
  }

  @NonNull
  public static ActivityAssetRecordBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the exception can name the missing view.
    String missingId;
    // Any break leaves this labeled block and lands on the throw; a complete run returns from
    // inside it instead.
    missingId: {
      missingId = "ivFilter";
      ImageView ivFilter = rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        break missingId;
      }

      missingId = "llBaseRecord";
      LinearLayout llBaseRecord = rootView.findViewById(R.id.ll_base_record);
      if (llBaseRecord == null) {
        break missingId;
      }

      missingId = "llMarketLook";
      LinearLayout llMarketLook = rootView.findViewById(R.id.ll_market_look);
      if (llMarketLook == null) {
        break missingId;
      }

      missingId = "llName";
      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // This is a third-party SmartRefreshLayout. It is found like any other child, and a
      // mismatched class under refresh_layout throws ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      // bind only locates the RecyclerView and sets no adapter or layout manager, so that setup
      // falls to the code that holds the binding.
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvDongjie";
      AppCompatTextView tvDongjie = rootView.findViewById(R.id.tv_dongjie);
      if (tvDongjie == null) {
        break missingId;
      }

      missingId = "tvFastbuy";
      TextView tvFastbuy = rootView.findViewById(R.id.tv_fastbuy);
      if (tvFastbuy == null) {
        break missingId;
      }

      missingId = "tvKeyong";
      AppCompatTextView tvKeyong = rootView.findViewById(R.id.tv_keyong);
      if (tvKeyong == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNickName";
      TextView tvNickName = rootView.findViewById(R.id.tv_nick_name);
      if (tvNickName == null) {
        break missingId;
      }

      missingId = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(R.id.tv_recharge);
      if (tvRecharge == null) {
        break missingId;
      }

      missingId = "tvTibi";
      TextView tvTibi = rootView.findViewById(R.id.tv_tibi);
      if (tvTibi == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "tvTransfer";
      TextView tvTransfer = rootView.findViewById(R.id.tv_transfer);
      if (tvTransfer == null) {
        break missingId;
      }

      missingId = "tvZhehe";
      // A view under tv_zhehe that is not a DanceView fails the implicit cast rather than yielding
      // null.
      DanceView tvZhehe = rootView.findViewById(R.id.tv_zhehe);
      if (tvZhehe == null) {
        break missingId;
      }

      missingId = "tvZheheTitle";
      TextView tvZheheTitle = rootView.findViewById(R.id.tv_zhehe_title);
      if (tvZheheTitle == null) {
        break missingId;
      }

      missingId = "vMarketLook";
      View vMarketLook = rootView.findViewById(R.id.v_market_look);
      if (vMarketLook == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityAssetRecordBinding((FrameLayout) rootView, ivFilter, llBaseRecord,
          llMarketLook, llName, llTitle, refreshLayout, rlList, tvDongjie, tvFastbuy, tvKeyong,
          tvName, tvNickName, tvRecharge, tvTibi, tvTip, tvTransfer, tvZhehe, tvZheheTitle,
          vMarketLook);
    }
    // Example: with every view present except v_market_look, the eighteen earlier lookups succeed
    // and the message ends with vMarketLook.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
