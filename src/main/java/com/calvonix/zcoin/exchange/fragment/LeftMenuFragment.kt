/*
 * Shows a refreshable list of coins for a side menu: either the favourited coins read from the
 * local database, or the price-map entries of one market. LazyLoad reads the arguments, and
 * getCoinList, onRefreshData and setUserVisibleHint all call reqRefreshData with the filter key
 * kept in the companion object for the current mode. The favourite branch queries on a coroutine
 * and posts the names back to onLoadFavorFinish on the main thread, while the market branch
 * filters synchronously and calls onLoadCommonFinish. Both handlers end in showCoins, which builds
 * the adapter once and afterwards only replaces its data, and a tapped row is passed to the
 * callback given to newInstance.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListFragment
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.iter.OnClickItemListener
import com.calvonix.zcoin.db.DBXManager
import com.calvonix.zcoin.exchange.adapter.BaseLeftAdapter
import com.calvonix.zcoin.exchange.adapter.LeftCoinAdapter
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.kline.KAdapter
import com.calvonix.zcoin.utils.PriceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LeftMenuFragment : BaseListFragment<IViewBase, BasePresenter<IViewBase>>() {

    /**
     * The value 3 selects the favourites query in reqRefreshData, and it is also the default when
     * the argument is missing; any other value filters PriceManager.mPriceMap by nameType.
     */
    private var type = 0
    private var nameType: String? = null
    private var adapter: BaseLeftAdapter? = null
    /**
     * Set only by onRefreshData, so the finish handlers call refreshComplete once for a
     * pull-to-refresh and not for other reloads.
     */
    private var refreshing = false
    private var nightFlag = false
    private var emptyIconRes = 0

    private var reqJob: Job? = null
    /**
     * Held as a field and not in the arguments bundle, so only newInstance supplies it.
     */
    private var callback: ((String?) -> Unit)? = null

    override fun getCustomContentId(): Int {
        return R.layout.layout_left_fragment
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun isNeedRetry(): Boolean {
        return false
    }

    fun updateName() {
    }

    override fun LazyLoad() {
        super.LazyLoad()
        arguments?.let {
            type = it.getInt("type", 3)
            nameType = it.getString("nameType")
            nightFlag = it.getBoolean("night_flag", false)
            emptyIconRes = if (nightFlag) R.mipmap.icon_zanwujilu_kline else R.mipmap.icon_zanwujilu
        }
        // On the first load adapter is still null, so the list has no adapter until showCoins
        // builds one; on later calls this re-attaches the existing adapter.
        mRecyclerView.adapter = adapter
        setListDividerHeight(resources.getColor(if (nightFlag) R.color.kline_list_divider_bg else R.color.list_divider), 0.5f)

        getCoinList()
    }

    override fun onLoadMoreData() {

    }

    fun cancelReq() {
        reqJob?.cancel()
    }

    @Synchronized
    fun getCoinList() {
        // The loading view is shown only before the first result; later reloads keep the current
        // rows visible.
        if (adapter == null) {
            showLoadding()
        }
        reqRefreshData(getFilterKey(nightFlag))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached view is reused, but it must be detached from its old parent, if it still has
        // one, first, because Android rejects adding a view that already has one.
        if (mContentView != null) {
            (mContentView.parent as ViewGroup?)?.removeView(mContentView)
        } else {
            mContentView = super.onCreateView(inflater, container, savedInstanceState)
            mRecyclerView = mContentView.findViewById(R.id.rl_list)
        }
        return mContentView
    }

    override fun onDestroy() {
        super.onDestroy()
        reqJob?.cancel()
    }

    fun onLoadCommonFinish(list: ArrayList<HomeCoin>?, key: String?) {
        // The result can arrive before onCreateView has set the list view, so it is dropped in
        // that case.
        if (mRecyclerView == null) {
            return
        }
        if (refreshing) {
            refreshing = false
            refreshComplete()
        }

        if (!list.isNullOrEmpty()) {
            hide(mResultView, true)
            showCoins(list)
        } else {//空
            adapter?.clearData()
            // An empty result with no filter key shows the no-data text, and with a key it shows
            // the search-not-found text.
            if (TextUtils.isEmpty(key)) {
                showNoData(emptyIconRes, getString(R.string.no_data))
            } else {
                showNoData(emptyIconRes, getString(R.string.search_cant_find))
            }
        }
    }

    fun onLoadFavorFinish(list: ArrayList<String>?, key: String?) {
        if (mRecyclerView == null) {
            return
        }
        if (refreshing) {
            refreshing = false
            refreshComplete()
        }

        if (!list.isNullOrEmpty()) {//有数据
            hide(mResultView, true)
            // Names that PriceManager cannot resolve are skipped, so the list can be shorter than
            // the query result; if every name is skipped, an empty list still goes to showCoins
            // rather than to the empty view.
            ArrayList<HomeCoin>().let { coinList ->
                list.forEach { item ->
                    PriceManager.getSymbolBe(item)?.let {
                        coinList.add(it)
                    }
                }
                showCoins(coinList)
            }
        } else {//空
            adapter?.clearData()
            if (TextUtils.isEmpty(key)) {
                showNoData(emptyIconRes, getString(R.string.no_data))
            } else {
                showNoData(emptyIconRes, getString(R.string.search_cant_find))
            }
        }
    }

    /**
     * Hands the coins to the list. The adapter is built on the first result, in the kline colours
     * when nightFlag is set, and a tapped row reports its symbol to callback.
     */
    private fun showCoins(list: ArrayList<HomeCoin>) {
        // Once the adapter exists, setData replaces its rows and the return skips building a
        // second adapter.
        adapter?.let {
            it.setData(list)
            return
        }
        val listener = object : OnClickItemListener {
            override fun clickItem(title: String) {
                callback?.invoke(title)
            }
        }
        adapter = if (nightFlag) KAdapter(mActivity!!, list, listener) else LeftCoinAdapter(mActivity!!, list, listener)
        mRecyclerView.adapter = adapter
    }

    override fun onRefreshData() {
        refreshing = true
        reqRefreshData(getFilterKey(nightFlag))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEnableLoadMore(false)
        setRefreshUpdateTimeEnable(false)
    }

    fun reqRefreshData(key: String?) {
        if (type == 3) {
            // Each "?" is matched by position to the args: "1" for isfavor, then the
            // key for name and the key for nick.
            var sql = "isfavor = ?"
            var args = arrayOf("1")
            if (!TextUtils.isEmpty(key)) {
                sql += " and (name like ? or nick like ?)"
                // With key "bt", args becomes ["1", "%bt%", "%bt%"], which matches the three
                // placeholders in order.
                args += arrayOf("%$key%", "%$key%")
            }
            // Only the fixed table name is formatted into the SQL, and the user's key reaches the
            // query only through args.
            val query = String.format("select a.name from %s as a where %s", "coin_market", sql)
            val argsValue = args
            // Only the latest job is kept, so cancelReq and onDestroy cancel that one; an earlier
            // job that is still running is no longer referenced.
            reqJob = GlobalScope.launch {
                val cursor = DBXManager.getInstance().reqDataOnMain(query, argsValue)
                val list = ArrayList<String>()
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("name")))
                }
                cursor.close()
                // The finish handler updates views, so it is switched back to the main thread.
                launch(Dispatchers.Main) {
                    onLoadFavorFinish(list, key)
                }
            }
        } else {
            val mapData = if (!TextUtils.isEmpty(key)) {
                PriceManager.mPriceMap.filter {
                    // The map key must end in "_" plus nameType, so with nameType "USDT" the key
                    // "BTC_USDT" passes; the filter key must then appear, ignoring case, in either
                    // symbol or base_asset_name.
                    it.key.endsWith("_$nameType") && (it.value.symbol.contains(key.toString(), true) || it.value.base_asset_name.contains(key.toString(), true))
                }
            } else {
                PriceManager.mPriceMap.filter { it.key.endsWith("_$nameType") }
            }

            val list = ArrayList(mapData.values)
            // Sorted ascending by orderIndex, so the rows follow the price map's order index and
            // not the map's iteration order.
            if (list.size > 1) {
                list.sortBy {
                    it.orderIndex
                }
            }
            onLoadCommonFinish(list, key)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Read before super runs, so the reload below happens only if isFirstLoad was already
        // false before this visibility change and the page is now becoming visible.
        val visible = !isFirstLoad
        super.setUserVisibleHint(isVisibleToUser)
        if (visible && isVisibleToUser) {
            updateName()
            getCoinList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var selectName: String? = null
        var k_selectName: String? = null
        /**
         * Shared by every instance: there is one key for kline mode and one for the normal mode,
         * updateFilterKey writes it, and the next reload of any fragment in that mode reads it.
         */
        private var normalFilterKey: String? = null
        private var klineFilterKey: String? = null

        fun newInstance(type: Int, nameType: String?, callback: ((String?) -> Unit)?, nightFlag: Boolean): LeftMenuFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("nameType", nameType)
            bundle.putBoolean("night_flag", nightFlag)
            val fragment = LeftMenuFragment()
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }

        fun getFilterKey(isKline: Boolean): String? {
            return if (isKline) klineFilterKey else normalFilterKey
        }

        fun updateFilterKey(key: String?, isKline: Boolean) {
            if (isKline) {
                klineFilterKey = key
            } else {
                normalFilterKey = key
            }
        }
    }
}
