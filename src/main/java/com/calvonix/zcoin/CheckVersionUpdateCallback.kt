/*
 * Turns the server's version answer into a CheckUpdateBean and passes it to
 * MainActivity.checkUpdate as an outer check (fromInner false). A failure only clears
 * MainActivity.mVersionCheck and logs the message, so a later network change can start a new
 * check.
 */
package com.calvonix.zcoin

import android.text.TextUtils

import com.mivanix.work.baselib.utils.LogUtils
import com.calvonix.zcoin.common_func.bean.CheckUpdateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl

import org.json.JSONObject

class CheckVersionUpdateCallback(private val activity: MainActivity, private val name: String) : AbsApiCallbackImpl() {

    override fun onFailed(code: String, msg: String?) {
        MainActivity.mVersionCheck = false
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.d("main", msg)
        }
    }

    override fun onNext(t: String?) {
        // An empty answer returns here and leaves mVersionCheck set, so no retry follows.
        if (TextUtils.isEmpty(t)) {
            return
        }
        // Malformed JSON, or anything thrown from checkUpdate, lands in the catch and is only
        // printed.
        try {
            val jsonObject = JSONObject(t!!)
            activity.checkUpdate(CheckUpdateBean(jsonObject.optString("apk_url"), jsonObject.optString("upgrade_point")
                ?: "",
                jsonObject.optInt("type"), jsonObject.optString("version_code"), name), false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    override fun onComplete() {

    }

    override fun onTokenExpired(code: Int) {
    }
}
