/*
 * Callbacks a personal page host implements for login state, navigation, sharing, night mode and
 * toasts. Three of the four unLoginGo overloads add a key with a Boolean, String or Int value.
 */
package com.calvonix.zcoin.exchange

interface MeCallback {
    fun isLogin(): Boolean
    fun fabExistOrGO(callback: (() -> Unit)?): Boolean
    fun goLoginActivity()
    fun goAssetPwd()
    fun shareApp()
    fun ifunLoginGo()
    fun nightModeGo()
    fun toastAlert(msgId: Int)
    fun unLoginGo(clazz: Class<*>, login_flag: Boolean)
    fun unLoginGo(clazz: Class<*>, login_flag: Boolean, key: String, value: Boolean)
    fun unLoginGo(clazz: Class<*>, login_flag: Boolean, key: String, value: String)
    fun unLoginGo(clazz: Class<*>, login_flag: Boolean, key: String, value: Int)
}
