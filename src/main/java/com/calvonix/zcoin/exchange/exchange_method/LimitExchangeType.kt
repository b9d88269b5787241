/*
 * Sets up the shared order form for limit orders. It builds LimitBuyType and LimitSaleType sides
 * with setNumText as their callback, then shows the price, tip, available and total views and
 * hides the market tip and chufa views. It also checks the entered values and recomputes the
 * total. Both checkInvalid and resetFinalPrice read price from mNumTView and quantity from
 * mNumTView2.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils

class LimitExchangeType : AbsExchangeType {

    constructor(view: View, lever_flag: Boolean, buy_flag: Boolean, avaabile: Double, symbol: HomeCoin?, temp_left: TempBean? = null, temp_right: TempBean? = null)
            : super(view,  lever_flag, buy_flag, avaabile, symbol,temp_left, temp_right)

    /**
     * Passing ::setNumText as the callback lets a side push its computed amount back into this
     * form.
     */
    override fun instanceBuyType(mNumbJingdu: Int, mPriceJingdu: Int, mAvalibleRight: Double) = LimitBuyType(::setNumText, view, mNumbJingdu, mPriceJingdu, mAvalibleRight)

    override fun instanceSaleType(mNumbJingdu: Int, mPriceJingdu: Int, mAvalibleLeft: Double) = LimitSaleType(::setNumText, view, mNumbJingdu, mPriceJingdu, mAvalibleLeft)


    override fun changeTypeView(context: Context) {
        super.changeTypeView(context)
        mTipTView?.appear(true)
        mLayoutPrice?.appear(true)
        mNumTView2?.hint = context.getString(R.string.exchange_num_hint)
        mMarketTipView.appear(false)
        mAmountTag?.appear(true)
        mTotalLayout?.appear(true)
        // The transition starts before mChufaLayout is hidden, so the hide is animated.
        TransitionManager.beginDelayedTransition(mChufaLayout)
        mChufaLayout.appear(false)
        mChufaChargeView.appear(false)
    }


    override fun checkInvalid(context: Context): Boolean {
        val strPrice = mNumTView.text.toString()
        val strNum = mNumTView2.text.toString()

        //检查有效性
        if (TextUtils.isEmpty(strNum) || TextUtils.isEmpty(strPrice)) {
            XjToastUtils.showToastCenter(context.getString(R.string.exchange_not_null), context)
            return false
        }
        if (strNum.toDouble() == 0.0 || strPrice.toDouble() == 0.0) {
            XjToastUtils.showToastCenter(context.getString(R.string.exchange_not_zero), context)
            return false
        }
        return true
    }

    override fun resetFinalPrice( ) {
        // With no symbol there is no quote precision, so the method returns without touching the
        // total.
        val mSymbol = symbol ?: return
        val strPrice = mNumTView.text.toString()
        val strNum = mNumTView2.text.toString()
        val mPriceNum = if(TextUtils.isEmpty(strPrice)) 0.0 else strPrice.toDouble()
        var mNumNum = if(TextUtils.isEmpty(strNum)) 0.0 else strNum.toDouble()
        // total_avalible is false exactly while this method writes the total field.
        mTotalWatcher.total_avalible = false
        if(TextUtils.isEmpty(strNum)) mTotalView.text?.clear()
        else {
            // The total is price times quantity rounded to quote_asset_precision, so 2.5 and 4
            // give 10 at that precision.
            val loadStr = DataUtils.loadDecimal(StringUtil.mul(mPriceNum, mNumNum), mSymbol.quote_asset_precision)
            mTotalView.setText(loadStr)
        }
        mTotalWatcher.total_avalible = true
        // The rate is updated from price times mChargePrice even when quantity is empty.
        updateCurrencyRate(StringUtil.mul(mPriceNum, mChargePrice))
    }

}
