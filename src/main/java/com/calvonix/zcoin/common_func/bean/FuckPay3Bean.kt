/*
 * Describes one Serializable payment account record that implements PayType by reporting its
 * status.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

data class FuckPay3Bean(
    var ID: String,
    var user_id: String,
    var name: String?,
    var account: String,
    var image: String?,
    var img_type: Int,
    var status: Int
) : PayType, Serializable {
    companion object{
        val STATUS_ZHI = 1 // 支付宝
        val STATUS_VX = 2 // 微信
    }

    /**
     * Returns status unchanged, so status 1 matches STATUS_ZHI and status 2 matches STATUS_VX.
     */
    override val payType: Int
        get() = status


}
