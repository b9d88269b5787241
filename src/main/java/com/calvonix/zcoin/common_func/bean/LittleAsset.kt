/*
 * Mutable holder pairing an asset name with three Double amounts.
 */
package com.calvonix.zcoin.common_func.bean

class LittleAsset(
    var asset: String,
    var blance: Double,
    var valuation_amount: Double,
    var exchange_amount: Double
)
