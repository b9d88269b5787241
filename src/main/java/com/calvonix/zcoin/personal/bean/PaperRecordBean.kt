/*
 * Data holder for one record of an asset amount, with an optional order number, timestamps and
 * status.
 */
package com.calvonix.zcoin.personal.bean

data class PaperRecordBean(

    var id: String,
    var order_no: String?,
    var uid: String,
    var asset: String,
    var amount: String,
    var draw_time: String?,
    var finish_time: String?,
    var status: Int?,
    var created_at: String?


)
