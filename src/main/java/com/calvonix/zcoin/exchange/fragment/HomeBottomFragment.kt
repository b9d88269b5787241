/*
 * Shows up to seven coins in a list that neither refreshes nor pages, picked according to the ID
 * of the SymbolLast given to newInstance. Coins come from PriceManager's shared price map or from
 * lookups by symbol. They are sorted by one of the two comparators, cut down by takeTop and passed
 * to the adapter through applyListData. symbolLast is lateinit and loadListData reads it first, so
 * the fragment must be built through newInstance.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsCommonFragment
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.SymbolLast
import com.calvonix.zcoin.exchange.adapter.HomeRankAdapter
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.PriceManager

class HomeBottomFragment : BaseKtListNewsCommonFragment<HomeCoin>(R.layout.list_base_norefresh) {

    companion object {
        /**
         * Building the fragment any other way leaves symbolLast uninitialized, and loadListData
         * would then throw.
         */
        fun newInstance(symbol: SymbolLast): HomeBottomFragment {
            val f = HomeBottomFragment()
            f.symbolLast = symbol
            return f
        }

        // Coins without a valid open price go last, the rest by last/open descending
        private val mComparatorRate = Comparator<HomeCoin> { o1, o2 ->
            try {
                val firstInvalid = o1.open <= 0.0
                val secondInvalid = o2.open <= 0.0

                if (firstInvalid && secondInvalid) {
                    return@Comparator 0
                } else if (firstInvalid) {
                    return@Comparator 1
                } else if (secondInvalid) {
                    return@Comparator -1
                } else {
                    // The arguments are swapped so that the sort is descending: last 110 with open
                    // 100 gives 1.1 and comes before last 90 with open 100, which gives 0.9.
                    return@Comparator (o2.last / o2.open).compareTo(o1.last / o1.open)
                }
            } catch (e: IllegalArgumentException) {
            }

            0
        }

        // Empty creation times go last, the rest newest first
        private val mComparateTime = Comparator<HomeCoin> { o1, o2 ->
            try {
                if (o1.CreatedAt.isEmpty() && o2.CreatedAt.isEmpty()) {
                    return@Comparator 0
                } else if (o1.CreatedAt.isEmpty()) {
                    return@Comparator 1
                } else if (o2.CreatedAt.isEmpty()) {
                    return@Comparator -1
                } else {
                    // Compares the strings lexically with the arguments reversed.
                    return@Comparator o2.CreatedAt.compareTo(o1.CreatedAt)
                }
            } catch (e: IllegalArgumentException) {
            }

            0
        }
    }

    private lateinit var symbolLast: SymbolLast

    /**
     * A list shorter than size is returned as it is. Otherwise a copy of the first size elements
     * is returned: ten coins with size 7 give a new list of seven.
     */
    private fun takeTop(size: Int, list: ArrayList<HomeCoin>) : ArrayList<HomeCoin> {
        if (list == null || list.size < size) return list
        val slice = list.subList(0, size)
        return ArrayList(slice)
    }

    override fun loadListData() {
        if (symbolLast.ID == "26") {
            // Coins above the volume limit that were listed more than a day ago, by price change
            val setting = MyApplication.getSetting()
            // With no settings the offset is 0, so only the device clock counts.
            val between = setting?.between ?: 0L
            // Keeps coins whose deal, converted to USD for the current region, reaches the limit
            // and whose list time plus 24 hours lies before now plus between.
            val data = ArrayList(PriceManager.mPriceMap.values.filter { c ->
                PriceManager.getUsdPrice(
                    c.quote_asset,
                    c.deal,
                    PriceManager.mRegionNow
                ) >= HomeFragment.HOME_ORDER_RATE_LIMIT && System.currentTimeMillis() + between > StringUtil.changeDateLineMills(
                    c.list_time
                ) + 24 * 3600 * 1000
            })
            data.sortWith(mComparatorRate)
            applyListData(takeTop(7, data))
        } else if (symbolLast.ID == "25") {
            // Newest coins first
            val data = ArrayList(PriceManager.mPriceMap.values)
            data.sortWith(mComparateTime)
            applyListData(takeTop(7, data))
        } else {
            // With no symbols the method returns without calling applyListData, so the adapter
            // keeps its earlier data.
            if (TextUtils.isEmpty(symbolLast.symbols)) return
            val symbols = symbolLast.symbols.split(",")
            val data = ArrayList<HomeCoin>()
            for (i in symbols) {
                val symbol = PriceManager.getSymbolBe(i)
                // Symbols that PriceManager cannot resolve are skipped.
                if (symbol != null) data.add(symbol)
            }
            data.sortWith(mComparatorRate)
            applyListData(takeTop(7, data))
        }
    }

    override fun loadMoreEnable(): Boolean {
        // Paging is off because every branch already caps the list at seven.
        return false
    }

    private fun applyListData(data: ArrayList<HomeCoin>) {
        // Skips the update once the activity is gone or finishing.
        if (mActivity == null || mActivity!!.isFinishing) return
        setAdapterData(data, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter's more-click callback is clickMore, which has an empty body.
        initAdapter(HomeRankAdapter(mActivity!!, null, this::clickMore))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun clickMore() {
    }
}
