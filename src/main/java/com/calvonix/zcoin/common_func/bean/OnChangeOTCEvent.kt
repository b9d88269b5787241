package com.calvonix.zcoin.common_func.bean

/**
 * 切换OTC界面状态的事件
 */
data class OnChangeOTCEvent(
    var buy_flag :Boolean,
    var fast_flag:Boolean
)
