/*
 * Holds one order record as a Serializable data class whose integer status field is compared
 * against the constants in its companion object.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * Only scored and delayed have defaults, so every other field must be passed when constructing;
 * fields typed String? accept null while plain String fields do not.
 */
data class OTCFabiOrder(
    var scored: Boolean? = true,
    var delayed: Boolean? = false,
    var is_appeal: Int,
    var payed_time: String?,
    var UpdatedAt: String?,
    var user_id: String,
    var total_amount: String?,
    var ID: String,
    var CreatedAt: String,
    var order_no: String,
    var status: Int,
    var type: Int,
    var asset: String,
    var currency: String,
    var price: String,
    var amount: String,
    var pay_method: String,
    var user_bank_id: String?,
    var ad_id: String,
    var merchant_id: String?,
    var merchant_pay_method_id: String,
    var fee: String,
    var real_amount: String,
    var remark: String?,
    var expire_time: String,
    var cancel_reason: String,
    var purchase_proof: String?
) : Serializable {

    /**
     * These codes are compared with status; no constant is defined for 3, so that value matches
     * none of them.
     */
    companion object {
        const val STATUS_WAITPAY = 1
        const val STATUS_PAIED = 2
        const val STATUS_CANCELD = 4
        const val STATUS_EXPIRED = 5
        const val STATUS_FINISHED = 6
    }
}
