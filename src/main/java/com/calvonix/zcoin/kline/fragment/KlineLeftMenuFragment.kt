/*
 * Fragment for a scrollable coin list with pull-to-refresh and load-more turned off. Its content
 * view and recycler view are created once and reused when the view is recreated. onRefreshData
 * only marks a refresh as pending. The next call to onLoadCommonFinish or onLoadFavorFinish
 * completes that refresh, then either shows the empty view for a null or empty list or hides the
 * result view. Favourite names are resolved to HomeCoin entries through PriceManager, and names
 * without an entry are skipped.
 */
package com.calvonix.zcoin.kline.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListFragment
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.iter.ClickCoinListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.kline.KAdapter
import com.calvonix.zcoin.utils.PriceManager
import kotlinx.coroutines.Job

/**
 * 左侧自选 全部 跟涨跌的列表
 */
class KlineLeftMenuFragment : BaseListFragment<IViewBase, BasePresenter<IViewBase>>() {
    /**
     * No retry option is offered for this list.
     */
    override fun isNeedRetry(): Boolean {
        return false
    }

    override fun getCustomContentId(): Int {
        return R.layout.layout_left_fragment
    }

    private var adapter: KAdapter? = null

    companion object {
        /**
         * Stores type and nameType in the arguments, where LazyLoad reads them back.
         */
        fun newInstance(type: Int, name: String?): KlineLeftMenuFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("nameType", name)
            val fragment = KlineLeftMenuFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Held in the companion, so one value is shared by every instance.
         */
        var selectName:String? = null
    }


    override fun isMvpEnabled(): Boolean {
        return false
    }

    /**
     * The refresh indicator stays active until the next load-finish callback calls
     * refreshComplete.
     */
    override fun onRefreshData() {
        refreshPending = true
    }

    /**
     * Locks on the fragment instance. Loading is shown only while adapter is null.
     */
    fun getCoinList() = synchronized(this) {
        if (adapter == null) showLoadding()
    }

    override fun onLoadMoreData() {
    }

    override fun LazyLoad() {
        super.LazyLoad()
        val bundle = arguments
        if (bundle != null) {
            // Falls back to 3 when no type argument was given.
            val type = bundle.getInt("type", 3)
            val nameType = bundle.getString("nameType")
        }
        mRecyclerView.adapter = adapter
        setListDividerHeight(resources.getColor(R.color.kline_list_divider_bg), 0.5f)
        getCoinList()
    }

    private var refreshPending = false
    /**
     * Cancelled in onDestroy.
     */
    private var loadJob: Job? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ClickCoinListener, or this cast throws
        // ClassCastException.
        val clickKlineCoinListener = context as ClickCoinListener<*>
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The content view is reused across view recreations. It is detached from its old parent,
        // if it still has one, first, because a view can have only one parent.
        if (mContentView != null) {
            val parent = mContentView.parent as ViewGroup?
            parent?.removeView(mContentView)
        } else {
            mContentView = super.onCreateView(inflater, container, savedInstanceState)
            mRecyclerView = mContentView.findViewById(R.id.recyclerview)
        }
        return mContentView
    }


    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // isFirstLoad is read before super runs, so it reflects the state prior to this change.
        // getCoinList runs only when the fragment becomes visible after its first load.
        val loaded = !isFirstLoad
        super.setUserVisibleHint(isVisibleToUser)
        if (loaded && isVisibleToUser) {
            getCoinList()
        }
    }

    fun onLoadCommonFinish(list: ArrayList<HomeCoin>?) {

        // Returns when the list view was never created.
        if (mRecyclerView == null) return

        // The pending refresh is completed even when the list turns out to be empty.
        if (refreshPending) {
            refreshPending = false
            refreshComplete()
        }

        if (list.isNullOrEmpty()) {
            showNoData()
            return
        }
        hide(mResultView, true)

    }

    fun onLoadFavorFinish(list: ArrayList<String>?) {
        if (mRecyclerView == null) return
        if (refreshPending) {
            refreshPending = false
            refreshComplete()
        }
        if (list.isNullOrEmpty()) {
            showNoData()
            return
        }
        hide(mResultView, true)

        val coins = ArrayList<HomeCoin>()
        // Names with no PriceManager entry are left out.
        for (name in list) {
            val coin = PriceManager.getSymbolBe(name)
            if (coin != null) {
                coins.add(coin)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more and the last-refresh time display are turned off for this list.
        setEnableLoadMore(false)
        setRefreshUpdateTimeEnable(false)
    }

}
