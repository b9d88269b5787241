/*
 * Observes raw response strings in the code/msg/result envelope. onNext parses the envelope and
 * branches on the code. Only a success code calls the subclass's dealData with the result text.
 * Other codes go to specific listener callbacks. onError maps any throwable to an ApiException
 * code, posts a throttled log entry and routes by code. Both the complete path and the error path
 * dispose the observer.
 */
package com.mivanix.work.baselib.subscriber

import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.exception.ApiCode
import com.mivanix.work.baselib.exception.ApiException
import com.mivanix.work.baselib.listener.ApiCallback
import com.mivanix.work.baselib.serviceapi.Constants
import com.mivanix.work.baselib.utils.LoggerProxyUtils

import io.reactivex.observers.DisposableObserver

import java.io.IOException

import org.json.JSONException

/**
 * Base observer for the code/msg/result envelope. Each response goes to the listener and is
 * followed by the upstream onComplete; after that, or after an error has gone to the listener, the
 * observer disposes itself.
 */
abstract class ApiDisposable< T> constructor(mListener: ApiCallback<T>?, mUrl: String) : DisposableObserver<String>() {


    private val listener: ApiCallback<T>? = mListener
    protected var mUrl: String = mUrl
    /**
     * Time of the last posted error log; because it starts at 0, the first error on each observer
     * is always posted.
     */
    var mills:Long = 0


    override fun onComplete() {
        listener?.onComplete()
        // Done: callers read isDisposed as "the request is no longer running".
        dispose()
    }

    /**
     * listener.onComplete runs before any failure callback, so listeners get onComplete on both
     * the success path and the error path.
     */
    override fun onError(e: Throwable) {
        listener?.onComplete()
        var responseThrowable: ApiException = ApiException.handlerErrorMssage(null,e)

        // Throttle for each instance: with mills=0 the first error is logged; a second error 5 s
        // later gives 5000 ≤ 20000 and is not logged; one 21 s after the first is logged again.
        if (System.currentTimeMillis() - mills >20 * 1000){
            mills = System.currentTimeMillis()
            LoggerProxyUtils.postThrowable(Throwable("CommonError: 请求异常 " + mUrl + " eror:" + e))
        }

        // Unauthorized calls preExpired, then onTokenExpired, then onFailed, in that order; every
        // branch ends with onFailed carrying the code and an empty message.
        if (responseThrowable.code == ApiCode.HTTP_UNAUTHOR_CODE) {
            listener?.preExpired()
            listener?.onTokenExpired(responseThrowable.code)
            listener?.onFailed("${responseThrowable.code}", "")

        } else if (responseThrowable.code == ApiCode.NO_NET) {
            // The flag is true for no network and false for a timeout.
            listener?.onNetError(true)
            listener?.onFailed("${responseThrowable.code}", "")

        } else if (responseThrowable.code == ApiCode.HTTP_TIMEOUT) {
            listener?.onNetError(false)
            listener?.onFailed("${responseThrowable.code}", "")
        } else {
            listener?.onFailed("${responseThrowable.code}", "")
        }
        dispose()
    }

    override fun onNext(response: String) {

        try {
            // Any exception here, from a failed parse or from dealData, goes to onError, so a bad
            // success body ends as a failure.
            var jsonRespones = JSON.parseObject(response)
            var code: Int = jsonRespones.getIntValue(Constants.KEY_CODE)
            var msg = jsonRespones.getString(Constants.KEY_MSG)
            var data = jsonRespones.getString("result")

            if (ApiException.isSuccess(code)) {
                dealData(data)

            } else if (ApiException.isNetError(code)) {
                listener?.onNetError(true)

            } else if (ApiException.isAbundon(code)) {
                listener?.onAbundonUser()
            } else {
                listener?.onFailed("$code", msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    abstract fun dealData(data: String?)
}
