/*
 * Measures and empties the app's internal cache directory and, when present, its external one.
 * Both walks are recursive: folderSize sums file lengths, and deleteDir removes children before
 * their directory. getTotalCacheSize passes the byte total to formatSize to get a unit string.
 */
package com.calvonix.zcoin.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache directories (internal and external).
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) size += folderSize(external);
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) deleteDir(external);
    }

    /**
     * Stops and returns false at the first entry that cannot be deleted. The directory passed in
     * is deleted too, not only its contents.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
        }
        return dir.delete();
    }

    private static long folderSize(File file) {
        // A missing file counts as 0, and so does a directory whose listing comes back null.
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += folderSize(f);
        }
        return size;
    }

    /** e.g. 0K, 12.5KB, 3.2MB, 1.1GB */
    public static String formatSize(double size) {
        // Anything under 1024 bytes shows as 0K. Larger values are rounded half-up to two
        // decimals; for example, 1536 bytes gives 1.5 KB and prints as "1.50KB".
        double kb = size / 1024;
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        if (mb < 1) return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
