/*
 * Profit amount with its rate and date, charted through IChart with the date as time and the
 * amount as height.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.exchange.widget.IChart

data class ProfitDetail(var amount: Double, var rate : Double, var date: String) : IChart {
    override fun loadTime(): String {
        return date
    }

    override fun loadVertical(): Double {
        return amount
    }
}
