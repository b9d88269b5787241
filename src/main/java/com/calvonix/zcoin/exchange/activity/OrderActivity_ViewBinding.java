/*
 * Binds OrderActivity's annotated view fields to the views in its layout. The constructor looks up
 * each view by id in the source view, which defaults to the window's decor view, and assigns it to
 * the matching field. unbind clears the fields again.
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
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // With no explicit source, views are searched from the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mTabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTabLayout2'", TabLayout.class);
        target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'mSpinnerType'", TextView.class);
        target.mSpinnerCoin = Utils.findRequiredViewAsType(source, R.id.sp_coin_type, "field 'mSpinnerCoin'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_deal, "field 'mRecyclerView'", RecyclerView.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.async_view, "field 'mResultView'", PlaceViewKt.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets OrderActivity detect unbound views, as onLoadFinished does with
        // mResultView.
        target.mTabLayout2 = null;
        target.mSpinnerType = null;
        target.mSpinnerCoin = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mResultView = null;
    }
}
