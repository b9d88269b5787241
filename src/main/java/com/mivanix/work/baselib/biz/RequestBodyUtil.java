/*
 * Builds OkHttp request bodies from files and strings, with a fixed or guessed media type.
 */
package com.mivanix.work.baselib.biz;

import android.text.TextUtils;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    /* requestBody和ResponseBody在服务器端和客户端是互逆的
       在客户端： requestBody写； responseBody读
       在服务端： requestBody读； responseBody写
     */
    private static String getMimeType(String fileUrl) {
        // Guesses the type from the file name's extension through the JDK file-name map; a null or
        // empty result falls back to application/octet-stream.
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
        if (TextUtils.isEmpty(type)) {
            type = "application/octet-stream";
        }
        return type;
    }

    public static RequestBody getImageBody(File file) {
        if (file == null) {
            return null;
        }
        return  RequestBody.create(MediaType.parse("image/*"), file);
    }

    public static RequestBody getJSONBody(String content) {

        // Labels the text as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content);
    }
    public static RequestBody getTxtBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }
    public static RequestBody getUnknowBody(File file) {
        if (file == null) {
            return null;
        }
        // The extension decides the type, so a path ending in .png becomes image/png.
        return RequestBody.create(MediaType.parse( getMimeType(file.getAbsolutePath())), file);


    }
}
