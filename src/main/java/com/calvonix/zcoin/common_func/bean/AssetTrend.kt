/*
 * Adapts an amount-by-date point to IChart: loadTime returns date and loadVertical returns amount.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.exchange.widget.IChart

data class AssetTrend(var amount: Double, var date: String) : IChart {
    override fun loadTime(): String {
        return date
    }

    override fun loadVertical(): Double {
        return amount
    }
}
