/*
 * Sends a form POST through the header-appending API. When a token is saved in Hawk it adds it as
 * a Bearer Authorization header. String responses go to an ApiStringDisposable built from the
 * callback and URL.
 */
package com.calvonix.zcoin.otc.core

import android.text.TextUtils
import com.mivanix.work.baselib.biz.HttpManager
import com.mivanix.work.baselib.request.HttpRequest
import com.mivanix.work.baselib.subscriber.ApiStringDisposable
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.util.HashMap

class CustomAppendHeadRequest<TM>(url:String): HttpRequest<CustomAppendHeadRequest<TM>,TM>(url) {
    override fun execute(): Observable<String>? {
        val headMap = HashMap<String, String>()
        //获取本地保存的Token
        val token = Hawk.get<String>("token")
        // With no saved token, the header map stays empty and the request is sent without
        // Authorization.
        if (!TextUtils.isEmpty(token))
            headMap["Authorization"] = "Bearer $token"
        val appendHeadApi = HttpManager.getInstance().getAppendHeadApi(headMap)
        // If getAppendHeadApi returns null, execute returns null. The cast throws if getParams is
        // not a HashMap.
        return appendHeadApi?.post(mUrl,getParams() as HashMap<String, Any>)?.compose(io_retry())
    }

    override fun loadStrDisposable(): DisposableObserver<String> {
        return ApiStringDisposable(mCallback,mUrl)
    }
}
