/*
 * Sends the request params as a form-encoded POST through OTCApi.otcPost and routes string
 * responses to an ApiStringDisposable.
 */
package com.calvonix.zcoin.otc.core

import com.mivanix.work.baselib.biz.HttpManager
import com.mivanix.work.baselib.request.HttpRequest
import com.mivanix.work.baselib.subscriber.ApiStringDisposable
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

class CustomRequestPost<TM>(url: String): HttpRequest<CustomRequestJsonPost<TM>,TM>(url) {

    override fun execute(): Observable<String> {
        // Each params entry becomes one form field, sent with otcPost's fixed X-SITE-ID header.
        return HttpManager.getInstance().getCustomApi(OTCApi::class.java).otcPost(mUrl,getParams())
            .compose(io_main())
    }

    override fun loadStrDisposable(): DisposableObserver<String> {
        return ApiStringDisposable(mCallback,mUrl)
    }
}
