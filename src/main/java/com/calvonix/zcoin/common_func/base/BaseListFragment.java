/*
 * Base fragment for screens that show one RecyclerView inside a SmartRefreshLayout, with a
 * PlaceViewKt overlay for loading, empty and retry states. onCreateView finds the three views by
 * id, and onViewCreated then sets up the list and the retry hook. Pull-to-refresh and load-more
 * gestures are forwarded to the subclass's onRefreshData and onLoadMoreData. The state helpers
 * keep the overlay and the refresh switches in step: loading and error turn pull-to-refresh off,
 * the no-data screens turn it on, and hideResult restores both gestures.
 */
package com.calvonix.zcoin.common_func.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.base.IViewBase;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.widget.DividerItemDecoration;
import com.calvonix.zcoin.widget.DividerItemDecorationOther;
import com.calvonix.zcoin.widget.PlaceViewKt;

public abstract class BaseListFragment<T extends IViewBase, P extends BasePresenter<T>>
        extends BaseFragment<T, P> {
    /**
     * Set in onCreateView and null when the layout has no view with that id, so each helper checks
     * it before use.
     */
    protected SmartRefreshLayout refreshLayout;
    protected PlaceViewKt mResultView;
    protected RecyclerView mRecyclerView;

    @Override
    public int getContentId() {
        // A custom id of 0 falls back to the shared list layout. A custom layout needs the ids
        // refreshLayout, recyclerView and wrResult, or the matching fields stay null.
        return getCustomContentId() == 0 ? R.layout.list_base : getCustomContentId();
    }

    /**
     * Return 0 to use the shared list layout, or a layout id that holds the same three view ids.
     */
    protected abstract int getCustomContentId();

    /**
     * When true, setRetry installs a retry click on the result view that shows loading and reloads
     * through onRefreshData.
     */
    protected abstract boolean isNeedRetry();

    /**
     * Read by hideResult to decide whether pull-to-refresh is turned back on when the overlay is
     * hidden.
     */
    protected boolean isNeedRecoverPull() {
        return true;
    }

    protected boolean isNeedRecoverLoadMore() {
        return true;
    }

    /**
     * Subclasses call this when their refresh request ends, so the header stops its animation.
     */
    public void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Counterpart of refreshComplete for the load-more footer.
     */
    protected void loadmoreComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    protected boolean needTouchDeliver() {
        return true;
    }


    protected abstract void onRefreshData();

    protected abstract void onLoadMoreData();

    /**
     * Pull-to-refresh is disabled while the retry view is up, so only the retry click can reload.
     */
    protected void showError() {
        if (mResultView != null) {
            setEnableRefresh(false);
            mResultView.showRetryView();
        }
    }

    protected void setEnableRefresh(boolean isEnable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(isEnable);
        }
    }

    protected void setEnableLoadMore(boolean isEnable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(isEnable);
        }
    }

    /**
     * Needs both the overlay and the refresh layout; if either is missing, nothing happens, not
     * even hiding the overlay.
     */
    protected void hideResult() {
        if (refreshLayout != null && mResultView != null) {
            mResultView.setVisibility(View.GONE);
            if (isNeedRecoverPull()) {
                refreshLayout.setEnableRefresh(true);
            }
            if (isNeedRecoverLoadMore()) {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Each showNoData overload turns pull-to-refresh on, so the user can pull to reload an empty
     * list.
     */
    protected void showNoData(int res) {
        if (mResultView != null) {
            setEnableRefresh(true);
            mResultView.showNoDataView(res);
        }
    }


    protected void showNoData() {
        if (mResultView != null) {
            setEnableRefresh(true);
            mResultView.showNoDataView();
        }
    }

    protected void showNoData(int drawableId, String text) {
        if (mResultView != null) {
            setEnableRefresh(true);
            mResultView.showNoDataView(drawableId, text);
        }
    }

    protected void initPlaceColorRes(int res) {
        if (mResultView != null) {
            mResultView.initPlaceColorRes(res);
        }
    }

    protected void initPlaceColor(int color) {
        if (mResultView != null) {
            mResultView.initPlaceColor(color);
        }
    }

    /**
     * Pull-to-refresh is turned off so a pull cannot start a second load while this one runs.
     */
    protected void showLoadding() {
        if (mResultView != null) {
            setEnableRefresh(false);
            mResultView.showLoadding();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The views must be found here because onViewCreated and every state helper depend on
        // these fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mResultView = view.findViewById(R.id.wrResult);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a RecyclerView, neither the list setup nor the retry hook is installed.
        if (mRecyclerView == null)
            return;
        // An IllegalArgumentException from the list setup is only printed, so setRetry still runs
        // after it.
        try {
            initList();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        setRetry();
    }

    protected void setRetry() {
        if (isNeedRetry()) {
            // The click shows the loading overlay first and then calls onRefreshData, so the
            // subclass's result handler replaces it.
            setRetryListener(new SubClickListener(getString(R.string.toast_fast_error)) {
                @Override
                protected void singleClick() {
                    showLoadding();
                    onRefreshData();
                }
            });
        }
    }

    protected void setRetryListener(View.OnClickListener mOnClickListener) {
        if (mResultView != null) {
            mResultView.setRetryListener(mOnClickListener);
        }
    }

    /**
     * The layout manager and animator are set even without a refresh layout; the gesture wiring is
     * skipped in that case.
     */
    private void initList() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (refreshLayout == null) {
            return;
        }
        // Load-more starts enabled; subclasses switch it off through setEnableLoadMore when no
        // pages remain.
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }


    /**
     * Override to use a grid or another manager; the default is a vertical linear list.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    /**
     * Adds a divider decoration whose size is passed through ScreenUtil.dip2px with the activity.
     * Every call adds one more decoration, so calling it twice draws two dividers.
     */
    protected void setListDividerHeight(int color, float size) {
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(1);
        dividerItemDecoration.setColor(color);
        dividerItemDecoration.setSize(ScreenUtil.dip2px(mActivity, size));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Like the float overload, but setNoDividerPosition receives excludeCount to leave that
     * position without a divider.
     */
    protected void setListDividerHeight(int color, int sizeDp, int excludeCount) {
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(1);
        dividerItemDecoration.setNoDividerPosition(excludeCount);
        dividerItemDecoration.setColor(color);
        dividerItemDecoration.setSize(ScreenUtil.dip2px(mActivity, sizeDp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Builds the decoration with dividerType as the second constructor argument.
     */
    protected void setListDividerHeights(int color, float sizeDp, int excludeCount,
                                         int dividerType) {
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(1, dividerType);
        dividerItemDecoration.setColor(color);
        dividerItemDecoration.setSize(ScreenUtil.dip2px(mActivity, sizeDp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Same steps as setListDividerHeights, using DividerItemDecorationOther.
     */
    protected void setListDividerHeightsOther(int color, float sizeDp, int excludeCount) {
        DividerItemDecorationOther dividerItemDecoration
                =
                new DividerItemDecorationOther(1);
        dividerItemDecoration.setColor(color);
        dividerItemDecoration.setSize(ScreenUtil.dip2px(mActivity, sizeDp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    protected void setRefreshUpdateTimeEnable(boolean enable) {
        if (refreshLayout == null) {
            return;
        }
        RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
        // Only a ClassicsHeader has the last-update-time line; any other header leaves the call
        // with no effect.
        if (refreshHeader != null && refreshHeader instanceof ClassicsHeader) {
            ((ClassicsHeader) refreshHeader).setEnableLastTime(enable);
        }
    }
}
