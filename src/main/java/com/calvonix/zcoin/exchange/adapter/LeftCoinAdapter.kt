/*
 * Shows a list of coin pairs, one row per HomeCoin, each built from the item_leftcoin layout. The
 * base adapter supplies items through getItem and calls onCreateViewHolderCommon and
 * onBindCommonHolder. Each MyViewHolder then fills the name, change percentage, last price and an
 * optional label from its item. Colours and the bull/bear type come from LabelUtil, whose
 * mSelectCoin decides which row gets the highlighted background. Taps report the row's symbol to
 * mListener.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.iter.OnClickItemListener
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil

import java.math.BigDecimal

class LeftCoinAdapter(
    context: Context,
    list: ArrayList<HomeCoin>?,
    private val mListener: OnClickItemListener?
) :
    BaseLeftAdapter(context, list) {

    /**
     * Text colours for tradable and non-tradable rows; the non-tradable one also greys the
     * percentage text.
     */
    private var mWhiteColor = context.resources.getColor(R.color.font_b1)
    private var mUnableColor = context.resources.getColor(R.color.font_b2)
    /**
     * Pixel size applied only to the base asset part of the pair name.
     */
    private var bigSize = ScreenUtil.dip2px(context, 15f)
    /**
     * Lazy holder around the LabelUtil object; getLabelUtil reads through it for colours and the
     * bull/bear check.
     */
    private val labelUtil = lazy { LabelUtil }
    private fun getLabelUtil() = labelUtil.value

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vv = mInflater.inflate(R.layout.item_leftcoin, parent, false)
        return MyViewHolder(vv)
    }

    /**
     * Builds a new drawable on each call, with 3dp corners in the given colour, so each row's
     * label gets its own background.
     */
    private fun createRoundedBackground(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = ScreenUtil.dip2px(context, 3f).toFloat()
        drawable.setColor(color)
        return drawable
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        private val percentView = itemView.findViewById<TextView>(R.id.tv_percent)
        private val numView = itemView.findViewById<TextView>(R.id.tv_num)

        // ETF Label 视图
        private val etfView = itemView.findViewById<TextView>(R.id.tv_etf)

        /**
         * The listener looks up the item through adapterPosition at click time rather than
         * capturing it at bind, so a recycled row reports its current item; a null item skips the
         * callback.
         */
        init {
            itemView.setOnClickListener {
                val item = getItem(adapterPosition) ?: return@setOnClickListener
                mListener?.clickItem(item.symbol)
            }
        }

        /**
         * A null item leaves the row's views as they were.
         */
        fun setData(data: HomeCoin?) {
            data?.let {
                // Rows whose symbol matches LabelUtil.mSelectCoin get the plain main background;
                // all others get the pressable list background.
                itemView.setBackgroundResource(if (data.symbol == LabelUtil.mSelectCoin) R.color.main_bg else R.drawable.list_bg_press)
                val unDeable = it.isUnDeable()

                val color: Int
                // Non-tradable rows show dashes for change and price, and their name uses the grey
                // colour.
                if (unDeable) {
                    color = mUnableColor
                    percentView.text = "--"
                    numView.text = "--"
                    percentView.setTextColor(mUnableColor)
                } else {
                    color = mWhiteColor
                    // A zero open price would make the ratio divide by zero, so the text is fixed
                    // instead: 0.00 when last is also zero, otherwise 100.00.
                    val percent = if (it.open == 0.0) {
                        if (it.last == 0.0)
                            "0.00"
                        else
                            "100.00"
                    } else {
                        // Absolute change, truncated to two decimals. For example, open 200 and
                        // last 150 give (150 - 200) * 100 / 200 = -25, shown as 25.00, and a
                        // result of 12.3456 becomes 12.34.
                        BigDecimal(Math.abs((it.last - it.open) * 100 / it.open)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                    }
                    // Sign and colour are chosen apart from the absolute value, so open 200 and
                    // last 150 end as - 25.00%; an unchanged price counts as a rise and gets the
                    // plus sign.
                    val sign = if (it.last >= it.open) {
                        percentView.setTextColor(getLabelUtil().percent_color_high)
                        "+ "
                    } else {
                        percentView.setTextColor(getLabelUtil().percent_color_low)
                        "- "
                    }
                    percentView.text = sign + percent + "%"
                    numView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(it.last))
                }

                // 检查是否为 ETF
                val etfType = getLabelUtil().checkBullOrBear(unDeable, it.base_asset)
                // 名称
                val tempStr: String
                var spanStr: SpannableString

                // An empty type means a plain pair: the base asset is bold, larger and coloured,
                // followed by /quote, and the label is hidden.
                if (TextUtils.isEmpty(etfType)) {
                    // 普通币种
                    tempStr = it.base_asset + "/" + it.quote_asset
                    spanStr = SpannableString(tempStr)
                    spanStr.setSpan(StyleSpan(Typeface.BOLD), 0, it.base_asset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ViewUtil.setPartTextSize2(spanStr, 0, it.base_asset.length, bigSize)
                    spanStr = ViewUtil.getForground(spanStr, tempStr, color, 0, it.base_asset.length)
                    etfView.visibility = View.GONE
                } else if (etfType.contains("-")) {
                    // ETF 币种
                    tempStr = it.base_asset
                    // A type containing a dash takes the deduct label: its first character is
                    // dropped and the rest is formatted into etf_deduct, drawn in the deduct
                    // colours.
                    val arr = etfType.substring(1)
                    val rangeStr = context.getString(R.string.etf_deduct, arr)
                    var coinStr = tempStr + "/" + it.quote_asset
                    spanStr = SpannableString(coinStr)
                    spanStr.setSpan(StyleSpan(Typeface.BOLD), 0, tempStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ViewUtil.setPartTextSize2(spanStr, 0, tempStr.length, bigSize)
                    ViewUtil.getForground(spanStr, coinStr, color, 0, tempStr.length)
                    etfView.visibility = View.VISIBLE
                    etfView.text = rangeStr
                    etfView.background = createRoundedBackground(getLabelUtil().label_deductBgColor)
                    etfView.setTextColor(getLabelUtil().label_deductTxtColor)
                } else {
                    //ETF 币种
                    tempStr = it.base_asset
                    // Any other non-empty type is formatted whole into etf_plus and drawn in the
                    // plus colours; the pair name is styled as in the other branches.
                    var rangeStr = context.getString(R.string.etf_plus, etfType)
                    var coinStr = tempStr + "/" + it.quote_asset
                    spanStr = SpannableString(coinStr)
                    spanStr.setSpan(StyleSpan(Typeface.BOLD), 0, tempStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ViewUtil.setPartTextSize2(spanStr, 0, tempStr.length, bigSize)
                    ViewUtil.getForground(spanStr, coinStr, color, 0, tempStr.length)
                    etfView.visibility = View.VISIBLE
                    etfView.text = rangeStr
                    etfView.background = createRoundedBackground(getLabelUtil().label_plusBgColor)
                    etfView.setTextColor(getLabelUtil().label_plusTxtColor)
                }
                nameView.text = spanStr
            }

        }
    }

}
