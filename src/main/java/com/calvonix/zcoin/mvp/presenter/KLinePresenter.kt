/*
 * Connects the K-line chart view to live prices, K-line socket messages and the user's price
 * notifications. Price pushes arrive through notifyPrice once addPriceListener registers this
 * presenter with the KlineCommonUtils singleton, and only pushes matching the view's current mark
 * name reach the view. K-line queries and subscriptions go through the socket the view supplies.
 * The notification list is fetched by reqNotifyList, cached in notifyList and compared against the
 * current mark, so the view learns whether notifications are supported and whether one already
 * exists.
 */
package com.calvonix.zcoin.mvp.presenter

import android.text.TextUtils
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.common_func.bean.KNotifyBean
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.common_func.iter.IPriceListener
import com.calvonix.zcoin.im.KlineCommonUtils
import com.calvonix.zcoin.mvp.view.IKCharView
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.PriceManager
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class KLinePresenter : BasePresenter<IKCharView>(), IPriceListener {

    /**
     * Handle of the notification-list request; it blocks a second request while one is still
     * running.
     */
    private var observer: Disposable? = null
    private var loaded = false
    /**
     * Price notifications last fetched from the server; checkNotifyEnable matches their symbols
     * against the current mark.
     */
    private var notifyList = arrayListOf<KNotifyBean>()

    fun addPriceListener() {
        KlineCommonUtils.instance.addPriceListener(this)
    }

    /**
     * Does nothing if PriceManager has no entry for the current mark. Otherwise the second
     * argument is true when any cached notification has the same symbol.
     */
    fun checkNotifyEnable() {
        val markName = view.getMarkName()
        val symbolBe = PriceManager.getSymbolBe(markName) ?: return
        for (notifyBean in notifyList) {
            if (notifyBean.symbol == markName) {
                view.changeNotifyEnable(symbolBe.support_notification, true)
                return
            }
        }
        view.changeNotifyEnable(symbolBe.support_notification, false)
    }

    override fun detachView() {
        super.detachView()
        // Disposing after the base detach stops a pending notification request from calling back.
        observer?.dispose()
    }

    fun findNotifyEnable(): Boolean {
        val markName = view.getMarkName()
        val symbolBe = PriceManager.getSymbolBe(markName) ?: return false
        return symbolBe.support_notification
    }

    /**
     * Pushes for other symbols, or pushes that arrive while the view has no mark name, are
     * ignored.
     */
    override fun notifyPrice(symobl: String, price: Double) {
        view?.apply {
            val name = getMarkName()
            if (!TextUtils.isEmpty(name) && name == symobl) {
                updatePriceData(symobl, price)
            }
        }
    }

    fun registerPriceListener(name: String) {
        if (!isViewAttached) return
        val klineCommonUtils = KlineCommonUtils.instance
        // Subscribes to price pushes for one market, using the fixed message id 10011.
        klineCommonUtils?.sendPriceData("{\"method\":\"price.subscribe\",\"params\":[\"$name\"],\"id\":10011}")
    }

    fun removeKlineSub(interval: Long) {
        view?.apply {
            val webSocketCompanion = getKlineSocket()
            webSocketCompanion ?: return
            webSocketCompanion?.removeKlineSub(interval)
        }
    }

    /**
     * Skips while a request is in flight. On success a non-null list replaces the cache, and
     * checkNotifyEnable is rerun whether or not a list arrived.
     */
    fun reqNotifyList() {
        if (observer != null && !observer!!.isDisposed) return
        observer = HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getUrl("user/price/notifications"))
            .setMthod(HttpMethod.GET)
            .build(ConvertType.LIST, KNotifyBean::class.java, object : ConvertCallbackImpl<ArrayList<KNotifyBean>>() {
                override fun onTokenExpired(code: Int) {
                }

                override fun onNext(t: ArrayList<KNotifyBean>?) {
                    t?.apply {
                        notifyList.clear()
                        notifyList.addAll(this)
                    }
                    loaded = true
                    checkNotifyEnable()
                }

                override fun onComplete() {
                }

                override fun onFailed(code: String, msg: String?) {
                }

            }).executeIt(3)
    }

    fun sendKlineMsg(name: String, starttime: Long, interval: Long) {
        if (!isViewAttached()) return
        view?.apply {
            val webSocketCompanion = getKlineSocket()
            webSocketCompanion ?: return
            webSocketCompanion?.sendKlineData(starttime, name, interval)
        }
    }

    /**
     * Uses the interval as the message id. For name "btc_usdt", start 1000, end 2000 and interval
     * 60, the message has method "kline.query", params ["btc_usdt",1000,2000,60] and id 60.
     */
    fun sendKlineQueryPre(name: String, starttime: Long, endtime: Long, interval: Long) {
        if (!isViewAttached()) return

        val kWebSocketCompanion = view!!.getKlineSocket()
        val params = JSONObject()
        val values = JSONArray()
        values.put(name)
        values.put(starttime)
        values.put(endtime)
        values.put(interval)
        try {
            params.put("method", "kline.query")
            params.put("params", values)
            params.put("id", interval)
            val msg = params.toString()
            kWebSocketCompanion?.sendKlinePreData(msg)

        } catch (joe: JSONException) {
            joe.printStackTrace()
        }
    }

    /**
     * Clears the KlineCommonUtils state first, then removes the view socket's subscription for
     * this interval.
     */
    fun unregister(interval: Long) {
        KlineCommonUtils.instance.onCleared()
        removeKlineSub(interval)
    }
}
