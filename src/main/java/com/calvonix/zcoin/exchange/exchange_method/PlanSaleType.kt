/*
 * Works out a plan sell amount as a share of the available balance, passes it to the form through
 * the callback, and sets the hint of the amount field.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.view.View
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.DataUtils

/**
 * 卖出页面的布局
 * 计划委托卖出
 */
class PlanSaleType(
        callback: (String?, Boolean) -> Unit,
        view: View,
        mNumJingdu: Int,
        mPriceJingdu: Int,
        mAvalibleLeft: Double
) : SaleSideType(callback, view, mNumJingdu, mPriceJingdu, mAvalibleLeft) {
    override fun updatePercent(price: String, percent: Float) {
        if (mAvailbile > 0) {
            // For example, a balance of 4 at percent 0.5 gives 2.0, formatted with mNumJingdu.
            // Percent 0 sends "" to clear the field, and a balance of zero or less sends nothing.
            val numb = if (percent == 0f) {
                ""
            } else {
                DataUtils.loadDecimal(mAvailbile * percent, mNumJingdu)
            }
            callback.invoke(numb, false)
        }
    }

    override fun setNumHint(context: Context) {
        mNumTView2?.hint = context.getString(R.string.depth_map_num)
    }
}
