/*
 * Paged list base Activity built on a SmartRefreshLayout and a RecyclerView with a
 * BaseListKtAdapter. setContentView binds the views. initAdapter then starts the first refresh.
 * onRefreshData resets currentPage to 1 and calls the subclass's loadListData, which reports back
 * through setAdapterData, onFailedLoad or onExpiredLoad. currentPage is the shared state: it only
 * advances after a page that leaves more items to fetch. updateLoadingState keeps pull-to-refresh
 * enabled only for content or empty states, and passes the state to the adapter's placeholder.
 */
package com.calvonix.zcoin.common_func.base

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

/**
 * 列表activity基类
 */
abstract class BaseKtNewsListActivity<T,VB : ViewBinding>: BaseKtNewsActivity<VB>() {

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView:RecyclerView? = null
    /**
     * One-based; page 1 means results replace the adapter contents instead of being appended.
     */
    private var currentPage = 1
    private var adapter:BaseListKtAdapter<T>? = null

    abstract fun loadMoreEnable(): Boolean

    /**
     * Called from setContentView, so the layout must contain rl_list or this throws;
     * refreshLayout is optional.
     */
    private fun bindViews(){
        refreshLayout = getView<SmartRefreshLayout>(R.id.refreshLayout)
        recyclerView = getView<RecyclerView>(R.id.rl_list)
        if (recyclerView == null) {
            throw IllegalArgumentException("can not find require view ")
        }

        refreshLayout?.let {
            // Pull-to-refresh restarts from page 1, while load-more calls loadListData directly
            // with the current page.
            it.setOnRefreshListener {
                onRefreshData()
            }
            if (loadMoreEnable()) {
                it.setOnLoadMoreListener {
                    loadListData()
                }
            } else {
                it.setEnableLoadMore(false)
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super so that the layout's views can already be found by id.
        bindViews()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        bindViews()
    }

    fun onRefreshData(){
        currentPage = 1
        // Clears a previous no-more-data footer so that load-more works again after a refresh.
        refreshLayout?.setNoMoreData(false)
        loadListData()
    }

    protected fun reload(){
        // Shows the refresh animation and, through the listener set in bindViews, leads to
        // onRefreshData.
        refreshLayout?.autoRefresh()
    }

    protected open fun initRecyclerView(recyclerView: RecyclerView){
        val manager = WrapContentLinearLayoutManager(applicationContext)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = manager
        // 设置固定大小
        recyclerView.setHasFixedSize(true)
        // 禁用嵌套滚动
        recyclerView.isNestedScrollingEnabled = false
    }
    protected fun onFailedLoad(msg:String?){
        finishLoad()
        if(!TextUtils.isEmpty(msg))XjToastUtils.showToastCenter(msg,this)
        // A failure on a later page leaves the loaded items and currentPage as they are, so
        // load-more can retry the same page.
        if(currentPage == 1){
            adapter?.clearData()
            refreshLayout?.setNoMoreData(true)
            updateLoadingState(LoaddingState.error(msg))
        }
    }
    protected fun onExpiredLoad(){
        onFailedLoad("expired")
        // Shows an "expired" toast and the page-1 error state before opening login.
        goLoginActivity()
    }
    protected fun loadding(){
        // Empties the adapter without a full refresh, then shows the loading placeholder.
        adapter?.clearDataNoRefresh()
        updateLoadingState(LoaddingState.STATUS_LOADDING)
    }
    abstract fun loadListData()
    protected fun setAdapterData(dataList:ArrayList<T>?, totalSize:Int?) {
        // Load-more screens append page by page; others replace the whole list in one call.
        if (loadMoreEnable()) appendListData(dataList, totalSize) else applyListData(dataList, totalSize)
    }

    private fun applyListData(dataList:ArrayList<T>?, totalSize:Int?) {
        adapter?.let {
            // Null and empty lists both end in the empty state; currentPage is never changed here.
            if(dataList == null){
                it.clearData()
                updateLoadingState(LoaddingState.STATUS_EMPTY);
            }else if(dataList.isNotEmpty()){
                updateLoadingState(null)
                it.resetDataList(dataList)
            }else{
                it.clearData()
                updateLoadingState(LoaddingState.STATUS_EMPTY);
            }
        }
        refreshLayout?.finishRefresh()
    }

    /**
     * Example: totalSize 25 and pages of 10 items. Page 1 gives 10 < 25, so currentPage becomes 2.
     * Page 2 gives 20, so it becomes 3. Page 3 adds 5, reaching 25 >= 25, so no more data and
     * currentPage stays 3.
     */
    private fun appendListData(dataList:ArrayList<T>?, totalSize:Int?) {
        adapter?.let {
            if(dataList == null){
                if(currentPage == 1) {
                    finishLoadNoMore()
                    it.clearDataNoRefresh()
                    updateLoadingState(LoaddingState.STATUS_EMPTY)
                } else {
                    // A null later page re-enables pull-to-refresh but keeps the items already
                    // shown.
                    refreshLayout?.setEnabled(true)
                    finishLoadNoMore()
                }
            }else if(dataList.isEmpty()){
                finishLoadNoMore()
                if(currentPage == 1) {
                    it.clearDataNoRefresh()
                    updateLoadingState(LoaddingState.STATUS_EMPTY)
                }
            }else {
                updateLoadingState(null)
                if(currentPage == 1){
                    it.resetDataList(dataList)
                }else{
                    it.addData(dataList)
                }
                // With totalSize null, paging only stops when a page comes back null or empty.
                if(totalSize!=null&&it.itemCount>=totalSize) {
                    finishLoadNoMore()
                } else {
                    currentPage++
                    finishLoad()
                }
            }
        }
    }

    protected fun setListDividerHeight(colorId:Int,heightDp:Float){
        val itemDecoration = DividerItemDecoration(1)
        itemDecoration.setColor(colorId)
        // heightDp is converted to pixels with ScreenUtil.dip2px before it is set as the divider
        // size.
        itemDecoration.setSize(ScreenUtil.dip2px(this,heightDp))
        recyclerView?.addItemDecoration(itemDecoration)
    }
    protected fun finishLoad(){
        refreshLayout?.let {
            if(it.isRefreshing) it.finishRefresh()
            if(it.isLoading) it.finishLoadMore()
        }
    }
    protected fun finishLoadNoMore(){
        refreshLayout?.let {
            if(it.isRefreshing) it.finishRefresh()
            // Also ends a running refresh, then marks the footer as finished so load-more stops
            // firing.
            it.finishLoadMoreWithNoMoreData()
        }
    }

    private fun updateLoadingState(state: LoaddingState?) {
        // Loading and error states disable the pull gesture; null means content is shown.
        if (state == null || state == LoaddingState.STATUS_EMPTY) {
            refreshLayout?.setEnabled(true)
        } else {
            refreshLayout?.setEnabled(false)
        }
        adapter?.setNetstate(state)
    }

    protected fun initAdapter(adapter: BaseListKtAdapter<T>) {
        this.adapter = adapter
        // Does nothing unless setContentView has bound rl_list, so call it after setContentView.
        recyclerView?.also {
            initRecyclerView(it)
            it.adapter = adapter
            updateLoadingState(LoaddingState.STATUS_LOADDING)
            // Starts the first page load right after showing the loading placeholder.
            onRefreshData()
        }
    }
    protected fun getMAdapter():BaseListKtAdapter<T>?{
        return adapter
    }
    protected fun setMAdapter(adapter: BaseListKtAdapter<T>?) {
        this.adapter = adapter
    }

    protected fun getMCurrentPage():Int{
        return currentPage
    }
    protected fun setMCurrentPage(currentPage:Int) {
        this.currentPage = currentPage
    }

    protected fun getMRefreshLayout(): SmartRefreshLayout? {
        return refreshLayout
    }
    protected fun setMRefreshLayout(refreshLayout: SmartRefreshLayout?) {
        this.refreshLayout = refreshLayout
    }

    protected fun getMRecyclerView(): RecyclerView? {
        return recyclerView
    }
    protected fun setMRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    // Property forms of the accessors above, for subclasses that read them as fields.
    protected val mAdapter: BaseListKtAdapter<T>?
        @JvmName("mAdapterValue") get() = adapter
    protected val mCurrentPage: Int
        @JvmName("mCurrentPageValue") get() = currentPage
    protected val mRecyclerView: RecyclerView?
        @JvmName("mRecyclerViewValue") get() = recyclerView
}
