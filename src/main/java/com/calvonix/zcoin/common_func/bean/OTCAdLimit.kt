/*
 * Holds an asset string paired with its top minimum amount.
 */
package com.calvonix.zcoin.common_func.bean

data class OTCAdLimit(
    var asset: String,
    var top_min_amount: Double
)
