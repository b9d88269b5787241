/*
 * Binds the deal_main layout, rooted in a LinearLayout, to fifteen child views: an AppBarLayout,
 * FrameLayout and RelativeLayout containers, image and text views, a RecyclerView, a
 * SmartRefreshLayout and a status View. Both inflate overloads end in bind, which checks each ID
 * in a fixed order. The binding is constructed only when all fifteen are found; the first miss
 * throws with that field's name.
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

public final class DealMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout cointainer;

  @NonNull
  public final RelativeLayout customHeader;

  /**
   * dealMain is found by the deal_main ID. If the root itself carried deal_main, findViewById
   * would return the root, and dealMain and rootView would be the same object.
   */
  @NonNull
  public final LinearLayout dealMain;

  @NonNull
  public final ImageView ivFav;

  /**
   * ivNodata is a TextView, not an ImageView, so the view under iv_nodata must be a TextView or
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivNodata;

  @NonNull
  public final ImageView ivTj;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlWrap;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final View vStatus;

  /**
   * Private: instances come only from bind, after every argument has been checked non-null.
   */
  private DealMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout cointainer, @NonNull RelativeLayout customHeader,
      @NonNull LinearLayout dealMain, @NonNull ImageView ivFav, @NonNull TextView ivNodata,
      @NonNull ImageView ivTj, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlWrap,
      @NonNull TextView tvAll, @NonNull TextView tvLeft, @NonNull TextView tvOrderTitle,
      @NonNull TextView tvWarning, @NonNull View vStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cointainer = cointainer;
    this.customHeader = customHeader;
    this.dealMain = dealMain;
    this.ivFav = ivFav;
    this.ivNodata = ivNodata;
    this.ivTj = ivTj;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlWrap = rlWrap;
    this.tvAll = tvAll;
    this.tvLeft = tvLeft;
    this.tvOrderTitle = tvOrderTitle;
    this.tvWarning = tvWarning;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not applied as layout
    // params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params here; adding happens below and only on request, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.deal_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealMainBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      // Order example: if appBar through ivTj are all found but recycler_view is missing, the
      // eighth check breaks out and the message names "recyclerView"; the seven later IDs are
      // never looked up.
      id = R.id.appBar;
      missingName = "appBar";
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cointainer;
      missingName = "cointainer";
      FrameLayout cointainer = rootView.findViewById(id);
      if (cointainer == null) {
        break missingId;
      }

      id = R.id.custom_header;
      missingName = "customHeader";
      RelativeLayout customHeader = rootView.findViewById(id);
      if (customHeader == null) {
        break missingId;
      }

      id = R.id.deal_main;
      missingName = "dealMain";
      LinearLayout dealMain = rootView.findViewById(id);
      if (dealMain == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      missingName = "ivFav";
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      missingName = "ivNodata";
      TextView ivNodata = rootView.findViewById(id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.iv_tj;
      missingName = "ivTj";
      ImageView ivTj = rootView.findViewById(id);
      if (ivTj == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_wrap;
      missingName = "rlWrap";
      RelativeLayout rlWrap = rootView.findViewById(id);
      if (rlWrap == null) {
        break missingId;
      }

      id = R.id.tv_all;
      missingName = "tvAll";
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingName = "tvLeft";
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      missingName = "tvOrderTitle";
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      missingName = "tvWarning";
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // vStatus is a plain View, so any view type passes; as the last check, getting past it means
      // all fifteen lookups succeeded.
      id = R.id.v_status;
      missingName = "vStatus";
      View vStatus = rootView.findViewById(id);
      if (vStatus == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new DealMainBinding((LinearLayout) rootView, appBar, cointainer, customHeader,
          dealMain, ivFav, ivNodata, ivTj, recyclerView, refreshLayout, rlWrap, tvAll, tvLeft,
          tvOrderTitle, tvWarning, vStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
