package com.mivanix.work.baselib.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mivanix.work.baselib.base.DoubleTypeAdapter
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object GsonUtils {
    private var gson: Gson? = null
    /**
     * Builds the shared Gson on first call and reuses it; primitive double fields go through
     * DoubleTypeAdapter.
     */
    fun buildGson(): Gson {
        if (gson == null) {
            gson = GsonBuilder()
                    .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleTypeAdapter())
                    .create()
        }
        return gson!!
    }

    /**
     * Binary socket frames are GZIP-compressed UTF-8 JSON text (the stand-in server sends them
     * the same way); returns the inflated text, or "" when the frame is not valid GZIP.
     */
    fun uncompress(bytes: ByteArray): String {
        return try {
            GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (e: Exception) {
            ""
        }
    }
}
