/*
 * Posts the request's json string as one raw UTF-8 JSON body through OTCApi.otcJson, rather than
 * as form fields. Responses go to an ApiStringDisposable.
 */
package com.calvonix.zcoin.otc.core

import com.mivanix.work.baselib.biz.HttpManager
import com.mivanix.work.baselib.request.HttpRequest
import com.mivanix.work.baselib.subscriber.ApiStringDisposable
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import okhttp3.MediaType
import okhttp3.RequestBody

class CustomRequestJsonPost<TM>(url: String): HttpRequest<CustomRequestJsonPost<TM>,TM>(url) {

    override fun execute(): Observable<String> {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // Composes io_main, not the io_retry used by the header-appending requests. getCustomApi's
        // result is used without a null check.
        return HttpManager.getInstance().getCustomApi(OTCApi::class.java).otcJson(mUrl,body)
            .compose(io_main())

    }

    override fun loadStrDisposable(): DisposableObserver<String> {
        return ApiStringDisposable(mCallback,mUrl)
    }
}
