/*
 * Adapts a change-by-date point to IChart: loadTime returns date and loadVertical returns change.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.exchange.widget.IChart

data class BTCRate(var change: Double, var date: String): IChart {
    override fun loadTime(): String {
        return date
    }

    override fun loadVertical(): Double {
        return change
    }
}
