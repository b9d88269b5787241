/*
 * Keeps a market-ticker subscription on the shared socket and applies incoming ticker updates to
 * cached coins. saveAndSendMarketMsg stores the subscribe message and sends it if connected, or
 * else starts a connection. onConnectSocket resends the stored message on every open, so the
 * subscription survives reconnects. "today.update" frames are copied into the HomeCoin from
 * PriceManager.getSymbolBe. removeMarketFloat clears the stored message, sends an unsubscribe and
 * closes the socket.
 */
package com.calvonix.zcoin.im

import android.text.TextUtils
import com.google.gson.Gson
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.HomeDetail
import com.calvonix.zcoin.utils.PriceManager
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 行情的socket请求
 */

class FloatIMUtils : BaseSocket() {

    // 没有数据，这里需要记录一下之前的数据
    @Volatile var mMarketMsg = ""
    private val tag = "FloatIMUtils"

    override fun obtainTag() = tag


    companion object {
        @JvmStatic
        fun getInstance() = lookupInstance()


        //单例模式
        private val lazyInstance: Lazy<FloatIMUtils> = lazy {
            FloatIMUtils()
        }

        private fun lookupInstance(): FloatIMUtils {
            return lazyInstance.value
        }
    }

    override fun onCloseSocket() {

    }

    /**
     * 连接socket
     */
    override fun onConnectSocket() {
        // An empty value means nothing is saved, for example after removeMarketFloat, so nothing
        // is replayed.
        if (!TextUtils.isEmpty(mMarketMsg)) {
            mSocket?.send(mMarketMsg)
        }
    }

    /**
     * 连接socket失败
     */
    override fun onErrorSocket(e: Throwable) {

    }


    override fun onReconnectSocket() {

    }

    override fun onCleared() {
        closeIm()
    }


    /**
     * 行情数据更新在这里
     */
    override fun onMessageComing(text: String) {

        if (TextUtils.isEmpty(text)) {
            return
        }

        var method = ""
        var params = ""
        // Malformed JSON leaves method empty, so no branch of the when matches and the frame is
        // dropped.
        try {
            val json = JSONObject(text)
            method = json.optString("method")
            params = json.optString("params")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        when (method) {
            "today.update" -> {
                try {
                    val marketData = JSONArray(params)

                    // params is read as [symbol, detail], for example ["BTCUSDT", {...}]. Arrays
                    // with fewer than two entries are ignored.
                    if (marketData.length() < 2) {
                        return
                    }

                    val symbol = marketData.get(0).toString()
                    val itemData = Gson().fromJson(marketData.get(1).toString(), HomeDetail::class.java)

                    // A symbol that PriceManager doesn't know yields null and the update is
                    // skipped. Note that the vol field maps to volume.
                    val item: HomeCoin? = PriceManager.getSymbolBe(symbol)
                    item?.let {
                        it.high = itemData.high
                        it.low = itemData.low
                        it.last = itemData.last
                        it.open = itemData.open
                        it.volume = itemData.vol
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }


    fun removeMarketFloat() {
        mMarketMsg = ""

        val cancelMethod = JSONObject()
        cancelMethod.put("method", "today.unsubscribe")
        cancelMethod.put("params", JSONArray())
        cancelMethod.put("id", 10010)

        mSocket?.send(cancelMethod.toString())
        closeIm()
    }

    fun saveAndSendMarketMsg(marketMsg: String) {
        // The message is stored before the empty check, so passing an empty message also clears
        // the saved subscription.
        mMarketMsg = marketMsg

        if (TextUtils.isEmpty(marketMsg)) {
            return
        }
        if (null != mSocket && connectStatus == ConnectStatus.CONNECT_SUCCESS) {
            mSocket?.send(marketMsg)
        } else {
            initSocket()
        }
    }
}
