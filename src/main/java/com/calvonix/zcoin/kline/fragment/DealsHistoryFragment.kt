/*
 * Shows the latest trades for one market. lazyLoad builds the list and loading view, registers the
 * fragment with KlineCommonUtils as its history listener and subscribes through updateDataDeals.
 * Trade batches arrive in onLoadDataFinish as JSON, are matched against mMarketName, capped at 40
 * entries and applied on the UI thread. resetPending decides whether a batch replaces the list or
 * is appended to it. onDestroyView removes the listener.
 */
package com.calvonix.zcoin.kline.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.DealBean
import com.calvonix.zcoin.common_func.iter.IHistoryListener
import com.calvonix.zcoin.databinding.LayoutDealsListBinding
import com.calvonix.zcoin.exchange.adapter.DepthAdapter
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.im.KlineCommonUtils
import com.calvonix.zcoin.widget.MyCustomViewPager
import org.json.JSONArray
import org.json.JSONObject

class DealsHistoryFragment : BaseKtNewsFragment(R.layout.layout_deals_list), IHistoryListener {

    private var mAdapter: DepthAdapter? = null

    /**
     * Read by onLoadDataFinish, which then posts its UI work with runOnUiThread, so the value can
     * be read from another thread than the one that writes it.
     */
    @Volatile
    var mMarketName: String = ""
    private var mpager: MyCustomViewPager? = null

    /**
     * True after each (re)subscription, so the first non-empty batch replaces the list instead of
     * appending to it. It is cleared once that batch is applied.
     */
    private var resetPending = false

    companion object {
        /**
         * A null name becomes "". The pager is kept in a field, not in the argument Bundle.
         */
        fun newInstance(name: String?, pager: MyCustomViewPager): DealsHistoryFragment {
            val fragment = DealsHistoryFragment()
            fragment.mMarketName = name ?: ""
            val args = Bundle()
            fragment.mpager = pager
            fragment.arguments = args
            return fragment
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        val biding = mBiding
        if (biding != null) {
            biding.wrResult.initLoadding("model2.json")
            biding.wrResult.initPlaceColor(resources.getColor(R.color.transparent))
            biding.wrResult.showLoadding()
            val recyclerView = biding.recyclerView
            initRecyclerView(recyclerView)
            mAdapter = DepthAdapter(mActivity, null)
            biding.recyclerView.adapter = mAdapter
            // Registered before any subscription is sent, so that responses can reach
            // onLoadDataFinish.
            KlineCommonUtils.instance.addHistoryListener(this)
            // With no market, loading stays shown until updateDataDeals gives one.
            if (TextUtils.isEmpty(mMarketName)) {
                return
            }
            // For example "BTC_USDT" gives BTC for the amount tag and USDT for the price tag; a
            // name without "_" gives no price coin.
            val split = mMarketName.split("_")
            biding.numTag.text = getString(R.string.chegnjiao_tag_num, split[0])
            biding.priceTag.text = getString(R.string.chegnjiao_tag_price, if (split.size > 1) split[1] else "")

            //订阅数据
            resetPending = true
            updateDataDeals(mMarketName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // Hands the content view to the pager for position 1.
        mpager?.setObjectForPosition(contentView, 1)
        return contentView
    }

    private val bindingDelegate = FragmentBindingDelegate(LayoutDealsListBinding::class.java)
    private val mBiding: LayoutDealsListBinding? by bindingDelegate

    override fun onDestroyView() {
        //取消订阅数据
        KlineCommonUtils.instance.removeHistoryListener()
        super.onDestroyView()
    }


    /**
     * Results for any other market are dropped. An example is a late batch for the previous market
     * after updateDataDeals switched names.
     */
    override fun onLoadDataFinish(name: String, content: String) {
        if (mMarketName != name) return

        val type = object : TypeToken<ArrayList<DealBean>>() {}.type
        var dealBeans = Gson().fromJson<ArrayList<DealBean>>(content, type)
        // If 55 deals are parsed, only the first 40 are kept. They are copied into a new ArrayList
        // rather than kept as a view of the larger list.
        if (dealBeans != null && dealBeans.size > 40) {
            dealBeans = ArrayList(dealBeans.subList(0, 40))
        }

        mActivity?.runOnUiThread {
            if (dealBeans.isNullOrEmpty()) {
                // The no-data view appears only when nothing is listed yet. An empty batch leaves
                // existing rows in place.
                if (mAdapter?.itemCount == 0) {
                    mBiding?.wrResult?.showNoDataView(
                        R.mipmap.icon_zanwujilu_kline,
                        MyApplication.getContext().getString(R.string.no_data)
                    )
                }

                return@runOnUiThread
            }
            mBiding?.wrResult?.hideView()

            // After a subscription the batch replaces the list and the flag is cleared. Later
            // batches are appended.
            when (resetPending) {
                false -> mAdapter?.addData(dealBeans)
                true -> {
                    mAdapter?.resetList(dealBeans)
                    resetPending = false
                }
            }
        }
    }

    /**
     * The name is stored even when the fragment is not loaded yet, so lazyLoad later subscribes to
     * it.
     */
    fun updateDataDeals(name: String) {
        mMarketName = name
        if (!isFragmentLoaded()) return
        resetPending = true
        // Old market rows are cleared and loading is shown until the new market's first batch
        // arrives.
        mAdapter?.clearData()
        val biding = mBiding
        if (biding != null) {
            biding.wrResult.showLoadding()

            if (!TextUtils.isEmpty(mMarketName)) {
                val split = mMarketName.split("_")
                biding.numTag.text = getString(R.string.chegnjiao_tag_num, split[0])
                biding.priceTag.text = getString(R.string.chegnjiao_tag_price, if (split.size > 1) split[1] else "")
            }
        }

        if (TextUtils.isEmpty(mMarketName)) {
            return
        }
        //发送订阅
        val dealDepthJson = JSONObject()
        val jsonArray = JSONArray()
        jsonArray.put(mMarketName)
        dealDepthJson.put("method", "deals.subscribe")
        dealDepthJson.put("params", jsonArray)
        dealDepthJson.put("id", 10082)
        // For "BTC_USDT" this sends {"method":"deals.subscribe","params":["BTC_USDT"],"id":10082}.
        KlineCommonUtils.instance.sendHistoryCacheData(dealDepthJson.toString())
    }
}
