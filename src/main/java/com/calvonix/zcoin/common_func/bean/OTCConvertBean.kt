/*
 * Mutable data holder for an asset, currency, price and symbol.
 */
package com.calvonix.zcoin.common_func.bean

data class OTCConvertBean(
    var asset: String?,
    var currency: String?,
    var price: Double,
    var symbol: String
) {
    /**
     * A null currency renders as an empty string.
     */
    override fun toString(): String {
        return "${currency ?: ""}"
    }
}
