/*
 * Limit-order buy side: progress is both fields multiplied together and divided by price, and a
 * chosen percent of the available balance becomes a quantity at the entered price.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil

class LimitBuyType(callback:(String, Boolean) -> Unit, view: View, mNumJingdu: Int, mPriceJingdu: Int, mAvalibleRight: Double):
    BuySideType(callback, view, mNumJingdu,mPriceJingdu,mAvalibleRight) {

    override fun getPercent(num: Double, target: Double, price: Double) = StringUtil.divide(target ,price)

    override fun updatePercent(price: String, percent: Float){
        if (TextUtils.isEmpty(price)) return
        val parseDouble = price.toDouble()
        if (this.mAvailbile > 0) {
            callback( if(percent == 0f){
                ""
            }else{
                // For example, 100 available at 25 percent and price 5 gives 5, formatted to
                // mNumJingdu.
                StringUtil.divideJinduStr(this.mAvailbile * percent, parseDouble, this.mNumJingdu)
            }, false)
        }
    }
}
