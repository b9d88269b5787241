/*
 * Shows a dialog that displays the fields of an AdBean and hands the current bean to a callback
 * when the confirm button is clicked. The constructor applies the style and layout, sizes the
 * window, fills the views through updateUiBean, and then wires up the buttons. updateUiBean can be
 * called again later to refresh the views. It also replaces the stored bean, so the confirm
 * callback always receives the most recently passed bean. updateStatus lets the caller switch the
 * confirm button on and off.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.bean.AdBean
import com.calvonix.zcoin.widget.CenterAlignImageSpan

class AdShowDialog : Dialog {
    /**
     * Holds the bean last passed to the constructor or to updateUiBean, including null; confirm
     * sends this value to goCallback.
     */
    var bean: AdBean?
    var goCallback: (AdBean?) -> Unit

    constructor(context: Context, bean: AdBean?, goCallback: (AdBean?) -> Unit) : super(context, R.style.style_custom_dialog3) {
        this.bean = bean
        this.goCallback = goCallback
        // The content view must be set before updateUiBean and the button lookups below, because
        // they all locate views with findViewById.
        setContentView(R.layout.dialog_adshow)
        setCanceledOnTouchOutside(false)
        // 点击外部不可以dismiss
        adjustWindowSize()
        updateUiBean(this.bean)
        // The bean is read when the click happens, not when the listener is built. Confirm does
        // not dismiss the dialog, so closing it is left to the callback's owner.
        findViewById<TextView>(R.id.confirm_btn).setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                this@AdShowDialog.goCallback.invoke(this@AdShowDialog.bean)
            }
        })
        // Cancel only dismisses the dialog; goCallback is not invoked.
        findViewById<TextView>(R.id.cancel_btn).setOnClickListener { this.dismiss() }
    }

    private fun adjustWindowSize() {
        window?.let {
            val attr = it.attributes
            // Uses integer division, so a SCREENWIDTH of 1080 gives 7560 / 8 = 945 pixels.
            attr.width = MyApplication.SCREENWIDTH * 7 / 8;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = attr
        }
    }

    // 加载中时禁用确认按钮
    public fun updateStatus(loadding_flag: Boolean) {
        val tv_ok = findViewById<TextView>(R.id.confirm_btn)
        // The enabled state is the inverse of the flag: true disables the button and false enables
        // it.
        tv_ok.isEnabled = !loadding_flag
    }

    public fun updateUiBean(databean: AdBean?) {
        if (databean != null) {
            // In this branch the requirement text is cleared, but ll_require's visibility is left
            // as it was.
            if (!StringUtil.isStrHasNotEmpty(databean.rq_rate, databean.rq_num, databean.rq_let_time, databean.rq_cancel_time)) {
                findViewById<TextView>(R.id.tv_require).setText("")
            } else {
                findViewById<LinearLayout>(R.id.ll_require).visibility = View.VISIBLE
                val sb = StringBuilder()
                // Stays true until the first requirement line is appended. Each later line is then
                // preceded by "\n", so there is no leading newline. For example, with only rq_rate
                // and rq_cancel_time set, the result is exactly two lines.
                var flag = true
                if (!TextUtils.isEmpty(databean.rq_rate)) {
                    sb.append(context.getString(R.string.otc_publish_require1) + " " + databean.rq_rate + " % ")
                    flag = false
                }
                if (!TextUtils.isEmpty(databean.rq_num)) {
                    if (!flag) sb.append("\n")
                    sb.append(context.getString(R.string.otc_publish_require2) + " " + databean.rq_num + " " + context.getString(R.string.otc_publish_hint1) + " ")
                    flag = false
                }
                if (!TextUtils.isEmpty(databean.rq_let_time)) {
                    if (!flag) sb.append("\n")
                    sb.append(context.getString(R.string.otc_publish_require3) + " " + databean.rq_let_time + " " + context.getString(R.string.otc_publish_hint2))
                    flag = false
                }
                if (!TextUtils.isEmpty(databean.rq_cancel_time)) {
                    if (!flag) sb.append("\n")
                    sb.append(context.getString(R.string.otc_publish_require4) + " " + databean.rq_cancel_time + " " + context.getString(R.string.otc_publish_hint3))
                }
                findViewById<TextView>(R.id.tv_require).setText(sb.toString());
            }

            // The buy_flag choice feeds both the title format and tv_side.
            var sideStr: String
                sideStr = if (databean.buy_flag) {
                    context.getString(R.string.fabi_side_buy)
                } else {
                    context.getString(R.string.fabi_side_sale)
                }
                findViewById<TextView>(R.id.tv_title).setText(context.getString(R.string.fabi_ad_confirm_data, sideStr))
                findViewById<TextView>(R.id.tv_side).setText(sideStr)
                findViewById<TextView>(R.id.tv_currency).setText(databean.currency)
                findViewById<TextView>(R.id.tv_asset).setText(databean.asset)
                // This is a separate buy/sale wording, used only for the amount and price labels.
                val lineStr = if (databean.buy_flag) context.getString(R.string.line_buy) else context.getString(R.string.line_sale)
                findViewById<TextView>(R.id.tv_amount_tag).setText(context.getString(R.string.fabi_publishd_item_amount, lineStr))
                findViewById<TextView>(R.id.tv_amount).setText(databean.amount + " " + databean.asset)
                findViewById<TextView>(R.id.tv_price_tag).setText(context.getString(R.string.fabi_publishd_item_price, lineStr))
                findViewById<TextView>(R.id.tv_price).setText(databean.price + " " + databean.currency)
                findViewById<TextView>(R.id.tv_limit_low).setText(databean.limit_low + " " + databean.currency)
                findViewById<TextView>(R.id.tv_limit_high).setText(databean.limit_high + " " + databean.currency)
                findViewById<TextView>(R.id.tv_mark).setText("${databean.remark}")
                // The text is cleared first because the payment-method labels below are appended;
                // without this, repeated calls would accumulate labels.
                findViewById<TextView>(R.id.tv_method).text = ""
                // Only checks whether the characters "0", "1" and "2" occur in paymethod. Labels
                // always appear in the fixed order bank, zhi, wx, so "2,0" shows bank first and
                // then wx.
                val bankIndex = databean.paymethod.indexOf("0")
                val zhiIndex = databean.paymethod.indexOf("1")
                val wxIndex = databean.paymethod.indexOf("2")
                if (bankIndex != -1) {
                    // The image span covers only the first of the three spaces; the remaining two
                    // leave a gap before the label.
                    val imageSpan = SpannableString("   ")
                    imageSpan.setSpan(CenterAlignImageSpan(context, R.mipmap.icon_fabi_check), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_method).append(imageSpan)
                    findViewById<TextView>(R.id.tv_method).append(context.getString(R.string.otc_method_bank) + " ")
                }
                if (zhiIndex != -1) {
                    val imageSpan = SpannableString("   ")
                    imageSpan.setSpan(CenterAlignImageSpan(context, R.mipmap.icon_fabi_check), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_method).append(imageSpan)
                    findViewById<TextView>(R.id.tv_method).append(context.getString(R.string.otc_method_zhi) + " ")
                }
                if (wxIndex != -1) {
                    val imageSpan = SpannableString("   ")
                    imageSpan.setSpan(CenterAlignImageSpan(context, R.mipmap.icon_fabi_check), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_method).append(imageSpan)
                    // No trailing space is added because this is the last possible label.
                    findViewById<TextView>(R.id.tv_method).append(context.getString(R.string.otc_method_wx))
                }
        }
        // The bean is stored even when it is null. A null call leaves all views showing the
        // previous content but changes what confirm sends.
        bean = databean
    }

}
