/*
 * Holds one sign-in record; the private sign_in flag is read through isSign and only set to true
 * by markSigned, never cleared.
 */
package com.calvonix.zcoin.common_func.bean

data class IntegralMarkBean(
    private var sign_in: Boolean,//是否签到
    var date: String,//	接口请求日期
    var need_patch: Boolean,//	是否允许补签
    var points: String//	金额
) {


    /**
     * 是否可以允许补签
     */
    val isPatchEnable: Boolean
        get() = need_patch
    /**
     * 是否已经签到
     */
    val isSign: Boolean
        get() = sign_in

    /**
     * 签到后状态
     */
    fun markSigned() {
        sign_in = true
    }
}
