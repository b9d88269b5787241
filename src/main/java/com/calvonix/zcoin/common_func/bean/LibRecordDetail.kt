/*
 * Mutable data class holding one record's details, so equality and copying follow its fields. Many
 * fields are nullable, and amounts come as both Double and String.
 */
package com.calvonix.zcoin.common_func.bean

data class LibRecordDetail(
    var goods_name: String,
    var is_auto: String?,
    var payout_amount: Double?,
    var earning_asset: String?,
    var cnt_earn: String?,
    var cycle: Int,
    var asset: String,
    var goods_type: Int,
    var log_type: Int,
    var amount: String?,
    var remain_amount: String?,
    var earn_up: Double?,
    var earn_low: Double?,
    var status: Int,
    var deposit_time: String,
    var unlock_time: String,
    var interval_time: String,
    var invest_amount: Double?
)
