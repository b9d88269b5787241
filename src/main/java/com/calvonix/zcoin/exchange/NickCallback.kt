/*
 * Host callbacks through which OTCHelper shows toasts, opens screens, sends the user to login and
 * reports that a nickname was created.
 */
package com.calvonix.zcoin.exchange

interface NickCallback {
    fun toastAlert(resId: Int)
    fun goToActivity(clazz: Class<*>, code: Int?)
    fun isLogin(): Boolean
    fun goLogin()

    fun nickSuccess()
}
