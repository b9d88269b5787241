/*
 * Turns a list of trading pairs into clickable rows showing the pair name, an absolute percent
 * change, the last price and an optional tag derived from the base asset. Colors are resolved once
 * per adapter and shared by all holders. Each holder's setData resets every visual property on
 * bind, because holders are recycled and a row can move between tradable, untradable, selected and
 * tagged states. A click either shows a toast for untradable or fixed-time coins or passes the
 * symbol to the optional listener.
 */
package com.calvonix.zcoin.kline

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
import com.calvonix.zcoin.exchange.adapter.BaseLeftAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.XjToastUtils

import java.math.BigDecimal
import java.util.ArrayList

class KAdapter(context: Context, list: ArrayList<HomeCoin>?,mListener:OnClickItemListener?) : BaseLeftAdapter(context, list) {
    //条目Click
    private val itemListener = mListener
    //白色
    private val whiteColor = context.resources.getColor(R.color.kline_font_b1)
    //不可交易颜色
    private val unableColor = context.resources.getColor(R.color.kline_tab_unselect)
    //低点-卖出
    private val lowColor: Int = context.resources.getColor(LabelUtil.kline_sale)
    /**
     * Color for rising prices; it and lowColor are looked up through resources once, at
     * construction.
     */
    private val highColor: Int = context.resources.getColor(LabelUtil.kine_buy)
    //大字号
    private val bigTextSize: Int = ScreenUtil.dip2px(context, 15f)
    /**
     * Tag colors come from LabelUtil as ready color ints, split into background and text colors
     * for the plus and minus tag styles.
     */
    private val plusBgColor = LabelUtil.label_plusBgColor
    private val deductBgColor = LabelUtil.label_deductBgColor
    private val plusTxtColor = LabelUtil.label_plusTxtColor
    private val deductTxtColor = LabelUtil.label_deductTxtColor

    init {
        //为空时颜色
        this.initPlaceColor(context.resources.getColor(R.color.kline_common_page_colr))
    }

    /**
     * Builds a new solid drawable with 3dp corners on each call, so each tag view gets its own
     * instance.
     */
    private fun createRoundBackground(color : Int) : Drawable{
        val drawable = GradientDrawable()
        drawable.cornerRadius = ScreenUtil.dip2px(context, 3f).toFloat()
        drawable.setColor(color)
        return drawable
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_left_kline, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(getItem(position))
    }

