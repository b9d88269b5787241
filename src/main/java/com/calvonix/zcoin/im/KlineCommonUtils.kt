/*
 * Keeps one shared socket client that holds the latest depth, price and deals subscription
 * requests and routes incoming JSON messages by their "method" field to one listener per kind.
 * Each send method stores its request and sends it at once only while connected; onConnectSocket
 * then replays every stored request after a connect. Price updates are posted to the main thread,
 * while depth and deals callbacks run on the thread that delivers the message. onCleared drops the
 * listeners and stored requests, sends unsubscribe messages and closes the connection.
 */
package com.calvonix.zcoin.im

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.calvonix.zcoin.common_func.iter.IHistoryListener
import com.calvonix.zcoin.common_func.iter.IPriceListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class KlineCommonUtils : BaseSocket() {
    companion object {
        @JvmStatic
        val instance: KlineCommonUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KlineCommonUtils() }
    }

    private val tag: String = "KlineCommonUtils"
    private var mPriceLisnteer: IPriceListener? = null
    private var depthListener: IMMarketListener? = null
    private var historyListener: IHistoryListener? = null
    @Volatile
    var mDepthCacheData = ""
    @Volatile
    var mPriceCacheData = ""
    @Volatile
    var mHistoryCacehData = ""

    /**
     * Used only to move price callbacks onto the main thread.
     */
    val mHandler = Handler(Looper.getMainLooper())


    /**
     * Each kind has a single slot, so a new listener replaces the previous one.
     */
    fun addDepthListener(listener: IMMarketListener) {
        this.depthListener = listener
    }

    fun addHistoryListener(listener: IHistoryListener) {
        this.historyListener = listener
    }

    fun addPriceListener(listener: IPriceListener) {
        this.mPriceLisnteer = listener
    }

    override fun obtainTag(): String {
        return tag
    }

    override fun onCleared() {
        removeDepthListener()
        removePriceListener()
        removeHistoryListener()
        closeIm()
    }

    /**
     * Resends depth, then price, then history requests, skipping any that are empty.
     */
    override fun onConnectSocket() {
        if (!TextUtils.isEmpty(mDepthCacheData)) {
            mSocket?.send(mDepthCacheData)
        }
        if (!TextUtils.isEmpty(mPriceCacheData)) {
            mSocket?.send(mPriceCacheData)
        }
        if (!TextUtils.isEmpty(mHistoryCacehData)) {
            mSocket?.send(mHistoryCacehData)
        }
    }

    override fun onCloseSocket() {

    }

    override fun onErrorSocket(e: Throwable) {
    }

    override fun onMessageComing(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        // Both stay empty when parsing fails, so no branch below matches and the message is
        // dropped.
        var method = ""
        var params = ""
        try {
            val json = JSONObject(text)
            method = json.optString("method")
            params = json.optString("params")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        if (method == "depth.update") {
            val jsonArray = JSONArray(params)
            //买卖盘
            val book = jsonArray.getJSONObject(1)
            val asks = book.optJSONArray("asks")
            val bids = book.optJSONArray("bids")
            // Expected params layout is [full, {asks, bids}, symbol], where full is true for a
            // whole-book snapshot. This listener runs on the message thread, not the main thread.
            val full = jsonArray.optBoolean(0)
            val symbol = jsonArray.optString(2)
            depthListener?.notify(bids, asks, symbol, full)
        } else if (method == "price.update") {
            try {
                val paramArray = JSONArray(params)
                // At least a symbol at 0 and a price at 1 are needed, e.g. ["X","12.5"] gives
                // notifyPrice("X", 12.5).
                if (paramArray.length() < 2) {
                    return
                }
                // The listener is read when the posted block runs on the main thread, not when the
                // message arrives.
                mHandler.post{
                    mPriceLisnteer?.notifyPrice(paramArray.get(0).toString(), java.lang.Double.valueOf(paramArray.get(1) as String))

                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (method == "deals.update") {
            val paramArray = JSONArray(params)
            if (paramArray.length() < 2) {
                return
            }
            // Index 1 is passed on as its JSON text and index 0 as the type.
            val dealHistory = paramArray.get(1).toString()
            val type = paramArray.get(0).toString()
            historyListener?.onLoadDataFinish(type, dealHistory)
        }

    }

    override fun onReconnectSocket() {
    }
    /**
     * Clearing the cache stops onConnectSocket from subscribing again; unsubscribe is sent only if
     * a socket exists.
     */
    fun removeDepthListener() {
        depthListener = null
        mDepthCacheData = ""
        mSocket?.send("{\"method\":\"depth.unsubscribe\",\"params\":[],\"id\":10088}")
    }

    fun removeHistoryListener() {

        historyListener = null
        mHistoryCacehData = ""
        mSocket?.send("{\"method\":\"deals.unsubscribe\",\"params\":[],\"id\":10082}")
    }

    fun removePriceListener() {
        mPriceCacheData = ""
    }


    /**
     * Stored even when disconnected so it goes out on the next connect; an empty request clears
     * the cache and sends nothing.
     */
    fun sendDepthCacheData(request: String) {
        this.mDepthCacheData = request
        if (!TextUtils.isEmpty(request)&&connectStatus== ConnectStatus.CONNECT_SUCCESS){
            mSocket?.send(mDepthCacheData)

        }
    }

    fun sendHistoryCacheData(request: String) {
        this.mHistoryCacehData = request
        if (!TextUtils.isEmpty(request)&&connectStatus== ConnectStatus.CONNECT_SUCCESS){
            mSocket?.send(mHistoryCacehData)

        }
    }

    fun sendPriceData(request: String) {
        this.mPriceCacheData = request
        if (!TextUtils.isEmpty(request)&&connectStatus== ConnectStatus.CONNECT_SUCCESS){
            mSocket?.send(mPriceCacheData)

        }
    }


}
