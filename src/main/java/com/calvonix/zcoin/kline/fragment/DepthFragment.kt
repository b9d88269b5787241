/*
 * Shows the order book of one market as two lists, bids and asks, plus a depth chart.
 * updateMarketName sets the price precision, loads a snapshot over HTTP and sends a subscribe
 * message through KlineCommonUtils. The streamed updates then arrive in notify, which merges them
 * into two concurrent maps keyed by price and recomputes running totals. notify then posts the
 * list and chart refresh to the main thread, throttled by two timestamps. Before each chart
 * update, the bean lists pass through deepCopy2, so the chart gets its own objects rather than the
 * beans that later updates keep changing.
 */
package com.calvonix.zcoin.kline.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.DataAllRequest
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.DepthBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.FragmentDepthMapBinding
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.im.IMMarketListener
import com.calvonix.zcoin.im.KlineCommonUtils
import com.calvonix.zcoin.kline.DepthAdapterFuck
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.MyCustomViewPager
import io.reactivex.disposables.Disposable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentSkipListMap
import kotlinx.android.synthetic.main.fragment_depth_map.*
import org.json.JSONArray
import org.json.JSONObject

class DepthFragment : BaseKtNewsFragment(R.layout.fragment_depth_map), IMMarketListener {

    /**
     * Send errors from the market connection cause no change here.
     */
    override fun onSendError() {

    }

    private var marketName: String? = null
    private var buyAdapter: DepthAdapterFuck? = null
    private var saleAdapter: DepthAdapterFuck? = null

    private var pager: MyCustomViewPager? = null

    private var depthRequest: Disposable? = null

    /**
     * Time of the last chart redraw in milliseconds. The value -1 makes the next incremental
     * update pass the 5 s check at once.
     */
    private var lastFullRefreshTime: Long = -1L

    /**
     * Time of the last list refresh, used to limit incremental list updates to one per second. The
     * value -1 lets the next update through.
     */
    private var lastRefreshTime: Long = -1L
    private var noDataText = MyApplication.getContext().getString(R.string.no_data)

    /**
     * Price grouping interval, used both in the subscribe message and in the HTTP query. It keeps
     * this 8-decimal default until updateMarketName replaces it from the symbol's quote precision.
     */
    private var depthPrecision = "0.00000001"

    /**
     * notify may be called off the main thread, so all view work is posted here. onDestroyView
     * drops any posts still pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sorts higher prices first despite the name: compare(2.0, 1.0) returns -1. buyMap therefore
     * iterates from the highest bid downward.
     */
    private class AscendingPriceComparator : Comparator<Double> {

        override fun compare(first: Double, second: Double): Int {
            // Prices are boxed Doubles compared by value, so equal prices give 0 and map to the
            // same key.
            return if (first > second) {
                -1
            } else if (first == second) {
                0
            } else {
                1
            }
        }

        companion object {
            val ascendingInstance = AscendingPriceComparator()
        }
    }

    /**
     * Sorts lower prices first: compare(1.0, 2.0) returns -1. saleMap therefore iterates from the
     * lowest ask upward.
     */
    private class DescendingPriceComparator : Comparator<Double> {

        override fun compare(first: Double, second: Double): Int {
            return if (first > second) {
                1
            } else if (first == second) {
                0
            } else {
                -1
            }
        }

        /**
         * One shared instance is enough because the comparator has no state.
         */
        companion object {
            val descendingInstance = DescendingPriceComparator()
        }
    }

    companion object {

        /**
         * The market name goes into the arguments Bundle, but the pager is only set on the field.
         * A fragment restored from its Bundle has a null pager, which onCreateView tolerates
         * through the safe call.
         */
        @JvmStatic
        fun newInstance(name: String?, pager: MyCustomViewPager?) = DepthFragment().apply {
            arguments = Bundle().apply {
                putString("name", name)
            }
            this.pager = pager
        }
    }


