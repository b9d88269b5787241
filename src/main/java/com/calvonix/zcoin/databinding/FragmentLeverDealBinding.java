/*
 * Collects typed references to the views of the fragment_lever_deal layout, including a nested
 * binding for the included top section. The inflate overloads create the tree and hand its root to
 * bind. bind looks up each child by id in declaration order and throws naming the first absent
 * one. Otherwise it builds the immutable holder through the private constructor, after which
 * callers reach widgets through the public fields and the tree through getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class FragmentLeverDealBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the received view to LinearLayout, so any other root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout customHeader;

  @NonNull
  public final LinearLayout dealMain;

  @NonNull
  public final FrameLayout flDanger;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivTj;

  /**
   * Not a view but a second binding wrapping the subtree found under layout_top, so that subtree's
   * widgets are reached as fields of layoutTop.
   */
  @NonNull
  public final LayoutDealBitBinding layoutTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDangerOper;

  @NonNull
  public final TextView tvDangerRate;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Only bind calls this, after every lookup, including the nested one, has produced a non-null
   * value.
   */
  private FragmentLeverDealBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout customHeader, @NonNull LinearLayout dealMain,
      @NonNull FrameLayout flDanger, @NonNull ImageView ivFav, @NonNull ImageView ivTj,
      @NonNull LayoutDealBitBinding layoutTop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull TextView tvAll, @NonNull TextView tvDangerOper,
      @NonNull TextView tvDangerRate, @NonNull TextView tvLeft, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.customHeader = customHeader;
    this.dealMain = dealMain;
    this.flDanger = flDanger;
    this.ivFav = ivFav;
    this.ivTj = ivTj;
    this.layoutTop = layoutTop;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvAll = tvAll;
    this.tvDangerOper = tvDangerOper;
    this.tvDangerRate = tvDangerRate;
    this.tvLeft = tvLeft;
    this.tvOrderTitle = tvOrderTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeverDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeverDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing the parent only supplies layout parameters. The
    // explicit addView below does the attaching, and it fails with a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_lever_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeverDealBinding bind(@NonNull View rootView) {
    // Remembers the field name of each required view so a missing one can be reported.
    String missingId;
    // Every step sets missingId before its lookup, so a break leaves it naming the first view not
    // found.
    missingId: {
      missingId = "appBar";
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "customHeader";
      RelativeLayout customHeader = rootView.findViewById(R.id.custom_header);
      if (customHeader == null) {
        break missingId;
      }

      missingId = "dealMain";
      LinearLayout dealMain = rootView.findViewById(R.id.deal_main);
      if (dealMain == null) {
        break missingId;
      }

      missingId = "flDanger";
      FrameLayout flDanger = rootView.findViewById(R.id.fl_danger);
      if (flDanger == null) {
        break missingId;
      }

      missingId = "ivFav";
      ImageView ivFav = rootView.findViewById(R.id.iv_fav);
      if (ivFav == null) {
        break missingId;
      }

      missingId = "ivTj";
      ImageView ivTj = rootView.findViewById(R.id.iv_tj);
      if (ivTj == null) {
        break missingId;
      }

      missingId = "layoutTop";
      View layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }
      // The included subtree is bound here, between the layout_top and refreshLayout lookups, so
      // any failure raised by LayoutDealBitBinding.bind surfaces before the later views of this
      // layout are checked.
      LayoutDealBitBinding binding_layoutTop = LayoutDealBitBinding.bind(layoutTop);

      missingId = "refreshLayout";
      // This id is written in camel case, unlike the underscore ids around it, so renaming it in
      // the layout means changing this lookup too.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvDangerOper";
      TextView tvDangerOper = rootView.findViewById(R.id.tv_danger_oper);
      if (tvDangerOper == null) {
        break missingId;
      }

      missingId = "tvDangerRate";
      TextView tvDangerRate = rootView.findViewById(R.id.tv_danger_rate);
      if (tvDangerRate == null) {
        break missingId;
      }

      missingId = "tvLeft";
      TextView tvLeft = rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingId = "tvOrderTitle";
      TextView tvOrderTitle = rootView.findViewById(R.id.tv_order_title);
      if (tvOrderTitle == null) {
        break missingId;
      }

      missingId = "tvWarning";
      TextView tvWarning = rootView.findViewById(R.id.tv_warning);
      if (tvWarning == null) {
        break missingId;
      }

      return new FragmentLeverDealBinding((LinearLayout) rootView, appBar, customHeader, dealMain,
          flDanger, ivFav, ivTj, binding_layoutTop, refreshLayout, rlList, tvAll, tvDangerOper,
          tvDangerRate, tvLeft, tvOrderTitle, tvWarning);
    }
    // Only reached via a break. If iv_tj were the first id absent, the message would be "Missing
    // required view with ID: ivTj" and no later lookup, including layout_top, would have run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
