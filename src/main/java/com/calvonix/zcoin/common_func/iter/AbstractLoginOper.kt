/*
 * Both login entry points stamp LoginManager.LAST_LOGIN_TIME with the current time, then forward
 * to one abstract goToLogin.
 */
package com.calvonix.zcoin.common_func.iter

import android.content.Context
import com.calvonix.zcoin.utils.LoginManager

abstract class AbstractLoginOper : OnLoginListener {

    override fun goLogin(context: Context?, map: Map<String, Boolean>?) {
        LoginManager.LAST_LOGIN_TIME = System.currentTimeMillis()
        goToLogin(context, map, false, null)
    }

    override fun goLoginResult(context: Context?, map: Map<String, Boolean>?, code: Int) {
        LoginManager.LAST_LOGIN_TIME = System.currentTimeMillis()
        goToLogin(context, map, true, code)
    }

    /**
     * needResult is true only via goLoginResult, which also supplies code; goLogin passes false
     * and null.
     */
    protected abstract fun goToLogin(
        context: Context?,
        map: Map<String, Boolean>?,
        needResult: Boolean,
        code: Int?
    )
}
