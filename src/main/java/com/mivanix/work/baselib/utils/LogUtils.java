/*
 * Writes to the Android log; debug and info lines are dropped unless logging is on, and
 * String.valueOf turns a null message into "null".
 */
package com.mivanix.work.baselib.utils;

import android.util.Log;

import com.mivanix.work.baselib.BaseApplication;

/**
 * Log wrapper; debug and info lines are written only while BaseApplication.isLoggerable is set.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BaseApplication.Companion.isLoggerable()) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (BaseApplication.Companion.isLoggerable()) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        // Errors are written whatever the logging switch says.
        Log.e(tag, String.valueOf(msg));
    }
}
