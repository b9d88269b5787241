package com.calvonix.zcoin.common_func.bean

/**
 * 定义XXXbean 第一个参数必为icon类型，第二个为titil类型，第三个为类型
 */
data class SimplePIcTxtBean(var icon: Int, var title: CharSequence, var type: Int)
