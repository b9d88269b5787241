/*
 * Generic single-method callback that delivers one result of type T on success.
 */
package com.calvonix.zcoin.common_func.iter;

public interface OnCallbackListener<T> {
    void onSuccess(T constructor);
}
