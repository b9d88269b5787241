package com.calvonix.zcoin.common_func.bean

/**
 * 	积分兑换的bean
 */
data class IntegralExchagneBean(
    // 产品描述
    var product_desc: String?,
    // 产品图片
    var imgs: String,
    // 数量
    var count: Int,
    // 开始时间
    var start: String,
    // 结束时间
    var end: String,
    // 可兑换数量上限
    var amount: Double,
    // 是否使用VIP的方式兑换，兑换时为数量，非零为VIP积分的数量
    var exchange_type: Int,
    // 产品名称
    var product_name: String,
    // 数字	产品类型 1:产品 2:服务 4:日程 8:视频
    var type: Int,
    // 数字	价格
    var price: Double,
    // 数字	原价
    var original_price: Double,
    // 用户
    var name: String,
    // 数字	状态 0正常 非0关闭
    var status: Int,
    //商品ID
    var ID: String,
    // 数字	每人限制兑换数量 0不限制
    var limit: Double
) {
    companion object {
        val min_amount = 1
        val step_amount = 1
    }
    /**
     * 把最大值放在 允许兑换的数量中
     */
    fun maxExchange(): Double{
        return Math.max(0.0, limit-count)
    }
    /**
     * 实际可兑换的数值
     */
    fun max_amount():Double{
        // A limit of zero or below means no per-person limit, so only amount caps it.
        return if (limit <=0){
           amount
        }else{
            // Capped by both amount and the remaining per-person quota, and never negative. For
            // example, amount 10, limit 5 and count 3 give 2.
            Math.max(0.0, Math.min((amount), (limit - count)))
        }
    }
}
