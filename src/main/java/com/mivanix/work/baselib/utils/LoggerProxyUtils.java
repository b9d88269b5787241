package com.mivanix.work.baselib.utils;

import com.mivanix.work.baselib.loglib.api.LoggerManager;
import com.mivanix.work.baselib.loglib.api.LoggerType;

/**
 * Hands throwables to the logger library (which records them only while logging is enabled).
 */
public class LoggerProxyUtils {
    public static void postThrowable(Throwable throwable) {
        if (throwable == null) return;
        LogUtils.e("LoggerProxyUtils", String.valueOf(throwable));
        try {
            LoggerManager.getInstance().logError("", LoggerType.TYPE_RUNTIME, String.valueOf(throwable), null);
        } catch (Exception e) {
            // logger not initialised yet
        }
    }
}
