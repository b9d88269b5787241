package com.calvonix.zcoin.common_func.bean

/**
 * kdata
 */
data class SimpleKData(var closePrice: Double, var time: Long)
