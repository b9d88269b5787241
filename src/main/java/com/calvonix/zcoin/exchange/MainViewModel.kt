package com.calvonix.zcoin.exchange

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.bean.BitPriceBean
import com.calvonix.zcoin.common_func.bean.DealBackData
import com.calvonix.zcoin.common_func.bean.DepthBean
import com.calvonix.zcoin.common_func.bean.DepthResourceBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.MarketConfrimBean
import com.calvonix.zcoin.common_func.bean.NumFilterBean
import com.calvonix.zcoin.common_func.bean.Resource
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IPriceListener
import com.calvonix.zcoin.common_func.iter.OnRecordListener
import com.calvonix.zcoin.db.OrdrDao
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.im.IMMarketListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LoginManager
import com.calvonix.zcoin.utils.PriceManager
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Trading state shared by MainActivity and the trade fragments (portrait and landscape): the
 * selected pair, the depth precision list, the order book and balances fed by IMClient, and the
 * order requests. Socket pushes arrive on a worker thread, so LiveData is posted.
 */
class MainViewModel : ViewModel(), IPriceListener, IMMarketListener, OnRecordListener {

    /** Last price of the selected pair; an empty symbol means "the pair subscribed here". */
    val mPriceBitLiveData = MutableLiveData<BitPriceBean>()

    /** Posted whenever PriceManager.mAssetMap changed (HTTP load or asset push). */
    val mAssetBitLiveData = MutableLiveData<Map<String, Double>>()

    val mDepthResource = MutableLiveData<DepthResourceBean>()

    /** Seconds left of a pair's maintenance countdown (see coundDown). */
    var coundownResouce: MutableLiveData<Long>? = MutableLiveData()

    /** Symbol of the pair chosen in the trade container. */
    var mExchangeName: String? = null

    /** The user's base (left) and quote (right) asset of the selected pair, from user/assets. */
    var mLeftBean: AssetBean? = null
    var mRightBean: AssetBean? = null

    /** All assets of the last user/assets load. */
    var assetBean: ArrayList<AssetBean>? = null

    /** Depth precision steps of the selected pair and the chosen one (step and label). */
    val mNumFilterList = ArrayList<NumFilterBean>()
    var mDefaultFilterNum: String = "0.00000001"
    var mDefaultFilterNumData: String = ""

    /** Both books sort by price, highest first; a put for an existing price replaces that level. */
    private val buyDepths = ConcurrentSkipListMap<Double, DepthBean>(Comparator { o1, o2 -> o2.compareTo(o1) })
    private val saleDepths = ConcurrentSkipListMap<Double, DepthBean>(Comparator { o1, o2 -> o2.compareTo(o1) })

    /** Only depth for this symbol is applied. */
    @Volatile
    private var depthMarket: String? = null
    private var depthCount = 10

    private var countDownTimer: CountDownTimer? = null
    private var orderListDisposable: Disposable? = null
    private var depthDisposable: Disposable? = null
    private var assetDisposable: Disposable? = null

    // ---------------- pair / socket ----------------

    fun updateBitMarket(symbol: String?) {
        mExchangeName = symbol
        if (symbol != depthMarket) {
            depthMarket = symbol
            buyDepths.clear()
            saleDepths.clear()
        }
    }

    /**
     * Registers (bind true) or removes this model as IMClient's price, depth and asset listener.
     */
    fun initBindListener(bind: Boolean) {
        val imClient = IMClient.getInstance()
        if (bind) {
            imClient.addPriceListener(this)
            imClient.addMarketListener(this)
            imClient.addRecordListener(this)
        } else {
            imClient.removePriceListener()
            imClient.removeMarketListener()
            imClient.removeRecordListener()
        }
    }

    /**
     * MainActivity stops the market poller when it goes to the background and restarts it, with
     * the listeners, when it comes back.
     */
    fun startOrPauseListener(start: Boolean) {
        val imClient = IMClient.getInstance()
        if (start) {
            initBindListener(true)
            imClient.beginMarketLooper()
        } else {
            imClient.pauseLooper()
            countDownTimer?.cancel()
        }
    }

