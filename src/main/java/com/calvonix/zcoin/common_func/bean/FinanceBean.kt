/*
 * Holds one finance activity record; every amount stays a string, and only url may be null.
 */
package com.calvonix.zcoin.common_func.bean

data class FinanceBean(
    var type: Int,
    var asset: String,//所使用资产币种
    var profit_amount: String,//收益金额
    var invest_amount: String,//投资金额
    var activity_name: String,//活动名称
    var name: String,
    var total_amount: String,
    var activity_id: String,//活动id
    var url: String?
)
