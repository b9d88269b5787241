package com.calvonix.zcoin.common_func.bean

/**
 * Only asset_amount may be null; every other field needs a value.
 */
data class IntegralOrderBean(
    var order_no: String,//订单编号
    var product_name: String,//商品名称
    var CreatedAt: String,//兑换时间
    var status: Int,//状态
    var product_type: Int,//商品类型
    var exchange_method: Int,//兑换方式
    var asset_amount: String?,//资产数量
    var asset: String,//资产币种
    var points: String,//需消耗的积分
    var amount: Int,//商品数量
    var imgs: String//图片
)
