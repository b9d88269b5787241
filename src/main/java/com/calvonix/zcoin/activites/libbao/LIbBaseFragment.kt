/*
 * Shows LibAsset items, builds a list of cycle groups from them, and keeps a host LibCallback told
 * which group is at the top of the list. filterList fills mListType. Scrolling, new data and
 * scrollToType each lead to updateAdapterPoi, which stores defaultPoi and indexTitle. The callback
 * is called only while setUserVisibleHint has marked the page visible. initSuperScrollTopList must
 * run first, because it caches the layout manager that refreshTopType and setAdapterData read.
 */
package com.calvonix.zcoin.activites.libbao

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.BaseApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.AssetGoodsType
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.common_func.iter.RefreshCallback
import com.calvonix.zcoin.widget.TopLinearSmoothScroller

abstract class LIbBaseFragment : BaseKtListFragment<LibAsset>(), RefreshCallback {

    /**
     * Set by smoothMoveToPosition, so the next idle scroll state counts as the end of a
     * programmatic scroll and does not pick the group again.
     */
    private var isSmoothScrolling: Boolean = false
    protected var mCallback: LibCallback? = null
    private var defaultPoi: Int = 0
    private var isUserVisible = false
    protected var index: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    protected var mListType = ArrayList<AssetGoodsType>()
    protected var ch_flag = true
    private var indexTitle = ""
    private fun notifyTypesLoaded() {
        notifyCallbackState()
    }

    private fun notifyCallbackState() {
        if (isUserVisible) {
            if (mListType.size > 0) {
                mCallback?.onVisibleResetList(mListType, defaultPoi, indexTitle, index)
            } else
                mCallback?.onFloatVisible(false, index)
        }
    }

    /**
     * Groups consecutive items by cycle. Cycles [0, 0, 7, 7, 30] give three types, and [7, 0, 7]
     * also gives three, with 7 twice, because only a change from the previous item starts a group.
     * A null list empties mListType and does not notify.
     */
    protected fun filterList(list: ArrayList<LibAsset>?) {
        mListType.clear()
        if (list != null) {
            // Sentinel value, so the first item always opens a group unless its cycle is -111.
            var tempI = -111
            list.forEach {
                it.mTarget = getTitle(it)
                if (tempI != it.cycle) {
                    tempI = it.cycle
                    addGoodsType(it)
                }
            }
            notifyTypesLoaded()
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Each call builds a new manager whose smooth scrolls use TopLinearSmoothScroller, so the
        // caller must keep the instance it installs.
        return object : LinearLayoutManager(mActivity) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                val linearSmoothScroller = TopLinearSmoothScroller(recyclerView.context)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
    }

    protected fun getTitle(data: LibAsset): CharSequence =
        if (data.goods_type == 1) getString(R.string.lib_list_tag) else getString(R.string.lib_ding_num,
            data.cycle)

    protected fun initSuperScrollTopList(list: RecyclerView) {
        layoutManager = getLayoutManager() as LinearLayoutManager
        list.setHasFixedSize(true)
        list.layoutManager = layoutManager
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The first idle state after smoothMoveToPosition is skipped, because
                // updateCurrentFragmentPosition has already chosen the group. After a user scroll,
                // the first visible item is read again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isSmoothScrolling) {
                        isSmoothScrolling = false
                        return
                    }
                    refreshTopType()
                }
            }
        })
    }

    override fun loadContentView() = R.layout.list_base_norefresh

    /**
     * Loads nothing itself; while visible it only calls onFloatVisible(false).
     */
    override fun loadListData() {
        if (isUserVisible)
            mCallback?.onFloatVisible(false, index)
    }

    override fun loadMoreEnable() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host becomes the callback only if it implements LibCallback. onDetach clears it, so
        // every use goes through a safe call.
        if (context is LibCallback) this.mCallback = context
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        this.mCallback = null
    }

    override fun onUserVisible() {
        super.onUserVisible()
        onRefreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ch_flag = BaseApplication.local_language == "zh-hans"
    }

    protected fun refreshTopType() {
        // Gives -1 when no manager is cached yet. The size check keeps getItem inside the
        // adapter's data.
        val findFirstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        if (findFirstVisibleItemPosition != -1 && mAdapter?.dataSize ?: 0 > findFirstVisibleItemPosition) {
            val type = mAdapter?.getItem(findFirstVisibleItemPosition)
            if (type != null) {
                updateAdapterPoi(type.cycle)
            }
        }
    }

    /**
     * Scans the adapter data in order and scrolls to the first item with a matching cycle. Returns
     * false when there is no match or no data.
     */
    override fun scrollToType(circle: Int): Boolean {
        var index = 0
        if (mAdapter?.dataList != null) {
            for (item in mAdapter?.dataList!!) {
                if (item.cycle == circle) {
                    smoothMoveToPosition(index)
                    return true
                }
                index++
            }
        }
        return false
    }

    override fun setAdapterData(datas: ArrayList<LibAsset>?, total: Int?) {
        super.setAdapterData(datas, total)
        // Matches the first visible row against the new list, so the group follows a data change
        // without waiting for a scroll.
        val findFirstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        if (findFirstVisibleItemPosition != -1 && (datas?.size ?: 0) > findFirstVisibleItemPosition) {
            val type = datas?.get(findFirstVisibleItemPosition)
            if (type != null) {
                updateAdapterPoi(type.cycle)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored before notifying, so the type list is sent as soon as the page becomes visible.
        this.isUserVisible = isVisibleToUser
        notifyCallbackState()
    }

    protected fun smoothMoveToPosition(position: Int) {
        isSmoothScrolling = true
        mRecyclerView?.smoothScrollToPosition(position)
    }

    fun updateAdapterPoi(data: Int) {
        // Only the first type with a matching cycle is selected
        for ((index, assetGoodsType) in mListType.withIndex()) {
            if (assetGoodsType.cycle == data) {
                indexTitle = assetGoodsType.simpleTitle
                defaultPoi = index
                // This index is the position in mListType; this.index is the fragment's field.
                if (isUserVisible) mCallback?.setDefaultIndexTitle(index, assetGoodsType.simpleTitle, this.index)
                break
            }
        }
    }

    fun updateCurrentFragmentPosition(bean: AssetGoodsType) {
        // Nothing is selected when no item has that cycle.
        val scrollToType = this.scrollToType(bean.cycle)
        if (scrollToType) {
            updateAdapterPoi(bean.cycle)
        }
    }

    private fun addGoodsType(it: LibAsset) {
        // Cycle 0 gets fixed tags. Any other cycle, such as 7, is formatted into both strings.
        // This keys on cycle, while getTitle keys on goods_type.
        if (it.cycle == 0) mListType.add(AssetGoodsType(0, getString(R.string.lib_list_tag), getString(R.string.lib_ling_tag))) else
            mListType.add(AssetGoodsType(it.cycle,
                getString(R.string.lib_ding_num, it.cycle),
                getString(R.string.lib_day_cycle, it.cycle)))
    }

    override fun needMermoryCach() = false

}
