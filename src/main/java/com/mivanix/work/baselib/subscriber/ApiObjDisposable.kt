/*
 * Parses the result field of a successful response into one clazz object and passes it, possibly
 * null, to listenr; failure handling stays in ApiDisposable.
 */
package com.mivanix.work.baselib.subscriber

import com.mivanix.work.baselib.listener.ApiCallback
import com.mivanix.work.baselib.utils.JSONUtils

import java.io.IOException

import org.json.JSONException

/**
 *返回值时javabean
 */
class ApiObjDisposable<T>(listenr: ApiCallback<T>?, var clazz: Class<T>, var url: String) : ApiDisposable<T>(listenr, url) {

    /**
     * Separate from the base class's private listener; both hold the constructor argument.
     */
    var listenr: ApiCallback<T>? = listenr

    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    override fun dealData(data: String?) {
        val result: T? = JSONUtils.parseObject(data, clazz)
        listenr?.onNext(result)
    }
}
