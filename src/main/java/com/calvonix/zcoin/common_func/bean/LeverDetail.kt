/*
 * Mutable value holder for one asset's lending totals, fees and available amount.
 */
package com.calvonix.zcoin.common_func.bean

data class LeverDetail(
    var name: String,
    var total_owned: Double,
    var lended: Double,
    var fee: Double,
    var fee_hour: Double,
    var avalible_lend:Double
)
