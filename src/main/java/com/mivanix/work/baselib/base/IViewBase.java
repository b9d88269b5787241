package com.mivanix.work.baselib.base;

/**
 * Callbacks a presenter uses to hand request results to its view.
 */
public interface IViewBase {
    void onSuccess(Object response, int code);
    void onFailure(String msg, String s);
}
