package com.calvonix.zcoin.common_func.bean

/**
 * 	积分商城的详情
 */
data class IntegraShoplDetailBean(
    //数字，兑换积分
    var num: Double,
    //积分商品ID
    var id: String,
    //收货人
    var receiver: String,
    //收货地址
    var address: String,
    //电话号码
    var communication: String,
    //false实物商品，true 虚拟商品
    var isVirtual: Boolean
)
