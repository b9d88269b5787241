/*
 * Turns a Bitmap, a base64 data URL or an image URL into a PNG file, all through writeBitmap, in a
 * folder under VersionUtil.reqDirectoryInnerPath(). saveBitmapToFile works on the calling thread,
 * also offers the file to the gallery and shows a toast. The two download methods decode and write
 * on the io scheduler, report to the callback on the main thread, and return the Disposable so the
 * caller can drop the subscription.
 */
package com.mivanix.work.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.mivanix.work.baselib.listener.OnOperCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves images into the app's picture folder (and the gallery).
 */
public class FileUtils {

    /**
     * Writes the bitmap as PNG to &lt;app dir&gt;/dirName, adds it to the gallery, toasts the place it
     * went to (savedToRes takes the path; galleryRes when the gallery took it) and reports
     * (success, file path) to callback.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String dirName, Context context, int savedToRes,
                                        int galleryRes, OnOperCallback callback) {
        String path = "";
        boolean ok = false;
        try {
            path = writeBitmap(bitmap, dirName);
            ok = true;
        } catch (Exception e) {
            LogUtils.e("FileUtils", "save bitmap failed " + e);
        }
        // Gallery insert and toast happen only after a successful write and with a context.
        if (ok && context != null) {
            boolean inGallery = false;
            try {
                // insertImage returns null when the gallery did not take the file; an exception
                // counts the same way.
                inGallery = MediaStore.Images.Media.insertImage(context.getContentResolver(), path,
                        new File(path).getName(), null) != null;
            } catch (Exception e) {
                // no gallery provider
            }
            // The saved-to message is formatted with the path as its argument.
            String msg = inGallery ? context.getString(galleryRes) : context.getString(savedToRes, path);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        // After a failed write the callback gets (false, "").
        if (callback != null) callback.onResult(ok, path);
    }

    private static String writeBitmap(Bitmap bitmap, String dirName) throws Exception {
        File dir = new File(VersionUtil.reqDirectoryInnerPath(), dirName);
        // The result of mkdirs is not checked; a folder that cannot be made shows up as
        // FileOutputStream throwing.
        if (!dir.exists()) dir.mkdirs();
        // The file is named by the current time in milliseconds plus ".png".
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves an image given as a data URL ("data:image/png;base64,...").
     */
    public static Disposable downloadStr(String dataUrl, String dirName, OnOperCallback callback) {
        return Observable.fromCallable(() -> {
            String data = dataUrl;
            int comma = data.indexOf(',');
            // Everything up to the first comma is dropped; a string with no comma is decoded
            // whole.
            if (comma >= 0) data = data.substring(comma + 1);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Bad base64 or bytes that are no image both end in the error handler, which reports
            // (false, "").
            if (bitmap == null) throw new IllegalArgumentException("not an image");
            return writeBitmap(bitmap, dirName);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> callback.onResult(true, path), e -> callback.onResult(false, ""));
    }

    /**
     * Downloads an image from url and saves it.
     */
    public static Disposable downloadImage(String url, String dirName, OnOperCallback callback) {
        return Observable.fromCallable(() -> {
            // HttpURLConnection throws from getInputStream for error statuses, which also reaches
            // the error handler.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IllegalArgumentException("not an image");
                return writeBitmap(bitmap, dirName);
            } finally {
                // Disconnects after the stream is closed, whether decoding succeeded or not.
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> callback.onResult(true, path), e -> callback.onResult(false, ""));
    }
}
