package com.mivanix.work.baselib.biz;

import com.mivanix.work.baselib.HttpConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the global head params (HttpConfig.getHeadParams: Authorization, lang, Content-Type,
 * Accept and every addData entry) on each request, then the extra headers given here, which win.
 */
public class DefaultInterceptor implements Interceptor {
    private final Map<String, String> extraHeaders;

    public DefaultInterceptor() {
        this(null);
    }

    public DefaultInterceptor(Map<String, String> headers) {
        extraHeaders = headers == null ? new HashMap<>() : headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : HttpConfig.getHeadParams().entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) builder.header(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
