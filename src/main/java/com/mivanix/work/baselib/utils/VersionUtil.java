package com.mivanix.work.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.mivanix.work.baselib.BaseApplication;

import java.io.File;

/**
 * Android-version dependent storage helpers.
 */
public class VersionUtil {

    /**
     * The app's own files directory (external when mounted), which needs no storage permission.
     */
    public static String reqDirectoryInnerPath() {
        Context context = BaseApplication.context;
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * True on Android 11 (R) and later, where scoped storage makes the storage permission
     * unnecessary.
     */
    public static boolean checkVersionMoreRAdapt(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
