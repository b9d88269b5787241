/*
 * Holds one invite detail entry whose numeric status drives isSuccess.
 */
package com.calvonix.zcoin.personal.bean

data class InviteDetailBean(
        var assets: String,
        var amount: Double,
        var convert_cnt_amount: Double,
        var status: Int
) {
    /**
     * Only status 1 counts as success; any other value reads as false.
     */
    val isSuccess: Boolean
        get() = status == 1
}
