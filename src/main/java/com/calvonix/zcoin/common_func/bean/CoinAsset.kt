/*
 * Holds one coin balance and orders coins for sorting: entries whose close is true sort last, then
 * higher finalPrice comes first, then name breaks ties.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

data class CoinAsset(
    var available: String,
    var name: String,
    var finalPrice: Double = 0.0,
    var freeze: Double,
    var isBibi: Boolean,
    var close: Boolean? = false
) : Comparable<CoinAsset>,
    Serializable {

    var assetBean: AssetBean? = null
    override fun compareTo(other: CoinAsset): Int {
        return if (close != other.close) {
            if (close == true) 1 else
                -1
        } else {
            // Example: two open coins priced 5.0 and 3.0 give -1, so 5.0 sorts first; equal prices
            // fall back to name order.
            when {
                finalPrice > other.finalPrice -> -1
                finalPrice == other.finalPrice -> {
                    name.compareTo(other.name)
                }
                else -> 1
            }
        }

    }
}
