/*
 * Reads the app's version name and the device model, OS release and an identifier.
 */
package com.mivanix.work.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * App and device facts sent to the server.
 */
public class BaseTools {

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // Any failure of the package lookup, like a missing version name, yields an empty
            // string.
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // no resolver
        }
        // Uses ANDROID_ID, falling back to Build.SERIAL when it is empty or could not be read.
        return TextUtils.isEmpty(id) ? Build.SERIAL : id;
    }
}
