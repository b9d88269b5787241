/*
 * Base activity for a single-type list with pull-to-refresh and optional paging. setContentView
 * finds the refresh layout and rl_list and wires refresh to onRefreshData and load-more to
 * loadListData; initAdapter installs the adapter, shows the loading state and starts page 1. The
 * subclass's loadListData fetches page mCurrentPage and reports through setAdapterData,
 * onFailedLoad or onExpiredLoad, which update the adapter, the page counter, the refresh
 * animations and the adapter's load state.
 */
package com.calvonix.zcoin.common_func.base

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration

import java.util.ArrayList

/**
 * 可下拉刷新、上拉加载单类型列表
 */
abstract class BaseKtListActivity<T> : BaseKtActivity() {

    protected var mAdapter: BaseListKtAdapter<T>? = null
    /**
     * 当前页码
     */
    protected var mCurrentPage = 1

    protected var mRefreshLayout: SmartRefreshLayout? = null

    protected var mRecyclerView: RecyclerView? = null

    fun <T : View> getView(viewId: Int): T? {
        return findViewById(viewId)
    }

    protected fun initAdapter(adapter: BaseListKtAdapter<T>) {
        mAdapter = adapter
        // Runs only when mRecyclerView is set, so initAdapter must come after setContentView;
        // called earlier, it stores the adapter but neither attaches it nor starts a load.
        mRecyclerView?.let {
            initRecyclerView(it)
            it.adapter = adapter
            updateLoadState(LoaddingState.STATUS_LOADDING)
            onRefreshData()
        }
    }

    protected fun loadding() {
        mAdapter?.clearDataNoRefresh()
        updateLoadState(LoaddingState.STATUS_LOADDING)
    }

    abstract fun loadListData()

    fun onRefreshData() {
        mCurrentPage = 1
        // Clears the no-more-data flag left by an earlier last page, so load-more works again
        // after a refresh.
        mRefreshLayout?.setNoMoreData(false)
        loadListData()
    }

    /**
     * 是否有分页加载更多
     */
    abstract fun loadMoreEnable(): Boolean


    protected fun reload() {
        mRefreshLayout?.autoRefresh()
    }

    fun onExpiredLoad() {
        onFailedLoad("expired")
        goLogin()
    }


    /**
     * Example with totalSize 25 and pages of 10: page 1 resets the list to 10 items, and since 10
     * < 25 mCurrentPage becomes 2; page 3 adds 5, and since 25 >= 25 paging ends with mCurrentPage
     * left at 3. A null totalSize always assumes more pages.
     */
    private fun setDataWithLoadMore(total: ArrayList<T>?, totalSize: Int?) {
        if (mAdapter != null) {
            if (total != null) {
                if (total.isNotEmpty()) {
                    updateLoadState(null)
                    if (mCurrentPage == 1) {
                        mAdapter!!.resetDataList(total)
                    } else {
                        mAdapter!!.addData(total)
                    }
                    if (totalSize != null && mAdapter!!.itemCount >= totalSize) {
                        finishLoadNoMore()
                    } else {
                        mCurrentPage++
                        finishLoad()
                    }

                } else {
                    // An empty later page only ends paging and keeps the items already shown; an
                    // empty first page shows the empty state.
                    finishLoadNoMore()
                    if (mCurrentPage == 1) {
                        mAdapter!!.clearDataNoRefresh()
                        updateLoadState(LoaddingState.STATUS_EMPTY)
                    }

                }
            }
            if (total == null) {
                //null 情况 这里相当于兜底
                if (mCurrentPage == 1) {
                    finishLoadNoMore()
                    mAdapter!!.clearDataNoRefresh()
                    updateLoadState(LoaddingState.STATUS_EMPTY)
                } else {
                    mRefreshLayout?.isEnabled = true
                    finishLoadNoMore()
                }
            }

        }
    }

    /**
     * Each call replaces the whole list; null and empty lists both clear the adapter and show the
     * empty state.
     */
    private fun setDataNoLoadMore(total: ArrayList<T>?, totalSize: Int?) {
        if (mAdapter != null) {
            if (total == null) {
                mAdapter!!.clearData()
                updateLoadState(LoaddingState.STATUS_EMPTY)
            } else {
                if (total.isNotEmpty()) {
                    updateLoadState(null)
                    mAdapter!!.resetDataList(total)

                } else {
                    mAdapter!!.clearData()
                    updateLoadState(LoaddingState.STATUS_EMPTY)
                }
            }
        }
        mRefreshLayout?.finishRefresh()
    }

    fun setAdapterData(total: ArrayList<T>?, totalSize: Int?) {
        if (loadMoreEnable()) {
            setDataWithLoadMore(total, totalSize)
        } else {
            setDataNoLoadMore(total, totalSize)
        }
    }


    protected fun finishLoad() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout!!.isRefreshing) {
                mRefreshLayout?.finishRefresh()
            }

            if (mRefreshLayout!!.isLoading) {
                mRefreshLayout?.finishLoadMore()
            }
        }
    }

    protected fun finishLoadNoMore() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout!!.isRefreshing) {
                mRefreshLayout?.finishRefresh()
            }
            // Marks the footer as having no more data, so load-more stops until onRefreshData
            // calls setNoMoreData(false).
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    fun onFailedLoad(msg: String?) {
        finishLoad()
        if (!TextUtils.isEmpty(msg)) {
            XjToastUtils.showToastCenter(msg, this)
        }

        // A failed later page keeps the items shown and only stops the animations; a failed first
        // page clears the list, blocks load-more and shows the error state.
        if (mCurrentPage == 1) {
            mAdapter?.clearData()
            mRefreshLayout?.setNoMoreData(true)
            updateLoadState(LoaddingState.error(msg))
        }
    }

    private fun updateLoadState(state: LoaddingState?) {
        // Pull-to-refresh is enabled only while content (null state) or the empty state is shown;
        // the loading and error states disable it.
        if (state == null || state == LoaddingState.STATUS_EMPTY) {
            mRefreshLayout?.isEnabled = true
        } else {
            mRefreshLayout?.isEnabled = false
        }
        mAdapter?.setNetstate(state)
    }

    protected fun setListDividerHeight(color: Int, height: Float) {
        val divider = DividerItemDecoration(1).apply {
            setColor(color)
            setSize(ScreenUtil.dip2px(this@BaseKtListActivity, height))
        }
        mRecyclerView?.addItemDecoration(divider)
    }

    @SuppressLint("ResourceType")
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs on every setContentView with a layout id; the layout must contain rl_list or
        // initViews throws.
        initViews()
    }

    private fun initViews() {

        mRefreshLayout = getView(R.id.refreshLayout)
        mRecyclerView = getView(R.id.rl_list)
                ?: throw IllegalArgumentException("can not find require view ")
        mRefreshLayout?.let {
            mRefreshLayout?.setOnRefreshListener { onRefreshData() }
            mRefreshLayout?.setDisableContentWhenRefresh(true)
            mRefreshLayout?.setDisableContentWhenLoading(true)
            // loadMoreEnable is read only here for wiring, so changing its result later does not
            // rewire the listeners.
            if (loadMoreEnable()) {
                // Load-more does not reset the page, so it requests the current mCurrentPage.
                mRefreshLayout?.setOnLoadMoreListener { loadListData() }
            } else {
                mRefreshLayout?.setEnableLoadMore(false)
            }
        }
    }


}
