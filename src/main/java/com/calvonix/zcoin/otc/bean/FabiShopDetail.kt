/*
 * Mutable data class of shop figures; counts, rates and deposit are kept as strings, so callers
 * must parse them before doing arithmetic.
 */
package com.calvonix.zcoin.otc.bean

data class FabiShopDetail(

    var score : Float,
    var merchant_online : Boolean?,

    var user_id : String,
    var buy_reply : String,
    var sell_reply : String,
    var merchant_grade : Int?,
    var name : String,
    var buy_count : String,
    var sell_count : String,
    var avg_time : String?,
    var finished_count : String,
    var finished_rate : String,
    var cash_deposit : String,
    var asset : String?
)
