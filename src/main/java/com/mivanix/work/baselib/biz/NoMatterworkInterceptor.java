/*
 * Logs each request and rewrites its response so it may be cached for a fixed number of seconds.
 */
package com.mivanix.work.baselib.biz;

import com.mivanix.work.baselib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoMatterworkInterceptor implements Interceptor
{
   private int maxAge;

    public NoMatterworkInterceptor( int maxAgey)
    {
        maxAge = maxAgey;
    }

    @Override
    public Response intercept(Chain chain)
            throws IOException
    {
        Request request = chain.request();
        LogUtils.e("新请求","=request=="+request.toString());
        Response responseorg = chain.proceed(request);
        return responseorg.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge).build();
    }
}
