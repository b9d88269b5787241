package com.mivanix.work.baselib.serviceapi;

/**
 * Names of the response envelope fields and the Host set through HttpConfig.setHost.
 */
public class Constants {
    public static String HOST = "";
    /** field holding the result code: 0 (ApiCode.SUCCESS) or 200 means success */
    public static String KEY_CODE = "code";
    /** field holding the message of a failed answer */
    public static String KEY_MSG = "msg";
}
