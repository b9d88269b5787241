/*
 * Log record categories, each mapped to a label by ILoggerStrategy.getType.
 */
package com.mivanix.work.baselib.loglib.api

enum class LoggerType {
    TYPE_ERROR_RESOURCE,
    TYPE_ERROR_API,
    TYPE_NET_TIME,
    TYPE_BEHAVOUR,
    TYPE_RUNTIME,
    TYPE_CRASH
}
