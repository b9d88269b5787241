/*
 * Plain data holder for a server reply: a numeric status code, a message text and a payload kept
 * as a raw string.
 */
package com.mivanix.work.baselib.bean;

public class BaseResponse {
    public int code;
    public String message;
    public String objData;
}
