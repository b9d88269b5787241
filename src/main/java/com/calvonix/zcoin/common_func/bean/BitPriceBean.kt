/*
 * Holds a trading symbol paired with its price as a Double.
 */
package com.calvonix.zcoin.common_func.bean

data class BitPriceBean(
    var symbol: String,
    var price: Double,
)
