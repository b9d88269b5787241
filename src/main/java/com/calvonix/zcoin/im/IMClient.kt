/*
 * Keeps one shared WebSocket connection to the push server and passes its pushed messages on to
 * registered listeners, the EventBus and PriceManager beans. A connect call builds a
 * MyCommonSocketClient subscriber. Its onOpen stores the socket, marks the status connected, sends
 * an auth request built from the stored token and replays the cached messages that need no login.
 * The cached login messages are replayed only after the server answers that auth request with
 * success. Every text frame, and every binary frame after decompression, goes through
 * handleMessage, which dispatches on the push method name or, for replies, on the request id.
 * Separately, a coroutine loop polls a ticker endpoint over HTTP and writes the values into
 * PriceManager beans.
 */
package com.calvonix.zcoin.im

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.mivanix.work.baselib.utils.LogUtils
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.AuthEvent
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.HomeDetail
import com.calvonix.zcoin.common_func.bean.MarketRefreshEvent
import com.calvonix.zcoin.common_func.bean.OrderUpdateEvent
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IPriceListener
import com.calvonix.zcoin.common_func.iter.OnRecordListener
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.db.OrdrDao
import com.calvonix.zcoin.im.socket.RxWebSocket
import com.calvonix.zcoin.im.socket.WebSocketSubscriber
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import okio.ByteString
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * A single instance is reached through getInstance() or instance. The private constructor means
 * code outside this class cannot create a second connection holder.
 */
class IMClient {
    /**
     * Within this class the status changes only in MyCommonSocketClient callbacks: CONNECT_SUCCESS
     * on open, CONNECTING on reconnect, CONNECT_DISCONNECT on close and CONNECT_FAIL on error.
     * Every send helper here transmits only in CONNECT_SUCCESS.
     */
    enum class ConnectStatus { CONNECT_DISCONNECT, CONNECT_SUCCESS, CONNECT_FAIL, CONNECTING }

    private val tag = "IMClient"
    private var subscriber: WebSocketSubscriber? = null
    private var marketListeners: MutableList<IMMarketListener> =
        Collections.synchronizedList(ArrayList())
    private var recordListeners: MutableList<OnRecordListener> =
        Collections.synchronizedList(ArrayList())
    private val priceListeners: MutableList<IPriceListener> =
        Collections.synchronizedList(ArrayList())
    var connectStatus: ConnectStatus = ConnectStatus.CONNECT_DISCONNECT
    @Volatile
    var isAuth: Boolean = false
    private var socket: WebSocket? = null
    /**
     * Messages that need no login. They are replayed on every open, and changeUnLoginData swaps
     * single entries in place.
     */
    private val unLoginMessages = Collections.synchronizedList(ArrayList<String>())
    /**
     * Messages that need an authenticated session. They are replayed when a successful auth reply
     * arrives and are kept until cleared.
     */
    private val loginMessages = Collections.synchronizedList(ArrayList<String>())
    private var scopeLifecycle= CorrenScopeLifecycle()
    @Volatile
    private var looperRunning = true
    private var looperJob: Job? = null

    private constructor()

    /**
     * Function object handed to lazy, so the private constructor runs once, on the first access
     * through either getInstance() or instance.
     */
    private object InstanceFactory : () -> IMClient {
        override fun invoke() = IMClient()
    }

    companion object {
        @JvmStatic
        fun getInstance() = resolveInstance()

        val instance: IMClient
            /**
             * Renamed JVM getter so this property does not clash with getInstance() on the JVM.
             * Both return the same lazy value.
             */
            @JvmName("instanceValue") get() = resolveInstance()

        // 请求行情数据的间隔时间/毫秒
        val DELAY_MILLS = 4000L

        private val instanceLazy: Lazy<IMClient> = lazy(InstanceFactory)

        private fun resolveInstance(): IMClient {
            return instanceLazy.value
        }
    }


    private fun notifyMarketListeners(
        bids: JSONArray?,
        asks: JSONArray?,
        symbol: String,
        full: Boolean
    ) {
        if (marketListeners.isEmpty()) return
        for (listener in marketListeners) {
            listener.notify(bids, asks, symbol, full)
        }
    }

    fun clearAuthCache() {
        this.loginMessages.clear()
    }

