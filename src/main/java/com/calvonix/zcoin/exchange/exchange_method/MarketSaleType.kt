/*
 * Works out a market sell amount as a share of the available balance and pushes it to the form
 * through the callback.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.view.View
import com.calvonix.zcoin.utils.DataUtils

/**
 * 卖出页面的布局
 */
class MarketSaleType(
        callback: (String?, Boolean) -> Unit,
        view: View,
        mNumJingdu: Int,
        mPriceJingdu: Int,
        mAvalibleLeft: Double
) : SaleSideType(callback, view, mNumJingdu, mPriceJingdu, mAvalibleLeft) {


    override fun updatePercent(price: String, percent: Float) {
        if (mAvailbile > 0) {
            // For example, a balance of 10 at percent 0.25 gives 2.5, formatted by
            // DataUtils.loadDecimal with mNumJingdu. Percent 0 sends "" to clear the field, and a
            // balance of zero or less sends nothing.
            val numb = if (percent == 0f) {
                ""
            } else {
                DataUtils.loadDecimal("${mAvailbile * percent}", mNumJingdu)
            }
            callback.invoke(numb, false)
        }
    }
}
