/*
 * Parses JSON text into objects or lists. The first two methods use the shared Gson from
 * GsonUtils, while the keyed list parser pulls one field out with JSONObject and uses a plain
 * Gson.
 */
package com.mivanix.work.baselib.utils

import android.text.TextUtils
import com.google.gson.Gson
import org.json.JSONObject

object JSONUtils {
    fun <T> parseObject(data: String?, clazz: Class<T>): T? {
        if (TextUtils.isEmpty(data)) {
            return null
        }
        val gson = GsonUtils.buildGson()
        return gson.fromJson<T>(data, clazz)
    }

    fun <T> parseArray(data: String?, clazz: Class<T>): MutableList<T>? {
        val t = ParameterizedTypeImpl(clazz)
        val gson = GsonUtils.buildGson()
        return gson.fromJson(data, t)
    }

    fun <T> parseArray(result: String?, param: String?, clazz: Class<T>): MutableList<T>? {
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(param)) {
            return null
        }
        val original = JSONObject(result)
        // optString gives an empty string for a missing key; param list reads the array of
        // {"list":[...]}.
        var list: String? = original.optString(param)
        var gson = Gson()
        return gson.fromJson(list, ParameterizedTypeImpl(clazz))
    }
}
