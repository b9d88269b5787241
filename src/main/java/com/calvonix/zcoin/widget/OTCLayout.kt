/*
 * Shows one OTC offer as an expandable row, with name, payment-method icons, available amount,
 * limits and price. A caller builds the row, whose buy or sell styling is fixed when the views are
 * inflated. It then calls resetData, which stores the bean and position and collapses the edit
 * area. Until resetData supplies a bean, the order button, fill-all button and amount watcher do
 * nothing. Opening the row lets the user type an amount, which fills the price field. The order
 * button checks the amount against the bean's limits before handing it to listener.
 */
package com.calvonix.zcoin.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import java.math.BigDecimal
import java.math.RoundingMode
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.OTCBean
import com.calvonix.zcoin.common_func.iter.OnExpandListener
import com.calvonix.zcoin.common_func.iter.OnItemOperOTCListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils

class OTCLayout : RelativeLayout {
    /**
     * Receives clickGo with the entered amount and the bean's pay_method, only when the amount
     * lies within the bean's limits.
     */
    var listener : OnItemOperOTCListener? = null

    /**
     * Stays null until resetData supplies a bean; every handler runs its work inside bean?.run.
     */
    private var bean : OTCBean? = null
    /**
     * Row index reported to expandListener when the row is opened or an order is pressed.
     */
    private var position : Int = 0
    private lateinit var mNameTView : TextView
    private lateinit var mPriceTView : TextView
    private lateinit var mAmountTView : TextView
    private lateinit var mLimitTView : TextView
    private lateinit var mAmountETView : EditText
    private lateinit var mPriceETView : EditText
    /**
     * Printed before the price in resetData.
     */
    private var currencySymbol = Constants.OTC_FUHAO
    /**
     * Read only once, inside initView, so changing it after construction would not restyle the
     * row.
     */
    private var isBuy = false
    private var expandListener : OnExpandListener? = null

    /**
     * isBuy and expandListener must be assigned before initView runs, because initView picks the
     * colors and drawables from isBuy.
     */
    constructor(context: Context?, isBuy: Boolean, listenre : OnExpandListener) : super(context) {
        this.isBuy = isBuy
        this.expandListener = listenre
        initView()
    }

