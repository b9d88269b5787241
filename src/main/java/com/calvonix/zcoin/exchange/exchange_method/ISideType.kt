/*
 * Holds the buy or sell half of one order form. It binds the input fields, percent bar, action
 * button and labels from a single root view, and subclasses override getPercent, updatePercent,
 * changeDanwei and returnNumJingdu. Computed amounts leave only through callback, not by direct
 * writes. reUpdateProgress reads mNumTView and mNumTView2, asks getPercent for a fraction and
 * passes it to setStepPercent, which drives mStepView.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.widget.PercentProgressBar
import com.calvonix.zcoin.widget.ProgressButton
import java.math.BigDecimal

abstract class ISideType(var callback:(String, Boolean) -> Unit, view:View, mNumJingdu:Int, mPriceJingdu:Int, mAvailbile:Double) {

        var mNumJingdu = mNumJingdu
        var mPriceJingdu = mPriceJingdu
        var mAvailbile = mAvailbile

        /**
         * These are resolved on first use. The init block touches mNumTView, mMakeView and
         * mNumTView2 at once, while mLayoutPrice is looked up only on the first focus change.
         */
        protected val mLayoutPrice: View by lazy { view.findViewById<View>(R.id.ll_price) }

        protected val mNumTView2: EditText by lazy { view.findViewById<EditText>(R.id.et_num2) }

        protected val mNumTView: EditText by lazy { view.findViewById<EditText>(R.id.et_num) }

        protected val mMakeView: EditText by lazy { view.findViewById<EditText>(R.id.et_make_num) }

        protected var mStepView:PercentProgressBar = view.findViewById(R.id.stepsView)
        protected var mBuyTView:ProgressButton = view.findViewById(R.id.tv_oper)

        protected var mTipTView2:TextView = view.findViewById(R.id.tv_tip2)
        protected var mDanweiViwe = view.findViewById<TextView>(R.id.tv_currency2)
        protected var mNumLayout:View = view.findViewById(R.id.ll_num)
        protected var mFuckMakeLayout:View = view.findViewById(R.id.ll_make_price)
        protected var mTipTView:TextView ?= view.findViewById(R.id.tv_ace_tips)
        protected var mAmountTag:TextView ?= view.findViewById(R.id.tv_available_ace)
        /**总额*/
        protected var mTotalView:TextView ?= view.findViewById(R.id.et_exchange_txt)

    /**
     * Each input field copies its focus state into the isSelected flag of the layout around it.
     */
    init {

            mNumTView.onFocusChangeListener = object: View.OnFocusChangeListener{
                override fun onFocusChange(view: View, z: Boolean) {
                    mLayoutPrice.isSelected = z
                }
            }
        this.mMakeView.onFocusChangeListener = object: View.OnFocusChangeListener{
            override fun onFocusChange(view: View, z: Boolean) {
                mFuckMakeLayout.isSelected = z
            }
        }
        mNumTView2.onFocusChangeListener = object: View.OnFocusChangeListener{
                override fun onFocusChange(view: View, z: Boolean) {
                    mNumLayout.isSelected = z
                }
            }
    }



    /**查询百分比*/
    open fun getPercent(num:Double, target:Double, price:Double) = StringUtil.divide(num , price)

    open fun setNumHint(context:Context){
        mNumTView2?.hint = context.getString(R.string.exchange_num_hint)
    }

    open fun changeDanwei(mBean: HomeCoin?){
        this.mDanweiViwe.text = mBean?.base_asset?:""

    }


    abstract fun changeLoginSideView(context:Context, lever_flag:Boolean)

    abstract fun refreshSideBtn()


    open fun changeSideView(context:Context, left: TempBean?, right: TempBean?, mBean: HomeCoin?, lever_flag:Boolean){
        /**资产单位*/
        this.changeDanwei(mBean)

    }

    open fun returnNumJingdu() = mNumJingdu

    abstract fun updatePercent(price:String, percent:Float)

    abstract fun updateProgress()

    protected fun reUpdateProgress(price:Double){
        // A price of -1.0 leaves the bar untouched.
        if(price == -1.0) {
            return
        }
        val amount1 = mNumTView?.text.toString()
        val amount2 = mNumTView2?.text.toString()
        // If either field is empty, the bar goes to zero and nothing is parsed.
        if(StringUtil.isStrHasEmpty(amount1, amount2)){
            this.setStepPercent(0.0)
            return
        }
        // BigDecimal throws NumberFormatException for text that is not a plain number.
        val  amount1Double = BigDecimal(amount1).toDouble()
        val amount2Double = BigDecimal(amount2).toDouble()

        // The default getPercent divides the second field by price, so 3 / 12 = 0.25. LimitBuyType
        // divides the product of both fields instead, so 2 and 3 at price 12 give 0.5.
        val mPercent = getPercent(amount2Double ,StringUtil.mul(amount1Double, amount2Double), price)
        this.setStepPercent(mPercent)
    }

    /**
     * Takes a fraction, and toInt truncates it, so 0.257 shows as 25.
     */
    fun setStepPercent(percent:Double){
        mStepView.updateProgress((percent * 100).toInt(), false)
    }


    abstract fun setAvailableUnUseData(context: Context, mBean: HomeCoin?)

    /**设置可用金额*/
    abstract fun setAvailiableText(context: Context, price:Double, name:String)
}
