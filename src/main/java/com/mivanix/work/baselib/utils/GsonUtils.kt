package com.mivanix.work.baselib.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
    private var gson: Gson? = null
    /**
     * Builds the shared Gson on first call and reuses it; primitive double fields go through
     * DoubleDefault0Adapter.
     */
    fun buildGson(): Gson {
        if (gson == null) {
            gson = GsonBuilder()
                    .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
                    .create()
        }
        return gson!!
    }

    fun uncompress(bytes: ByteArray): String {
        return ""
    }
}