    /**
     * Public subscriptions of a pair: price query and subscribe, then depth with `count` levels at
     * the chosen precision. They are cached in IMClient, which sends them again after a reconnect.
     */
    fun sendSocketMessage(imClient: IMClient, coin: HomeCoin?, count: Int) {
        if (coin == null || TextUtils.isEmpty(coin.symbol)) return
        depthCount = count
        updateBitMarket(coin.symbol)
        initBindListener(true)
        imClient.sendTextMessage(depthUnsubscribe())
        val messages = arrayListOf(
            "{\"method\":\"price.query\",\"params\":[\"${coin.symbol}\"],\"id\":10011}",
            "{\"method\":\"price.subscribe\",\"params\":[\"${coin.symbol}\"],\"id\":10011}",
            depthSubscribe(coin.symbol, count)
        )
        imClient.sendUnLoginMessage(messages)
        if (isLogin()) sendSocketLoginData(imClient, coin)
    }

    /**
     * Private subscriptions once logged in: the pair's two balances (query and subscribe, id
     * 10001) and its order changes. IMClient sends them after server.auth succeeded.
     */
    fun sendSocketLoginData(imClient: IMClient, coin: HomeCoin?) {
        if (coin == null || TextUtils.isEmpty(coin.symbol)) return
        val assets = "\"${coin.base_asset}\",\"${coin.quote_asset}\""
        val messages = arrayListOf(
            "{\"method\":\"asset.query\",\"params\":[$assets],\"id\":10001}",
            "{\"method\":\"asset.subscribe\",\"params\":[$assets],\"id\":10001}",
            "{\"method\":\"order.subscribe\",\"params\":[\"${coin.symbol}\"],\"id\":10002}"
        )
        imClient.sendLoginMessage(messages)
    }

    /**
     * Re-subscribes the depth with the precision chosen in mDefaultFilterNum. clear empties the
     * books first so the next push rebuilds them.
     */
    fun sendDepthFilter(imClient: IMClient, clear: Boolean, symbol: String, count: Int) {
        if (TextUtils.isEmpty(symbol)) return
        depthCount = count
        if (clear) {
            buyDepths.clear()
            saleDepths.clear()
        }
        imClient.sendTextMessage(depthUnsubscribe())
        imClient.changeUnLoginData("depth.subscribe", depthSubscribe(symbol, count))
    }

    private fun depthUnsubscribe() = "{\"method\":\"depth.unsubscribe\",\"params\":[],\"id\":10088}"

    private fun depthSubscribe(symbol: String, count: Int) =
        "{\"method\":\"depth.subscribe\",\"params\":[\"$symbol\",$count,\"$mDefaultFilterNum\"],\"id\":10088}"

    private fun isLogin(): Boolean = try {
        LoginManager.instance.getListener()?.isLogin() ?: false
    } catch (e: IllegalArgumentException) {
        false
    }

    // ---------------- socket callbacks ----------------

    override fun notifyPrice(symbol: String, price: Double) {
        val market = mExchangeName
        if (TextUtils.isEmpty(symbol) || (!TextUtils.isEmpty(market) && market == symbol)) {
            mPriceBitLiveData.postValue(BitPriceBean(symbol, price))
        }
    }

    override fun onSendError() {
        val market = depthMarket ?: return
        IMClient.getInstance().sendTextMessage(depthSubscribe(market, depthCount))
    }

