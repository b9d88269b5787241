/*
 * Holds one points-history entry: type name, date, and points kept as text.
 */
package com.calvonix.zcoin.common_func.bean

data class IntegralScoreDetailBean(
    var name: String,//类型名称
    var CreatedAt: String,//日期
    var points: String//积分
)
