/*
 * Base fragment for a pull-to-refresh list that can also be paged, and that shows a network state
 * through the adapter. onViewCreated binds the refresh layout and RecyclerView and wires their
 * listeners to the subclass's loadListData, whose results come back through setAdapterData,
 * onFailedLoad or onExpiredLoad. updateLoadState passes a LoaddingState to the adapter's
 * setNetstate and enables the refresh layout only for null or STATUS_EMPTY. A first-page failure
 * shows an error state, an empty first page shows STATUS_EMPTY, and non-empty data clears the
 * state with null. mCurrentPage counts the page to fetch next and advances only while more data is
 * expected.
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

abstract class BaseKtListNewsFragment<T>(layoutResId:Int)  : BaseKtNewsFragment(layoutResId)  {
    protected var mAdapter : BaseListKtAdapter<T>? = null
     protected set
    var mRefreshLayout: SmartRefreshLayout? = null
    protected set
    protected var mRecyclerView: RecyclerView? = null
    /**
     * A 1-based page number that can be read from outside but is written only by this class and
     * its subclasses.
     */
    var mCurrentPage : Int = 1
        protected set
    private var alwaysReset = false
    /**
     * Expected page size. Paging ends when the adapter holds fewer than mMaxPageSize *
     * mCurrentPage items; a value of zero or less skips that check.
     */
    protected var mMaxPageSize : Int = 10

    abstract fun loadMoreEnable(): Boolean
    abstract fun loadListData()

    open fun onRefreshData(){
        mCurrentPage = 1
        loadListData()
    }

    /**
     * Paged mode merges the page and then ends any refresh or load-more animation still running.
     * Plain mode replaces the list and ends only the refresh.
     */
    open fun setAdapterData(list: ArrayList<T>?, totalSize:Int?) {
        if(loadMoreEnable()) {
            applyPagedData(list, totalSize)
            finishLoad()
        } else {
            applyListData(list)
        }
    }

    /**
     * Empties the list without refreshing the adapter and shows the empty state, which keeps the
     * refresh layout enabled.
     */
    protected open fun setAdapterInitEmpty(){
        mAdapter?.run {
            clearDataNoRefresh()
            updateLoadState(LoaddingState.STATUS_EMPTY)
        }
    }

    /**
     * A null or STATUS_EMPTY state enables the whole refresh layout. Any other state, such as an
     * error, disables it while that state is shown.
     */
    private fun updateLoadState(state  : LoaddingState?){
        if (state == null || state == LoaddingState.STATUS_EMPTY) {
            mRefreshLayout?.isEnabled = true
        } else {
            mRefreshLayout?.isEnabled = false
        }
        mAdapter?.setNetstate(state)
    }

    protected open fun refreshStateChange(){}

    protected fun markAlwasyReset(flag : Boolean){
        alwaysReset = flag
    }

    protected fun setListDividerHeight(color: Int, height: Float) {
        val listDivider = DividerItemDecoration(1)
        listDivider.setColor(color)
        listDivider.setSize(ScreenUtil.dip2px(mActivity, height))
        mRecyclerView?.addItemDecoration(listDivider)
    }

    /**
     * On page 1 the rows are cleared and the error state disables the refresh layout. On later
     * pages the loaded rows and mCurrentPage are kept, so the next load more asks for the same
     * page again.
     */
    protected fun onFailedLoad(msg : String?){
        finishLoad()
        if (!TextUtils.isEmpty(msg)) {
            XjToastUtils.showToastCenter(msg, mActivity)
        }

        if (mCurrentPage == 1){
            mAdapter?.clearData()
            mRefreshLayout?.setNoMoreData(true)
            updateLoadState(LoaddingState.error(msg))
        }
    }

    protected fun setRefreshEnable(flag : Boolean) {
        mRefreshLayout?.setEnableRefresh(flag)
    }

    protected fun setLoadMoreEnable(flag: Boolean) {
        mRefreshLayout?.setEnableLoadMore(flag)
        if (flag){
            mRefreshLayout?.setNoMoreData(false)
        }
    }

    protected fun changePageMaxSize(size: Int){
        mMaxPageSize = size
    }

    protected fun onExpiredLoad(){
        onFailedLoad("expired")
        goLoginActivity()
    }

    private fun applyListData(list : ArrayList<T>?){
        mAdapter?.run {
            list?.run {
                if (size > 0){
                    // Passing null clears any empty, loading or error state and re-enables the
                    // layout before the rows are shown.
                    updateLoadState(null)
                    resetDataList(this)
                }else{
                    clearData()
                    updateLoadState(LoaddingState.STATUS_EMPTY)
                }
            }?:let {
                clearData()
                updateLoadState(LoaddingState.STATUS_EMPTY)
            }
        }
        mRefreshLayout?.finishRefresh()
    }

    /**
     * Page 1, or alwaysReset, replaces the data through resetDataList; later pages append to it.
     * Example with mMaxPageSize 10 and totalSize 25: page 3 brings itemCount from 20 to 25, which
     * meets totalSize and ends paging. With a null totalSize, 25 is below 30, which ends paging as
     * well.
     */
    private fun applyPagedData(list : ArrayList<T>?, totalSize: Int?) {
        mAdapter?.run {
            list?.run {
                if (size > 0) {
                    updateLoadState(null)
                    // 首页或强制重置时重置列表
                    val refreshListData = mCurrentPage == 1 || alwaysReset

                    if (!refreshListData) {
                        addData(this)
                    } else {
                       //清空原数据列表, 再setlist
                        resetDataList(this)
                    }

                    // 没有更多
                    if ((null != totalSize) && itemCount >= totalSize) {
                        finishLoadNoMore()
                    } else {
                        // 没有满足条件的数量
                        if (mMaxPageSize > 0 && mMaxPageSize * mCurrentPage > itemCount) {
                            finishLoadNoMore()
                            // This return leaves applyPagedData without advancing mCurrentPage;
                            // setAdapterData still calls finishLoad afterwards.
                            return
                        }

                        // 设置可加载
                        enableLoadMore()
                        // mCurrentPage advances only after a full page, so the next load more asks
                        // for the following page.
                        mCurrentPage++
                        finishLoad()
                    }
                } else {
                    // 这里处理，数据为空，但是还没有加载到最后一页
                    finishLoadNoMore()
                    // Only an empty first page clears the rows and shows the empty state; an empty
                    // later page keeps its rows.
                    if (mCurrentPage == 1) {
                        clearDataNoRefresh()
                        updateLoadState(LoaddingState.STATUS_EMPTY)
                    }
                }
            } ?: run {
                // A null list switches load more off instead of showing the no-more footer. On
                // page 1 the rows are dropped and the empty state is shown.
                if (mCurrentPage == 1) {
                    finishLoadNoMore(false)
                    clearDataNoRefresh()
                    updateLoadState(LoaddingState.STATUS_EMPTY)
                }else{
                    mRefreshLayout?.isEnabled  = true
                    finishLoadNoMore(false)
                }
            }
        }
    }


    /**
     * autoRefresh fires the refresh listener set in onViewCreated, which goes back to page 1.
     */
    fun reload(){
        mRefreshLayout?.autoRefresh()
    }

    private fun enableLoadMore() {
        mRefreshLayout?.run {
            setNoMoreData(false)
            setEnableLoadMore(true)
        }
    }

    protected fun finishLoad() {
        mRefreshLayout?.run {
            if (isRefreshing) {
                finishRefresh()
            }
            if (isLoading) {
                finishLoadMore()
            }
        }
    }

    /**
     * True shows the no-more-data footer. False ends loading and switches load more off until
     * enableLoadMore or setLoadMoreEnable(true).
     */
    protected fun finishLoadNoMore(nomodata : Boolean = true) {
        mRefreshLayout?.run {
            if (isRefreshing) {
                mRefreshLayout?.finishRefresh()
            }
            if (nomodata) {
                finishLoadMoreWithNoMoreData()
            } else {
                finishLoadMore()
                setEnableLoadMore(false)
            }
        }
    }

    protected fun initAdapter(adapter : BaseListKtAdapter<T>){
        this.mAdapter = adapter
        mRecyclerView?.run {
            initRecyclerView(this)
            setAdapter(adapter)
            // The state is set directly on the adapter rather than through updateLoadState, so the
            // refresh layout's enabled flag is left unchanged while loading.
            mAdapter?.setNetstate(LoaddingState.STATUS_LOADDING)
            onRefreshData()
        }
    }

    /**
     * 显示加载中状态并刷新数据
     */
    protected fun loaddingRefresh() {
        mAdapter?.setNetstate(LoaddingState.STATUS_LOADDING)
        onRefreshData()
    }



    /**
     * A missing rl_list throws. A missing refreshLayout only leaves refresh and load more
     * inactive. Both listeners are in place before super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRefreshLayout = getView(R.id.refreshLayout) as SmartRefreshLayout?

        mRecyclerView = getView(R.id.rl_list) as RecyclerView?

        if (mRecyclerView == null)
            throw IllegalArgumentException("can not find require view ")

        mRefreshLayout?.run {
            setOnRefreshListener {
                refreshStateChange()
                onRefreshData()
            }
        }

        if (loadMoreEnable()) {
            mRefreshLayout?.run {
                setOnLoadMoreListener { _ ->
                    loadListData()
                }
            }
        } else {
            mRefreshLayout?.setEnableLoadMore(false)
        }
        super.onViewCreated(view, savedInstanceState);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