    /**
     * Depth push: rows are [price, amount]. A full push replaces both books and keeps only rows
     * with amount > 0; otherwise amount 0 removes a level and any other amount sets it.
     */
    override fun notify(bids: JSONArray?, asks: JSONArray?, symbol: String?, full: Boolean) {
        if (symbol == null || symbol != depthMarket) return
        if (full) {
            buyDepths.clear()
            saleDepths.clear()
        }
        try {
            applyRows(saleDepths, asks, full)
            applyRows(buyDepths, bids, full)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        postDepth(symbol, full)
    }

    private fun applyRows(book: ConcurrentSkipListMap<Double, DepthBean>, rows: JSONArray?, full: Boolean) {
        if (rows == null) return
        for (i in 0 until rows.length()) {
            val row = rows.optJSONArray(i) ?: continue
            val price = row.getDouble(0)
            val num = row.getDouble(1)
            if (num <= 0) {
                if (!full) book.remove(price)
            } else {
                val old = book[price]
                if (old != null) old.num = num else book[price] = DepthBean(price, num)
            }
        }
    }

    private fun postDepth(symbol: String, full: Boolean) {
        val buys = ArrayList(buyDepths.values)
        val sales = ArrayList(saleDepths.values)
        val buyMax = buys.maxOfOrNull { it.num } ?: 0.0
        val saleMax = sales.maxOfOrNull { it.num } ?: 0.0
        mDepthResource.postValue(DepthResourceBean(buys, sales, symbol, buyMax, saleMax, full))
    }

    /**
     * Asset query result or push: {"BTC":{"available":"1.5","freeze":"0"}, ...}.
     */
    override fun notify(json: JSONObject) {
        val keys = json.keys()
        var changed = false
        while (keys.hasNext()) {
            val key = keys.next()
            val item = json.optJSONObject(key) ?: continue
            val available = item.optString("available", "")
            if (TextUtils.isEmpty(available)) continue
            PriceManager.mAssetMap[key] = available.toDoubleOrNull() ?: 0.0
            mLeftBean?.let { if (it.name == key) it.available = available }
            mRightBean?.let { if (it.name == key) it.available = available }
            changed = true
        }
        if (changed) mAssetBitLiveData.postValue(HashMap(PriceManager.mAssetMap))
    }

    // ---------------- HTTP ----------------

    /**
     * GET depth {symbol, interval, size}: a full snapshot of both books (asks, bids).
     */
    fun reqDepthHttp(symbol: String) {
        val params = HashMap<String, String>()
        params["symbol"] = symbol
        params["interval"] = mDefaultFilterNum
        params["size"] = "20"
        depthDisposable?.dispose()
        depthDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("depth"))
            .setMthod(HttpMethod.GET)
            .setMap(params)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    if (TextUtils.isEmpty(result)) return
                    val obj = JSONObject(result!!)
                    notify(obj.optJSONArray("bids"), obj.optJSONArray("asks"), symbol, true)
                }

