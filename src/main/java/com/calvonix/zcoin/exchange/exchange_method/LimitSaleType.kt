/*
 * Limit-order sell side: a chosen percent of the available amount, such as 2 × 0.5 = 1, is
 * formatted to mNumJingdu and sent through callback. Price is not used.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.view.View
import com.calvonix.zcoin.utils.DataUtils

class LimitSaleType(callback: (String, Boolean) -> Unit, view: View, mNumJingdu: Int, mPriceJingdu: Int, mAvalibleLeft: Double):
    SaleSideType(callback, view, mNumJingdu, mPriceJingdu, mAvalibleLeft) {

    override fun updatePercent(price: String, percent: Float){
        if (this.mAvailbile> 0) {
            callback.invoke( if(percent == 0f){
                ""
            }else{
                val availble = this.mAvailbile * percent
                DataUtils.loadDecimal(availble, mNumJingdu)
            },false)
        }
    }
}
