/*
 * Serves the OTC shop screen. It places trades against ads, loads payment methods, merchant
 * status, balances and asset tabs, and registers a user nickname, each through one HttpProxy
 * request to an OTC URL. Each method adds its request to the BasePresenter composite. Most pass
 * the raw response string to the ITokenView with an integer tag, and only operAd parses its body.
 * GET requests run with executeIt(3), and the two POSTs use the no-argument executeIt.
 */
package com.calvonix.zcoin.otc.ui

import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.mvp.view.ITokenView
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import org.json.JSONObject

class FabiShopPresenter : BasePresenter<ITokenView>() {

    /**
     * Posts a trade against the ad id, with type sent as a string, so type 1 becomes "1". Success
     * reports the new order number under tag 1. Failure passes the server error code itself as the
     * key rather than a fixed tag.
     */
    fun operAd(asset: String, currency: String, amount: String, type: Int, id: String) {
        val params:HashMap<String, Any?> = hashMapOf("asset" to asset,
                "currency" to currency,
                "amount" to amount,
                "type" to type.toString(),
                "ad_id" to id)
        this.addToComposible(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/trade"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onTokenExpired(errorCode: Int) {
                        getView()?.onTokenExpired()
                    }

                    override fun onNext(t: String?) {
                        // Falls back to an empty order number when the body is null or has no
                        // order object. A non-JSON body makes JSONObject throw inside onNext.
                        var orderId = ""
                        if (t != null) {
                            val order = JSONObject(t).optJSONObject("order")
                            orderId = order?.optString("order_no")?: ""
                        }

                        getView()?.onSuccess(orderId, 1)
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                        getView()?.onFailure(errorCode, message)
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt())
    }

    /**
     * Hands the raw payment-method body to the view under tag 5. Failures are not reported.
     */
    fun loadPayMethod() {
        this.addToComposible(HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/payMethod"))
                .setMap(DataUtils.getDataConverter(null))
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onTokenExpired(errorCode: Int) {
                        getView()?.onTokenExpired()
                    }

                    override fun onNext(t: String?) {
                        getView()?.onSuccess(t, 5)
                    }

                    override fun onFailed(errorCode: String, message: String?) {
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt(3))
    }

    /**
     * Hands the raw user/check body to the view under tag 2. Failures are not reported.
     */
    fun loadPersonMerchatData() {
        this.addToComposible(HttpProxy.createBuilder().setMap(null)
                .setUrl(Constants.getOTCUrl("user/check"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onTokenExpired(errorCode: Int) {
                        getView()?.onTokenExpired()
                    }

                    override fun onNext(t: String?) {
                        getView()?.onSuccess(t, 2)
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt(3))
    }
    fun loadCoinListData() {
        this.addToComposible(HttpProxy.createBuilder().setMap(null)
                .setUrl(Constants.getOTCUrl("user/balance"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onTokenExpired(errorCode: Int) {

                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            val type = object : TypeToken<ArrayList<FabiAsset>>() {
                            }.type
                        }
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt(3))
    }

    /**
     * Hands the raw asset body to the view under tag 4, and reports failure under key "4".
     */
    fun loadTabData() {
        this.addToComposible(HttpProxy.createBuilder().setMap(null)
                .setUrl(Constants.getOTCUrl("asset"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(errorCode: Int) {
                        getView()?.onTokenExpired()
                    }

                    override fun onNext(t: String?) {
                        getView()?.onSuccess(t, 4)
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                        getView()?.onFailure("4", message)
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt(3))
    }

    /**
     * Creates the OTC user from nickname and phone. Success carries no payload under tag 3, and
     * failure uses key "3".
     */
    fun reqNick(nickname: String, phone: String) {
        val params:HashMap<String, Any> = hashMapOf("nick_name" to nickname, "phone" to phone)
        this.addToComposible(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/createUser"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onTokenExpired(errorCode: Int) {
                        getView()?.onTokenExpired()
                    }

                    override fun onNext(t: String?) {
                        getView()?.onSuccess(null, 3)
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                        getView()?.onFailure("3", message)
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt())
    }
}
