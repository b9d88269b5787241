/*
 * Holds one OTC order's fields, and the companion lists the integer status codes 1 to 6.
 */
package com.calvonix.zcoin.otc.bean

data class FabiOrder(
    var is_appeal: Int,
    var ID: String,
    var CreatedAt: String,
    var order_no: String?,
    var status: Int,
    var type: Int,
    var asset: String,
    var currency: String,
    var price: Double,
    var amount: Double,
    var cancel_reason: String?,
    var total_amount: Double
) {
    /**
     * These are plain val properties rather than const, so Java code reads them through Companion
     * getters.
     */
    companion object {
        val STATUS_WAITPAY = 1
        val STATUS_PAIED = 2
        val STATUS_SUCCESS = 3//交易完成
        val STATUS_CANCELED = 4//取消订单
        val STATUS_EXPIRED = 5//订单超时
        val STATUS_FINISH = 6
    }
}
