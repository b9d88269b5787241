/*
 * Holds one order's fields as a mutable data class that is Serializable, so it can be passed as
 * one object, and isBuy() derives the trade direction from the nullable type code.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

data class OrderDetail(
    var remark: String?,
    var merchant_account_id: String,
    var otc_asset: String?,
    var otc_currency: String?,
    var update_time: Long,
    var order_no: String?,
    var type: Int?,
    var expire_time: String?,
    var status: Int?,
    var price: Double?,
    var amount: Double?,
    var total_amount: Double?,
    var pay_method: String?,
    var pay_method_name: String?,
    var pay_method_sub_name: String?,
    var pay_method_no: String?,
    var name: String?,
    var phone: String?,
) : Serializable {
    /**
     * Only a type of exactly 1 returns true, so a null type or any other code returns false.
     */
    fun isBuy() = type == 1
}
