/*
 * On success, passes the result field text to listener without parsing it.
 */
package com.mivanix.work.baselib.subscriber

import com.mivanix.work.baselib.listener.ApiCallback

import java.io.IOException

import org.json.JSONException

/**
 *code、msg、result三块信息都过滤掉了
 */
class ApiStringDisposable<T>(listener: ApiCallback<T>?, url: String) : ApiDisposable<T>(listener, url) {

    var listener: ApiCallback<T>? = listener

    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    override fun dealData(data: String?) {
        // The cast is unchecked, so the string is passed as it is, whatever T is.
        listener?.onNext(data as T)
    }

}
