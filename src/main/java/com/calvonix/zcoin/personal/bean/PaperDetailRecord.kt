/*
 * Mutable data class for one entry of PaperDetail's Draws list, all four fields non-null Strings.
 */
package com.calvonix.zcoin.personal.bean

data class PaperDetailRecord(
    var uid: String,
    var amount: String,
    var draw_time: String,
    var phone_email: String
)
