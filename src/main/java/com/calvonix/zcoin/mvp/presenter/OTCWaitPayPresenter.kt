/*
 * Sends two POST requests for a single OTC order identified by its order number: one loads the
 * order's sale details and one performs an action on the order. Both report token expiry to the
 * view through onTokenExpired and report failures with the request code as the code string.
 */
package com.calvonix.zcoin.mvp.presenter

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.common_func.bean.SaleBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.mvp.view.ITokenView
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils

class OTCWaitPayPresenter : BasePresenter<ITokenView>() {

    /**
     * Returns silently for a detached view or a null or empty id. The order number is passed
     * through DataUtils.getDataConverter before it is sent.
     */
    fun loadPayMethod(requestCode: Int, id: String?) {
        if (!isViewAttached || TextUtils.isEmpty(id)) return
        val hashMap = hashMapOf(
            "order_no" to id.toString()
        )

        HttpProxy.createBuilder()
            .setMthod(HttpMethod.POST)
            .setUrl(Constants.GET_OTC_SALE)
            .setMap(DataUtils.getDataConverter(hashMap))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {
                    view?.onTokenExpired()
                }

                override fun onNext(t: String?) {
                    var bean: SaleBean? = null
                    val type = object : TypeToken<SaleBean>() {}.type
                    // Gson yields null for a null or empty body, and the view then receives null.
                    bean = Gson().fromJson<SaleBean>(t, type)
                    view?.onSuccess(bean, requestCode)
                }

                override fun onFailed(code: String, msg: String?) {
                    view?.onFailure("$requestCode", msg)
                }

                override fun onComplete() {

                }

            }).build().executeIt()
    }

    /**
     * The map is sent as built, without the DataUtils conversion used in loadPayMethod. String
     * templates turn a null method or method id into the text "null".
     */
    fun operOrder(requestCode: Int, order_no: String?, action: String, method: String?, mehod_id: String?) {
        if (!isViewAttached) return

        val dataConverter =
            hashMapOf("order_no" to order_no, "action" to action, "pay_method" to "$method", "pay_method_id" to "$mehod_id")

       HttpProxy.createBuilder()
           .setMthod(HttpMethod.POST)
           .setUrl(Constants.POST_OTC_ORDER_OPER)
           .setMap(dataConverter)
           .setCallback(object :AbsApiCallbackImpl(){
               override fun onTokenExpired(code: Int) {
                   view?.onTokenExpired()
               }

               override fun onNext(t: String?) {
                   // The response body is ignored; success is reported with null data.
                   view?.onSuccess(null, requestCode)
               }
               override fun onFailed(code: String, msg: String?) {
                   view?.onFailure("$requestCode", msg)
               }

               override fun onComplete() {

               }

           }).build().executeIt()
    }
}
