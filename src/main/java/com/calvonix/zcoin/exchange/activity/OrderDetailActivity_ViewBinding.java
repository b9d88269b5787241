/*
 * Binds the order-detail activity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id in the given source and assigns the typed view to the matching field. Each
 * lookup is required: findRequiredViewAsType throws when a view is absent or of another type, and
 * uses the quoted field name in its message. unbind sets every bound field back to null and drops
 * the target, so calling it twice throws. After unbind, the activity's null checks on
 * mRefreshLayout and mResultView make late network callbacks return early.
 */
package com.calvonix.zcoin.exchange.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which marks the binding as cleared.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the whole window content as the search root, so all ids must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fabi_sale_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mResultView'", PlaceViewKt.class);
    target.mPriceTagView = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'mPriceTagView'", TextView.class);
    target.mNumTagView = Utils.findRequiredViewAsType(source, R.id.tv_num_tag, "field 'mNumTagView'", TextView.class);
    target.mChufaTagView = Utils.findRequiredViewAsType(source, R.id.tv_chufa_tag, "field 'mChufaTagView'", TextView.class);
    target.mPriceTView = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mPriceTView'", TextView.class);
    target.mNumTView = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mNumTView'", TextView.class);
    target.mChufaTView = Utils.findRequiredViewAsType(source, R.id.tv_chufa, "field 'mChufaTView'", TextView.class);
    target.mPerTagView = Utils.findRequiredViewAsType(source, R.id.tv_per_tag, "field 'mPerTagView'", TextView.class);
    target.mDealNumTagView = Utils.findRequiredViewAsType(source, R.id.tv_deal_num_tag, "field 'mDealNumTagView'", TextView.class);
    target.mDealTotalTagView = Utils.findRequiredViewAsType(source, R.id.tv_deal_total_tag, "field 'mDealTotalTagView'", TextView.class);
    target.mPerView = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'mPerView'", TextView.class);
    target.mDealNumView = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'mDealNumView'", TextView.class);
    target.mDealTotalView = Utils.findRequiredViewAsType(source, R.id.tv_deal_total, "field 'mDealTotalView'", TextView.class);
    target.mTopTimeView = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'mTopTimeView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mStatusView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the refresh layout and result view is what lets the activity's onFailed and
    // showDeals guards skip work once the screen is gone.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mResultView = null;
    target.mPriceTagView = null;
    target.mNumTagView = null;
    target.mChufaTagView = null;
    target.mPriceTView = null;
    target.mNumTView = null;
    target.mChufaTView = null;
    target.mPerTagView = null;
    target.mDealNumTagView = null;
    target.mDealTotalTagView = null;
    target.mPerView = null;
    target.mDealNumView = null;
    target.mDealTotalView = null;
    target.mTopTimeView = null;
    target.mStatusView = null;
  }
}
