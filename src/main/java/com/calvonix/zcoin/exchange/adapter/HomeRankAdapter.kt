/*
 * Home ranking list that shows up to six coin rows and then one "more" row when the list holds
 * more than six items. getItemCount caps the count at 7 and getItemViewType marks position 6 as
 * the more row, so onCreateViewHolder picks between two layouts and onBindViewHolder binds data
 * only into coin rows. MyViewHolder.bindView builds styled text for the price, the percentage
 * change and the pair with volume, and adds a rounded tag for coins that LabelUtil reports as bull
 * or bear. Coin row clicks open KLinesActivity unless the coin is not tradable or under fix time,
 * and the more row calls the clickMore callback passed to the constructor. Binding writes
 * cnt_price back into each HomeCoin.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.kline.activity.KLinesActivity
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.RadiusBackgroundSpan
import com.calvonix.zcoin.utils.XjToastUtils

import java.math.BigDecimal
import java.util.ArrayList

/***
 * 主页列表
 */
class HomeRankAdapter(
    context: Context,
    list: ArrayList<HomeCoin>?,
    var clickMore: () -> Unit
) : BaseListAdapter<HomeCoin>(context, list) {

    /**
     * View type codes: normalType for coin rows, moreType for the trailing more row.
     */
    private var normalType = 1
    private var moreType = 2

    private var whiteColor = context.resources.getColor(R.color.font_b1)
    private var secondColor = context.resources.getColor(R.color.main_txt_coin_color)
    /**
     * One bold span instance, reused for the price and name texts of every row.
     */
    private var styleSpan = StyleSpan(Typeface.BOLD)
    /**
     * Refers to the LabelUtil object and is dereferenced with !! wherever drawables, colours or
     * labels are read.
     */
    private var labelUtil: LabelUtil? = LabelUtil
    private var unableColor = context.resources.getColor(R.color.font_b2)


    /**
     * With 7 or more items the count is 7: items 0 to 5 plus the more row at position 6, so item 6
     * and later are never shown. With 6 or fewer, every item is shown and there is no more row.
     */
    override fun getItemCount(): Int {
        return if (super.getItemCount() > 6) {
            7
        } else {
            super.getItemCount()
        }
    }

    /**
     * Position 6 only exists when getItemCount returned 7, so moreType only appears in that case.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 6) moreType else normalType
    }

    /**
     * More rows have nothing to bind, and a null item leaves the coin row as it was last bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            getItem(position)?.let {
                holder.bindView(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == moreType) {
            val v = mInflater.inflate(R.layout.item_rank_more, parent, false)
            MoreViewHolder(v)
        } else {
            val v = mInflater.inflate(R.layout.item_home_list, parent, false)
            MyViewHolder(v)
        }
    }

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private var nameAmountView: TextView = itemView.findViewById(R.id.tv_name_amount)
        private var priceView: TextView = itemView.findViewById(R.id.tv_price)
        private var percentView: TextView = itemView.findViewById(R.id.tv_percent)

        /**
         * Corner radius, in pixels, for the deduct/plus tag; largeRadius is passed to the span as
         * its text size.
         */
        private val smallRadius = ScreenUtil.dip2px(mContext, 3F).toFloat()
        private val largeRadius = ScreenUtil.dip2px(mContext, 9F).toFloat()

        init {
            itemView.setOnClickListener(object :
                SubClickListener(mContext.getString(R.string.toast_fast_error), 1500L) {
                override fun singleClick() {
                    val adapterPosition = this@MyViewHolder.adapterPosition
                    // Positions 6 and above are skipped, which keeps clicks that reach here from
                    // acting on the more row.
                    if (adapterPosition < 6) {
                        getItem(adapterPosition)?.let {
                            // The not-tradable check comes first, so a coin that is both
                            // untradable and under fix time shows the unable-to-deal toast.
                            if (it.isUnDeable()) {
                                XjToastUtils.showToastCenter(mContext.getString(R.string.unable_deal_alert))
                            } else if (it.isFixTime()) {
                                XjToastUtils.showToastCenter(mContext.getString(R.string.coin_fix_tip))
                            } else {
                                val intent = Intent(mContext, KLinesActivity::class.java)
                                intent.putExtra("name", it.symbol)
                                goToIntent(intent)
                            }
                        }
                    }
                }
            })
        }

        /**
         * Sets a RadiusBackgroundSpan only when start is not negative and end does not pass the
         * text length; otherwise it does nothing.
         */
        private fun applyRadiusSpan(
            start: Int,
            end: Int,
            spannable: SpannableString,
            backgroundColor: Int,
            textColor: Int,
            textSize: Int,
            radius: Float
        ) {
            if (start >= 0 && end <= spannable.length) {
                spannable.setSpan(
                    RadiusBackgroundSpan(
                        backgroundColor,
                        textColor,
                        textSize,
                        radius
                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        fun bindView(data: HomeCoin) {
            var nameSpan: SpannableString
            var textColor = whiteColor
            // Decides between the greyed "--" layout and the full price and percentage layout.
            var unableDeal = data.isUnDeable()

            // Computed before the branch so the name line always has a volume; untradable coins
            // replace it with "--".
            var volume = DataUtils.convertVolume(data.volume)

            if (unableDeal) {
                textColor = unableColor
                percentView.setBackgroundResource(R.drawable.shape_gray_unable)
                percentView.text = "--"
                priceView.text = "--"
                // The fake-bold flag is set in both branches because recycled holders would
                // otherwise keep the previous row's value.
                priceView.paint.isFakeBoldText = true
                volume = "--"
            } else {
                priceView.paint.isFakeBoldText = false

                // With open 0, the change is 0.00 if last is also 0, else 100.00. Otherwise it is
                // |last − open| × 100 / open rounded half up to 2 places, e.g. open 50, last 45
                // gives 10.00.
                var percent = if (data.open == 0.0) {
                    if (data.last == 0.0) "0.00" else "100.00"
                } else {
                    BigDecimal(Math.abs((data.last - data.open) * 100 / data.open))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                }
                // Equal open and last count as a rise: "+" and the high drawable. The 50/45
                // example gives "-10.00%" on the low drawable.
                var sign = if (data.last >= data.open) {
                    percentView.setBackgroundResource(labelUtil!!.percent_btn_drawable_high)
                    "+"
                } else {
                    percentView.setBackgroundResource(labelUtil!!.percent_btn_drawable_low)
                    "-"
                }
                percentView.text = sign + percent + "%"

                // Same cnt_price and three-case price text as HomeNewAdapter, except that here
                // both the coin price and the converted value use thousand separators.
                data.cnt_price = StringUtil.mul(PriceManager.updateConvert(data.quote_asset), data.last)
                //金额价格
                val coinPrice = DataUtils.addThousandSeparator(DataUtils.loadCommon(data.last))
                val atPrice =
                    if (data.cnt_price < 0)
                        SpannableString(coinPrice)
                    else {
                        var zeroTip = ""
                        if (data.cnt_price < 0.01) {
                            zeroTip = "< "
                        } else {
                            zeroTip = "≈ "
                        }
                        val priceTip =
                            "$coinPrice\n${zeroTip}${PriceManager.currency.symbol}${if (data.cnt_price < 0.01) "0.01" else DataUtils.getRmbConvertThousand(data.cnt_price)}"
                        SpannableString(priceTip)
                    }

                // Colour, bold and 15sp apply only to the coin price, which is the first line.
                ViewUtil.getForground(atPrice, null, whiteColor, 0, coinPrice.length)
                atPrice.setSpan(styleSpan, 0, coinPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(atPrice, 0, coinPrice.length, ScreenUtil.sp2px(mContext, 15F))
                priceView.setText(atPrice)
            }

            // An empty result means no tag. A value containing "-" gets a deduct tag, and any
            // other value gets a plus tag built from the whole string.
            val spellIndex = labelUtil!!.checkBullOrBear(unableDeal, data.base_asset)

            if (TextUtils.isEmpty(spellIndex)) {
                // The span ranges assume the pair text starts at index 0 of the formatted string.
                // For symbol "btc_usdt" and text "BTC /USDT…", bold runs 0 to 3 and secondColor
                // runs 4 to 9, covering "/USDT"; the +1 makes up for the space in " /".
                val split = data.symbol.split("_")
                val place = mContext.getString(
                    R.string.deal_num_list, "${data.base_asset + " /" + data.quote_asset}", volume
                )
                nameSpan = SpannableString(place)
                ViewUtil.getForground(nameSpan, place, textColor, 0, split[0].length)
                ViewUtil.getForground(nameSpan, place, secondColor, split[0].length + 1, data.symbol.length + 1)
                nameSpan.setSpan(styleSpan, 0, split[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(nameSpan, 0, split[0].length, ScreenUtil.sp2px(mContext, 14F))
            } else {
                if (spellIndex.contains("-")) {
                    val baseCoin = data.base_asset
                    // Drops the first character, e.g. "-3" becomes "3", before it is passed to the
                    // etf_deduct string.
                    val suffix = spellIndex.substring(1)
                    val deduct = mContext.getString(R.string.etf_deduct, suffix)
                    val totalText =
                        mContext.getString(R.string.deal_num_list_etf, "${data.base_asset + " /" + data.quote_asset}", deduct, volume)
                    nameSpan = SpannableString(totalText)
                    ViewUtil.getForground(nameSpan, totalText, textColor, 0, baseCoin.length)
                    ViewUtil.getForground(nameSpan, totalText, secondColor, baseCoin.length + 1, data.symbol.length + 1)
                    nameSpan.setSpan(styleSpan, 0, baseCoin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ViewUtil.setPartTextSize2(nameSpan, 0, baseCoin.length, ScreenUtil.sp2px(mContext, 14F))

                    // indexOf finds the first match of the tag text, and the rounded span covers
                    // only that occurrence.
                    val deductStartIndex = totalText.indexOf(deduct)
                    if (deductStartIndex >= 0) {
                        applyRadiusSpan(
                            deductStartIndex,
                            deductStartIndex + deduct.length,
                            nameSpan,
                            labelUtil!!.label_deductBgColor,
                            labelUtil!!.label_deductTxtColor,
                            largeRadius.toInt(),
                            smallRadius
                        )
                    }
                } else {
                    val baseCoin = data.base_asset
                    val plus = mContext.getString(R.string.etf_plus, spellIndex)
                    val totalText =
                        mContext.getString(R.string.deal_num_list_etf, "${data.base_asset + " /" + data.quote_asset}", plus, volume)
                    nameSpan = SpannableString(totalText)
                    ViewUtil.getForground(nameSpan, totalText, textColor, 0, baseCoin.length)
                    ViewUtil.getForground(nameSpan, totalText, secondColor, baseCoin.length + 1, data.symbol.length + 1)
                    nameSpan.setSpan(styleSpan, 0, baseCoin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ViewUtil.setPartTextSize2(nameSpan, 0, baseCoin.length, ScreenUtil.sp2px(mContext, 14F))

                    val plusStartIndex = totalText.indexOf(plus)
                    if (plusStartIndex >= 0) {
                        applyRadiusSpan(
                            plusStartIndex,
                            plusStartIndex + plus.length,
                            nameSpan,
                            labelUtil!!.label_plusBgColor,
                            labelUtil!!.label_plusTxtColor,
                            largeRadius.toInt(),
                            smallRadius
                        )
                    }
                }
            }

            // Every branch above assigns nameSpan, so it is always set here.
            nameAmountView.text = nameSpan
        }
    }

    /**
     * The trailing row has no data and only calls clickMore when tapped.
     */
    inner class MoreViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    clickMore()
                }
            })
        }
    }
}
