/*
 * Binds the fragment_exchange_deal layout, whose root is a SmartRefreshLayout, and nests two
 * further bindings for the views found under iv_fix and layout_top. bind looks up each required
 * view, wraps those two in LayoutBitCountDownBinding and LayoutDealBitBinding, and throws naming
 * the first absent one. The inflate overloads only create the tree and delegate to bind.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.utils.TextViewDrawable;

public final class FragmentExchangeDealBinding implements ViewBinding {
  /**
   * The root here is a SmartRefreshLayout, and bind casts its argument to this type, so the layout
   * must use it as its outermost element.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flFix;

  /**
   * Holds a nested binding, not a view, built from the view found under R.id.iv_fix.
   */
  @NonNull
  public final LayoutBitCountDownBinding ivFix;

  @NonNull
  public final LayoutDealBitBinding layoutTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextViewDrawable tvWarning;

  private FragmentExchangeDealBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flFix,
      @NonNull LayoutBitCountDownBinding ivFix, @NonNull LayoutDealBitBinding layoutTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvAll, @NonNull TextView tvOrderTitle,
      @NonNull TextViewDrawable tvWarning) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flFix = flFix;
    this.ivFix = ivFix;
    this.layoutTop = layoutTop;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvAll = tvAll;
    this.tvOrderTitle = tvOrderTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeDealBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    missingId: {
    AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
    if (appBar == null) {
      missingId = "appBar";
      break missingId;
    }
    FrameLayout flFix = rootView.findViewById(R.id.fl_fix);
    if (flFix == null) {
      missingId = "flFix";
      break missingId;
    }
    // Looked up as a plain View because only its binding is kept; LayoutBitCountDownBinding.bind
    // runs only after the null check and before the remaining lookups.
    View ivFix = rootView.findViewById(R.id.iv_fix);
    if (ivFix == null) {
      missingId = "ivFix";
      break missingId;
    }
    LayoutBitCountDownBinding ivFixBinding = LayoutBitCountDownBinding.bind(ivFix);
    View layoutTop = rootView.findViewById(R.id.layout_top);
    if (layoutTop == null) {
      missingId = "layoutTop";
      break missingId;
    }
    LayoutDealBitBinding layoutTopBinding = LayoutDealBitBinding.bind(layoutTop);
    // findViewById also matches the view it is called on, so if the root itself carries
    // R.id.refresh_layout, refreshLayout and rootView are the same object.
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      missingId = "refreshLayout";
      break missingId;
    }
    RecyclerView rlList = rootView.findViewById(R.id.rl_list);
    if (rlList == null) {
      missingId = "rlList";
      break missingId;
    }
    TextView tvAll = rootView.findViewById(R.id.tv_all);
    if (tvAll == null) {
      missingId = "tvAll";
      break missingId;
    }
    TextView tvOrderTitle = rootView.findViewById(R.id.tv_order_title);
    if (tvOrderTitle == null) {
      missingId = "tvOrderTitle";
      break missingId;
    }
    // TextViewDrawable comes from the app's utils package; the view under R.id.tv_warning must be
    // of that class for the assignment to succeed.
    TextViewDrawable tvWarning = rootView.findViewById(R.id.tv_warning);
    if (tvWarning == null) {
      missingId = "tvWarning";
      break missingId;
    }
    // The cast to SmartRefreshLayout happens only here, after all lookups and both nested bind
    // calls have succeeded.
    return new FragmentExchangeDealBinding((SmartRefreshLayout) rootView, appBar, flFix, ivFixBinding,
        layoutTopBinding, refreshLayout, rlList, tvAll, tvOrderTitle, tvWarning);
    }
    // For example "Missing required view with ID: layoutTop" when R.id.layout_top is absent; the
    // field name is used, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
