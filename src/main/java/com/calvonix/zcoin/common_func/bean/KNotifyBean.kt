package com.calvonix.zcoin.common_func.bean

/**
 * triggered is an Int, not a Boolean, so checks compare numbers.
 */
data class KNotifyBean(
    var ID: String,//行情提醒记录ID
    var param: Double,//提醒值
    var type: Int,//提醒方式
    var symbol: String,//币种
    var status: Int,//提醒状态
    var triggered: Int//是否已被触发
)
