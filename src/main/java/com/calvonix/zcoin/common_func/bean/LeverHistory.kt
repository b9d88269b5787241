/*
 * Mutable record of one lending entry; every field except asset and status is nullable, so readers
 * must handle missing times or amounts.
 */
package com.calvonix.zcoin.common_func.bean

data class LeverHistory(
    var asset: String,
    var lend_time: String?,
    var back_time: String?,
    var backed_lend_amount: Double?,
    var backed_fee_amount: Double?,
    var total_back_amount: Double?,
    var lend_amount: Double?,
    var status: Int,
    var fee_hour: Double?,
    var fee: Double?,
    var fee_time: String?
)
