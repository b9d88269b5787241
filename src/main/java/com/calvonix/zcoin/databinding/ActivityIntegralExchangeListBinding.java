/*
 * Binds the activity_integral_exchange_list layout, whose root is a SmartRefreshLayout. The
 * binding holds eight child references: a FrameLayout, a SmartRefreshLayout, a RecyclerView and
 * five TextViews. Inflating goes through bind, which looks up fl_top, refresh_layout, rl_list and
 * then the text views in order. bind throws a NullPointerException naming the first one missing.
 * On success, the root is cast to SmartRefreshLayout and every reference is passed to the private
 * constructor, after which none of them change.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class ActivityIntegralExchangeListBinding implements ViewBinding {
  /**
   * Same class as refreshLayout; getRoot returns this reference with its SmartRefreshLayout type.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Found by the refresh_layout id. findViewById also checks the view it is called on, so if the
   * root carries that id, this field and rootView are the same object.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the RecyclerView itself is bound. The caller must give it a layout manager and an adapter
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAvailble;

  @NonNull
  public final TextView tvGetMore;

  @NonNull
  public final TextView tvMoreOrder;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSort;

  private ActivityIntegralExchangeListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flTop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull TextView tvAvailble, @NonNull TextView tvGetMore,
      @NonNull TextView tvMoreOrder, @NonNull TextView tvRank, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvAvailble = tvAvailble;
    this.tvGetMore = tvGetMore;
    this.tvMoreOrder = tvMoreOrder;
    this.tvRank = tvRank;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralExchangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params during inflation. Attaching happens through
    // addView, so with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_integral_exchange_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralExchangeListBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Each step sets name before its lookup, so a break leaves name holding the first missing
    // field. For example, if rl_list is absent, flTop and refreshLayout have been found and the
    // error names rlList.
    missingId: {
      id = R.id.fl_top;
      name = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      name = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      name = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_availble;
      name = "tvAvailble";
      TextView tvAvailble = rootView.findViewById(id);
      if (tvAvailble == null) {
        break missingId;
      }

      id = R.id.tv_get_more;
      name = "tvGetMore";
      TextView tvGetMore = rootView.findViewById(id);
      if (tvGetMore == null) {
        break missingId;
      }

      id = R.id.tv_more_order;
      name = "tvMoreOrder";
      TextView tvMoreOrder = rootView.findViewById(id);
      if (tvMoreOrder == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      name = "tvRank";
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      name = "tvSort";
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast still needs the layout root to be a SmartRefreshLayout,
      // or it throws ClassCastException.
      return new ActivityIntegralExchangeListBinding((SmartRefreshLayout) rootView, flTop,
          refreshLayout, rlList, tvAvailble, tvGetMore, tvMoreOrder, tvRank, tvSort);
    }
    // Only a break reaches here. The message uses the field name, such as "Missing required view
    // with ID: tvSort", not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