    /**
     * The market name and precision are inserted into the JSON text as they stand. The 20 matches
     * the size sent by reqDepthHttp.
     */
    private fun buildDepthSubscribe(): String {
        return "{\"method\":\"depth.subscribe\",\"params\":[\"$marketName\",20,\"$depthPrecision\"],\"id\":10088}"
    }

    /**
     * Concurrent sorted maps, because notify writes them on the caller's thread while the posted
     * block reads them on the main thread. A price key maps to one bean, so a repeated price
     * replaces its level.
     */
    private var buyMap = ConcurrentSkipListMap<Double, DepthBean>(AscendingPriceComparator.ascendingInstance)
    private var saleMap = ConcurrentSkipListMap<Double, DepthBean>(DescendingPriceComparator.descendingInstance)

    /**
     * Copies the list by writing it to an in-memory Java object stream and reading it back. This
     * needs every element to be serializable, otherwise writeObject throws
     * NotSerializableException. Null elements come back as null, and the cast to List<DepthBean>
     * is unchecked.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepCopy2(src: List<DepthBean?>): List<DepthBean> {
        val byteOut = ByteArrayOutputStream()
        val out = ObjectOutputStream(byteOut)
        out.writeObject(src)
        val byteIn = ByteArrayInputStream(byteOut.toByteArray())
        val `in` = ObjectInputStream(byteIn)
        return `in`.readObject() as List<DepthBean>
    }

    private val bindingDelegate =
        FragmentBindingDelegate(FragmentDepthMapBinding::class.java)
    /**
     * Resolves to null when no view is bound, which is why each use below returns early on null.
     */
    private val mBiding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = arguments?.getString("name")
        val binding = mBiding ?: return
        // The result view starts its loading animation here. updateMarketName shows it, and notify
        // or the HTTP path later hide it or switch to the no-data view.
        binding.wrResult.initLoadding("model2.json")
        binding.wrResult.initPlaceColor(resources.getColor(R.color.transparent))
        // Both adapters start empty; notify and reqDepthHttp fill them through resetData.
        buyAdapter = DepthAdapterFuck(
            mActivity!!,
            ArrayList<DepthBean>(),
            DepthAdapterFuck.mModeBuy
        )

        saleAdapter = DepthAdapterFuck(
            mActivity!!,
            ArrayList<DepthBean>(),
            DepthAdapterFuck.mModeSale
        )

