/*
 * A modal confirmation for a market order. The constructor inflates dialog_market_confirm, fills
 * its text views from a MarketConfrimBean using a buy or sell arrangement, and builds a warning
 * line in which the percent text is highlighted. Neither the back key nor a touch outside cancels
 * the dialog, so it closes only through its two buttons, and each button runs its callback and
 * then dismisses. Finally the window width is set to five sixths of the display width.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.MarketConfrimBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.shapeBg

class MarketConfirmDialog(
        context: Context,
        isBuy: Boolean,
        bean: MarketConfrimBean,
        percent: String,
        cancel_callback: () -> Unit,
        confirm_callback: () -> Unit,
) : Dialog(context, R.style.style_dialog_shoot) {

    /**
     * For example, a display 1080 pixels wide gives a dialog 900 pixels wide, and the height wraps
     * the content.
     */
    private fun setWindowSize() {
        val dm = DisplayMetrics();
        val windowManager = this.window!!.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        val params: WindowManager.LayoutParams = this.window!!.getAttributes();
        params.width = (dm.widthPixels * (5f / 6)).toInt();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.window!!.setAttributes(params);
    }

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_market_confirm, null)
        this.setContentView(v)
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        v.shapeBg(R.color.color_dialog_bg, ScreenUtil.dip2px(context, 3f))
        v.findViewById<View>(R.id.layout_content).shapeBg(R.color.main_bg, ScreenUtil.dip2px(context, 2f))

        v.findViewById<TextView>(R.id.tv_amount).text = bean.amount
        v.findViewById<TextView>(R.id.tv_final_price).text = bean.edge_price
        v.findViewById<TextView>(R.id.tv_final_price_asset).text = bean.quote_coin

        // On buy, the amount is shown in the quote coin and the expected total is deal_stock in
        // the base coin. On sell, the amount is shown in the base coin and the total is deal_money
        // in the quote coin. Each branch sets its own labels and yields the string id for the
        // warning.
        val retStrId: Int = if (isBuy) {
            v.findViewById<TextView>(R.id.tv_amount_asset).text = bean.quote_coin
            v.findViewById<TextView>(R.id.tv_final_total).text = bean.deal_stock
            v.findViewById<TextView>(R.id.tv_final_total_asset).text = bean.base_coin

            v.findViewById<TextView>(R.id.tv_final_price_tag).text = context.getString(R.string.deal_market_predict_high_price)
            v.findViewById<TextView>(R.id.tv_final_total_tag).text = context.getString(R.string.deal_market_preddict_total_amount)
            R.string.deal_market_inconrrect_buy
        } else {
            v.findViewById<TextView>(R.id.tv_amount_asset).text = bean.base_coin
            v.findViewById<TextView>(R.id.tv_final_total).text = bean.deal_money
            v.findViewById<TextView>(R.id.tv_final_total_asset).text = bean.quote_coin

            v.findViewById<TextView>(R.id.tv_final_price_tag).text = context.getString(R.string.deal_market_preddict_price)
            v.findViewById<TextView>(R.id.tv_final_total_tag).text = context.getString(R.string.deal_market_preddict_amount)

            R.string.deal_market_inconrrect
        }
        // The warning is formatted with percent, and then the first place where percent appears is
        // found so that only that span is styled. If percent is not found, the text is shown
        // unstyled.
        var retStr = context.getString(retStrId, percent)
        val index = retStr!!.indexOf(percent)
        val retSpannableStr = SpannableString(retStr)
        if (index > -1) {
            // Color and size cover index up to index + percent.length, so "5%" found at index 10
            // styles characters 10 and 11.
            ViewUtil.getForground(retSpannableStr, "", context.resources.getColor(R.color.percent_low), index, index + percent.length)
            ViewUtil.setPartTextSize2(retSpannableStr, index, index + percent.length, ScreenUtil.dip2px(context, 15f))
        }
        v.findViewById<TextView>(R.id.tv_content).text = retSpannableStr

        // The callback runs before dismiss. A dismissal that does not go through this button does
        // not call cancel_callback.
        v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            cancel_callback.invoke()
            dismiss()
        }
        v.findViewById<View>(R.id.tv_confirm).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                confirm_callback.invoke()
                dismiss()
            }
        })

        setWindowSize()
    }
}
