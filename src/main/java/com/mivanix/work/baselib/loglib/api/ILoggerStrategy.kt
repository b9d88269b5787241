/*
 * Defines the base for log strategies, which turn a log request into a JSON record and deliver it
 * somewhere. Subclasses implement the four log operations. They share helpers that build a common
 * envelope holding the URL, device description, config fields and details. Each subclass adds its
 * own type, level and message fields to that envelope.
 */
package com.mivanix.work.baselib.loglib.api

import android.os.Build
import android.text.TextUtils

import java.util.Arrays

import org.json.JSONObject

abstract class ILoggerStrategy {

    /**
     *
     *  type = LoggerType.TYPE_ERROR_API 时指接口错误
     *  details 来自于开发者自己传进来的string
     */
    abstract fun logError(url: String, type: LoggerType? = LoggerType.TYPE_ERROR_API, details: String?, callback: LoggerCallback?)

    /**
     * action 用户自己定义的行为
     * details 来自于开发者自己传进来的string
     */
    abstract fun logEvent(action: String, url: String, details: String?, callback: LoggerCallback?)

    /**
     * start 请求开始时刻的时间戳
     * details 来自于开发者自己传进来的string
     */
    abstract fun logNetTime(start: Long, url: String, details: String?, callback: LoggerCallback?)

    /**
     * detail 来自于开发者自己传进来的string
     */
    abstract fun logTimeout(url: String, detail: String?, callback: LoggerCallback?)

    /**
     * Builds a multi-line device description, one field per line, with no newline after the CPU
     * line. On API 21 and later the CPU line lists every supported ABI in Arrays.toString form,
     * such as "[arm64-v8a, armeabi-v7a]". Older devices fall back to the single CPU_ABI value.
     */
    private fun buildUserAgent(): String {
        val sb = StringBuilder()
        sb.append("OS Version: ").append(Build.VERSION.RELEASE).append("_")
                .append("" + Build.VERSION.SDK_INT + "\n")
        sb.append("Vendor: ").append(Build.MANUFACTURER + "\n")
        sb.append("Model: ").append(Build.MODEL + "\n")
        sb.append("CPU: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sb.append(Arrays.toString(Build.SUPPORTED_ABIS))
        } else {
            sb.append(Build.CPU_ABI)
        }
        return sb.toString()
    }

    /**
     * A null or empty detail is stored as "", so the "details" key is always present. Callers add
     * "type", "level" and "message" to the returned object afterwards.
     */
    fun getBaseJson(url: String, detail: String?, config: HttpConfig): JSONObject {
        val baseJson = JSONObject()
        baseJson.put("platform", "app-android")
        baseJson.put("url", url)
        baseJson.put("userAgent", buildUserAgent())
        baseJson.put("fields", getField(config))
        baseJson.put("details", if (TextUtils.isEmpty(detail)) "" else detail)
        return baseJson
    }

    /**
     * Goes into the envelope as a nested object under "fields". Only "logsource" is fixed; the
     * other values are copied from the config.
     */
    fun getField(config: HttpConfig): JSONObject {
        val fields = JSONObject()
        fields.put("logsource", "http") // 日志来源
        fields.put("dep", config.dep)
        fields.put("project", config.project) // 项目名称
        fields.put("logtype", config.logtype) // 日志类型
        return fields
    }

    /**
     * TYPE_CRASH has no branch of its own, so it falls through to else and maps to "req_crash".
     */
    fun getType(type: LoggerType): String {
        return when (type) {
            LoggerType.TYPE_ERROR_RESOURCE -> {
                "error-resource"
            }
            LoggerType.TYPE_RUNTIME -> {
                "error-runtime"
            }
            LoggerType.TYPE_ERROR_API -> {
                "api-error"
            }
            LoggerType.TYPE_BEHAVOUR -> {
                "user-behavior"
            }
            LoggerType.TYPE_NET_TIME -> {
                "network-statistics"
            }
            else -> {
                "req_crash"
            }
        }
    }
}
