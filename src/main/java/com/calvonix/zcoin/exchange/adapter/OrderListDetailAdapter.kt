/*
 * Binds each AuthorBean of a trade list into a detail row. The market name is split on underscores
 * into a base and a quote symbol, which label the amount, price and fee columns, and the buy or
 * sell side picks the tag colour, the tag text and the fee currency. Numbers use the precisions of
 * the market's HomeCoin from PriceManager when one is found, and a common format otherwise. The
 * class overrides onCreateViewHolderCommon and onBindCommonHolder of BaseListKtAdapter, which
 * supplies mInflater, context and getItem.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager

class OrderListDetailAdapter(context: Context, list: ArrayList<AuthorBean>?, retry: () -> Unit) :
    BaseListKtAdapter<AuthorBean>(context, list, retry) {
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast matches because onCreateViewHolderCommon here only returns MyViewHolder
        // instances.
        val viewHolder = holder as MyViewHolder
        viewHolder.bindView(position)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mInflater.inflate(R.layout.item_order_list_detail, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder : RecyclerView.ViewHolder {
        private val ivType: TextView
        private val tvSymbol: TextView
        private val timeText: TextView
        private val tagTextTag21: TextView
        private val dealAverageText: TextView
        private val directionText: TextView
        private val tagNumText: TextView
        private val buyPriceTagText: TextView
        private val feeText: TextView
        private val dealAmountText: TextView
        private val priceAmountText: TextView
        private val dealFeeText: TextView

        /**
         * Two dp converted to pixels once per holder, used as the corner radius of the buy/sell
         * tag background.
         */
        private var cornerRadius: Float = ScreenUtil.dip2px(context, 2.0f).toFloat()


        constructor(itemView: View) : super(itemView) {
            ivType = itemView.findViewById(R.id.iv_type)
            tvSymbol = itemView.findViewById(R.id.tv_symbol)
            timeText = itemView.findViewById(R.id.tv_time)
            tagTextTag21 = itemView.findViewById(R.id.tv_tag21)
            dealAverageText = itemView.findViewById(R.id.tv_type)
            directionText = itemView.findViewById(R.id.tv_direction)
            tagNumText = itemView.findViewById(R.id.tv_tag23)
            buyPriceTagText = itemView.findViewById(R.id.tv_tag22)
            feeText = itemView.findViewById(R.id.tv_tag3)
            dealAmountText = itemView.findViewById(R.id.tv_deal_amount)
            priceAmountText = itemView.findViewById(R.id.tv_price_amount)
            dealFeeText = itemView.findViewById(R.id.tv_deal_fee)
        }

        fun bindView(position: Int) {
            // When getItem gives null the row is left untouched, so a recycled holder keeps the
            // text it showed before.
            val bean = getItem(position)
            if (bean != null) {
                // For example, market "btc_usdt" gives split[0] "btc" (base) and split[1] "usdt"
                // (quote), which fill the column labels below.
                val split = bean.market.split("_")
                tagNumText.text = context.getString(R.string.chegnjiao_tag_num, split[0])
                buyPriceTagText.text = "${context.getString(R.string.fb_buy_price)}(${split[1]})"
                // The fee label names the base symbol for a buy and the quote symbol for a sell,
                // matching the precision chosen for dealFeeText further down.
                feeText.text = context.getString(
                    R.string.little_record_item_fee,
                    if (bean.isBuy) split[0] else split[1]
                )
                tagTextTag21.text = context.getString(R.string.deal_price_single, split[1])
                val length: Int = split[0].length
                // Shows "base/quote" with only the base part coloured font_b1, sized to 14 dp and
                // bolded. The length check skips the spans when the base part is empty.
                val string = SpannableString("${split[0]}/${split[1]}")
                if (length > 0) {
                    ViewUtil.getForground(string, "", context.resources.getColor(R.color.font_b1), 0, length)
                    ViewUtil.setPartTextSize2(string, 0, length, ScreenUtil.dip2px(context, 14.0f))
                    string.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvSymbol.text = string
                directionText.text = context.getString(
                    if (bean.isBuy) R.string.line_buy else R.string.line_sale
                )
                // Buy rows get percent_color_high and sell rows get percent_color_low as a rounded
                // background behind ivType.
                shapeBgGo(
                    ivType,
                    if (bean.isBuy) {
                        labelUtil.percent_color_high
                    } else {
                        labelUtil.percent_color_low
                    }, cornerRadius
                )
                ivType.text = context.getString(if (bean.isBuy) R.string.buy_txt else R.string.sale_txt)
                // Without a HomeCoin for the market, the average price is deal divided by amount
                // to 4 places (deal 100 over amount 3 gives 33.3333), and the other numbers use
                // the common format.
                val symbolBe: HomeCoin? = PriceManager.getSymbolBe(bean.market)
                if (symbolBe == null) {
                    dealAverageText.text =
                        DataUtils.loadCommon(StringUtil.divideRoundDownStr(bean.deal, bean.amount, 4))
                    dealAmountText.text = DataUtils.loadCommon(bean.amount)
                    priceAmountText.text = DataUtils.loadCommon(bean.deal)
                    dealFeeText.text = DataUtils.loadCommon(bean.fee)
                } else {
                    // With market data, the average price and deal use quote_asset_precision, the
                    // amount uses base_asset_precision, and the fee uses the precision of the
                    // currency named in feeText.
                    dealAverageText.text = DataUtils.loadCommon(
                        StringUtil.divideRoundDownStr(
                            bean.deal,
                            bean.amount,
                            symbolBe.quote_asset_precision
                        )
                    )
                    dealFeeText.text =
                        DataUtils.loadDecimal(
                            bean.fee, if (bean.isBuy) {
                                symbolBe.base_asset_precision
                            } else {
                                symbolBe.quote_asset_precision
                            }
                        )
                    dealAmountText.text = DataUtils.loadDecimal(bean.amount, symbolBe.base_asset_precision)
                    priceAmountText.text = DataUtils.loadDecimal(bean.deal, symbolBe.quote_asset_precision)
                }
                // time is multiplied by 1000 and rounded before formatting; for example, 12.3456
                // becomes 12346.
                timeText.text = DataUtils.getDateFormat(Math.round(bean.time * 1000))
            }
        }
    }

    /**
     * Lazily holds the LabelUtil object, read for the buy and sell colours in bindView.
     */
    private val labelUtil by lazy { LabelUtil }
}
