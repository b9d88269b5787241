/*
 * Reports a request's result as parsed data or a string code with message.
 */
package com.mivanix.work.baselib.biz;

public interface IModelRequestCallback <T> {
    void onSuccess(T data);

    void onFailure( String code,  String message);
}
