/*
 * A LinearLayout that inflates the price header and fills it from an OTCFabiOrder: the
 * total-amount label, the unit price, the total with a copy icon, the asset label and the
 * quantity. Both constructors inflate the same layout, so the views exist before setTopDetail
 * runs. A null order leaves whatever text is already shown. Tapping the total copies the amount,
 * rounded to two decimals, to the clipboard and shows a centered toast.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.bean.OTCFabiOrder
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan

/**
 * 上面价格那部分
 */
class OTCDetailCommonLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_otc_price_top, this)
    }

    fun setTopDetail(bean: OTCFabiOrder?, symbol: String, isMerchant: Boolean) {
        if (bean != null) {
            (findViewById<View>(R.id.tv_total_tag) as TextView).text = context.getString(R.string.fabi_odetail_total_tag, bean.currency)
            (findViewById<View>(R.id.tv_single_price) as TextView).text = symbol + " " + DataUtils.addThousandSeparator(bean.price)
            // The total is rounded to two decimals before the thousand separators are added. The
            // trailing " #" reserves one character for the icon.
            val totalText = symbol + " " + DataUtils.addThousandSeparator(DataUtils.loadDecimal(bean.total_amount, 2)) + " #"
            val spannableString = SpannableString(totalText)
            // The span covers only the last character, so the '#' is drawn as the copy icon. For
            // example, "$ 1,234.50 #" shows "$ 1,234.50" followed by the icon.
            spannableString.setSpan(CenterAlignImageSpan(context, R.mipmap.otc_icon_copy), totalText.length - 1, totalText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (findViewById<View>(R.id.tv_total_price) as AppCompatTextView).text = spannableString
            (findViewById<View>(R.id.tv_tag_num) as TextView).text = context.getString(R.string.chegnjiao_tag_num, bean.asset)
            (findViewById<View>(R.id.tv_num) as AppCompatTextView).text = DataUtils.addThousandSeparator(bean.amount)
            // Each call replaces the previous listener, so a tap always copies the total of the
            // most recently set order.
            findViewById<View>(R.id.tv_total_price).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The copied text is the rounded number on its own, with no currency symbol
                    // and without going through addThousandSeparator.
                    StringUtil.copy(context.applicationContext, DataUtils.loadDecimal(bean.total_amount, 2).toString())
                    XjToastUtils.showToastCenter(context.getString(R.string.fb_copy_alert), context.applicationContext)
                }

            })
        }

    }
}
