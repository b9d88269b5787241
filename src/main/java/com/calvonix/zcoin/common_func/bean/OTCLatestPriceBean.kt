package com.calvonix.zcoin.common_func.bean

/**
 * 最新价格
 */
data class OTCLatestPriceBean(
    var highest:String?,//最高价
    var latest:String?,//最新价格
    var rate:Double?,//变化比例
    var precision:Int,//数量小数位数
    var asset_precision:Int,//资产小数位数
    var currency_precision:Int,//计价货币小数位数
    var latest_dynamic_buy:Double?,//动态买单最新
    var latest_dynamic_sell:Double?,//动态卖单最新
    var latest_fixed_buy:Double?,//固定买单最新
    var latest_fixed_sell:Double?//固定卖单最新
)
