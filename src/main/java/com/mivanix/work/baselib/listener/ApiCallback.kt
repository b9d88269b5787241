/*
 * Callback contract for one call: results arrive through onNext, which may throw IO, class-lookup
 * or JSON exceptions, alongside failure, completion and status hooks.
 */
package com.mivanix.work.baselib.listener

import java.io.IOException
import org.json.JSONException

interface ApiCallback<T> {
    fun onFailed(code: String,msg:String?)
    fun onComplete()
    @Throws(IOException::class, ClassNotFoundException::class, JSONException::class)
    fun onNext(result: T?)
    fun onAbundonUser()
    fun preExpired()
    fun onNetError(isNoNet:Boolean)
    fun onTokenExpired(code: Int)

}
