/*
 * Market-order buy side, where the second field holds a quote-asset amount: its unit label, hint
 * and precision switch to the quote asset and mPriceJingdu.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.view.View
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.utils.DataUtils

class MarketBuyType(callback:(String, Boolean) -> Unit, view: View, mNumJingdu: Int, mPriceJingdu: Int, mAvalibleRight: Double):
    BuySideType(callback, view, mNumJingdu, mPriceJingdu,mAvalibleRight){


    override fun changeDanwei(mBean: HomeCoin?){
        this.mDanweiViwe.text = mBean?.quote_asset?:""
    }

    override fun returnNumJingdu()  = this.mPriceJingdu

    override fun setNumHint(context: Context){
        mNumTView2?.hint = context.getString(R.string.fb_buy_price)
    }

    override fun updatePercent(price: String, percent: Float){
        if (this.mAvailbile > 0) {
            callback.invoke( if(percent == 0f){
                ""
            }else{
                val availble = this.mAvailbile * percent
                // A percent of the available balance, such as 200 × 0.1 = 20, is formatted to
                // mPriceJingdu. Zero percent sends an empty string.
                DataUtils.loadDecimal(availble.toString(), this.mPriceJingdu)
            }, false)
        }
    }
}
