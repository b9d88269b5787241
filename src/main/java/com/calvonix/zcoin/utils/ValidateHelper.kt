/*
 * Decides whether a guarded action may run now, or whether the user must first pass a gesture or
 * fingerprint check or log in again. onSafeValidate keeps the calling activity in a weak reference
 * and hands the action, with this object as the checker, to LoginCall. The overridden callbacks
 * then read the activity back from that reference. They do nothing, or return false or null, once
 * the activity is gone or finishing. Only one activity is held at a time, and releaseSource drops
 * it.
 */
package com.calvonix.zcoin.utils

import android.content.Intent
import com.mivanix.work.baselib.utils.SpUtils
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseOperActivity
import com.calvonix.zcoin.common_func.bean.FingerType
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.CheckValid
import com.calvonix.zcoin.core.LoginCall
import com.calvonix.zcoin.personal.activity.FingerValidateActivity
import com.calvonix.zcoin.personal.activity.GestureValidateActivity
import com.calvonix.zcoin.widget.FingerProxyManager
import java.lang.ref.WeakReference
import java.util.HashMap

object ValidateHelper : CheckValid {

    /**
     * Each onSafeValidate call replaces this, so the callbacks always see the latest activity.
     */
    private var activityRef: WeakReference<BaseOperActivity?>? = null
    private var fingerManager = FingerProxyManager.getInstance()

    private fun showFingerValidate() {
        val weakReference = activityRef
        if (weakReference != null) {
            val baseActivity: BaseOperActivity? = weakReference.get()
            if (baseActivity != null) {
                if (baseActivity.isFinishing) {
                    return
                }
                val fingerIntent = Intent(baseActivity, FingerValidateActivity::class.java)
                fingerIntent.putExtra("isBgValidate", FingerType.COMMON)
                baseActivity.startActivity(fingerIntent)
            }
        }
    }

    /**
     * true means the user is already logged in or was restored silently, false means validation or
     * login is needed, and null means no live activity was found.
     */
    override fun checkDelayedGo(): Boolean? {
        val weakReference = activityRef
        if (weakReference != null) {
            val baseActivity: BaseOperActivity? = weakReference.get()
            if (baseActivity != null) {
                if (baseActivity.isFinishing) {
                    return false
                }
                val userInfo = Hawk.get<UserInfo>("userinfo")
                val application = baseActivity.getApplication() as MyApplication
                return if (application.getUserInfo() != null) {
                    true
                } else if (userInfo != null && userInfo.token_expire >= (System.currentTimeMillis() + MyApplication.getSetting().between) / 1000) {
                    val manager = SpUtils.getInstance(baseActivity.applicationContext)
                    val gestureValidate = manager.getBoolean("gestureNeed", false)
                    val fingerNeed = manager.getBoolean("fingerNeed", false)
                    // && binds tighter than ||, so gesture validation alone is enough; the
                    // fingerprint setting counts only when FingerProxyManager reports it usable.
                    if (gestureValidate || fingerNeed && fingerManager.isUsable(baseActivity)) {
                        false
                    } else {
                        (baseActivity.getApplication() as MyApplication).loginByValidate(userInfo)
                        true
                    }
                } else {
                    false
                }
            }
        }
        // Reached only when no reference is set or the activity has been collected.
        return null
    }

    override fun invalidGo() {
        val weakReference = activityRef
        if (weakReference != null) {
            val baseActivity: BaseOperActivity? = weakReference.get()
            if (baseActivity != null) {
                if (baseActivity.isFinishing) {
                    return
                }
                val userInfo = Hawk.get<UserInfo>("userinfo")
                // Unlike checkDelayedGo, this compares against the current time with no margin.
                if (userInfo != null && userInfo.token_expire >= System.currentTimeMillis() / 1000) {
                    val manager = SpUtils.getInstance(baseActivity.applicationContext)
                    val gestureValidate = manager.getBoolean("gestureNeed", false)
                    if (gestureValidate) {
                        val validateIntent = Intent(baseActivity, GestureValidateActivity::class.java)
                        // A gesture check takes priority over a fingerprint check; its result
                        // returns with request code 181.
                        baseActivity.startActivityForResult(validateIntent, 181)
                    } else if (manager.getBoolean("fingerNeed", false) && fingerManager.isUsable(baseActivity)) {
                        showFingerValidate()
                    } else {
                        markFlagInvalidGo()
                    }
                } else {
                    markFlagInvalidGo()
                }
            }
        }
    }

    override fun markFlagInvalidGo() {
        val weakReference = activityRef
        if (weakReference != null) {
            val baseActivity: BaseOperActivity? = weakReference.get()
            if (baseActivity != null) {
                if (baseActivity.isFinishing) {
                    return
                }
                // Skips when less than 500 ms have passed since LoginManager.LAST_LOGIN_TIME.
                if (!baseActivity.isFinishing && System.currentTimeMillis() - LoginManager.LAST_LOGIN_TIME > 500) {
                    val op = HashMap<String, Boolean>()
                    op["needResult"] = true
                    op["isLoginCall"] = true
                    // Needs a listener already registered on LoginManager, or !! throws; the login
                    // result returns with request code 103.
                    LoginManager.getInstance().listener!!.goLoginResult(baseActivity, op, 103)
                    baseActivity.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
                }
            }
        }
    }

    fun onSafeValidate(baseActivity: BaseOperActivity, checkCallable: ActionGo): Boolean {
        // The reference must be set before doCall, because the callbacks it may trigger read the
        // activity from it.
        activityRef = WeakReference(baseActivity)
        val dealWork = LoginCall.getInstance().addAction(checkCallable, this)
        return dealWork.doCall()
    }

    fun releaseSource() {
        val weakReference = activityRef
        // Clearing the reference as well as nulling the field also empties any copy a callback
        // still holds.
        weakReference?.clear()
        activityRef = null
    }
}
