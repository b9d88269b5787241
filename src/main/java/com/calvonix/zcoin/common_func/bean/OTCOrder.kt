/*
 * Models one OTC trade order, with its side taken from type and its status matched against the
 * companion constants.
 */
package com.calvonix.zcoin.common_func.bean

//1：待付款，2：已付款，3：完成交易，4：取消订单，5：处理中，6：过期，7：申诉完成
data class OTCOrder(
    var order_no:String,
    var type:Int,               //标识当前订单类型（1：买，2：卖）
    var amount: Double,         //数量
    var price: Double,          //单价
    var pay_method:String?,     //支付

    /*
    * 交易额
    * */
    var total_amount:Double,
    var name: String,             //钱币类型
    var create_time: String,    //交易时间
    var status: Int             //订单状态
) {
    companion object {
        final val STATUS_WAITPAY = 1
        final val STATUS_PAIED = 2
        final val STATUS_SUCCESS = 3
        final val STATUS_CANCELED = 4
        final val STATUS_DEALING = 5
        final val STATUS_EXPIRED = 6
        final val STATUS_FINISH = 7
    }

    /**
     * Only type 1 counts as a buy; 2 (sell) or any other value returns false.
     */
    fun isBuy() = type == 1
}
