/*
 * Login contract: check the login state, or start login, optionally asking for a result under a
 * request code.
 */
package com.calvonix.zcoin.common_func.iter

import android.content.Context

/********************************
** 登录
 */
interface OnLoginListener {
    fun isLogin(): Boolean
    fun goLogin(context: Context?, map: Map<String, Boolean>?)
    fun goLoginResult(context: Context?, map: Map<String, Boolean>?, code: Int)
}
