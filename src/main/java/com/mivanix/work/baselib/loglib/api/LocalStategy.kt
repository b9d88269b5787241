/*
 * Writes every log record to local storage. Each method builds the shared envelope, adds its own
 * type, level and message, serializes the result, and hands the string to
 * FileExceptionUtils.saveException on the config's disk executor. The config comes from
 * LoggerManager.config, so LoggerManager.initialize must run before any call here.
 */
package com.mivanix.work.baselib.loglib.api

import com.mivanix.work.baselib.loglib.utils.FileExceptionUtils

import org.json.JSONObject

class LocalStategy : ILoggerStrategy() {

    // 保存到本地文件
    override fun logError(url: String, type: LoggerType?, details: String?, callback: LoggerCallback?) {
        val config = LoggerManager.config
        val baseJson = getBaseJson(url, details, config)
        // type!! throws NullPointerException if a caller passes null explicitly. The level is
        // "error" only for TYPE_CRASH and "warn" for every other type. The message repeats the
        // type label.
        baseJson.put("type", getType(type!!)) // 日志类型
        baseJson.put("level", if (type == LoggerType.TYPE_CRASH) "error" else "warn") // 日志紧急级别
        baseJson.put("message", getType(type)) // 日志内容正文
        val content = baseJson.toString()
        FileExceptionUtils.saveException(content, url, callback, config.executor.DISK_EXEUCTOR)
    }

    override fun logEvent(action: String, url: String, details: String?, callback: LoggerCallback?) {
        val config = LoggerManager.config
        val baseJson = getBaseJson(url, details, config)
        baseJson.put("type", getType(LoggerType.TYPE_BEHAVOUR)) // 日志类型
        baseJson.put("level", "normal") // 日志紧急级别
        baseJson.put("message", action) // 日志内容正文
        val content = baseJson.toString()
        FileExceptionUtils.saveException(content, url, callback, config.executor.DISK_EXEUCTOR)
    }

    /**
     * For example, start = 1000 with the current time at 1250 gives "time=250". A start value
     * later than the clock would produce a negative number.
     */
    override fun logNetTime(start: Long, url: String, details: String?, callback: LoggerCallback?) {
        val config = LoggerManager.config
        val baseJson = getBaseJson(url, details, config)
        baseJson.put("type", getType(LoggerType.TYPE_NET_TIME)) // 日志类型
        baseJson.put("level", "normal") // 日志紧急级别
        // The message carries the time elapsed since start, in milliseconds.
        baseJson.put("message", "time=${System.currentTimeMillis() - start}") // 日志内容正文
        val content = baseJson.toString()
        FileExceptionUtils.saveException(content, url, callback, config.executor.DISK_EXEUCTOR)
    }

    override fun logTimeout(url: String, detail: String?, callback: LoggerCallback?) {
        val config = LoggerManager.config
        val baseJson = getBaseJson(url, detail, config)
        // Timeouts reuse the network-statistics type. They are told apart from timing records only
        // by level "warn" and message "timeout".
        baseJson.put("type", getType(LoggerType.TYPE_NET_TIME)) // 日志类型
        baseJson.put("level", "warn") // 日志紧急级别
        baseJson.put("message", "timeout") // 日志内容正文
        val content = baseJson.toString()
        FileExceptionUtils.saveException(content, url, callback, config.executor.DISK_EXEUCTOR)
    }
}
