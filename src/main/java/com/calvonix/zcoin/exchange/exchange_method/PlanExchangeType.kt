/*
 * Sets up the shared exchange form for plan orders, which add a trigger price field to the price
 * and amount inputs. Edits to the trigger field, whether typed or written by setChufaTxt, lead to
 * setChufaPrice, which multiplies the trigger price by mChargePrice and shows the estimate through
 * showChargeFee. calculateUdpdate sends taps on the trigger row's minus and plus buttons to that
 * field, and every other id to the price field. chufaWatcher is attached in init and removed in
 * clearTextWatcher, and its avalible flag is lowered around each programmatic write.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.mivanix.work.baselib.utils.StringUtil
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils

class PlanExchangeType(
    view: View, leverFlag: Boolean, buyFlag: Boolean,
    avaabile: Double, symbol: HomeCoin?,
    tempLeft: TempBean? = null,
    tempRight: TempBean? = null
) : AbsExchangeType(view, leverFlag, buyFlag, avaabile, symbol, tempLeft, tempRight) {

    // A getter, not a field: the super constructor already calls changeTypeView, which reads it.
    protected val mChufaEView: EditText get() = view.findViewById(R.id.et_make_num)
    //触发价输入框变化监听
    private var chufaWatcher = ChufaTextWatcher()

    init {
        // Shows the starting estimate for a fee of zero, which falls under 0.01 and so reads "< "
        // plus the currency symbol plus "0.01".
        showChargeFee(0.0)
        mChufaEView.addTextChangedListener(chufaWatcher)
    }

    /**
     * 显示预估手续费
     */
    private fun showChargeFee(chargeNumb: Double) {

        // A negative amount blanks the label. Anything under 0.01 shows "< " with 0.01, and any
        // other value shows "≈ " with the currency symbol and the result of
        // DataUtils.getRmbConvert.
        if (chargeNumb < 0) {
            mChufaChargeView.text = ""
        } else {
            mChufaChargeView.text =
                    "${if (chargeNumb < 0.01) "< " else "≈ "}${PriceManager.currency.symbol}${if (chargeNumb < 0.01) "0.01" else DataUtils.getRmbConvert(chargeNumb)}"
        }
    }

    /**
     * Synchronized on this instance, so two callers cannot interleave their writes to the form.
     */
    @Synchronized
    override fun calculateUdpdate(id: Int, price: String) {
        // The minus and plus buttons of the trigger row change the trigger price, and every other
        // id goes to the order price.
        if (id == R.id.tv_make_deduct || id == R.id.tv_make_plus) {
            setChufaTxt(price)
        } else {
            setPriceText(price)
        }
    }

    override fun changeTypeView(context: Context) {
        super.changeTypeView(context)
        // All three inputs are cleared before the plan-only rows appear, so values from the
        // previous order type do not carry over.
        mChufaEView.text.clear()
        mNumTView.text.clear()
        mNumTView2.text.clear()
        mTipTView?.appear(true)
        mLayoutPrice?.appear(true)
        mMarketTipView.appear(false)
        mAmountTag?.appear(true)
        mTotalView?.appear(true)
        TransitionManager.beginDelayedTransition(mChufaLayout)
        mChufaChargeView.appear(true)
        mChufaLayout.appear(true)
    }

    override fun checkInvalid(context: Context): Boolean {
        val priceStr = mNumTView.text.toString()
        val numb = mNumTView2.text.toString()
        val chuFaPrice = mChufaEView.text.toString()
        if (TextUtils.isEmpty(numb) || TextUtils.isEmpty(chuFaPrice) || TextUtils.isEmpty(priceStr)) {
            XjToastUtils.showToastCenter(context.getString(R.string.exchange_not_null), context)
            return false
        } else if (numb.toDouble() == 0.0 || priceStr.toDouble() == 0.0 || chuFaPrice.toDouble() == 0.0) {
            XjToastUtils.showToastCenter(context.getString(R.string.exchange_not_zero), context)
            return false
        }
        return true
    }

    override fun clearTextWatcher() {
        super.clearTextWatcher()
        // Also detaches the trigger watcher that init attached.
        mChufaEView.removeTextChangedListener(chufaWatcher)
    }


    /**
     * 触发价输入框的变化监听
     */
    inner class ChufaTextWatcher : TextWatcher {
        //额度是否计算
        var avalible = true
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Skips the work while setChufaTxt is writing the field, because that setText would
            // otherwise run this method again.
            if (!avalible) return
            val chufa = mChufaEView.text.toString()
            // Non-numeric input is replaced with "0" through setChufaTxt, which also recomputes
            // the fee. Empty or valid input only recomputes the fee.
            if (!TextUtils.isEmpty(chufa) && !DataUtils.isNumber(chufa)) {
                setChufaTxt("0")
            } else {
                setChufaPrice()
            }
        }
    }


    override fun resetFinalPrice() {
        // Returns without a selected symbol, whose quote_asset_precision sets the decimal places
        // of the total.
        val cryto = symbol ?: return
        val numbString = mNumTView.text.toString()
        val priceString = mNumTView2.text.toString()
        // Empty fields count as 0.0, so the multiplications below never parse an empty string.
        val priceInput = if (TextUtils.isEmpty(numbString)) 0.0 else numbString.toDouble()
        val chufaPrice = if(TextUtils.isEmpty(priceString)) 0.0 else priceString.toDouble()
        // total_avalible is false while mTotalView is written and is set back to true right after.
        mTotalWatcher.total_avalible = false
        if (TextUtils.isEmpty(priceString)){
            mTotalView.text?.clear()
        } else {
            // The total is the mNumTView value times the mNumTView2 value (for example 2 × 3 = 6)
            // at quote_asset_precision. An empty mNumTView2 clears the total instead.
            mTotalView.setText(DataUtils.loadDecimal(StringUtil.mul(priceInput,chufaPrice),cryto.quote_asset_precision))
        }
        mTotalWatcher.total_avalible = true
        //设置 折合价格
        updateCurrencyRate(StringUtil.mul(priceInput, mChargePrice))
    }


    //触发价格计算（手续费）
    fun setChufaPrice() {
        // No fee is shown until LabelUtil.mSelectCoin is non-empty.
        if (TextUtils.isEmpty(LabelUtil.mSelectCoin)) return
        val price = mChufaEView.text.toString()
        // For example, a trigger price of 2 with mChargePrice 0.5 gives 1.0. An empty field counts
        // as 0.0 and shows the under-0.01 text.
        val chargeFee = StringUtil.mul(if (TextUtils.isEmpty(price)) 0.0 else price.toDouble(), mChargePrice)
        showChargeFee(chargeFee)
    }

    //触发价账户币币币种的默认值显示
    fun setChufaTxt(price: String) {
        if (mChufaEView == null) return
        // The watcher is off for the programmatic setText and back on after the fee is recomputed,
        // so the fee is worked out only once.
        chufaWatcher.avalible = false
        var chufaPrice = price
        // Non-numeric input becomes "0", while an empty string passes through and clears the
        // field.
        if (!TextUtils.isEmpty(chufaPrice) && !DataUtils.isNumber(chufaPrice)) chufaPrice = "0"
        mChufaEView.setText(chufaPrice)
        setChufaPrice()
        chufaWatcher.avalible = true
    }

    override fun instanceBuyType(
            mNumbJingdu: Int,
            mPriceJingdu: Int,
            mAvalibleRight: Double
    ): PlanBuyType {
        // The plan helpers call back into setNumText with amounts derived from the chosen percent.
        return PlanBuyType(::setNumText, view, mNumbJingdu, mPriceJingdu, mAvalibleRight)
    }

    override fun instanceSaleType(
            mNumbJingdu: Int,
            mPriceJingdu: Int,
            mAvalibleLeft: Double
    ): PlanSaleType {
        return PlanSaleType(::setNumText, view, mNumbJingdu, mPriceJingdu, mAvalibleLeft)
    }
}
