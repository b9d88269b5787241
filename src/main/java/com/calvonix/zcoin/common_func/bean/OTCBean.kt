package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * An OTC advert as the quick-trade layout shows it. pay_method lists the accepted methods as
 * digits: 0 bank card, 1 Alipay, 2 WeChat.
 */
data class OTCBean(
    var name: String = "",
    var pay_method: String = "",
    var amount: Double = 0.0,
    var limit_money_lower: Double = 0.0,
    var limit_money_higher: Double = 0.0,
    var price: Double = 0.0
) : Serializable