    /**
     * Rows inflated from XML keep isBuy false, so they get the sell styling and have no
     * expandListener.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_otc, this)
        mNameTView = findViewById(R.id.tv_name) as TextView
        mPriceTView = findViewById(R.id.tv_single_price) as TextView
        mAmountTView = findViewById(R.id.tv_amount) as TextView
        mLimitTView = findViewById(R.id.tv_limit) as TextView
        mAmountETView = findViewById(R.id.ev_input) as EditText
        mPriceETView = findViewById(R.id.et_price) as EditText

        (findViewById(R.id.tv_danwei) as TextView).text = Constants.OTC_TARGET
        (findViewById(R.id.tv_danwei2) as TextView).text = Constants.OTC_SOURCE
        // Caps the typed amount at two decimal places; see DecimalInputFilter.
        mAmountETView.filters = arrayOf(DecimalInputFilter(2))

        if (isBuy) {
            (findViewById(R.id.tv_go) as TextView).setBackgroundResource(R.drawable.shape_buy)
            (findViewById(R.id.tv_go) as TextView).text = context.getString(R.string.line_buy)
            (findViewById(R.id.tv_cancel) as TextView).setTextColor(Color.parseColor("#00BFA6"))
            (findViewById(R.id.tv_go) as TextView).setTextColor(Color.parseColor("#00BFA6"))
            (findViewById(R.id.tv_cancel) as TextView).setBackgroundResource(R.drawable.shape_buy)
            (findViewById(R.id.tv_xiadan) as TextView).setBackgroundResource(R.drawable.selector_btn_login)
        } else {
            (findViewById(R.id.tv_go) as TextView).setBackgroundResource(R.drawable.shape_sale)
            (findViewById(R.id.tv_go) as TextView).text = context.getString(R.string.line_sale)
            (findViewById(R.id.tv_cancel) as TextView).setTextColor(Color.parseColor("#f54a61"))
            (findViewById(R.id.tv_go) as TextView).setTextColor(Color.parseColor("#f54a61"))
            (findViewById(R.id.tv_cancel) as TextView).setBackgroundResource(R.drawable.shape_sale)
            (findViewById(R.id.tv_xiadan) as TextView).setBackgroundResource(R.drawable.selector_btn_pink)
        }

        (findViewById(R.id.tv_go) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Animates the visibility changes that follow.
                TransitionManager.beginDelayedTransition(this@OTCLayout)
                (findViewById(R.id.ll_edit) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.ll_btn) as LinearLayout).visibility = View.VISIBLE

                // Tells expandListener which row position was opened.
                expandListener?.expandTarget(position)

                // Clearing the amount fires the amount watcher, which also clears the price field
                // when a bean is bound.
                mAmountETView.text.clear()
                mPriceETView.text.clear()
            }
        })

        (findViewById(R.id.tv_cancel) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TransitionManager.beginDelayedTransition(this@OTCLayout)
                (findViewById(R.id.ll_edit) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.ll_btn) as LinearLayout).visibility = View.GONE

                // Lets the expand listener drop its record of the open row.
                expandListener?.clearExpand()
            }
        })

        (findViewById(R.id.tv_xiadan) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bean?.run {
                    val amountStr = mAmountETView.text.toString().trim()
                    // Empty or non-numeric input counts as 0.0, so it is rejected whenever
                    // limit_money_lower is above zero.
                    var number = if (TextUtils.isEmpty(amountStr)) 0.0 else amountStr.toDoubleOrNull() ?: 0.0
                    // Both bounds are inclusive: with limits 100 to 5000, 100 and 5000 reach
                    // clickGo, while 99.99 shows the minimum toast.
                    if (number < bean!!.limit_money_lower) {
                        Toast.makeText(context, context.getString(R.string.otc_amount_min_alert, "" + bean!!.limit_money_lower), Toast.LENGTH_SHORT).show()
                    } else if (number > bean!!.limit_money_higher) {
                        Toast.makeText(context, context.getString(R.string.otc_amount_max_alert, "" + bean!!.limit_money_higher), Toast.LENGTH_SHORT).show()
                    } else {
                        listener?.clickGo(number, bean!!.pay_method)
                    }
                }
                // Runs after every press, including ones rejected by the limit check.
                expandListener?.expandTarget(position)
            }
        })

        mAmountETView.addTextChangedListener(object : TextWatcher {
            // Recomputes the price on every change as amount times bean.price, passed through
            // DataUtils.loadDecimal with two places; for example, 12.5 at price 6.8 gives a
            // product of 85.
            override fun afterTextChanged(s: Editable?) {
                bean?.run {
                    val number = mAmountETView.text.toString().trim()
                    if (TextUtils.isEmpty(number)) {
                        mPriceETView.text.clear()
                    } else {
                        // Text that does not parse as a number is treated as 0.0, which gives a
                        // zero product.
                        val amountValue = number.toDoubleOrNull() ?: 0.0
                        mPriceETView.setText(DataUtils.loadDecimal(StringUtil.mul(amountValue, bean!!.price), 2).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        (findViewById(R.id.tv_all) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bean?.run {
                    // Fills in the smaller of the upper limit and the available amount, cut to two
                    // decimals without rounding up: a limit of 5000 and an amount of 1234.567 give
                    // 1234.56. toPlainString keeps the text free of exponents so the decimal
                    // filter accepts it, and setting it also fires the price watcher.
                    mAmountETView.setText(BigDecimal.valueOf(Math.min(bean!!.limit_money_higher, bean!!.amount)).setScale(2, RoundingMode.DOWN).toPlainString())
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun resetData(bean: OTCBean?, poi: Int) {
        this.bean = bean
        this.position = poi
        (findViewById(R.id.ll_edit) as LinearLayout).visibility = View.GONE
        (findViewById(R.id.ll_btn) as LinearLayout).visibility = View.GONE

        bean?.run {
            mNameTView.text = bean.name
            // Six spaces give three two-character slots, and each payment method found in
            // pay_method takes the next free slot. If pay_method contains "0" and "2", the card
            // icon covers characters 0 to 2 and the vx icon covers 2 to 4, while the last slot
            // stays blank.
            var imageStr = "      "
            var allImgStr = SpannableString(imageStr)
            var index = 0
            var hasCard = bean.pay_method.contains("0")
            var hasZhi = bean.pay_method.contains("1")
            var hasVx = bean.pay_method.contains("2")
            if (hasCard) {
                val img = ImageSpan(context, R.mipmap.otc_icon_card)
                allImgStr.setSpan(img, index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index += 2
            }
            if (hasZhi) {
                val img = ImageSpan(context, R.mipmap.otc_icon_zhi)
                allImgStr.setSpan(img, index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index += 2
            }
            if (hasVx) {
                val img = ImageSpan(context, R.mipmap.otc_icon_vx)
                allImgStr.setSpan(img, index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index += 2
            }
            (findViewById(R.id.tv_img) as TextView).text = allImgStr


            // The label part, whose length is the length of otc_amount_part, is colored from
            // character 0 onward, which relies on the formatted string starting with that part.
            var allStr = context.getString(R.string.otc_amount, "" + bean.amount + " " + Constants.OTC_TARGET)
            var spcial = context.getString(R.string.otc_amount_part)
            var spiit = SpannableString(allStr)
            ViewUtil.getForground(spiit, null, context.resources.getColor(R.color.special_tip), 0, spcial.length)
            mAmountTView.text = spiit


            allStr = context.getString(R.string.otc_limit, "" + bean.limit_money_lower + "~" + bean.limit_money_higher + " " + Constants.OTC_TARGET)
            spcial = context.getString(R.string.otc_limit_part)
            spiit = SpannableString(allStr)
            ViewUtil.getForground(spiit, null, context.resources.getColor(R.color.special_tip), 0, spcial.length)
            mLimitTView.text = spiit


            // The price label gets the same coloring plus a 12dp text size over the same leading
            // range.
            allStr = context.getString(R.string.otc_price, "" + currencySymbol + " " + bean.price)
            spcial = context.getString(R.string.otc_price_part)
            spiit = SpannableString(allStr)
            ViewUtil.getForground(spiit, null, context.resources.getColor(R.color.special_tip), 0, spcial.length)
            ViewUtil.setPartTextSize2(spiit, 0, spcial.length, ScreenUtil.dip2px(context, 12f))
            mPriceTView.text = spiit
        }
    }

    // Limits the input to at most maxDecimals digits after the decimal point
    private class DecimalInputFilter(private val maxDecimals: Int) : InputFilter {
        /**
         * Returning "" drops the inserted text and returning source keeps it. A deletion arrives
         * as an empty source, so returning "" still lets it go through.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
            if (TextUtils.isEmpty(source.toString())) {
                return ""
            }
            // With zero decimals allowed, a decimal point is never accepted.
            if ("." == source && maxDecimals == 0) {
                return ""
            }
            // Typing "." into an empty field inserts "0." instead.
            if (dest.isEmpty() && "." == source) {
                return "0."
            }
            val destString = dest.toString()
            // Builds the text as it would look after the edit. Inserting "5" at the end of "3.14"
            // gives "3.145", whose fraction "145" is longer than 2, so the insertion is rejected.
            val editedText = "".plus(destString.substring(0, dstart)).plus(source.toString()).plus(destString.substring(dend))
            // Dropping trailing empty pieces makes "3." split to just ["3"], so a bare trailing
            // point is allowed.
            val strings = editedText.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            return if (strings.size > 1 && strings[1].length > maxDecimals) "" else source
        }
    }
}