                override fun onFailed(code: String, msg: String?) {}
                override fun onComplete() {}
                override fun onTokenExpired(code: Int) {}
            })
            .build()
            .executeIt()
    }

    /**
     * GET user/assets: an object keyed by asset name. Fills PriceManager.mAssetMap with the
     * available amounts and keeps the pair's two beans.
     */
    fun loadUserAsset(base: String, quote: String) {
        assetDisposable?.dispose()
        assetDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/assets"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    if (TextUtils.isEmpty(result)) return
                    val obj = JSONObject(result!!)
                    val keys = obj.keys()
                    val list = ArrayList<AssetBean>()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val bean = Gson().fromJson<AssetBean>(obj.optString(key), object : TypeToken<AssetBean>() {}.type)
                            ?: continue
                        bean.name = key
                        list.add(bean)
                        PriceManager.mAssetMap[key] = runCatching { bean.available.toDouble() }.getOrDefault(0.0)
                        if (key == base) mLeftBean = bean
                        if (key == quote) mRightBean = bean
                    }
                    assetBean = list
                    mAssetBitLiveData.postValue(HashMap(PriceManager.mAssetMap))
                }

                override fun onFailed(code: String, msg: String?) {}
                override fun onComplete() {}
                override fun onTokenExpired(code: Int) {}
            })
            .build()
            .executeIt()
    }

    /**
     * POST user/order/pending {market, offset 0, limit page*10}: the open orders of a pair, as a
     * DealBackData whose name is the market asked for.
     */
    fun loadOrderlist(symbol: String, page: Int, type: Int, isReply: Boolean): LiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        val body = HashMap<String, String>()
        body["market"] = symbol
        body["offset"] = "0"
        body["limit"] = (page * 10).toString()
        orderListDisposable = post("user/order/pending", body, result, type) { msg ->
            var list: ArrayList<AuthorBean>? = null
            if (!TextUtils.isEmpty(msg)) {
                val records = JSONObject(msg!!).optJSONArray("records")
                if (records != null) {
                    list = Gson().fromJson(records.toString(), object : TypeToken<ArrayList<AuthorBean>>() {}.type)
                }
            }
            Resource.success(type, DealBackData(symbol, list, isReply))
        }
        return result
    }

    /**
     * POST user/trade/cancel {order_id, market}. The local order copy goes once the server
     * accepted.
     */
    fun cancelOrder(orderId: String, symbol: String, type: Int, isReply: Boolean): LiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        val body = HashMap<String, String>()
        body["order_id"] = orderId
        body["market"] = symbol
        post("user/trade/cancel", body, result, type) {
            OrdrDao.deleteOrder(orderId)
            Resource.success(type, orderId)
        }
        return result
    }

    /**
     * type 1 (limit) POSTs user/trade/limit {market, side, amount, price}; any other type POSTs
     * user/trade/market {market, side, amount}.
     */
    fun commonOrMarketOrder(
        type: Int, side: Int, num: String, price: String, symbol: String,
        reqType: Int, isReply: Boolean
    ): LiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        val body = tradeBody(symbol, side, num)
        val url = if (type == 1) {
            body["price"] = price
            "user/trade/limit"
        } else "user/trade/market"
        post(url, body, result, reqType) { Resource.success(reqType, it) }
        return result
    }

    /**
     * POST user/trade/market/confirm {market, side, amount}: the server's estimate of a market
     * order (deal_stock, deal_money, edge_price), as a MarketConfrimBean.
     */
    fun marketConfirm(
        side: Int, num: String, symbol: String, base: String, quote: String,
        reqType: Int, isReply: Boolean
    ): LiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        val body = tradeBody(symbol, side, num)
        post("user/trade/market/confirm", body, result, reqType) { msg ->
            if (TextUtils.isEmpty(msg)) Resource.success(reqType, null)
            else {
                val bean = Gson().fromJson(msg, MarketConfrimBean::class.java)
                bean.amount = num
                bean.base_coin = base
                bean.quote_coin = quote
                Resource.success(reqType, bean)
            }
        }
        return result
    }

    /**
     * POST user/trade/stopLimit {market, side, amount, trigger, operator, price}. operator is "2"
     * (>=) when the trigger is above the current price, else "1" (<=). An empty or non-numeric
     * trigger fails with the request type as code, a trigger equal to the current price with
     * "#plan_false#".
     */
    fun planOrder(
        side: Int, trigger: String, price: String, num: String, symbol: String,
        cur: Double, reqType: Int, isReply: Boolean
    ): LiveData<Resource<*>> {
        val result = MutableLiveData<Resource<*>>()
        if (TextUtils.isEmpty(trigger) || trigger.toDoubleOrNull() == null) {
            result.value = Resource.error(reqType, reqType.toString(), "")
            return result
        }
        val triggerPrice = trigger.toDouble()
        if (triggerPrice == cur) {
            result.value = Resource.error(reqType, "#plan_false#", "")
            return result
        }
        val body = tradeBody(symbol, side, num)
        body["trigger"] = trigger
        body["operator"] = if (triggerPrice > cur) "2" else "1"
        body["price"] = price
        post("user/trade/stopLimit", body, result, reqType) { Resource.success(reqType, it) }
        return result
    }

    /** POSTs the body to the exchange path; the answer reaches the result through resourceCallback. */
    private fun post(path: String, body: HashMap<String, String>, result: MutableLiveData<Resource<*>>, reqType: Int,
                     onSuccess: (String?) -> Resource<*>): Disposable {
        return HttpProxy.createBuilder()
            .setUrl(Constants.getUrl(path))
            .setMthod(HttpMethod.POST)
            .setMap(body)
            .setCallback(resourceCallback(result, reqType, onSuccess))
            .build()
            .executeIt()
    }

    /** The body every order POST starts from: {market, side, amount}. */
    private fun tradeBody(symbol: String, side: Int, num: String): HashMap<String, String> =
        hashMapOf("market" to symbol, "side" to side.toString(), "amount" to num)

    private fun resourceCallback(
        result: MutableLiveData<Resource<*>>, reqType: Int,
        onSuccess: (String?) -> Resource<*>
    ) = object : AbsApiCallbackImpl() {
        override fun onNext(msg: String?) {
            result.postValue(onSuccess(msg))
        }

        override fun onFailed(code: String, msg: String?) {
            result.postValue(Resource.error(reqType, code, msg))
        }

        override fun onTokenExpired(code: Int) {
            result.postValue(Resource.expired(reqType))
        }

        override fun onComplete() {}
    }

    // ---------------- misc ----------------

    /**
     * Counts `total` seconds down into coundownResouce, once a second, ending with 0.
     */
    fun coundDown(total: Int) {
        countDownTimer?.cancel()
        val live = coundownResouce ?: MutableLiveData<Long>().also { coundownResouce = it }
        if (total <= 0) {
            live.value = 0L
            return
        }
        live.value = total.toLong()
        countDownTimer = object : CountDownTimer(total * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                live.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                live.value = 0L
            }
        }.start()
    }

    /**
     * Drops what belongs to the previous pair's order list: a pending list request is cancelled
     * so its answer cannot land on the new pair.
     */
    fun clearLever() {
        orderListDisposable?.dispose()
        orderListDisposable = null
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        orderListDisposable?.dispose()
        depthDisposable?.dispose()
        assetDisposable?.dispose()
        initBindListener(false)
    }
}