    /**
     * Replaces the whole list rather than appending, so only the listeners from the latest call
     * receive depth pushes. Calling it with no arguments empties the list.
     */
    fun addMarketListener(vararg listener: IMMarketListener) {
        this.marketListeners.clear()
        this.marketListeners.addAll(listener)
    }

    fun addPriceListener(vararg listener: IPriceListener) {
        this.priceListeners.clear()
        this.priceListeners.addAll(listener)
    }

    fun addRecordListener(vararg listener: OnRecordListener) {
        this.recordListeners.clear()
        this.recordListeners.addAll(listener)
    }

    // -------- 发送 start ------------
    fun sendTextMessage(message: String): Boolean {
        // Copies socket to a local so the null check and the send use the same reference. When not
        // connected it returns false, and the message is dropped, not queued.
        val socket = this.socket
        if (socket != null && this.connectStatus == ConnectStatus.CONNECT_SUCCESS) {
            socket.send(message)
            return true
        }
        return false
    }

    // 覆盖发送行情数据
    fun changeUnLoginData(quote: String, msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // Replaces only the first cached message that contains quote as a substring, so reconnects
        // replay the new message. For example, with quote "BTCUSDT", the cached entry mentioning
        // BTCUSDT becomes msg. If nothing matches, msg is still sent now but is not cached.
        for (i in unLoginMessages.indices) {
            val cachedMessage = unLoginMessages[i]
            if (cachedMessage.contains(quote)) {
                unLoginMessages[i] = msg
                break
            }
        }
        if (connectStatus == ConnectStatus.CONNECT_SUCCESS) {
            socket?.send(msg)
        }
    }

    fun sendUnLoginMessage(list: ArrayList<String>) {
        // The cache is replaced before sending, so if the socket is not open yet, onOpen replays
        // this same list later.
        unLoginMessages.clear()
        unLoginMessages.addAll(list)
        sendUnLoginMessage()
    }

    // 断开连接后的重连socket
    fun initSocket() {
        // Clears both message caches and all listeners and nulls socket before connecting. Callers
        // must re-register listeners and resend their lists afterwards.
        removeCacheData()
        recconnectOnWorkThread()
    }

    // token有效重新授权
    fun sendLoginMessage(list: ArrayList<String>) {
        loginMessages.clear()
        loginMessages.addAll(list)
        sendLoginMessage()
    }
    // -------- 发送 end ------------

    /**
     * 清空缓存的消息和监听器
     */
    fun removeCacheData() {
        loginMessages.clear()
        unLoginMessages.clear()
        priceListeners.clear()
        recordListeners.clear()
        marketListeners.clear()
        socket = null
    }

    // -------- 连接 start ------------
    /**
     * 重新连接socket
     */
    fun recconnectOnWorkThread() {
        // Disposes the previous subscription before creating a new subscriber, so this client
        // holds at most one.
        subscriber?.also {
            it.dispose()
        }
        subscriber = null
        subscriber = MyCommonSocketClient()
        // Both subscription and delivery are placed on the RxJava IO scheduler.
        RxWebSocket.get(Constants.IM_SOCKET, tag, 7, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber!!)

    }

    /**
     * Returns true when a new connection is needed or has just been started, and false when the
     * current socket is kept. With no subscriber yet, it returns true without connecting. A
     * missing socket, a DISCONNECT or FAIL status, or an empty probe that OkHttp refuses to
     * enqueue all lead to initSocket.
     */
    fun judgeReconnect(): Boolean {
        if (subscriber == null) {
            return true
        }
        val socket = this.socket
        if (socket == null || (connectStatus == ConnectStatus.CONNECT_DISCONNECT || connectStatus == ConnectStatus.CONNECT_FAIL)) {
            initSocket()
            return true
        }
        if (!socket.send("")) {
            initSocket()
            return true
        }
        return false
    }

    /**
     * Sends nothing unless auth has succeeded and the socket is open. The list stays cached, so
     * the auth-success branch of handleMessage can call this again.
     */
    fun sendLoginMessage() {
        if (isAuth && connectStatus == ConnectStatus.CONNECT_SUCCESS) {
            for (message in loginMessages) {
                socket?.send(message)
            }
        }
    }
    fun sendUnLoginMessage() {
        if (connectStatus == ConnectStatus.CONNECT_SUCCESS) {
            for (message in unLoginMessages) {
                socket?.send(message)
            }
        }
    }

