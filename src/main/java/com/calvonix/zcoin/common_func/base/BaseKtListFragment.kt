/*
 * Fragment counterpart of the paged list activity, built on BaseKtFragment's lazy loading.
 * onViewCreated finds the refresh layout and rl_list and wires refresh and load-more before the
 * base class can call lazyLoad; initAdapter installs the adapter, shows loading and starts page 1.
 * loadListData fetches page mCurrentPage and reports through setAdapterData, onFailedLoad or
 * onExpiredLoad, which move the adapter between content, empty, loading and error states and drive
 * the refresh animations.
 */
package com.calvonix.zcoin.common_func.base

import android.os.Bundle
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
abstract class BaseKtListFragment<T> : BaseKtFragment() {

    protected var mAdapter: BaseListKtAdapter<T>? = null
    /**
     * 当前页码
     */
    protected var mCurrentPage = 1

    protected var mRefreshLayout: SmartRefreshLayout? = null

    protected var mRecyclerView: RecyclerView? = null


    abstract fun loadListData()

    /**
     * 是否有分页加载更多
     */
    abstract fun loadMoreEnable(): Boolean

    protected open fun setAdapterData(total: ArrayList<T>?, totalSize: Int?) {
       if (loadMoreEnable()) {
           setDataWithLoadMore(total, totalSize)
           // finishLoad only stops an animation that is still running, so in branches that already
           // finished one it has no effect.
           finishLoad()
       } else {
           setDataNoLoadMore(total)
       }
    }

    /**
     * Example with totalSize 12 and pages of 10: page 1 shows 10 items and mCurrentPage becomes 2;
     * page 2 adds 2, and since 12 >= 12 paging ends. An empty or null later page ends paging but
     * keeps the shown items.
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
     * A null list leaves the adapter and its state as they are and only stops the refresh; an
     * empty list clears the adapter and shows the empty state.
     */
    private fun setDataNoLoadMore(total: ArrayList<T>?) {
        if (mAdapter != null && total != null) {
            if (total.isNotEmpty()) {
                updateLoadState(null)
                mAdapter?.resetDataList(total)
            } else {
                mAdapter?.clearData()
                updateLoadState(LoaddingState.STATUS_EMPTY)
            }

        }
        mRefreshLayout?.finishRefresh()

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
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }


    /**
     * Only a failed first page clears the list, blocks load-more and shows the error state; a
     * failed later page keeps its items. The toast is skipped for a null or empty message.
     */
    protected fun onFailedLoad(msg: String?) {
        finishLoad()
        if (!TextUtils.isEmpty(msg)) {
            XjToastUtils.showToastCenter(msg, mActivity)
        }

        if (mCurrentPage == 1) {
            mAdapter?.clearData()
            mRefreshLayout?.setNoMoreData(true)
            updateLoadState(LoaddingState.error(msg))
        }
    }

    /**
     * Reports the failure for the current page with the message "expired", then opens login
     * through goLoginActivity, which may skip the jump.
     */
    protected fun onExpiredLoad() {
        onFailedLoad("expired")
        goLoginActivity()
    }

    /**
     * Refresh is enabled for the content (null) and empty states, and disabled for the loading and
     * error states.
     */
    private fun updateLoadState(state: LoaddingState?) {
        if (state == null || state == LoaddingState.STATUS_EMPTY) {
            mRefreshLayout?.isEnabled = true
        } else {
            mRefreshLayout?.isEnabled = false
        }
        mAdapter?.setNetstate(state)
    }

    protected fun initAdapter(adapter: BaseListKtAdapter<T>) {
        mAdapter = adapter
        mRecyclerView?.let {
            initRecyclerView(it)
            it.adapter = adapter
            // Sets the loading state directly rather than through updateLoadState, so the refresh
            // layout's enabled flag is left unchanged. Before onViewCreated, mRecyclerView is
            // null, so the adapter is stored but not attached and no load starts.
            mAdapter?.setNetstate(LoaddingState.STATUS_LOADDING)
            onRefreshData()
        }
    }

    fun onRefreshData() {
        mCurrentPage = 1
        mRefreshLayout?.setNoMoreData(false)
        loadListData()
    }

    protected fun setListDividerHeight(color: Int, height: Float) {
        val divider = DividerItemDecoration(1).apply {
            setColor(color)
            // dip2px converts the height from dp to pixels using mActivity.
            setSize(ScreenUtil.dip2px(mActivity, height))
        }
        mRecyclerView?.addItemDecoration(divider)
    }

    /**
     * Starts the refresh animation; its listener then calls onRefreshData.
     */
    fun reload() {
        mRefreshLayout?.autoRefresh()
    }


    /**
     * Views are looked up before super.onViewCreated because super may run lazyLoad, and
     * subclasses may use mRefreshLayout or mRecyclerView there. The layout must contain
     * R.id.rl_list or this throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mRefreshLayout = getView(R.id.refreshLayout)
        mRecyclerView = getView(R.id.rl_list)
                ?: throw IllegalArgumentException("can not find require view ")
        //下拉刷新
        mRefreshLayout?.setOnRefreshListener { onRefreshData() }
        mRefreshLayout?.setOnRefreshListener { onRefreshData() }
        // loadMoreEnable is read once for each created view; setLoadMoreEnable can change the
        // layout's paging afterwards.
        if (loadMoreEnable()) {
            mRefreshLayout?.setOnLoadMoreListener { loadListData() }
        } else {
            mRefreshLayout?.setEnableLoadMore(false)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only toggles the layout's load-more; setAdapterData still follows loadMoreEnable.
     */
    protected fun setLoadMoreEnable(boolean: Boolean) {
        mRefreshLayout?.setEnableLoadMore(boolean)

    }

    protected fun setRefreshEnable(boolean: Boolean) {
        mRefreshLayout?.setEnableRefresh(boolean)
    }

    /**
     * Shows the loading state without clearing the items, then reloads from page 1.
     */
    protected fun loaddingRefresh() {
        mAdapter?.setNetstate(LoaddingState.STATUS_LOADDING)
        onRefreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
