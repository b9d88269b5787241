/*
 * Mutable data class for one detail: mostly text fields, Int counts and status, and a list of
 * PaperDetailRecord entries.
 */
package com.calvonix.zcoin.personal.bean

import java.util.ArrayList

/**
 * Only QrCode and theme accept null; generated equals compares Draws element by element.
 */
data class PaperDetail(
    var QrCode: String?,
    var theme: String?,
    var status: Int,
    var blessing: String,
    var give_phone_email: String,
    var asset: String,
    var total_count: Int,
    var draw_count: Int,
    var remain_amount: String,
    var amount: String,
    var draw_amount: String,
    var my_amount: String,
    var created_at: String,
    var finish_time: String,
    var Lucky: String,
    var Draws: ArrayList<PaperDetailRecord>
)
