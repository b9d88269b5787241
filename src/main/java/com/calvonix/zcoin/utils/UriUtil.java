/*
 * Resolves a Uri to a readable file path in up to three steps. A file Uri or one with no scheme
 * gives its path directly. A content Uri first tries the MediaStore DATA column, and otherwise its
 * content is streamed into a new file in the cache directory. Any other scheme yields null.
 */
package com.calvonix.zcoin.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File path of a picked content/file Uri; content without a readable path is copied to the cache
 * directory and that copy's path is returned. Null when nothing can be read.
 */
public class UriUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The cursor is closed by try-with-resources; any failure here, including a provider
            // that refuses the projection, drops through to the copy below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        String path = cursor.getString(index);
                        // A stored path that the app cannot read is ignored, so the copy is used
                        // instead.
                        if (path != null && new File(path).canRead()) return path;
                    }
                }
            } catch (Exception e) {
                // fall through to copying
            }
            // Each copy is named after the current time in milliseconds and is left in the cache
            // directory after returning.
            File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) os.write(buffer, 0, len);
                return out.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
