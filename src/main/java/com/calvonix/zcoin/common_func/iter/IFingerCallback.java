/*
 * Callback with three outcomes of a fingerprint or face check: success, failure or cancel.
 */
package com.calvonix.zcoin.common_func.iter;

public interface IFingerCallback {
    /**
     * 认证成功
     */
    void loadFingerSuccess();

    /**
     * 认证失败
     */
    void loadFingerFailure();

    /**
     * 我取消了指纹或面容认证
     */
    void loadFingerCancel();
}
