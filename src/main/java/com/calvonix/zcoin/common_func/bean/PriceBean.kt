/*
 * Holds one asset's price quotes as nullable strings, and sorts serializable quotes by numeric
 * price, highest first.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

data class PriceBean(var asset: String, var price: String?, var latest_dynamic_buy: String?, var latest_dynamic_sell: String?
                     , var latest_fixed_buy: String?, var latest_fixed_sell: String?) : Serializable, Comparable<PriceBean> {
    override fun compareTo(other: PriceBean): Int {
        return if (price != null && other.price != null)
            // "5" against "3" gives -1 and "3" against "5" gives 1; a null price on either side
            // counts as equal.
            if (price!!.toDouble() > other.price!!.toDouble()) -1 else if (price != other.price) 1 else 0
        else 0
    }
}
