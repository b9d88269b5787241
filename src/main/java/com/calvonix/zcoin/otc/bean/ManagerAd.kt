/*
 * Holds one advertisement record as a mutable Serializable data class, with numeric status codes
 * and two checks that turn integer flags into booleans.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

data class ManagerAd(
    var appeal_order: Int,
    var top: Int,
    var large: Int,
    var shelf: Int,
    var ID: String,
    var remaining_amount: Double,
    var CreatedAt: String?,
    var merchant_id: String?,
    var status: Int,
    var asset: String?,
    var currency: String?,
    var ad_no: String,
    var name: String?,
    var price: Double,
    var amount: Double?,
    var type: Int?,
    var total_amount: Double?,
    var limit_money_low: Double,
    var limit_money_high: Double,
    var pay_method: String,
    var remark: String?,
    var finished_count: Int?,
    var finished_rate: String?,
    var expire_time: String?,
    var has_order: Int,
    var update_logs: ArrayList<RecordAdPrice>?
) : Serializable {
    /**
     * Codes 1 to 5 meant for the status field; nothing in this class compares status against them.
     */
    companion object {
        const val STATUS_UNDEALED = 1
        const val STATUS_PART = 2
        const val STATUS_DEALED = 3
        const val STATUS_CANCED = 4
        const val STATUS_UNDEALABLE = 5
    }
    /**
     * Only exactly 1 counts as true; 0, 2 or any other value gives false, and haveOrder treats
     * has_order the same way.
     */
    fun haveAppeal(): Boolean = appeal_order == 1
    fun haveOrder(): Boolean = has_order == 1
}
