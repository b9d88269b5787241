/*
 * Sets up the shared exchange form for market orders. changeTypeView hides the price, amount tag,
 * total and trigger rows and shows the market tip. checkInvalid requires only a non-zero amount.
 * The buy and sale helpers it builds send computed amounts back through setNumText, and
 * resetFinalPrice does nothing because no price total is kept.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * 市价
 */

class MarketExchangeType(
    view: View, leverFlag: Boolean, buyFlag: Boolean,
    avaabile: Double, symbol: HomeCoin?,
    tempLeft: TempBean? = null,
    tempRight: TempBean? = null
) : AbsExchangeType(view, leverFlag, buyFlag, avaabile, symbol, tempLeft, tempRight) {
    override fun changeTypeView(context: Context) {
        super.changeTypeView(context)
        mTipTView?.appear(false, false)
        // Leaves the hint of the amount field to the current type object.
        type?.setNumHint(context)
        mLayoutPrice?.appear(false, false)
        mMarketTipView.appear(true)
        mAmountTag?.appear(false, false)
        mTotalLayout?.appear(false, false)
        // The delayed transition starts before the trigger layout is hidden, so the hide is
        // animated.
        TransitionManager.beginDelayedTransition(mChufaLayout)
        mChufaLayout.appear(false)
        mChufaChargeView.appear(false)
    }

    override fun checkInvalid(context: Context): Boolean {
        val numb = mNumTView2.text.toString()
        if (TextUtils.isEmpty(numb)) {
            XjToastUtils.showToastCenter(context.getString(R.string.exchange_not_null), context)
            return false
        } else if (numb.toDouble() == 0.0) {
            XjToastUtils.showToastCenter(context.getString(R.string.exchange_not_zero), context)
            return false
        }
        return true
    }

    override fun resetFinalPrice() {}
    override fun instanceBuyType(
            mNumbJingdu: Int,
            mPriceJingdu: Int,
            mAvalibleRight: Double
    ): MarketBuyType {
        // The buy helper gets the right-side balance and the sale helper the left-side balance,
        // and both write their results through the bound setNumText.
        return MarketBuyType(::setNumText, view, mNumbJingdu, mPriceJingdu, mAvalibleRight)
    }

    override fun instanceSaleType(
            mNumbJingdu: Int,
            mPriceJingdu: Int,
            mAvalibleLeft: Double
    ): MarketSaleType {
        return MarketSaleType(::setNumText, view, mNumbJingdu, mPriceJingdu, mAvalibleLeft)
    }
}
