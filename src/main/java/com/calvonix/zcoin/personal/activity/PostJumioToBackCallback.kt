/*
 * Reports a failed request through the linked NewIdentityActiivity's retry view and a toast, and
 * makes no use of successful replies.
 */
package com.calvonix.zcoin.personal.activity

import android.text.TextUtils
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl

class PostJumioToBackCallback : AbsApiCallbackImpl() {
    /**
     * Must be assigned before any callback fires.
     */
    lateinit var activity: NewIdentityActiivity
    override fun onTokenExpired(code: Int) {

    }

    override fun onFailed(code: String, msg: String?) {
        activity.showRetryView()
        activity.showToast(msg);
    }

    override fun onNext(t: String?) {
        if (TextUtils.isEmpty(t)) {
            return;
        }
    }

    override fun onComplete() {}
}
