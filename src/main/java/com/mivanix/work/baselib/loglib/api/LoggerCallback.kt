package com.mivanix.work.baselib.loglib.api

/**
 * Result of handling one record. On error, both error and code may be null.
 */
interface LoggerCallback {
    /**
     * 日志处理成功将调用此callback
     *
     * @param data 返回的数据
     */
    fun onSuccess(data: String)

    /**
     * 日志处理发生错误时回调
     */
    fun onError(error: String?, code: Int?)
}
