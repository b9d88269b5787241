/*
 * Holds one advertisement record as a Serializable data class, so the whole object can be passed
 * where Serializable values are accepted; the companion gives the status codes 1 to 5 their
 * meanings.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * Prices and money limits are kept as strings, while amounts are Double; the nullable fields may
 * arrive empty.
 */
data class FabiAd(
    var merchant_grade: Int,
    var remaining_amount: Double?,
    var CreatedAt: String?,
    var merchant_id: String?,
    var status: Int?,
    var asset: String?,
    var currency: String?,
    var ad_id: String,
    var name: String?,
    var price: String,
    var amount: Double,
    var type: Int?,
    var total_amount: Double?,
    var limit_money_low: String,
    var limit_money_high: String,
    var pay_method: String,
    var remark: String?,
    var finished_count: Int?,
    var finished_rate: String?,
    var expire_time: Long?
) : Serializable {

    companion object {

        /**
         *用户未成交
         */
        const val STATUS_UNDEALED = 1

        /**
         *用户部分成交
         */
        const val STATUS_PART = 2

        /**
         *用户完全成交
         */
        const val STATUS_DEALED = 3

        /**
         *用户主动取消
         */
        const val STATUS_CANCED = 4

        /**
         *系统原因不可交易
         */
        const val STATUS_UNDEALABLE = 5
    }

}
