/*
 * Shows a market list of coins split into pager tabs. Each tab is one quote asset that
 * CoinCacheDao returns for the current nameType. reUpdateType loads these tab names into a
 * MarketAdapter and starts getCoinList. getCoinList, on an IO coroutine, filters
 * PriceManager.mPriceMap by the selected tab, deep-copies and sorts the matches with the shared
 * orderStatus, and hands them to updateList. updateList runs on Main: it diffs the result against
 * the tab adapter's current data, or shows the empty state. Clicks on the sort headers change
 * orderStatus and reload the list, and the paused flag holds back page-change and delayed
 * refreshes while the pager adapter is swapped.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListFragment
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.db.CoinCacheDao
import com.calvonix.zcoin.exchange.OnRefreshUpdateCallback
import com.calvonix.zcoin.exchange.adapter.HomeCoin3Adapter
import com.calvonix.zcoin.exchange.adapter.HomeCoinCallback
import com.calvonix.zcoin.exchange.adapter.MarketAdapter
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.utils.OrderStatusView
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import com.calvonix.zcoin.widget.tablayout.TabLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.android.synthetic.main.maincoin_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 描述：币种 Fragment
 */
class MainCoinListFragment : BaseListFragment<IViewBase, BasePresenter<IViewBase>>(),
    OnRefreshUpdateCallback {
    private var mainAdapter: MarketAdapter? = null
    private var coinType = 0
    private var nameType: String? = null
    /**
     * Time of the last accepted getCoinList request; calls without the force flag are dropped
     * within 2000 ms of it.
     */
    private var lastRequestTime = 0L
    private var refreshJob: Job? = null
    /**
     * Tab titles in pager order; the entry at the current page index is the quote asset used for
     * filtering.
     */
    private var classList: ArrayList<String>? = null
    private var quoteAsset = ""
    /**
     * Set only around the adapter swap in reUpdateType, so onPageSelected and reqDealyRefresh
     * don't start their own loads meanwhile.
     */
    private var paused = false

    /**
     * Header whose arrow icon was last changed; toggleSortOrder puts it back to the default icon
     * when the sort type switches.
     */
    private var sortView: TextView? = null
    private var percentSortKey: String? = null
    private val scopeLifecycle = CorrenScopeLifecycle()
    /**
     * Built on first use through OrderStatusFactory; holds the sort field and direction that
     * sortList applies.
     */
    private val orderStatus by lazy(OrderStatusFactory)

    override fun isNeedRetry(): Boolean {
        return false
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    /**
     * Pausing also cancels any pending main-thread list update.
     */
    private fun pauseUpdates(pause: Boolean) {
        paused = pause
        if (paused) {
            cancelReq()
        }
    }

    override fun checkClazzData() {
    }

    override fun onLoadMoreData() {
    }

    override fun getCustomContentId(): Int {
        return R.layout.maincoin_layout
    }

    private fun resortData() {
        sortData()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return WrapContentLinearLayoutManager(mActivity)
    }

    /**
     * Each header click does four things in order. toggleSortOrder may reset the previous header's
     * icon, changeStatus picks this header's icon, and setOrderData records the sort field. The
     * list is then reloaded and sorted through sortData.
     */
    @OnClick(R.id.order_coin, R.id.order_price, R.id.order_per)
    fun clickItem(view: View) {
        when (view.id) {
            R.id.order_per -> {
                val change = toggleSortOrder("percent")
                ViewUtil.setDrawableRight(
                    order_per, orderStatus.changeStatus(change)
                )
                orderStatus.setOrderData(percentSortKey)

                resortData()
                sortView = order_per
            }
            R.id.order_coin -> {
                val change = toggleSortOrder("name")
                ViewUtil.setDrawableRight(
                    order_coin,
                    orderStatus.changeStatus(change)
                )
                orderStatus.setOrderData("name")

                resortData()
                sortView = order_coin
            }
            R.id.order_price -> {
                val change = toggleSortOrder("price")
                ViewUtil.setDrawableRight(
                    order_price,
                    orderStatus.changeStatus(change)
                )
                orderStatus.setOrderData("last")

                resortData()
                sortView = order_price
            }
            else -> {
            }
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepCopy2(src: List<HomeCoin>): ArrayList<HomeCoin> {
        //将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(src)

        //将流序列化成对象
        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)

        return ois.readObject() as ArrayList<HomeCoin>
    }

    /**
     * Synchronized so the throttle check and the lastRequestTime update are not interleaved
     * between callers.
     */
    @Synchronized
    fun getCoinList(is_no_matter: Boolean, isFromClick: Boolean = false) {
        // For example, a non-forced call 1500 ms after the last accepted one is ignored, while one
        // at 2500 ms goes ahead; is_no_matter skips the check.
        if (is_no_matter || System.currentTimeMillis() - lastRequestTime > 2000) {
            val curPosition =
                v_fuck_body_pager.currentItem
            // With no tab adapter for this page, nothing is loaded and lastRequestTime stays
            // unchanged.
            val curAdapter = mainAdapter?.getTargetAdpater(curPosition)
            if (curAdapter != null) {
                lastRequestTime = System.currentTimeMillis()
                val tabList = classList
                // With no tab list, the quote asset becomes empty.
                quoteAsset = tabList?.get(curPosition) ?: ""
                scopeLifecycle.launch(Dispatchers.IO) {
                    // Only click-triggered loads pass the page index, which makes updateList
                    // scroll that page after sorting.
                    val fromClick = if (isFromClick) curPosition else null
                    // Type 11 keeps coins whose concat_classes contains nameType wrapped in '#'
                    // and whose quote_asset equals the tab. Other types keep map keys ending in
                    // '_' plus the tab, e.g. key 'btc_usdt' for tab 'usdt'.
                    if (coinType == 11) {
                        val list: java.util.ArrayList<HomeCoin> =
                            ArrayList(PriceManager.mPriceMap.filterValues {
                                it.concat_classes.contains("#$nameType#")
                                        && it.quote_asset == quoteAsset
                            }.values)
                        val sortedList = deepCopy2(list)
                        orderStatus.sortList(sortedList)
                        updateList(sortedList, curAdapter, fromClick)
                    } else {
                        val list: java.util.ArrayList<HomeCoin> =
                            ArrayList(PriceManager.mPriceMap.filterKeys {
                                it.endsWith("_$quoteAsset")
                            }.values)
                        val sortedList = deepCopy2(list)
                        orderStatus.sortList(sortedList)
                        updateList(sortedList, curAdapter, fromClick)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the view inflated earlier, detaching it from its old parent first, because a view
        // can have only one parent.
        val contentView = mContentView
        if (contentView != null) {
            (contentView.parent as? ViewGroup)?.removeView(mContentView)
            return mContentView
        }
        mContentView = super.onCreateView(inflater, container, savedInstanceState)
        return mContentView
    }

    override fun onDestroyView() {
        // Closes the coroutine scope used by getCoinList and updateList before the view goes away.
        scopeLifecycle.close()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible asks for a throttled refresh.
        if (!hidden) {
            getCoinList(false)
        }
    }

    override fun onRefreshData() {
        getCoinList(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mResultView = view.findViewById(R.id.resultView)
        super.onViewCreated(view, savedInstanceState)
        setEnableLoadMore(false)

        // Arguments come from newInstance; without them coinType stays 0 and nameType null.
        val arguments = arguments
        arguments?.let {
            coinType = it.getInt("type")
            nameType = it.getString("nameType")
        }

        tlTabLayout.setupWithViewPager(v_fuck_body_pager)
        initPager()
        reUpdateType(coinType, nameType)
    }

    /**
     * Returns orderStatus.isReset(type). When it is true, the previously sorted header's icon goes
     * back to the default before the clicked header gets its new one.
     */
    private fun toggleSortOrder(type: String): Boolean {
        val change = orderStatus.isReset(type)
        if (change) {
            sortView?.imgToRight(R.mipmap.icon_price_default)
        }
        return change
    }

    fun reUpdateType(type: Int, nameType: String?) {
        coinType = type
        this.nameType = nameType
        // Nothing changes if queryClass returns null. Otherwise the adapter is created once and
        // later only reset with the new tab list.
        CoinCacheDao.queryClass(nameType)?.let {
            classList = it
            val activity = mActivity
            if (activity != null) {
                if (it != null) {
                    pauseUpdates(true)
                    val pager: ViewPager? = v_fuck_body_pager
                    if (mainAdapter == null) {
                        mainAdapter = MarketAdapter(activity, it)
                    } else {
                        mainAdapter?.resetList(it)
                    }
                    if (pager != null) {
                        // Reassigns only when the adapter differs, then jumps to the first tab
                        // without animation and forces a load.
                        if (pager.adapter !== mainAdapter) {
                            pager.adapter = mainAdapter
                        }
                        pager.setCurrentItem(0, false)
                        getCoinList(true)
                    }
                    pauseUpdates(false)
                } else {
                    mainAdapter?.resetList(null)
                }
            }
        }
    }

    /**
     * The delayed refresh callback is throttled by getCoinList and skipped while paused.
     */
    override fun reqDealyRefresh() {
        if (!paused) {
            getCoinList(false);
        }
    }

    @Synchronized
    fun sortData() {
        val curAdapter =
            mainAdapter?.getTargetAdpater(tlTabLayout.selectedTabPosition)
        // Resorting is skipped for tabs with zero or one row, since their order can't change.
        if (curAdapter != null && curAdapter.itemCount > 1) {
            getCoinList(true, true)
        }
    }

    override fun showTipDialog(vv: View, bean: HomeCoin) {
    }

    private fun initPager() {
        v_fuck_body_pager?.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Switching pages forces a load for the new tab, bypassing the 2000 ms throttle,
            // unless updates are paused.
            override fun onPageSelected(position: Int) {
                UmengEventUtils.clickCommon("market_6", null)
                if (!paused) {
                    getCoinList(true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Indicator width of 17 dp converted to pixels.
        tlTabLayout?.setSelectedTabIndicatorWidth(
            ScreenUtil.dip2px(
                mActivity, 17f
            )
        )
    }

    private fun cancelReq() {
        refreshJob?.cancel()
    }

    private fun updateList(
        list: java.util.ArrayList<HomeCoin>?,
        adapter: HomeCoin3Adapter?,
        fromClick: Int?
    ) {
        // Cancels the previous main-thread update so an older list can't be applied after this
        // one.
        cancelReq()
        if (adapter == null) {
            return
        }
        if (list != null && !list.isEmpty()) {
            refreshJob = scopeLifecycle.launch(Dispatchers.Main) {
                // The diff is worked out on Main against the list the adapter holds right now;
                // move detection is on.
                val result = DiffUtil.calculateDiff(HomeCoinCallback(adapter.data, list), true)
                mResultView?.let {
                    if (it.visibility == View.VISIBLE) {
                        it.visibility = View.GONE
                    }
                }
                // Data is swapped before dispatchUpdatesTo, so the adapter's item counts match the
                // diff when the notifications arrive.
                adapter.setDiffData(list)
                result.dispatchUpdatesTo(adapter)
                // For click-triggered resorts, the pager adapter scrolls the page at that index.
                fromClick?.let { pst ->
                    mainAdapter?.sortScrollTo(pst)
                }
            }
        } else {
            // A null or empty list shows the no-data state and clears the adapter.
            refreshJob = scopeLifecycle.launch(Dispatchers.Main) {
                showNoData()
                adapter.clearData()
            }
        }
    }

    companion object {
        /**
         * onViewCreated reads these arguments back under the keys "type" and "nameType".
         */
        fun newInstance(type: Int, nameType: String?): MainCoinListFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("nameType", nameType)
            val fragment = MainCoinListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
