package com.calvonix.zcoin.otc.bean

/**
 * Ad列表
 */
data class AdMerchantBean(
    var merchant_id: String ,//商户ID
    var ad_id: String,//广告id
    var type: Int,// 1-买入 购买 2-云出 出售
    var asset: String,// 资产名称 数字货币 eg : BTC
    var currency: String,// 法币名称 eg: USD
    var price: String,// 广告单价
    var currency_symbol: String,//法币标识 如"￥"
    var asset_precision: Int,
    var remaining_amount: Double,//剩余数量
    var total_amount: Double,//总数量
    var limit_money_low: String,//限额最低 单位： 法币
    var limit_money_high: String,//限额最高 单位： 法币
    var pay_method: String,//支付方式 '0201','0305'
    var remark : String//广告备注
)
