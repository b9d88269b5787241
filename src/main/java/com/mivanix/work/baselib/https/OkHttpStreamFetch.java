/*
 * Fetches image bytes for Glide over OkHttp. loadData runs the call synchronously on the calling
 * thread, wraps the response body in a length-bounded stream and hands it to the callback. cleanup
 * later closes the stream and body that loadData left in the fields. Failures, including non-2xx
 * status codes, reach the callback through onLoadFailed.
 */
package com.mivanix.work.baselib.https;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetch implements DataFetcher<InputStream> {

    private final OkHttpClient client;

    private final GlideUrl glideUrl;

    private InputStream stream;

    /**
     * Set by loadData and released by cleanup; it stays null until a response arrives.
     */
    private ResponseBody body;

    public OkHttpStreamFetch(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.glideUrl = url;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }

        if (body != null) {
            body.close();
        }
    }

    @Override
    public void cancel() {

    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder()
                .url(glideUrl.toStringUrl());
        // Headers carried by the GlideUrl are copied onto the OkHttp request one by one, so
        // repeated keys are added rather than replaced.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        try {
            Response response = client.newCall(request).execute();
            // Stored before the status check, so a failed response is still closed by cleanup.
            body = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with code: " + response.code());
            }

            long contentLength = body.contentLength();
            // Wraps the raw byte stream with the Content-Length reported by the body, so Glide can
            // tell a short read from a complete one.
            stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
            callback.onDataReady(stream);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onLoadFailed(e);
        }
    }
}
