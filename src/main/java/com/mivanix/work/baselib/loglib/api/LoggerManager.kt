/*
 * Global entry point for logging, holding one shared HttpConfig in its companion. initialize must
 * run first: it stores the config and initializes the crash handler with the application context.
 * Each public log method returns immediately when BaseApplication.isLoggerable is false. Otherwise
 * it forwards to its *Stategy counterpart with the configured strategy, and that counterpart does
 * nothing when the strategy is null.
 */
package com.mivanix.work.baselib.loglib.api

import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.loglib.utils.CrashHandler

/**
 * desc: http日志监控
 */
class LoggerManager private constructor() {
    companion object {
        private var instance: LoggerManager? = null
        /**
         * Being lateinit, reading config or calling any gated log method before initialize throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mConfig: HttpConfig

        val config: HttpConfig
            get() = mConfig

        /**
         * The outer null check skips the lock once the instance exists. The inner check stops two
         * threads that both passed the first check from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): LoggerManager {
            if (instance == null) {
                synchronized(LoggerManager::class) {
                    if (instance == null) {
                        instance = LoggerManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Calling initialize again replaces the config used by every later log call.
         */
        @JvmStatic
        fun initialize(config: HttpConfig) {
            mConfig = config
            CrashHandler.instance.init(BaseApplication.context)
        }
    }
    /*error*/
    /**
     *
     *  type = LoggerType.TYPE_ERROR_API 时指接口错误
     *  details 来自于开发者自己传进来的string
     */
    fun logError(url: String, type: LoggerType? = LoggerType.TYPE_ERROR_API, details: String?, callback: LoggerCallback? = null) {
        if (!BaseApplication.isLoggerable) {
            return
        }
        logErrorStategy(url, type, details, mConfig.stategy, callback)
    }

    /**
     * Unlike logError, this skips the isLoggerable check and uses whatever strategy is passed.
     * Callers can therefore log through another strategy even when logging is switched off.
     */
    fun logErrorStategy(url: String, type: LoggerType? = LoggerType.TYPE_ERROR_API, details: String?, stategy: ILoggerStrategy? = null, callback: LoggerCallback? = null) {
        stategy?.logError(url, type, details, callback)
    }
    /*action*/
    /**
     * action 用户自己定义的行为
     * details 来自于开发者自己传进来的string
     */
    fun logEvent(action: String, url: String, details: String?, callback: LoggerCallback? = null) {
        if (!BaseApplication.isLoggerable) {
            return
        }
        logEventStategy(action, url, details, mConfig.stategy, callback)
    }

    fun logEventStategy(action: String, url: String, details: String?, stategy: ILoggerStrategy? = null, callback: LoggerCallback? = null) {
        stategy?.logEvent(action, url, details, callback)
    }
    /*net time*/
    /**
     * start 请求开始时刻的时间戳
     * details 来自于开发者自己传进来的string
     */
    fun logNetTime(start: Long, url: String, details: String? = null, callback: LoggerCallback? = null) {
        if (!BaseApplication.isLoggerable) {
            return
        }
        logNetTimeStategy(start, url, details, mConfig.stategy, callback)
    }

    fun logNetTimeStategy(start: Long, url: String, details: String?, stategy: ILoggerStrategy? = null, callback: LoggerCallback? = null) {
        stategy?.logNetTime(start, url, details, callback)
    }
    /*time out*/
    /**
     * details 来自于开发者自己传进来的string
     */
    fun logTimeout(url: String, details: String?, callback: LoggerCallback? = null) {
        if (!BaseApplication.isLoggerable) {
            return
        }
        logTimeoutStategy(url, details, mConfig.stategy, callback)
    }

    fun logTimeoutStategy(url: String, details: String?, stategy: ILoggerStrategy? = null, callback: LoggerCallback? = null) {
        stategy?.logTimeout(url, details, callback)
    }
}
