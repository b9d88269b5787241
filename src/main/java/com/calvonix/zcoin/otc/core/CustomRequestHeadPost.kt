/*
 * Issues a GET through the header-appending API with one fixed Host header from Constants.HOST,
 * passing the request params along. String responses go to an ApiStringDisposable.
 */
package com.calvonix.zcoin.otc.core

import com.mivanix.work.baselib.biz.HttpManager
import com.mivanix.work.baselib.request.HttpRequest
import com.mivanix.work.baselib.subscriber.ApiStringDisposable
import com.calvonix.zcoin.utils.Constants
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.util.HashMap

class CustomRequestHeadPost<TM>(url: String): HttpRequest<CustomRequestHeadPost<TM>,TM>(url) {

    override fun execute(): Observable<String>? {
        val headMap = HashMap<String, String>()
        // No token is added here, unlike the Bearer request; Host is the only appended header.
        headMap["Host"] = Constants.HOST
        val headApi = HttpManager.getInstance().getAppendHeadApi(headMap)
        // If the API is null, execute returns null; the params cast throws for a non-HashMap.
        return headApi?.get(mUrl,getParams() as HashMap<String, Any>)?.compose(io_retry())
    }

    override fun loadStrDisposable(): DisposableObserver<String> {
        return ApiStringDisposable(mCallback,mUrl)
    }
}