    override fun resetEmptyIcon(): Int {
        return R.mipmap.icon_zanwujilu_kline
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_name)
        private val percentView: TextView = itemView.findViewById<TextView>(R.id.tv_percent)
        private val numView: TextView = itemView.findViewById<TextView>(R.id.tv_num)
        private val etfView: TextView = itemView.findViewById<TextView>(R.id.tv_etf)
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // adapterPosition is read when the click happens, not captured at bind, so the
                    // item matches the row's current position.
                    val item = getItem(adapterPosition)
                    if (item != null) {
                        // Untradable is checked before the fixed-time flag, so a coin with both
                        // only shows the untradable message; only coins passing both checks reach
                        // the listener.
                        if (item.isUnDeable) {
                            //不可交易
                            XjToastUtils.showToastCenter(context.getString(R.string.unable_deal_alert))
                            return
                        }
                        if (item.isFixTime) {
                            //开盘时间文案提示
                            XjToastUtils.showToastCenter(context.getString(R.string.coin_fix_tip))
                            return
                        }
                        itemListener?.clickItem(item.symbol)
                    }
                }
            })
        }

        fun setData(coin: HomeCoin?) {
            if (coin == null) return
            // Background is set in both branches so a recycled holder does not keep a previous
            // row's highlight.
            if (coin.symbol == LabelUtil.mSelectKlineCoin) {
                itemView.setBackgroundResource(R.color.kline_select_item)
            } else itemView.setBackgroundResource(R.drawable.kline_list_bg_press)
            val unable = coin.isUnDeable
            var mColor: Int
            // Untradable rows show placeholders, and their unableColor is later used for the base
            // asset text too.
            if (unable) {
                mColor = unableColor
                percentView.text = "--"
                numView.text = "--"
                percentView.setTextColor(unableColor)
            } else {
                mColor = whiteColor
                // 涨跌幅文案
                val percentText: String
                // A zero open avoids dividing by zero: the text is 0.00 when last is also zero,
                // otherwise 100.00.
                if (coin.open == 0.0) {
                    percentText = if (coin.last == 0.0) "0.00" else "100.00"
                } else {
                    // Magnitude only, rounded half-up to 2 places; the sign comes from the
                    // comparison below. Example: open 100 and last 95 give 5.00, and since last <
                    // open the text becomes - 5.00% in lowColor.
                    val div = Math.abs((coin.last - coin.open) * 100.0 / coin.open)
                    percentText = BigDecimal(div).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                }
                val percentColor: Int

                val topText : String
                // Equal prices count as rising, so an unchanged coin shows + 0.00% in highColor.
                if (coin.last >= coin.open) {
                    // 上涨
                    percentColor = highColor
                    topText = "+ "
                } else {
                    // 下跌
                    percentColor = lowColor
                    topText = "- "
                }
                percentView.text = "$topText$percentText%"
                percentView.setTextColor(percentColor)
                numView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(coin.last))
            }
            //需要加判断(是正股吗？是牛？熊？杠杠？全正好？)
            val etf = LabelUtil.checkBullOrBear(unable,coin.base_asset)
            // An empty etf means no tag; a value containing a minus loses its first character and
            // uses the deduct style, and any other value is shown whole in the plus style.
            val builder :SpannableString
            if (TextUtils.isEmpty(etf)){
                val pairText = "${coin.base_asset}/${coin.quote_asset}"
                builder = SpannableString(pairText)
                // Bold, larger size and mColor cover only the base asset characters; a null
                // base_asset gives an empty span range.
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, coin.base_asset?.count()?:0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(builder, 0, coin.base_asset?.count()?:0, bigTextSize)
                ViewUtil.getForground(builder, pairText, mColor, 0, coin.base_asset?.count()?:0)
                // Hidden here and shown in the other branches, so a recycled holder never keeps a
                // stale tag.
                etfView.visibility = View.GONE
            }
            else if (etf.contains("-")){
                val baseText = "${coin.base_asset}"
                // substring(1) drops the first character of etf before it is formatted into the
                // etf_deduct string.
                val etfLabel = context.getString(R.string.etf_deduct,etf.substring(1))
                val etfText = baseText + "/${coin.quote_asset}"
                builder = SpannableString(etfText)
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, coin.base_asset?.count()?:0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(builder, 0, coin.base_asset?.count()?:0, bigTextSize)
                ViewUtil.getForground(builder, etfText, mColor, 0, coin.base_asset?.count()?:0)

                etfView.visibility = View.VISIBLE
                etfView.text = etfLabel
                etfView.background = createRoundBackground(deductBgColor)
                etfView.setTextColor(deductTxtColor)
            }
            else{
                val baseText = "${coin.base_asset}"
                val etfLabel = context.getString(R.string.etf_plus,etf)
                val etfText = baseText + "/${coin.quote_asset}"
                builder = SpannableString(etfText)
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, coin.base_asset?.count()?:0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(builder, 0, coin.base_asset?.count()?:0, bigTextSize)
                ViewUtil.getForground(builder, etfText, mColor, 0, coin.base_asset?.count()?:0)

                etfView.visibility = View.VISIBLE
                etfView.text = etfLabel
                etfView.background = createRoundBackground(plusBgColor)
                etfView.setTextColor(plusTxtColor)
            }
            // The styled name is assigned once, after the branches, so each path sets it.
            nameView.text = builder
        }
    }
}
