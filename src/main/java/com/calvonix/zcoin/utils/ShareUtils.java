/*
 * Builds ACTION_SEND intents and routes them through send. send either points the intent at one
 * installed app or, when no package is given, wraps it in the system chooser. Images go out as a
 * FileProvider content Uri, with read permission granted to the receiver; text goes out as a
 * subject plus a body. A null context, a missing path or file, or no usable Uri ends the call
 * without doing anything.
 */
package com.calvonix.zcoin.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends an image or a text to one target app (package pkg, activity clazz when given); when the
 * app is not installed, uninstallText is shown instead.
 */
public class ShareUtils {

    public static void shareSingleImage(Context context, String path, String pkg, String clazz, String uninstallText) {
        if (context == null || TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        Uri uri;
        try {
            // The authority must match a FileProvider declared for this package; getUriForFile
            // throws when the file lies outside that provider's configured paths.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return;
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(context, intent, pkg, clazz, uninstallText);
    }

    public static void shareTextUrlToApp(Context context, String title, String desc, String pkg, String clazz, String uninstallText) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The body is the title, a newline, then the description; an empty title leaves just the
        // description.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? desc : title + "\n" + desc);
        send(context, intent, pkg, clazz, uninstallText);
    }

    private static void send(Context context, Intent intent, String pkg, String clazz, String uninstallText) {
        if (!TextUtils.isEmpty(pkg)) {
            if (!isInstalled(context, pkg)) {
                if (!TextUtils.isEmpty(uninstallText)) XjToastUtils.showToastCenter(uninstallText, context);
                return;
            }
            if (!TextUtils.isEmpty(clazz)) intent.setComponent(new ComponentName(pkg, clazz));
            else intent.setPackage(pkg);
        } else {
            // With no target package, the system chooser lets the user pick the app.
            intent = Intent.createChooser(intent, null);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An installed app with no activity matching the intent throws ActivityNotFoundException,
        // which also shows uninstallText.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(uninstallText)) XjToastUtils.showToastCenter(uninstallText, context);
        }
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
