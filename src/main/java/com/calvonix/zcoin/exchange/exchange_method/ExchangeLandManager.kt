/*
 * Holds the buy and sale panels of the landscape trading screen as one pair of AbsExchangeType
 * objects. The pair is rebuilt by createLimitType, createMarketType or createPlanType, which
 * record codes 1, 2 and 3. Each rebuild hands the buy side the right-hand balance and the sale
 * side the left-hand one. Most other calls route by buy_flag: true goes to buy, false goes to
 * sale, and null (where the parameter is Boolean?) goes to both. Until a create method runs, both
 * sides are null and every forwarded call does nothing.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.view.View
import com.calvonix.zcoin.common_func.bean.HomeCoin

/**
 * Description:交易面板横屏类型处理
 */
class ExchangeLandManager(private var buyView: View, private var saleView: View) {
    /**
     * These are null until a create method runs. All uses go through ?., so earlier calls are
     * silently skipped.
     */
    private var buyType: AbsExchangeType? = null
    private var saleType: AbsExchangeType? = null

    //交易面板默认是限价
    private var exchangeType: Int = 1

    fun createLimitType(lever_flag: Boolean, symbol: HomeCoin?, avalible_left: Double, avaibleRight: Double) {
        // This must run before the fields are reassigned. Once buyType and saleType point at the
        // new pair, the old instances can no longer be reached to clear their watchers.
        clearTextWatchers()
        // The buy panel is given avaibleRight and the sale panel avalible_left. The same views are
        // reused on every rebuild.
        buyType = LimitExchangeType(buyView, lever_flag, true, avaibleRight, symbol)
        saleType = LimitExchangeType(saleView, lever_flag, false, avalible_left, symbol)
        // The code matches the numbering ExchangeManagerFactory.judgeType returns for the same
        // kinds of type.
        exchangeType = 1
    }

    fun createMarketType(lever_flag: Boolean, symbol: HomeCoin?, avalible_left: Double, avaibleRight: Double) {
        clearTextWatchers()
        buyType = MarketExchangeType(buyView, lever_flag, true, avaibleRight, symbol)
        saleType = MarketExchangeType(saleView, lever_flag, false, avalible_left, symbol)
        exchangeType = 2
    }

    fun createPlanType(lever_flag: Boolean, symbol: HomeCoin?, avalible_left: Double, avaibleRight: Double) {
        clearTextWatchers()
        buyType = PlanExchangeType(buyView, lever_flag, true, avaibleRight, symbol)
        saleType = PlanExchangeType(saleView, lever_flag, false, avalible_left, symbol)
        exchangeType = 3
    }

    fun isLimitType(): Boolean {
        return exchangeType == 1
    }

    fun isMarketTYpe(): Boolean {
        return exchangeType == 2
    }

    fun isPlanType(): Boolean {
        return exchangeType == 3
    }

    /**
     * Returns the raw code: 1 for limit, 2 for market, 3 for plan.
     */
    fun obtainExchagneType(): Int {
        return exchangeType
    }

    fun setAvailableUnUseData(context: Context, bean: HomeCoin?) {
        buyType?.setAvailableUnUseData(context, bean)
        saleType?.setAvailableUnUseData(context, bean)
    }

    /**
     * A null buy_flag writes the same price into both panels.
     */
    fun fillPriceInput(price: String, buy_flag: Boolean?) {
        if (buy_flag == true) {
            buyType?.setPriceText(price)
        } else if (buy_flag == false) {
            saleType?.setPriceText(price)
        } else {
            buyType?.setPriceText(price)
            saleType?.setPriceText(price)
        }
    }

    fun fillNumInput(num: String?, need_progress: Boolean, buy_flag: Boolean?) {
        if (buy_flag == true) {
            buyType?.setNumText(num, need_progress)
        } else if (buy_flag == false) {
            saleType?.setNumText(num, need_progress)
        } else {
            buyType?.setNumText(num, need_progress)
            saleType?.setNumText(num, need_progress)
        }
    }

    /**
     * The three-way routing is the same as in fillNumInput: null updates both sides with identical
     * price and num.
     */
    fun updatePriceInit(price: String, num: String?, need_progress: Boolean, buy_flag: Boolean?) {
        if (buy_flag == true) {
            buyType?.updatePriceInit(price, num, need_progress)
        } else if (buy_flag == false) {
            saleType?.updatePriceInit(price, num, need_progress)
        } else {
            buyType?.updatePriceInit(price, num, need_progress)
            saleType?.updatePriceInit(price, num, need_progress)
        }
    }

