/*
 * Serializable record of a user's identifiers, contact, grade and trade figures, with counts,
 * amounts and rates kept as strings that callers must parse.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * As a data class, its generated equals, hashCode and copy cover all fifteen constructor
 * properties.
 */
data class OTCOthers(
    var im_app_key: String?,
    var im_uid: String?,
    var real_name: String?,
    var name: String?,
    var user_id: String?,
    var identity_authenticated: Int,
    var merchant_grade: Int,
    var contact_way: String?,
    var buy_count: String,
    var sell_count: String,
    var avg_time: String?,
    var finished_count: String,
    var cash_deposit: String?,
    var asset: String,
    var finished_rate: String?
):Serializable{
}
