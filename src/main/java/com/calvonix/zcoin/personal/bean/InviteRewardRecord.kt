/*
 * Mutable data class pairing a text time, a Double commission and an Int status.
 */
package com.calvonix.zcoin.personal.bean

data class InviteRewardRecord(
    var rebate_time: String,
    var commission: Double,
    var status: Int
)
