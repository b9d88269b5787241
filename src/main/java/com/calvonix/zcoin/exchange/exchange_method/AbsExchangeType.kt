/*
 * Base class for an order-entry panel that keeps a price field (mNumTView), a quantity field
 * (mNumTView2) and a total field in step through three TextWatchers. Side-specific work such as
 * the available balance, the step progress and the button state goes to an ISideType, which
 * updateSideType builds as either a buy or a sell instance. When the code writes a field itself,
 * it goes through setPriceText or setNumText, which turn that field's watcher flag off during the
 * write so the watcher ignores the code's own change. After most price or quantity changes the
 * abstract resetFinalPrice runs, and subclasses supply it together with checkInvalid.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.ExchangeInputFilter
import com.calvonix.zcoin.utils.PriceManager

/**
 * avaabile, symbol, temp_left and temp_right are used only during construction; symbol is copied
 * into the property of the same name.
 */
abstract class AbsExchangeType(var view: View,var lever_flag: Boolean, buy_flag: Boolean,
                               avaabile: Double, symbol: HomeCoin?, temp_left: TempBean? = null, temp_right: TempBean? = null) : IExchangeType {
    protected var mTipTView: TextView = view.findViewById(R.id.tv_tip)
    protected var mTotalView: EditText = view.findViewById(R.id.et_exchange_txt)
    protected var mTotalLayout: View = view.findViewById(R.id.ll_total)
    /**
     * These three views are found on first access instead of at construction, so a subclass that
     * never touches them never looks them up.
     */
    protected val mLayoutPrice: View by lazy { view.findViewById<View>(R.id.ll_price) }
    protected var mNumTView2: EditText = view.findViewById(R.id.et_num2)
    protected var mNumTView: EditText = view.findViewById(R.id.et_num)
    protected var mMarketTipView: TextView = view.findViewById(R.id.tv_maket_tip)
    private val danweiView: TextView = view.findViewById(R.id.tv_edit_danwei)
    protected var symbol: HomeCoin? = null
    protected val mChufaLayout: ViewGroup by lazy { view.findViewById<ViewGroup>(R.id.ll_make_price) }

    protected val mChufaChargeView: TextView by lazy { view.findViewById<TextView>(R.id.tv_make_tip) }


    /**
     * Set in init from PriceManager.updatePriceAsset(quote_asset, 1.0); it stays 0.0 when no
     * symbol is given.
     */
    var mChargePrice = 0.0

    /**
     * The watchers are property initializers declared above the init blocks, so they already exist
     * when init attaches them.
     */
    protected var mPriceWatcher = PriceTextWatcher()

    protected var mNumWatcher = NumTextWatcher()
    protected var mTotalWatcher = TotalTextWatcher()

    protected var mAmountTag: TextView? = null
    protected var type: ISideType? = null


    init {
        mAmountTag = view.findViewById(R.id.tv_available_tag)
    }

    /**
     * Order matters here: updateSideType must create type before updateSideViewForDanwei writes
     * precision into it, and the watchers are attached first so setNumText's flag toggling acts on
     * a live watcher.
     */
    init {
        this.symbol = symbol
        mNumTView.addTextChangedListener(mPriceWatcher)
        mNumTView2.addTextChangedListener(mNumWatcher)
        mTotalView.addTextChangedListener(mTotalWatcher)
        changeTypeView(view.context)
        updateSideType(view.context, buy_flag, avaabile,temp_left,temp_right,this.symbol)
        this.symbol?.let {
            danweiView.text = it.quote_asset
            mChargePrice = PriceManager.updatePriceAsset(it.quote_asset, 1.0)
            // Clears the quantity field and asks the side type to recompute progress from the
            // empty value.
            setNumText("",true)
            updateSideViewForDanwei(it)
        }
    }



    /**
     * Locks on this instance, like setPriceText, and forwards only the price to setPriceText.
     */
    @Synchronized
    open fun calculateUdpdate(id: Int, price: String) {
        setPriceText(price)
    }

    fun changeLoginBtnStatus(context: Context, lever_flag: Boolean) {
        type?.changeLoginSideView(context,lever_flag)
    }


    open fun changePriceHint(context: Context) {
        mNumTView.hint = context.getString(R.string.exchange_price_hint)
    }


    /**
     * The balance is labelled in the quote asset for a BuySideType and in the base asset for any
     * other side; nothing is labelled while symbol is null.
     */
    fun changeSideAvaible(context: Context, avaible: Double) {
        type?.mAvailbile = avaible

        symbol?.let {
            type?.setAvailiableText(
                context,
                avaible,
                if (type is BuySideType) it.quote_asset else it.base_asset
            )
        }
    }

    open fun changeTypeView(context: Context) {
        changePriceHint(context)
    }

    /**
     * Once detached, edits to the three fields no longer update progress or call resetFinalPrice.
     */
    open fun clearTextWatcher() {
        mNumTView.removeTextChangedListener(mPriceWatcher)
        mNumTView2.removeTextChangedListener(mNumWatcher)
        mTotalView.removeTextChangedListener(mTotalWatcher)
    }

    abstract fun checkInvalid(context: Context): Boolean

    /**
     * 重置condition单的最终价格
     */
    abstract fun resetFinalPrice()

    fun refreshSideBtn() {
        type?.refreshSideBtn()
    }

    fun resetStepPercent() {
        type?.setStepPercent(0.0)
    }

    fun setAvailableUnUseData(context: Context, bean: HomeCoin?) {
        type?.setAvailableUnUseData(context,bean)
    }

    /**
     * A non-empty, non-numeric value such as "abc" is written as "0" and forces a progress update
     * even when need_progress was false; an empty string is written unchanged.
     */
    fun setNumText(num: String?, need_progress:Boolean) {
        if(mNumTView2 == null)
            return
        mNumWatcher?.num_avalible = false
        var need_progress = need_progress
        var realNum = num
        if (!TextUtils.isEmpty(num) && !DataUtils.isNumber(num)) {
            realNum = "0"
            need_progress = true
        }
        mNumTView2.setText(realNum)
        if (need_progress) type?.updateProgress()
        resetFinalPrice()
        mNumWatcher?.num_avalible = true
    }

    /**
     * Same guard as setNumText, except that a non-numeric price becomes "0" and the step percent
     * is always reset to 0 instead of the progress being updated.
     */
    @Synchronized
    open fun setPriceText(price: String) {
        if(mNumTView == null)
            return
        mPriceWatcher?.avalible = false
        var real_txt = price
        if (!TextUtils.isEmpty(price) && !DataUtils.isNumber(price)) {
            real_txt = "0"
        }
        mNumTView.setText(real_txt)
        resetStepPercent()
        resetFinalPrice()
        mPriceWatcher?.avalible = true
    }
    /**
     * step进度条改变
     */
    fun updaetPercent(percent: Float) {
        // Sends the current price text together with the step percent to the side type.
        val mNum = mNumTView.text?.toString()
        mNum?.let {
            type?.updatePercent(it,percent)
        }
    }
    /**
     * A negative price clears the tip. Below 0.01, including 0, it shows "< " + symbol + "0.01".
     * For 12.5 it shows "≈ " + symbol followed by DataUtils.getRmbConvertThousand(12.5).
     */
    fun updateCurrencyRate(price: Double) {
        if (price < 0) {
            mTipTView.setText("")
        } else {
            mTipTView.setText(
                (if (price < 0.01) "< " else "≈ ") + PriceManager.currency.symbol +
                        if (price < 0.01) "0.01" else DataUtils.getRmbConvertThousand(price)
            )
        }
    }

    fun updatePriceInit(price: String, num: String?,need_progress: Boolean) {
        // The price is set first, which resets the step percent; the quantity is written after
        // that, so any progress update is based on the new price.
        setPriceText(price)
        setNumText(num, need_progress)
    }

    /**
     * Each call replaces type with a fresh buy or sell instance, and both precisions are 0 when
     * mBean is null.
     */
    fun updateSideType(
        context: Context,
        buy_flag: Boolean,
        avaabile: Double,
        temp_left: TempBean?,
        temp_right: TempBean?,
        mBean: HomeCoin?
    ) {
        var numPrecition = 0
        var priceJingdu = 0
        if (mBean != null) {
            numPrecition = mBean.base_asset_precision
            priceJingdu = mBean.quote_asset_precision
        }
        type = if (buy_flag)
            instanceBuyType(numPrecition, priceJingdu, avaabile)
        else
            instanceSaleType(numPrecition, priceJingdu,avaabile)
        type?.changeSideView(context, temp_left, temp_right, mBean, lever_flag)
    }

    fun updateSideViewForDanwei(mBean: HomeCoin?) {
        symbol = mBean
        if (mBean != null) {
            danweiView.text = mBean.quote_asset
            var numPrecition = 0
            var priceJingdu = 0
            numPrecition = mBean.base_asset_precision
            priceJingdu = mBean.quote_asset_precision
            type?.mNumJingdu = numPrecition
            type?.mPriceJingdu = priceJingdu
            // Replacing filters drops any earlier ones. Price and total allow
            // quote_asset_precision digits, while quantity uses the side type's returnNumJingdu
            // and falls back to base_asset_precision only when type is null.
            mNumTView.filters =
                arrayOf<InputFilter>(ExchangeInputFilter(priceJingdu))
            mNumTView2.filters =
                arrayOf<InputFilter>(ExchangeInputFilter(type?.returnNumJingdu() ?: numPrecition))
            mTotalView.filters = arrayOf<InputFilter>(ExchangeInputFilter( priceJingdu))
            // Applied only if this layout contains et_make_num.
            view.findViewById<EditText>(R.id.et_make_num)?.run {
                this.filters = arrayOf<InputFilter>(ExchangeInputFilter(priceJingdu))
            }
        }
        // Runs even when mBean is null, so the side type also receives the null symbol.
        type?.changeDanwei(mBean)
    }




    /**
     * 数量
     */
    protected inner class NumTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        var num_avalible = true

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * When num_avalible is false the edit came from code and is ignored. Invalid input is
         * replaced by "0" through setNumText, empty input zeroes the step percent, and valid input
         * updates progress.
         */
        override fun afterTextChanged(s: Editable) {
            if (!num_avalible) return
            val mText = mNumTView2.text.toString()
            if (!TextUtils.isEmpty(mText) && !ValidateUtils.validateNum(mText)) {
                setNumText("0",true)
            } else if (TextUtils.isEmpty(mText)) {
                type?.setStepPercent(0.0)
                resetFinalPrice()
            } else {
                type?.updateProgress()
                resetFinalPrice()
            }
        }

    }
    /**
     * 价格
     */
    protected inner class PriceTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }
        var avalible = true
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Same three branches as the quantity watcher, but applied to the price field, with
         * setPriceText used for invalid input.
         */
        override fun afterTextChanged(s: Editable) {
            if (!avalible) return
            val mText = mNumTView.text.toString()
            if (!TextUtils.isEmpty(mText) && !ValidateUtils.validateNum(mText)) {
                setPriceText("0")
            } else if (TextUtils.isEmpty(mText)) {
                type?.setStepPercent(0.0)
                resetFinalPrice()
            } else {
                type?.updateProgress()
                resetFinalPrice()
            }
        }
    }

    /**
     * 总计和num对应输入框
     */
    protected inner class TotalTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
        var total_avalible = true

        /**
         * Derives the quantity from the typed total by passing the total, the price and mNumJingdu
         * to StringUtil.divideJinduStr. For example, total "100" and price "4" pass 100.0 and 4.0.
         */
        override fun afterTextChanged(s: Editable) {
            if (!total_avalible) return
            val mText = mTotalView.text.toString()
            // With no price there is nothing to divide by, so edits to the total are ignored until
            // a price is entered.
            if( TextUtils.isEmpty(mNumTView.getText().toString()))
                return
            // The quantity watcher is muted so that writing the derived quantity does not run its
            // branches; progress is instead updated once below.
            mNumWatcher.num_avalible = false
            if (!TextUtils.isEmpty(mText) && ValidateUtils.validateNum(mText)) {
                mNumTView2.setText(
                    StringUtil.divideJinduStr(
                        mText.toDouble(),
                        mNumTView.getText().toString().toDouble(),
                        type?.mNumJingdu ?: 0
                    )
                )
            } else {
                // An empty or invalid total clears the quantity instead of leaving an old value.
                mNumTView2.text?.clear()
            }
            type?.updateProgress()
            mNumWatcher.num_avalible = true
        }
    }
}
