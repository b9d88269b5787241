/*
 * Binds the layout_otc_shop layout, whose root is a SmartRefreshLayout, to typed references for
 * twenty views found by id, among them radio buttons, an EditText, a RecyclerView, a
 * NestedScrollView, a ProgressButton and a PlaceViewKt. The inflate overloads inflate the resource
 * and hand the root to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves all twenty ids in declaration order and constructs the holder only when every one
 * resolves, so callers can use the public fields without null checks. The first missing view stops
 * the lookups and raises a NullPointerException naming that field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutOtcShopBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RadioButton ckCard;

  @NonNull
  public final RadioButton ckWx;

  @NonNull
  public final RadioButton ckZhi;

  @NonNull
  public final EditText etInputGo;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final TextView fuckSinglePrice;

  @NonNull
  public final RelativeLayout listBaseLayout;

  @NonNull
  public final NestedScrollView listWrap;

  @NonNull
  public final RadioGroup methodFuck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout targetLayout;

  @NonNull
  public final AppCompatTextView tvConvert;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final ProgressButton tvGoBtn;

  @NonNull
  public final TextView tvPriceMarketTag;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTipSmall;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries v_divider.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Only bind calls this, after checking every argument against null, so all twenty fields stay
   * non-null for the holder's lifetime.
   */
  private LayoutOtcShopBinding(@NonNull SmartRefreshLayout rootView, @NonNull RadioButton ckCard,
      @NonNull RadioButton ckWx, @NonNull RadioButton ckZhi, @NonNull EditText etInputGo,
      @NonNull FrameLayout flInput, @NonNull TextView fuckSinglePrice,
      @NonNull RelativeLayout listBaseLayout, @NonNull NestedScrollView listWrap,
      @NonNull RadioGroup methodFuck, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout targetLayout,
      @NonNull AppCompatTextView tvConvert, @NonNull TextView tvDanwei,
      @NonNull ProgressButton tvGoBtn, @NonNull TextView tvPriceMarketTag,
      @NonNull TextView tvTagTitle, @NonNull TextView tvTipSmall, @NonNull View vDivider,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.ckCard = ckCard;
    this.ckWx = ckWx;
    this.ckZhi = ckZhi;
    this.etInputGo = etInputGo;
    this.flInput = flInput;
    this.fuckSinglePrice = fuckSinglePrice;
    this.listBaseLayout = listBaseLayout;
    this.listWrap = listWrap;
    this.methodFuck = methodFuck;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.targetLayout = targetLayout;
    this.tvConvert = tvConvert;
    this.tvDanwei = tvDanwei;
    this.tvGoBtn = tvGoBtn;
    this.tvPriceMarketTag = tvPriceMarketTag;
    this.tvTagTitle = tvTagTitle;
    this.tvTipSmall = tvTipSmall;
    this.vDivider = vDivider;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind always receives the SmartRefreshLayout root, not
    // the parent. Attaching happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_otc_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcShopBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // missingId is reassigned before every lookup, so the break carries the name of the view that
    // failed. If method_fuck is missing, the lookups for recyclerView through wrResult never run
    // and the message ends in "methodFuck".
    missingId: {
      missingId = "ckCard";
      RadioButton ckCard = rootView.findViewById(R.id.ck_card);
      if (ckCard == null) {
        break missingId;
      }

      missingId = "ckWx";
      RadioButton ckWx = rootView.findViewById(R.id.ck_wx);
      if (ckWx == null) {
        break missingId;
      }

      missingId = "ckZhi";
      RadioButton ckZhi = rootView.findViewById(R.id.ck_zhi);
      if (ckZhi == null) {
        break missingId;
      }

      missingId = "etInputGo";
      EditText etInputGo = rootView.findViewById(R.id.et_input_go);
      if (etInputGo == null) {
        break missingId;
      }

      missingId = "flInput";
      FrameLayout flInput = rootView.findViewById(R.id.fl_input);
      if (flInput == null) {
        break missingId;
      }

      missingId = "fuckSinglePrice";
      TextView fuckSinglePrice = rootView.findViewById(R.id.fuck_single_price);
      if (fuckSinglePrice == null) {
        break missingId;
      }

      missingId = "listBaseLayout";
      RelativeLayout listBaseLayout = rootView.findViewById(R.id.list_base_layout);
      if (listBaseLayout == null) {
        break missingId;
      }

      missingId = "listWrap";
      NestedScrollView listWrap = rootView.findViewById(R.id.list_wrap);
      if (listWrap == null) {
        break missingId;
      }

      missingId = "methodFuck";
      RadioGroup methodFuck = rootView.findViewById(R.id.method_fuck);
      if (methodFuck == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // findViewById also checks the view it is called on, so this lookup would return rootView
      // itself if the root carries refresh_layout.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "targetLayout";
      ConstraintLayout targetLayout = rootView.findViewById(R.id.target_layout);
      if (targetLayout == null) {
        break missingId;
      }

      missingId = "tvConvert";
      AppCompatTextView tvConvert = rootView.findViewById(R.id.tv_convert);
      if (tvConvert == null) {
        break missingId;
      }

      missingId = "tvDanwei";
      TextView tvDanwei = rootView.findViewById(R.id.tv_danwei);
      if (tvDanwei == null) {
        break missingId;
      }

      missingId = "tvGoBtn";
      ProgressButton tvGoBtn = rootView.findViewById(R.id.tv_go_btn);
      if (tvGoBtn == null) {
        break missingId;
      }

      missingId = "tvPriceMarketTag";
      TextView tvPriceMarketTag = rootView.findViewById(R.id.tv_price_market_tag);
      if (tvPriceMarketTag == null) {
        break missingId;
      }

      missingId = "tvTagTitle";
      TextView tvTagTitle = rootView.findViewById(R.id.tv_tag_title);
      if (tvTagTitle == null) {
        break missingId;
      }

      missingId = "tvTipSmall";
      TextView tvTipSmall = rootView.findViewById(R.id.tv_tip_small);
      if (tvTipSmall == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      missingId = "wrResult";
      // The result is assigned to a PlaceViewKt, so a view of another class under wr_result throws
      // ClassCastException here instead of taking the null path.
      PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      // The cast requires the passed view to be a SmartRefreshLayout; any other root throws
      // ClassCastException after all lookups passed.
      return new LayoutOtcShopBinding((SmartRefreshLayout) rootView, ckCard, ckWx, ckZhi,
          etInputGo, flInput, fuckSinglePrice, listBaseLayout, listWrap, methodFuck, recyclerView,
          refreshLayout, targetLayout, tvConvert, tvDanwei, tvGoBtn, tvPriceMarketTag, tvTagTitle,
          tvTipSmall, vDivider, wrResult);
    }
    // Reached only through a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