        initRecyclerView(binding.listBuy)
        initRecyclerView(binding.listSale)
        binding.listBuy.adapter = buyAdapter
        binding.listSale.adapter = saleAdapter
        // The listener is registered before updateMarketName sends the subscribe message, so
        // updates for the new market have a receiver.
        KlineCommonUtils.instance.addDepthListener(this)
        this.updateMarketName(name)
        // The label and arrow follow the chart's visibility as it is before expandView runs. While
        // shown, the label changes to the collapse state and the arrow turns back to 0°.
        binding.flExpand.setOnClickListener(object : SubClickListener("", 500L) {
            override fun singleClick() {
                if (map_view.isShown) {
                    binding.tvExpand.text = getString(R.string.expand_in)
                    binding.ivArrow.animate().rotation(0f).setDuration(250).start()
                } else {
                    binding.tvExpand.text = getString(R.string.expand_out)
                    binding.ivArrow.animate().rotation(180f).setDuration(250).start()
                }
                binding.mapView.expandView()
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Gives the pager this fragment's root view for position 0 each time the view is created.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        pager?.setObjectForPosition(view, 0)
        return view
    }

    /**
     * When the page is hidden, an expanded chart is collapsed, and the label and arrow return to
     * their default state.
     */
    override fun onUserHidden() {
        super.onUserHidden()
        val binding = mBiding ?: return
        if (binding.mapView!!.isShown) {
            binding.tvExpand.text = getString(R.string.expand_in)
            binding.ivArrow.animate().rotation(0f).setDuration(300).start()
            binding.mapView!!.resetExpand()
        }
    }

    /**
     * Removing the listener and the queued posts keeps later market updates from touching views
     * that are being destroyed.
     */
    override fun onDestroyView() {
        KlineCommonUtils.instance.removeDepthListener()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun notify(bids: JSONArray?, asks: JSONArray?, name: String?, fullRefresh: Boolean) {
        // Updates for any other market are ignored, so a late message after a market switch does
        // not mix into the maps.
        if (marketName != name) return
        // A full refresh replaces the whole book. Clearing first means any level missing from the
        // new message disappears.
        if (fullRefresh) {
            buyMap.clear()
            saleMap.clear()
        }
        if (asks != null) {
            val askSize = asks.length()
            for (i in 0 until askSize) {
                // Each row is [price, amount]. getDouble throws JSONException when an entry is not
                // numeric.
                val askModelArray = asks.optJSONArray(i)
                val amout: Double = askModelArray.getDouble(1)
                val price: Double = askModelArray.getDouble(0)
                val bean = DepthBean(price, amout)
                // An amount of exactly 0 deletes that price level; any other amount replaces the
                // level at that price.
                if (amout == 0.0) {
                    saleMap.remove(price)
                } else {
                    saleMap.put(price, bean)
                }
            }
        }
        if (bids != null) {
            val bidSize = bids.length()
            for (i in 0 until bidSize) {
                val bidModelArray = bids.optJSONArray(i)
                val amout: Double = bidModelArray.getDouble(1)
                val price: Double = bidModelArray.getDouble(0)
                if (amout == 0.0) {
                    buyMap.remove(price)
                } else {
                    val bean = DepthBean(price, amout)
                    buyMap.put(price, bean)
                }
            }
        }

        // Running totals follow map order from the best price outward. For example, bids at 10,
        // 9.9 and 9.8 with amounts 1, 2 and 3 get currentNum 1, 3 and 6, and buyAllN ends at 6.
        var buyAllN = 0.0
        var saleAllN = 0.0
        for (b in buyMap.values) {
            buyAllN += b.num
            b.currentNum = buyAllN
        }
        for (b in saleMap.values) {
            saleAllN += b.num
            b.currentNum = saleAllN
        }
        // The totals are captured now, but the maps can change again before this block runs on the
        // main thread.
        mainHandler.post {
            val binding = mBiding ?: return@post
            // A full refresh always updates lists and chart at once and restarts both throttle
            // clocks. An empty book clears the chart and shows the no-data view instead.
            if (fullRefresh) {
                lastRefreshTime = System.currentTimeMillis()
                if (buyMap.isEmpty() && saleMap.isEmpty()) {
                    buyAdapter?.resetData(buyMap.values, buyAllN)
                    saleAdapter?.resetData(saleMap.values, saleAllN)
                    lastFullRefreshTime = System.currentTimeMillis()
                    binding.mapView.setData(null, null, marketName)
                    binding.wrResult.showNoDataView(R.mipmap.icon_zanwujilu_kline, noDataText)
                } else {
                    binding.wrResult.hideView()
                    buyAdapter?.resetData(buyMap.values, buyAllN)
                    saleAdapter?.resetData(saleMap.values, saleAllN)
                    // Copies are taken from the live map views before deepCopy2, so the chart
                    // receives a fixed snapshot.
                    val buyDepthBeans = ArrayList<DepthBean?>(buyMap.values)
                    val saleDepthBeans = ArrayList<DepthBean?>(
                        saleMap.values
                    )
                    lastFullRefreshTime = System.currentTimeMillis()
                    binding.mapView.setData(
                        deepCopy2(buyDepthBeans),
                        deepCopy2(saleDepthBeans),
                        marketName
                    )
                }
            } else {
                // For incremental updates the chart is redrawn at least every 5 s. The 1 s branch
                // below also passes the chart data, so when both limits have passed, setData runs
                // twice in one post.
                binding.wrResult.hideView()
                if (System.currentTimeMillis() - lastFullRefreshTime >= 5 * 1000) {
                    lastFullRefreshTime = System.currentTimeMillis()
                    val buyDepthBeans = ArrayList<DepthBean>(buyMap.values)
                    val saleDepthBeans = ArrayList<DepthBean>(
                        saleMap.values
                    )
                    binding.mapView.setData(
                        deepCopy2(buyDepthBeans),
                        deepCopy2(saleDepthBeans),
                        marketName
                    )
                }
                // Lists refresh at most once per second. For example, updates at 0 ms, 400 ms and
                // 1100 ms after a refresh skip the first two and apply only the third.
                if (System.currentTimeMillis() - lastRefreshTime >= 1 * 1000) {
                    lastRefreshTime = System.currentTimeMillis()
                    buyAdapter?.resetData(buyMap.values, buyAllN)
                    saleAdapter?.resetData(saleMap.values, saleAllN)
                    val buyDepthBeans = ArrayList<DepthBean>(buyMap.values)
                    val saleDepthBeans = ArrayList<DepthBean>(
                        saleMap.values
                    )
                    binding.mapView.setData(
                        deepCopy2(buyDepthBeans),
                        deepCopy2(saleDepthBeans),
                        marketName
                    )
                }
            }
        }
    }

    /**
     * Fetches one snapshot of 20 levels per side for currentName at the current precision. It also
     * fills the lists and, if the market is still current, the chart.
     */
    fun reqDepthHttp(currentName: String) {
        val params = HashMap<String, String>()
        params["symbol"] = currentName
        params["interval"] = depthPrecision
        params["size"] = "20"

        // Disposing the previous request before starting a new one means a slow reply for an
        // earlier market does not arrive after the newer one.
        depthRequest?.dispose()
        depthRequest = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("depth"))
            .setMap(DataUtils.getDataConverter(params))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(jsonData: String?) {
                    if (!TextUtils.isEmpty(jsonData)) {
                        val jsonObj = JSONObject(jsonData)
                        val asks = jsonObj.optJSONArray("asks")
                        val bids = jsonObj.optJSONArray("bids")
                        val saleList = ArrayList<DepthBean>()
                        val buyLsit = ArrayList<DepthBean>()

                        val askSize = asks.length()
                        for (i in 0 until askSize) {
                            val rowArray = asks.optJSONArray(i)
                            val amount = rowArray.getDouble(1)
                            val price = rowArray.getDouble(0)
                            // Levels with zero or negative amounts are dropped, unlike notify,
                            // which only removes exactly 0.
                            if (amount > 0) saleList.add(DepthBean(price, amount))
                        }

                        val bindSize = bids.length()
                        for (i in 0 until bindSize) {
                            val rowArray = bids.optJSONArray(i)
                            val amount = rowArray.getDouble(1)
                            val price = rowArray.getDouble(0)
                            if (amount > 0) buyLsit.add(DepthBean(price, amount))
                        }
                        // Running totals use the response order, so each currentNum is the sum of
                        // amounts up to and including that row.
                        var buyAllN = 0.0
                        var saleAllN = 0.0
                        for (b in buyLsit) {
                            buyAllN += b.num
                            b.currentNum = buyAllN
                        }

                        for (s in saleList) {
                            saleAllN += s.num
                            s.currentNum = saleAllN
                        }
                        buyAdapter?.resetData(buyLsit, buyAllN)
                        saleAdapter?.resetData(saleList, saleAllN)
                        // The lists are already reset before this check, so it only keeps a stale
                        // reply out of the chart.
                        if (currentName != marketName) return
                        try {
                            mBiding?.mapView?.setData(
                                deepCopy2(buyLsit),
                                deepCopy2(saleList),
                                marketName
                            )
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }

                // Token expiry, completion and failure leave the lists and chart with whatever
                // data they last had.
                override fun onTokenExpired(code: Int) {

                }

                override fun onComplete() {
                }

                override fun onFailed(code: String, msg: String?) {
                }
            })
            .build(DataAllRequest(Constants.getUrl("depth")))
            .executeIt()
    }

    /**
     * Switches the fragment to a new market, and the order of steps matters. Precision must be set
     * before reqDepthHttp and buildDepthSubscribe read it. The throttle clocks are reset so the
     * first streamed update redraws at once.
     */
    fun updateMarketName(name: String?) {
        val binding = mBiding ?: return
        binding.wrResult.showLoadding()
        marketName = name
        if (!TextUtils.isEmpty(marketName)) {
            // "btc_usdt" is shown as "btc/usdt"; a name without "_" is shown unchanged.
            val list = marketName!!.split("_")
            binding.tvDepthName.text =
                getString(R.string.depth_name, if (list.size > 1) list[0] + "/" + list[1] else marketName)
        }
        // name must be non-null here, because name!! throws otherwise. The empty-name branch
        // further down therefore only handles an empty string.
        val coin = PriceManager.getSymbolBe(name!!)
        if (coin == null) {
            // An unknown symbol passes -1 for both precisions to the chart and adapters and keeps
            // the 8-decimal interval.
            binding.mapView.changeDepthJingdu(-1, -1)
            buyAdapter?.setJingdu(-1, -1)
            saleAdapter?.setJingdu(-1, -1)
            depthPrecision = "0.00000001"
        } else {
            depthPrecision = formatPrecision(coin.quote_asset_precision)
            binding.mapView.changeDepthJingdu(coin.quote_asset_precision, coin.base_asset_precision)
            buyAdapter?.setJingdu(coin.quote_asset_precision, coin.base_asset_precision)
            saleAdapter?.setJingdu(coin.quote_asset_precision, coin.base_asset_precision)
        }
        reqDepthHttp(name)
        // Both clocks return to -1 after the new request starts. The next incremental update then
        // passes both the 1 s and the 5 s checks.
        lastFullRefreshTime = -1
        lastRefreshTime = -1
        KlineCommonUtils.instance.sendDepthCacheData(buildDepthSubscribe())
        // The chart is cleared at once, so the old market's curve is not shown while the new data
        // loads.
        binding.mapView!!.setData(null, null, marketName)
        binding.mapView!!.resetExpand()
        binding.tvExpand.text = getString(R.string.expand_in)
        binding.ivArrow.animate().rotation(0f).setDuration(300).start()
        if (TextUtils.isEmpty(name)) {
            // With an empty name, all three tags get an empty coin.
            val chegnList = arrayOf("", "")
            binding.tvAmountTag3.text = getString(R.string.chegnjiao_tag_num, chegnList[0])
            binding.tvAmountTag2.text = getString(R.string.chegnjiao_tag_num, chegnList[0])
            binding.tvPriceTag.text = getString(R.string.chegnjiao_tag_price, chegnList[1])
        } else {
            // The amount tags use the part before "_" and the price tag uses the part after it.
            // For example, "btc_usdt" gives "btc" and "usdt"; a name without "_" gives no price coin.
            val chegnList = name.split("_")
            binding.tvAmountTag3.text = getString(R.string.chegnjiao_tag_num, chegnList[0])
            binding.tvAmountTag2.text = getString(R.string.chegnjiao_tag_num, chegnList[0])
            binding.tvPriceTag.text = getString(R.string.chegnjiao_tag_price, if (chegnList.size > 1) chegnList[1] else "")
        }
    }

    // Builds the depth interval string for the given number of decimals, e.g. 3 -> "0.001".
    private fun formatPrecision(precision: Int): String {
        var interval = "1"
        // Zero decimals gives "1". For 2, the loop appends "0" and then "1", giving "0.01".
        if (precision != 0) {
            interval = "0."
            for (i in 0 until precision) {
                interval += if (i == precision - 1) {
                    "1"
                } else {
                    "0"
                }
            }
        }
        return interval
    }
}
