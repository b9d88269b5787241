/*
 * Maps the views of the fragment_exchange_land_deal layout onto typed final fields, so callers
 * need no lookups or casts of their own. Both inflate overloads end in bind. bind also accepts a
 * tree inflated elsewhere, finds each required ID under the root, and builds the instance through
 * the private constructor only when none is absent. Two fields hold nested bindings for included
 * layouts rather than raw views.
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

public final class FragmentExchangeLandDealBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flFuck;

  @NonNull
  public final LayoutBitCountDownBinding ivFuck;

  @NonNull
  public final LayoutDealBitLandBinding layoutTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvWarning;

  private FragmentExchangeLandDealBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flFuck,
      @NonNull LayoutBitCountDownBinding ivFuck, @NonNull LayoutDealBitLandBinding layoutTop,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvAll, @NonNull TextView tvOrderTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flFuck = flFuck;
    this.ivFuck = ivFuck;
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
  public static FragmentExchangeLandDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout parameters declared on the layout's
    // root element, and the returned root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeLandDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout parameters. Attachment
    // is forced off here and done by hand below, because inflating with attach on would return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_exchange_land_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeLandDealBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // A failed lookup breaks out of the labelled block straight to the throw, with missingId still
    // holding the field name set just before it. For example, if appBar and fl_fuck resolve but
    // iv_fuck does not, the message ends in ivFuck.
    missingId: {
      missingId = "appBar";
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "flFuck";
      FrameLayout flFuck = (FrameLayout) rootView.findViewById(R.id.fl_fuck);
      if (flFuck == null) {
        break missingId;
      }

      missingId = "ivFuck";
      View ivFuck = rootView.findViewById(R.id.iv_fuck);
      if (ivFuck == null) {
        break missingId;
      }
      // The included view is handed to LayoutBitCountDownBinding.bind, so the field exposes that
      // nested binding instead of the raw View.
      LayoutBitCountDownBinding binding_ivFuck = LayoutBitCountDownBinding.bind(ivFuck);

      missingId = "layoutTop";
      View layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutDealBitLandBinding binding_layoutTop = LayoutDealBitLandBinding.bind(layoutTop);

      missingId = "refreshLayout";
      // findViewById also tests the view it is called on, so if the root itself carries this ID,
      // refreshLayout and getRoot() are the same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = (RecyclerView) rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = (TextView) rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvOrderTitle";
      TextView tvOrderTitle = (TextView) rootView.findViewById(R.id.tv_order_title);
      if (tvOrderTitle == null) {
        break missingId;
      }

      missingId = "tvWarning";
      TextView tvWarning = (TextView) rootView.findViewById(R.id.tv_warning);
      if (tvWarning == null) {
        break missingId;
      }

      // The root is cast to SmartRefreshLayout, so a tree with a different root type fails with
      // ClassCastException even after every ID is found.
      return new FragmentExchangeLandDealBinding((SmartRefreshLayout) rootView, appBar, flFuck,
          binding_ivFuck, binding_layoutTop, refreshLayout, rlList, tvAll, tvOrderTitle,
          tvWarning);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
