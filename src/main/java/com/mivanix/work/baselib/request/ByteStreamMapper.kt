/*
 * Maps a download's ResponseBody to its raw byte stream; one shared instance serves every caller,
 * since the type parameters are not used.
 */
package com.mivanix.work.baselib.request

import io.reactivex.functions.Function

import java.io.InputStream

import okhttp3.ResponseBody

// 把请求结果的ResponseBody转换成字节流
internal class ByteStreamMapper<T, R> : Function<ResponseBody, InputStream> {
    companion object {
        val instance = ByteStreamMapper<Any, Any>()
    }

    override fun apply(responseBody: ResponseBody): InputStream {
        return responseBody.byteStream()
    }
}