    /**
     * Here buy_flag is non-null, so exactly one side is updated.
     */
    fun updatePriceViewForAll(id: Int, price: String, buy_flag: Boolean) {
        if (buy_flag) {
            buyType?.calculateUdpdate(id, price)
        } else {
            saleType?.calculateUdpdate(id, price)
        }
    }

    fun calculateTotalFinalPrice(buy_flag: Boolean) {
        if (buy_flag) {
            buyType?.resetFinalPrice()
        } else {
            saleType?.resetFinalPrice()
        }
    }

    fun updateSymbolSelect(symbol: HomeCoin?, buy_flag: Boolean?) {
        if (buy_flag == true) {
            buyType?.updateSideViewForDanwei(symbol)
        } else if (buy_flag == false) {
            saleType?.updateSideViewForDanwei(symbol)
        } else {
            buyType?.updateSideViewForDanwei(symbol)
            saleType?.updateSideViewForDanwei(symbol)
        }
    }

    fun changeLoginBtnStatus(context: Context, lever_flag: Boolean, buy_flag: Boolean) {
        if (buy_flag) {
            buyType?.changeLoginBtnStatus(context, lever_flag)
        } else {
            saleType?.changeLoginBtnStatus(context, lever_flag)
        }
    }

    /**
     * The lever flag is always passed as false, whatever the current mode.
     */
    fun changeLoginStatusForView(context: Context, buy_flag: Boolean?) {
        if (buy_flag == true) {
            buyType?.changeLoginBtnStatus(context, false)
        } else if (buy_flag == false) {
            saleType?.changeLoginBtnStatus(context, false)
        } else {
            buyType?.changeLoginBtnStatus(context, false)
            saleType?.changeLoginBtnStatus(context, false)
        }
    }

    fun updateSideAvabileAsset(context: Context, avabile: Double, buy_flag: Boolean) {
        if (buy_flag) {
            buyType?.changeSideAvaible(context, avabile)
        } else {
            saleType?.changeSideAvaible(context, avabile)
        }
    }

    /**
     * The sale balance comes first and the buy balance second, the reverse of the sides' usual
     * order.
     */
    fun updateSideAvaibleAsset(context: Context, availbile_sale: Double, avaible_buy: Double) {
        buyType?.changeSideAvaible(context, avaible_buy)
        saleType?.changeSideAvaible(context, availbile_sale)
    }

    fun resetPercent(buy_flag: Boolean?) {
        if (buy_flag == true) {
            buyType?.resetStepPercent()
        } else if (buy_flag == false) {
            saleType?.resetStepPercent()
        } else {
            buyType?.resetStepPercent()
            saleType?.resetStepPercent()
        }
    }

    fun updaetPercent(percent: Float, buy_flag: Boolean) {
        if (buy_flag) {
            buyType?.updaetPercent(percent)
        } else {
            saleType?.updaetPercent(percent)
        }
    }

    fun updateConvertCurrency(price: Double, buy_flag: Boolean) {
        if (buy_flag) {
            buyType?.updateCurrencyRate(price)
        } else {
            saleType?.updateCurrencyRate(price)
        }
    }

    //更改计算货币单位以及对应的手续费汇率等
    //buy_flag -> null 同时满足
    fun changeChargeCurrency(chargePrice: Double, price: Double, buy_flag: Boolean?) {
        // On each side the fee price is stored before updateCurrencyRate is called.
        if (buy_flag == true) {
            buyType?.mChargePrice = chargePrice
            buyType?.updateCurrencyRate(price)
        } else if (buy_flag == false) {
            saleType?.mChargePrice = chargePrice
            saleType?.updateCurrencyRate(price)
        } else {
            buyType?.mChargePrice = chargePrice
            buyType?.updateCurrencyRate(price)

            saleType?.mChargePrice = chargePrice
            saleType?.updateCurrencyRate(price)
        }
    }

    /**
     * Returns false when the requested side has not been created yet.
     */
    fun checkDataEmptyValid(context: Context, buy_flag: Boolean): Boolean {
        return if (buy_flag) {
            buyType?.checkInvalid(context) ?: false
        } else {
            saleType?.checkInvalid(context) ?: false
        }
    }

    //刷新按钮动作
    fun refreshSideBtn() {
        // Both sides are refreshed in one call, with no buy_flag routing.
        buyType?.refreshSideBtn()
        saleType?.refreshSideBtn()
    }

    //清除输入监听
    private fun clearTextWatchers() {
        buyType?.clearTextWatcher()
        saleType?.clearTextWatcher()
    }
}
