/*
 * Runs the request through the rest of the chain, then swaps the response body for a
 * JsResponseBody built with the callback, so reading the body reports progress. A response without
 * a body passes through unchanged.
 */
package com.mivanix.work.baselib.biz;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body in a JsResponseBody, which reports download progress.
 */
public class JsDownloadInterceptor implements Interceptor {
    private final IProgressCallback progressCallback;

    public JsDownloadInterceptor(IProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.body() == null) return response;
        return response.newBuilder()
                .body(new JsResponseBody(response.body(), progressCallback))
                .build();
    }
}
