/*
 * Observes responses that may or may not use the code/msg/result envelope. For JSON with a code
 * field, success passes the result text (or "") to onNext, and other codes are routed as in
 * ApiDisposable. JSON without a code field, or a parse that yields null, sends the whole raw text
 * to onNext. Errors are handled as in ApiDisposable but without throttled logging, and onComplete
 * does not dispose.
 */
package com.mivanix.work.baselib.subscriber

import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.exception.ApiCode
import com.mivanix.work.baselib.exception.ApiException
import com.mivanix.work.baselib.listener.ApiCallback
import com.mivanix.work.baselib.serviceapi.Constants

import io.reactivex.observers.DisposableObserver

/**
 * 返回原数据整个jsonStr
 */
open class DataAllDisposable constructor(mListener: ApiCallback<String>?, mUrl: String) : DisposableObserver<String>() {

    private val listener: ApiCallback<String>? = mListener
    protected var mUrl: String = mUrl

    override fun onComplete() {
        listener?.onComplete()
    }

    override fun onError(e: Throwable) {
        // Same mapping as ApiDisposable.onError: onComplete first, then the callbacks for the
        // error type, each branch ending with onFailed and the code.
        listener?.onComplete()
        var responseThrowable: ApiException = ApiException.handlerErrorMssage(null,e)

        if (responseThrowable.code == ApiCode.HTTP_UNAUTHOR_CODE) {
            listener?.preExpired()
            listener?.onTokenExpired(responseThrowable.code)
            listener?.onFailed("${responseThrowable.code}", "")

        } else if (responseThrowable.code == ApiCode.NO_NET) {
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
            var jsonObj = JSON.parseObject(response)
            if (jsonObj != null) {
                if (jsonObj.containsKey(Constants.KEY_CODE)) {
                    var code = jsonObj.getIntValue(Constants.KEY_CODE)
                    if (ApiException.isSuccess(code)) {

                        if (listener != null) {
                            // A missing result field gives "" rather than null.
                            listener.onNext(if (jsonObj.containsKey("result")) jsonObj.getString("result") else "")
                        }
                    }else if (ApiException.isNetError(code)) {
                        listener?.onNetError(true)

                    } else if (ApiException.isAbundon(code)) {
                        listener?.onAbundonUser()
                    } else {
                        // msg defaults to "" when the field is absent.
                        listener?.onFailed("$code" , if (jsonObj.containsKey(Constants.KEY_MSG)) jsonObj.getString(Constants.KEY_MSG) else "")
                    }
                } else {
                    // For example, {"id":1} has no code field, so the listener gets the whole
                    // string unchanged.
                    listener?.onNext(response)//自定义这种返回的数据结构
                }
            } else {
                // When parsing returns null, the raw text is passed through as well.
                listener?.onNext(response)//自定义这种返回的数据结构
            }
        } catch (e: Exception) {
            // Malformed text throws during parsing; the exception is printed and passed to
            // onError.
            e.printStackTrace()
            onError(e)
        }
    }
}
