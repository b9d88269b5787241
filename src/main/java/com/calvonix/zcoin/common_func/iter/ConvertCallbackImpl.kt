/*
 * Gives every ApiCallback shared failure handling: logout plus a redirect to MainActivity for an
 * abandoned user, a toast when there is no network, and pre-expiry forwarded to MyApplication.
 * Companion timestamps throttle these across all instances.
 */
package com.calvonix.zcoin.common_func.iter

import android.content.Context
import android.content.Intent
import com.mivanix.work.baselib.listener.ApiCallback
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils

abstract class ConvertCallbackImpl<T> : ApiCallback<T> {

    override fun onAbundonUser() {
        MyApplication.loginExit()
        val context = MyApplication.getContext()
        // Logout always runs; the redirect waits 2000 ms after the previous one.
        if (context != null && System.currentTimeMillis() - ABUDON_INTERVAL >= 2000) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_ABUNDON)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
            ABUDON_INTERVAL = System.currentTimeMillis()
        }
    }

    override fun onNetError(isNoNet: Boolean) {
        val context = MyApplication.getContext()
        if (context != null) {
            // Each kind is throttled to once per 20000 ms; slow network only records its time.
            if (isNoNet && System.currentTimeMillis() - NET_DISCONNECT > 20000) {
                XjToastUtils.showToastCenter(context.getString(R.string.no_net_tip), context)
                NET_DISCONNECT = System.currentTimeMillis()
            } else if (!isNoNet && System.currentTimeMillis() - NET_SLOWLY > 20000) {
                NET_SLOWLY = System.currentTimeMillis()
            }
        }
    }

    override fun preExpired() {
        MyApplication.preExpired()
    }

    /**
     * Timestamps in ms; starting at 0 lets each kind's first event through.
     */
    companion object {
        var NET_DISCONNECT: Long = 0
        var NET_SLOWLY: Long = 0
        var ABUDON_INTERVAL: Long = 0
    }
}
