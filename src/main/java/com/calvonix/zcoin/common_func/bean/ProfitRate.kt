/*
 * Profit rate on a date, charted through IChart with the date as time and the rate as height.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.exchange.widget.IChart

data class ProfitRate(var rate: Double, var date: String) : IChart {
    override fun loadTime(): String {
        return date
    }

    override fun loadVertical(): Double {
        return rate
    }
}
