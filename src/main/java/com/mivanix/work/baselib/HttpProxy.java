package com.mivanix.work.baselib;

import com.mivanix.work.baselib.request.HttpRequest;

public class HttpProxy {

    /**
     * Each call returns a new, independent request builder.
     */
    public static HttpRequest.Builder createBuilder(){
        return new HttpRequest.Builder();
    }
}
