/*
 * Turns log events into JSON records and uploads them. Each method starts from getBaseJson with
 * the current LoggerManager.config, adds type, level and message fields, then posts the text to
 * config.url on the config's single-thread NET_EXECUTOR. Outcomes reach the callback on the main
 * thread through HttpUtils.
 */
package com.mivanix.work.baselib.loglib.api

import com.mivanix.work.baselib.loglib.HttpUtils
import org.json.JSONException

class HttpStrategy : ILoggerStrategy() {
    @Throws(JSONException::class)
    override fun logError(url: String, type: LoggerType?, details: String?, callback: LoggerCallback?) {
        val config = LoggerManager.config
        val json = getBaseJson(url,details, config)
        // type!! throws NullPointerException for a null type before any request is queued, so no
        // callback is made.
        json.put("type", getType(type!!))
        // Only TYPE_CRASH is logged at level "error"; every other type is logged as "warn".
        json.put("level", if (type == LoggerType.TYPE_CRASH) "error" else "warn")
        json.put("message", url)
        val data = json.toString()
        // The single-thread executor runs uploads one after another, so records reach the server
        // in call order.
        HttpUtils.postMsg(data, config.url, callback, config.executor.NET_EXECUTOR)
    }

    @Throws(JSONException::class)
    override fun logEvent(action: String, url: String, details: String?, callback: LoggerCallback?) {
        val config = LoggerManager.config
        val json =getBaseJson(url,details, config)
        json.put("type", getType(LoggerType.TYPE_BEHAVOUR))
        json.put("level", "normal")
        // For action "click" and url "/home" the message reads "url=/home
        // type=event,action=click".
        json.put("message", "url=$url  type=event,action=$action")
        val data = json.toString()
        HttpUtils.postMsg(data, config.url, callback, config.executor.NET_EXECUTOR)
    }

    @Throws(JSONException::class)
    override fun logNetTime(start: Long, url: String, details: String?,callback: LoggerCallback?) {
        val config = LoggerManager.config
        val json = getBaseJson(url,details,config)
        json.put("type", getType(LoggerType.TYPE_NET_TIME))
        // The message carries the time elapsed since start, in milliseconds.
        json.put("level", "normal")
        // The elapsed time is computed when the record is built, so a start of 1000 with a current
        // clock of 1250 yields time=250.
        json.put("message", "url=$url  type=nettime,time=${System.currentTimeMillis() - start}")
        val data = json.toString()
        HttpUtils.postMsg(data, config.url, callback, config.executor.NET_EXECUTOR)
    }

    @Throws(JSONException::class)
    override fun logTimeout(url: String, detail: String?,callback: LoggerCallback?) {
        val config = LoggerManager.config
        val json = getBaseJson(url, detail,config)
        // Timeouts share the net-time type and are told apart only by level "warn" and the
        // "type=timeout" message.
        json.put("type", getType(LoggerType.TYPE_NET_TIME))
        json.put("level", "warn")
        json.put("message", "url=$url  type=timeout")
        val data = json.toString()
        HttpUtils.postMsg(data, config.url, callback, config.executor.NET_EXECUTOR)
    }




}
