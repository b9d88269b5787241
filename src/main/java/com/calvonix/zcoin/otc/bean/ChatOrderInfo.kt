/*
 * Serializable order details carried by ChatBean; a plain class, so equality is by reference, and
 * isOnline defaults to true.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

class ChatOrderInfo(
    var app_key: String?,
    var is_appeal: Int?,
    var isOnline: Boolean = true,
    var nickname: String?="",
    var j_msg_id: String,
    var order_no: String,
    var symbol: String,
    var total_amount: String?="",
    var asset:String,
    var status: Int,
    var type: Int
) : Serializable
