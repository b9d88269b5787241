/*
 * Parses the result field of a successful response as a JSON array of clazz and hands the list to
 * listener; ApiDisposable decides when dealData runs.
 */
package com.mivanix.work.baselib.subscriber

import com.mivanix.work.baselib.listener.ApiCallback
import com.mivanix.work.baselib.utils.JSONUtils

import java.io.IOException

import org.json.JSONException

/**
 *data中的数据是数组的格式
 */
class ApiArrayDisposable<T> (var listener:ApiCallback<List<T>>?, var clazz: Class<T>, url: String): ApiDisposable<List<T>>(listener, url){

    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    override fun dealData(data: String?) {
        // Parse exceptions go back to ApiDisposable.onNext, which routes them to onError.
        val result = JSONUtils.parseArray(data, clazz)
        listener?.onNext( result)
    }
}
