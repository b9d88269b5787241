/*
 * Wraps failures in an exception carrying a numeric code and a message, plus helpers that classify
 * codes. handlerErrorMssage turns a thrown error into an ApiException: Retrofit HTTP errors keep
 * their status except a few remapped ones, several known exception types get fixed ApiCode values,
 * and anything else gets the caller's type or UNKNOWN. The remaining helpers compare a code
 * against ApiCode values; the mapper also calls isNetworkConnected with BaseApplication.context,
 * so mapping an UnknownHostException needs the application to have been created.
 */
package com.mivanix.work.baselib.exception

import android.content.Context
import android.net.ConnectivityManager
import android.net.ParseException
import com.mivanix.work.baselib.BaseApplication
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class ApiException : Exception {

    /**
     * Kept apart from Throwable.message and mutable so the mapper can replace the text after
     * construction.
     */
    var msg: String? = ""

    var code: Int

    constructor(code: Int, throwable: Throwable) : super(throwable) {
        this.code = code
        // Copies the cause's message, which may be null.
        msg = throwable.message
    }

    constructor(code: Int, message: String?) : super(message) {
        this.code = code
        msg = message
    }

    companion object {
        /**
         * type is only the fallback code for errors none of the branches below return for.
         */
        fun handlerErrorMssage(
            type: Int?,
            throwable: Throwable?
        ): ApiException {
            if (throwable is HttpException) {
                val code = throwable.code()
                // Starts with the raw HTTP status; e.g. 500 stays code 500 with the cause's
                // message because no branch below changes it.
                val apiexception = ApiException(code, throwable)
                code.let {
                    when (it) {
                        // Both 400 and 401 end up as 100005 with the same relogin text.
                        400 -> {
                            //登陆失效
                            apiexception.code = ApiCode.HTTP_UNAUTHOR_CODE
                            apiexception.msg = "登陆失效,请重新登陆"
                        }
                        401 -> {
                            //登陆失效
                            apiexception.code = ApiCode.HTTP_UNAUTHOR_CODE
                            apiexception.msg = "登陆失效,请重新登陆"
                        }
                        404 -> {
                            //页面未找到
                            apiexception.msg = "page may be false,can't find page"
                        }
                        // 408 and 504 are both reported as 408.
                        408, 504 -> {
                            //请求超时
                            apiexception.code = ApiCode.HTTP_TIMEOUT
                            apiexception.msg = "网络超时"
                        }
                    }
                }
                return apiexception
            } else if (throwable is JSONException || throwable is ParseException) {
                //数据解析异常
                return ApiException(ApiCode.JSON_EXCEP, throwable.message)
            } else if (throwable is ConnectException) {
                //网络错误
                return ApiException(ApiCode.NO_NET, throwable.message)
            } else if (throwable is SSLHandshakeException) {
                //证书验证失败
                return ApiException(ApiCode.SSL_EXCEP, throwable.message)
            } else if (throwable is SocketTimeoutException) {
                //连接超时
                return ApiException(ApiCode.HTTP_TIMEOUT, throwable.message)
            } else if (throwable is UnknownHostException) {
                //判断下是否有网络
                if (!isNetworkConnected(BaseApplication.context)) {
                    // Only when the device reports no usable network; with a network present this
                    // branch returns nothing and the error falls through to the fallback code.
                    return ApiException(ApiCode.NO_NET, throwable.message)
                }
            }
            //未知错误码异常
            return if (type == null) {
                // With a null throwable and null type the result is code -1 and a null message.
                ApiException(ApiCode.UNKNOWN, throwable?.message)
            } else {
                ApiException(type, throwable?.message)
            }
        }

        /**
         * 网络状态是否是异常的状态
         *
         * @param type 网络错误码
         * @return 是否是网络问题
         */
        fun isNetError(type: Int?): Boolean {
            // A timeout counts as a network problem here, alongside no connection.
            return type == ApiCode.NO_NET || type == ApiCode.HTTP_TIMEOUT
        }

        /**
         * 服务器是否处理了请求
         *
         * @param type 网络错误码
         * @return 是否是成功的
         */
        fun isSuccess(type: Int?): Boolean {
            // Either 0 or 200 counts as success.
            return type == ApiCode.SUCCESS || type == ApiCode.SUCCESS_EXTRA
        }

        /**
         * 错误码是否是 10130
         *
         * @param type 网络错误码
         * @return boolean
         */
        fun isAbundon(type: Int?): Boolean {
            return type == 10130
        }

        /**
         * 错误码是否是token 失效的错误码
         *
         * @param type 网络错误码
         * @return boolean
         */
        fun isExpired(type: Int?): Boolean {
            //适配两个状态的token失效
            return type == ApiCode.EXPIRED || type == ApiCode.TOKEN_INVALID
        }

        /**
         * 网络是否是链接
         *
         * @param context 上下文
         * @return boolean
         */
        fun isNetworkConnected(context: Context?): Boolean {
            if (context != null) {
                val mConnectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when there is no default network, which leads to
                // false.
                val mNetworkInfo = mConnectivityManager.activeNetworkInfo
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable
                }
            }
            // A null context also yields false, so callers cannot tell it apart from being
            // offline.
            return false
        }
    }

}
