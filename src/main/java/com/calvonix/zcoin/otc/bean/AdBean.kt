/*
 * Holds one ad's fields as mutable properties, and because it implements Serializable an instance
 * can go through Java object serialization.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * Only rq_rate, rq_num and remark accept null. The equals, hashCode and copy functions that Kotlin
 * generates for a data class cover all seventeen constructor properties.
 */
data class AdBean(
                var price_method: String,
                var float_percent: Double,
                var symbol: String,
                var status: Int,
                var rq_rate: String?,
                var rq_num:String?,
                var rq_let_time:String,
                var rq_cancel_time:String,
                var buy_flag: Boolean,
                var asset:String,
                var currency:String,
                var amount: String,
                var price: String,
                var limit_low: String,
                var limit_high: String,
                var paymethod: String,
                var remark: String?
) : Serializable
