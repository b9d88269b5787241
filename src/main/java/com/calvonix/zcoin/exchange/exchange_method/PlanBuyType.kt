/*
 * Fills a plan buy amount from a share of the available balance and the entered price, and sets
 * the hint of the amount field.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R

/**
 * 计划委托买入
 */
class PlanBuyType(
        callback: (String?, Boolean) -> Unit,
        view: View,
        mNumJingdu: Int,
        mPriceJingdu: Int,
        mAvalibleRight: Double
) : BuySideType(callback, view, mNumJingdu, mPriceJingdu, mAvalibleRight) {

    override fun setNumHint(context: Context) {
        mNumTView2?.hint = context.getString(R.string.depth_map_num)
    }

    override fun updatePercent(price: String, percent: Float) {
        // Returns before parsing when the price is empty, so no amount is sent until a price
        // exists.
        if (TextUtils.isEmpty(price)) return
        val parsedPrice = price.toDouble()
        if (mAvailbile > 0) {
            val numb = if (percent == 0f) {
                ""
            } else {
                // Passes the spend (for example 100 × 0.5 = 50) and the parsed price to
                // StringUtil.divideJinduStr, with mNumJingdu as the precision.
                StringUtil.divideJinduStr(mAvailbile * percent, parsedPrice, mNumJingdu)
            }
            callback.invoke(numb, false)
        }
    }

}