    fun removeMainListener() {

    }

    fun hasMarketListener(): Boolean {
        return this.marketListeners.isNotEmpty()
    }

    fun removeMarketListener() {
        marketListeners.clear()
    }

    fun removePriceListener() {
        priceListeners.clear()
    }

    fun removeRecordListener() {
        recordListeners.clear()
    }

    /**
     * 处理推送过来的消息
     */
    private fun handleMessage(json: String?) {
        // Fields missing from the frame default to empty strings and id 0. A frame that is not a
        // JSON object leaves method and result empty, so it matches no branch and is ignored.
        if (TextUtils.isEmpty(json)) return
        var method: String? = ""
        var id = 0
        var params: String? = ""
        var resulString: String? = ""
        var error: String? = ""
        try {
            val content = JSONObject(json)
            method = content.optString("method", "")
            params = content.optString("params", "")
            resulString = content.optString("result", "")
            error = content.optString("error", "")
            id = content.optInt("id", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Push frames are identified by method, and each branch returns. Only frames with any
        // other method, or none, reach the id-based reply handling below.
        when (method) {
            // 实时k线
            "today.update" -> {
                try {
                    val jsonArray = JSONArray(params)
                    // params is [symbol, ticker object]. The ticker fields are parsed to doubles
                    // and written into that symbol's PriceManager bean. Unknown symbols are
                    // skipped, and any parse failure is caught below.
                    if (jsonArray.length() < 2) {
                        return
                    } else {
                        val symbol = jsonArray.get(0).toString()
                        val wsTodayTicker = Gson().fromJson<HomeDetail>(
                            jsonArray.get(1).toString(),
                            HomeDetail::class.java
                        )
                        val bean = PriceManager.getSymbolBe(symbol)
                        if (bean != null) {
                            bean.high = (wsTodayTicker!!.high.toDouble())
                            bean.low =
                                (wsTodayTicker.low.toDouble())
                            bean.last =
                                (wsTodayTicker.last.toDouble())
                            bean.open =
                                (wsTodayTicker.open.toDouble())
                            bean.volume =
                                (wsTodayTicker.vol.toDouble())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // 深度   交易档口
            "depth.update" -> {
                try {
                    // params is read as [full flag, {asks, bids}, symbol]. A missing asks or bids
                    // array reaches the listeners as null, and a missing flag or symbol becomes
                    // false or an empty string.
                    val jsonArray = JSONArray(params)
                    val innerJSON = jsonArray.getJSONObject(1)
                    val ask = innerJSON.optJSONArray("asks")
                    val bids = innerJSON.optJSONArray("bids")
                    val full_update = jsonArray.optBoolean(0)
                    val symbol = jsonArray.optString(2)
                    notifyMarketListeners(bids, ask, symbol, full_update)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            // 单价
            "price.update" -> {
                try {
                    // For example, params ["BTCUSDT","42000.5"] leads to notifyPrice("BTCUSDT",
                    // 42000.5). Fewer than two elements are ignored.
                    val jsonArray = JSONArray(params)
                    if (jsonArray.length() < 2) {
                        return
                    } else {
                        val symbol = jsonArray.get(0).toString()
                        val price =
                            java.lang.Double.valueOf(jsonArray.get(1) as String).toDouble()
                        notifyPrice(symbol, price)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            // 资产 钱包
            "asset.update" -> {
                try {
                    val jsonArray = JSONArray(params)
                    // Only the first element of params goes to the record listeners.
                    val jsonObject = jsonArray.get(0) as JSONObject
                    notifyRecordListener(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            // 订单变动
            "order.update" -> {
                try {
                    // params is [symbol, order object]. The order is parsed as AuthorBean and
                    // posted as an OrderUpdateEvent instead of going to a listener list.
                    val jsonArray = JSONArray(params)
                    if (jsonArray.length() < 2) {
                        return
                    } else {
                        val symbol = jsonArray.get(0).toString()
                        val asset = jsonArray.get(1).toString()
                        val type = object : TypeToken<AuthorBean>() {}.type
                        val bean = Gson().fromJson<AuthorBean>(asset, type)
                        EventBus.getDefault().post(OrderUpdateEvent(bean, symbol))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
        }
        // Reply frames: an empty result or the text null is ignored.
        if (!TextUtils.isEmpty(resulString) && "null" != resulString) {
            try {
                // nextValue tells an object result apart from a bare value. Any object carrying a
                // non-empty status is fully handled in this block and returns.
                val resultValue = JSONTokener(resulString).nextValue()
                if (resultValue is JSONObject) {
                    val jsonObject = resultValue
                    val status = jsonObject.optString("status")
                    if (id == 10000 && "success" == status) {
                        // isAuth is set before sendLoginMessage because that method checks it. For
                        // example, id 10000 with result {"status":"success"} sets the flag, sends
                        // the cached login messages and posts AuthEvent(null).
                        resetAuth(true)
                        sendLoginMessage()
                        EventBus.getDefault().post(AuthEvent(null))
                    }
                    if (!TextUtils.isEmpty(status)) {
                        return
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (id == 10011) {
                // A reply whose result is a bare number is announced as a price with an empty
                // symbol. For example, result "0.85" leads to notifyPrice("", 0.85).
                notifyPrice(
                    "",
                    java.lang.Double.valueOf(resulString).toDouble()
                )
                return
            } else if (id == 10000 && !TextUtils.isEmpty(error)) {

                // An auth reply carrying an error shows the auth_error string as a toast and
                // leaves isAuth unchanged.
                XjToastUtils.showToastTop(
                    MyApplication.getContext().getString(R.string.auth_error),
                    MyApplication.getContext()
                )
                return
            }
            // Id 1 carries an order list under "records". A non-empty list is stored through
            // OrdrDao, and an empty one is announced as EventMessage(EVENT_STOP_REFRESH).
            if (id == 1) {
                try {
                    val jsonObject = JSONObject(resulString!!)
                    // getJSONArray throws when records is absent, and the catch swallows that, so
                    // then neither the save nor the stop-refresh event happens.
                    val jsonArray = jsonObject.getJSONArray("records")
                    if (jsonArray != null && jsonArray.length() != 0) {
                        val orders = DataUtils.StringToList(
                            jsonArray.toString(),
                            Array<AuthorBean>::class.java
                        )
                        OrdrDao.saveOrderList( ArrayList(orders))
                    } else {
                        EventBus.getDefault().post(
                            EventMessage(
                                EventMessage.EVENT_STOP_REFRESH
                            )
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            } else if (id == 10001) {
                try {
                    // The whole result object goes to the record listeners, the same path that
                    // asset.update pushes take.
                    val jsonObject = JSONObject(resulString!!)
                    notifyRecordListener(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 通知价格变动
     */
    fun notifyPrice(symbol: String, price: Double) {
        // Also called with an empty symbol for id 10011 replies, so price listeners receive "" in
        // that case.
        if (priceListeners.isEmpty())
            return
        for (priceListener in priceListeners) {
            priceListener.notifyPrice(symbol, price)
        }
    }

    /**
     * 通知资产变动
     */
    fun notifyRecordListener(bean: JSONObject?) {
        // Does nothing when no listener is registered or the object is null.
        if (recordListeners.size == 0 || bean == null) return
        for (recordListener in recordListeners) {
            recordListener.notify(bean)
        }
    }

    fun resetAuth(auth: Boolean) {
        // Only the flag changes. Cached login messages stay until clearAuthCache or
        // removeCacheData clears them.
        this.isAuth = auth
    }

    /**
     * 关闭socket 链接
     */
    fun closeIm() {
        // Only disposes the subscription. socket, connectStatus and the caches are not touched
        // here.
        subscriber?.dispose()
    }

    /**
     * Declared inner so its callbacks write directly into the enclosing client's socket and
     * connectStatus.
     */
    inner class MyCommonSocketClient : WebSocketSubscriber() {

        override fun onOpen(webSocket: WebSocket) {
            super.onOpen(webSocket)
            // socket and status must be set before sendAuth and the replay, because
            // sendTextMessage and sendUnLoginMessage send only when socket is present and the
            // status is CONNECT_SUCCESS.
            socket = webSocket
            connectStatus = ConnectStatus.CONNECT_SUCCESS
            LogUtils.d(tag, "onOpen() WebSocket open")
            sendAuth()
            sendUnLoginMessage()
            EventBus.getDefault().post(EventMessage(EventMessage.EVENT_CONNETCT))
        }

        private fun sendAuth() {
            // Sends the id 10000 auth request only when the saved UserInfo has a token and
            // token_expire, in seconds, is not earlier than now. For example, token_expire 1000
            // sends at now 999. At now 1001 nothing is sent and isAuth stays false.
            val userInfo = Hawk.get<UserInfo>("userinfo")
            val nowTime = System.currentTimeMillis() / 1000
            if (userInfo != null) {
                // 已经授权过的
                if (!TextUtils.isEmpty(userInfo.token) && userInfo.token_expire >= nowTime) {
                    // token 有效
                    // 向服务端发送认证消息
                    sendTextMessage(
                        "{\"method\":\"server.auth\",\"params\":[\"${userInfo.token}\",\"android\"],\"id\":10000}"
                    )
                }
            }
        }

        override fun onReconnect() {
            super.onReconnect()
            connectStatus = ConnectStatus.CONNECTING
        }

        override fun onMessage(byteString: ByteString) {
            super.onMessage(byteString)
            // Binary frames are decompressed into a string so that they reach the same handler as
            // text frames.
            handleMessage(GsonUtils.uncompress(byteString.toByteArray()))
        }

        override fun onMessage(text: String) {
            handleMessage(text)
        }

        override fun onClose() {
            super.onClose()
            connectStatus = ConnectStatus.CONNECT_DISCONNECT
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            connectStatus = ConnectStatus.CONNECT_FAIL
        }
    }

    // -------- 连接 end ------------
    /**
     * 开始拉取行情数据
     */
    fun beginMarketLooper() {
        // Cancels any previous loop job so repeated calls keep a single poller. The flag is reset
        // to true because pauseLooper clears it.
        looperJob?.cancel()
        looperRunning = true
        looperJob = scopeLifecycle.launch (Dispatchers.IO) {
            while (looperRunning) {
                reqMarketData()
                // A cancelled job ends here, since delay is cancellable, or at the next check of
                // the flag.
                delay(DELAY_MILLS)
            }
        }
    }

    /**
     * 暂停拉取行情
     */
    fun pauseLooper() {
        // Clearing the flag and cancelling the job stops the loop. beginMarketLooper can start it
        // again.
        looperRunning = false
        looperJob?.cancel()
    }

    /**
     * 取消拉取行情
     */
    fun cancelLooper() {
        looperRunning = false
        // Unlike pauseLooper, this closes scopeLifecycle instead of cancelling looperJob directly.
        scopeLifecycle.close()
    }

    /**
     * 通过 HTTP 请求行情数据并更新 PriceManager
     */
    fun reqMarketData() {
        // Each ticker row is read by position: 0 symbol, 1 open, 2 last, 3 high, 4 low and 6
        // volume, while index 5 is not read. For example, ["BTCUSDT",100,105,110,95,x,2000] gives
        // open 100, last 105, high 110, low 95 and volume 2000. Only symbols PriceManager already
        // returns a bean for are updated.
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("exchangeTickersV2"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setSchedulerIO()
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {

                }

                override fun onNext(t: String?) {
                    if (t != null) {
                        val jsonArray: JSONArray? =
                            JSONObject(t).optJSONArray("ticker")
                        if (jsonArray != null) {
                            for (i in 0 until jsonArray.length()) {
                                val tradePair = jsonArray.getJSONArray(i)
                                val symbol = tradePair.getString(0)
                                val bean =
                                    PriceManager.getSymbolBe(symbol)
                                if (bean != null) {
                                    bean.open = tradePair.getDouble(1)
                                    bean.last = tradePair.getDouble(2)
                                    bean.high = tradePair.getDouble(3)
                                    bean.low = tradePair.getDouble(4)
                                    bean.volume = tradePair.getDouble(6)
                                }
                            }
                            // Posted once after the whole array is processed, even when no bean
                            // matched, but not when the ticker array is missing.
                            EventBus.getDefault()
                                .post(MarketRefreshEvent())
                        }
                    }
                }

                override fun onTokenExpired(code: Int) {
                }

                override fun onComplete() {
                }
            }).build().executeIt()
    }

}
