/*
 * Request kinds; the builder compares their codes to pick a subclass.
 */
package com.mivanix.work.baselib.request;

/**
 * 请求方式
 */
public enum HttpMethod {
    POST(1),

    GET(2),

    GET_HEAD(3),

    DOWNLOAD(4);

    int code;

    HttpMethod(int code) {
        this.code = code;
    }

}
