/*
 * Hosts a RecyclerView of assets through AssetMapAdapter, plus a placeholder view that can show
 * retry or no-data states or be hidden. onViewCreated sets the list's margins and background and
 * reads the saved visibility preference. It then builds the adapter with no data and the derived
 * hidden flag. changeHideMode later pushes a new flag to the adapter once that adapter exists.
 */
package com.calvonix.zcoin.exchange.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseFragment;
import com.calvonix.zcoin.common_func.bean.AssetBean;
import com.calvonix.zcoin.exchange.adapter.AssetMapAdapter;
import com.calvonix.zcoin.widget.PlaceViewKt;

import java.util.ArrayList;

public class AssetMapFragment extends BaseFragment {

    @BindView(R.id.rv_asset_map)
    RecyclerView mRecyclerView;

    @BindView(R.id.place_view)
    PlaceViewKt mResultView;

    /**
     * Holds the value last passed to the adapter as its hide flag, set in onViewCreated and
     * changeHideMode.
     */
    private boolean assetVisible;

    private AssetMapAdapter adapter;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.layout_basefragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 15 dp converted to pixels becomes the side and bottom margins, with the top margin left
        // at 0; the cast requires the list's parent to be a RelativeLayout.
        int marginOffset = ScreenUtil.dip2px(mActivity, 15f);
        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        pm.setMargins(marginOffset, 0, marginOffset, marginOffset);
        // "asset_Visible" holds the visible flag (default true, as AssetTotalNewFragment saves it);
        // the adapter takes the hidden flag, its inverse.
        assetVisible = !SpUtils.getInstance(mActivity.getApplicationContext()).getBoolean("asset_Visible", true);
        mRecyclerView.setBackgroundResource(R.color.bottom_bg);
        // The adapter starts with a null list.
        adapter = new AssetMapAdapter(mActivity, null, assetVisible);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    public void refreshDataView(ArrayList<AssetBean> results) {
    }

    public void hideResultView() {
        mResultView.setVisibility(View.GONE);
    }

    /**
     * Before onViewCreated the adapter is null, so only the field changes.
     */
    public void changeHideMode(boolean hide) {
        this.assetVisible = hide;
        if (adapter != null) {
            adapter.hideMode(hide);
        }
    }

    public void showErrorView() {
        mResultView.showRetryView();
    }

    protected void showNoData() {
        // Does nothing when the placeholder view is not bound.
        if (mResultView != null) {
            mResultView.showNoDataView();
        }
    }
}
