/*
 * Holds one transfer record as text fields plus an integer type.
 */
package com.calvonix.zcoin.common_func.bean

data class TransferNewBean(
    var asset: String,
    var amount: String,
    var business: String,
    var type: Int,
    var des: String,
    var created_at: String
)
