/*
 * Fetches home-screen data over HTTP and hands each result to the attached view through onSuccess
 * or onFailure, tagged with the caller's requestCode. The market request is the central path: its
 * response is split into the coin list, which parseSymbol pushes into PriceManager, the coin cache
 * and the IM market looper before posting a sync event, and the trading-pair summary, which
 * parseSymbolList decodes for the view. Market loading is gated by the shared lastMarketMills and
 * observer fields, so a new request starts only when none is in flight and at least ten seconds
 * have passed since the last successful load. The config, summary and unread-count requests are
 * instead registered through addToComposible.
 */
package com.calvonix.zcoin.mvp.presenter

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.calvonix.zcoin.common_func.bean.Banner
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.HomeConfig
import com.calvonix.zcoin.common_func.bean.SymbolLast
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.db.CoinCacheDao
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.PriceManager
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HomePresenter : BasePresenter<IViewBase>() {

    /**
     * Time of the last successfully parsed market response; it starts at 0, so the first
     * loadMarketData call is never throttled.
     */
    private var lastMarketMills = 0L
    /**
     * Handle of the in-flight market request; null or disposed means a new one may start.
     */
    private var observer: Disposable? = null
    private val marketInterval = 10 * 1000L

    /**
     * Requests the home config with fixed news and banner query parameters and hands the decoded
     * HomeConfig to the view.
     */
    fun loadCommonConfig(requestCode: Int) {
        val dataConvertEntity = hashMapOf(
            "article_type" to "news",
            "class_id" to "",
            "offset" to "0",
            "limit" to "10",
            "client" to "1",
            "position" to "home",
            "endpoint" to "app"
        )

        addToComposible(
            HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("homepage/config"))
                .setMap(dataConvertEntity)
                .setSchedulerIO()
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onNext(t: String?) {
                        // Empty bodies and detached views are dropped without calling the view.
                        if (TextUtils.isEmpty(t)) return
                        if (!isViewAttached) return
                        var config: HomeConfig? = null
                        val type = object : TypeToken<HomeConfig>() {}.type
                        config = Gson().fromJson(t, type)

                        // Normalises the banners: null becomes a single default Banner, an empty
                        // list gets one added, and a non-empty list keeps only type 1 entries. The
                        // empty check runs before filtering, so a list whose banners are all of
                        // other types ends up empty, e.g. types [2, 3] give [].
                        config?.apply {
                            val list = banner
                            if (list == null) {
                                banner = arrayListOf(Banner())
                            } else if (list.isNotEmpty()) {
                                val iterator = list.iterator()
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (next.type != 1) iterator.remove()
                                }
                            } else
                                list.add(Banner())
                        }
                        // config can still be null here if Gson produced nothing, and it is passed
                        // on as is.
                        view?.onSuccess(config, requestCode)
                    }

                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        view?.onFailure(code, msg)
                    }

                    override fun onComplete() {

                    }
                })
                .build()
                .executeIt()
        )
    }

    /**
     * Returns true only if a request was started. Example: with the last success at 100000 ms and
     * a call at 105000 ms, 5000 < 10000, so false is returned and nothing is sent.
     */
    fun loadMarketData(requestCode: Int): Boolean {
        if (observer == null || observer!!.isDisposed) {
            if (System.currentTimeMillis() - lastMarketMills < marketInterval) return false
            observer = HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("homepage/symbol"))
                .setMap(null)
                .setSchedulerIO()
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onNext(t: String?) {
                        if (t == null) return
                        try {
                            // The body carries the coin list under "symbol", the pair summary
                            // under "symbol_list" and a volume figure under "deal_volume_to_usdt";
                            // optDouble gives NaN when that last key is missing.
                            val jsonObject = JSONObject(t)
                            val symbol = jsonObject.optString("symbol")


                            // parseSymbol runs first, so PriceManager and the cache are filled
                            // before the view receives the summary.
                            parseSymbol(symbol)
                            // 解析所有交易对
                            val symbolList = jsonObject.optString("symbol_list")
                            val mSymbolLast =
                                parseSymbolList(symbolList, jsonObject.optDouble("deal_volume_to_usdt"))

                            // The timestamp advances only here, so failed or unparsable responses
                            // do not delay the next attempt.
                            lastMarketMills = System.currentTimeMillis()
                            view?.onSuccess(mSymbolLast, requestCode)
                            // Disposing clears the in-flight guard so a later loadMarketData call
                            // can start a new request.
                            observer?.dispose()

                        } catch (jsonException: JSONException) {
                            // A malformed body disposes the request without notifying the view.
                            observer?.dispose()
                            jsonException.printStackTrace()
                        }
                    }

                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        observer?.dispose()
                        // The request code, not the server's code, is reported as the failure
                        // code.
                        view?.onFailure("$requestCode", msg)
                    }

                    override fun onComplete() {

                    }
                })
                .build()
                .executeIt()
            return true
        }
        return false
    }

    /**
     * Each coin gets its list position as orderIndex, is stored in PriceManager.mPriceMap under
     * its symbol (a repeated symbol overwrites the earlier entry) and adds its quote asset to
     * mRegionNow.
     */
    private fun parseSymbol(symbols: String) {
        val type = object : TypeToken<List<HomeCoin>>() {}.type

        val klineKeys = JSONArray()

        val coins = GsonUtils.buildGson().fromJson<ArrayList<HomeCoin>>(symbols, type)

        var classesStr: StringBuilder? = StringBuilder()
        val discount = PriceManager.mPriceMap
        val mRegion = PriceManager.mRegionNow

        val coinCache = StringBuilder()
        coins.forEachIndexed { index, coin ->
            coin.orderIndex = index
            klineKeys.put(coin.symbol)
            //拼接分类条件
            val mclassesLi = coin.classes
            if (mclassesLi != null) {
                (0 until mclassesLi.size).forEach {
                    // Class ids are wrapped in '#' so each can be matched as a whole token; ids 3
                    // and 7 give "#3#7#". A coin with an empty class list gets "" because the
                    // builder was reset after the previous coin.
                    classesStr!!.append("#").append(mclassesLi[it].symbol_class_id)
                    if (it == mclassesLi.size - 1) {
                        classesStr.append("#")
                    }
                }
                coin.concat_classes = classesStr.toString()
            }
            // Builds a quoted comma-separated list for the cache deletion, e.g.
            // 'btc_usdt','eth_usdt', with no comma after the last symbol.
            if (index == coins.size - 1) {
                coinCache.append("'${coin.symbol}'")
            } else {
                coinCache.append("'${coin.symbol}',")
            }
            discount[coin.symbol] = coin
            mRegion.add(coin.quote_asset)
            // Resetting per coin keeps one coin's class string from carrying over into the next.
            classesStr!!.setLength(0)
        }
        // Resorting runs only after every coin has been put into the map.
        PriceManager.resortMap()
        // 删除缓存
        CoinCacheDao.delKeyCache(coinCache.toString(), coins)

        //请求市场数据
        val iMClient = IMClient.instance
        iMClient.beginMarketLooper() // 查询市场信息

        // The init flag is set before the sync event is posted, so subscribers handling the event
        // see the symbol data as ready.
        HomeFragment.mInitBean.symbol_init = true
        EventBus.getDefault().post(SyncDataMessage(null))
    }

    /**
     * Fetches the pair summary, which the converter decodes to SymbolLast; the result is dropped
     * if the view has detached.
     */
    fun loadSymbolLast(requestCode: Int) {
        addToComposible(
            HttpProxy.createBuilder().setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("symbolList"))
                .setMap(null)
                .build(ConvertType.SINGLE, SymbolLast::class.java, object : ConvertCallbackImpl<SymbolLast>() {
                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onNext(t: SymbolLast?) {
                        if (!isViewAttached) return
                        view?.onSuccess(t, requestCode)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        view?.onFailure("$requestCode", msg)
                    }

                    override fun onComplete() {
                    }

                }).executeIt()
        )
    }

    /**
     * Fetches the unread message count; failures are ignored and the view is not told.
     */
    fun loadUnReadCount(requestCode: Int) {
        addToComposible(
            HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("user/message/unread"))
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onNext(t: String?) {
                        if (!isViewAttached) return
                        t ?: return
                        // toInt throws NumberFormatException if the body is not a plain integer.
                        view?.onSuccess(t.toInt(), requestCode)
                    }

                    override fun onComplete() {}

                    override fun onFailed(code: String, msg: String?) {}
                }).build().executeIt()
        )
    }

    /**
     * Stores the limit in HomeFragment.HOME_ORDER_RATE_LIMIT as a side effect, then decodes the
     * JSON text; Gson returns null for empty input.
     */
    fun parseSymbolList(data: String, limit: Double): SymbolLast? {
        HomeFragment.HOME_ORDER_RATE_LIMIT = limit
        val type = object : TypeToken<SymbolLast>() {}.type
        return Gson().fromJson(data, type)
    }

}
