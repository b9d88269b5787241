/*
 * Shows HomeCoin entries as favourite rows, each with a name-and-volume line, a price with a
 * converted-currency line, and a signed percent badge. A full bind goes through
 * HomeCoinViewHolder.setData, which calls bindDealText and bindPriceAndPercent. A partial bind
 * with Bundle payloads refreshes either the price and percent or only the volume line. Taps open
 * KLinesActivity for the coin unless it is flagged undealable or fix-time, and long presses go to
 * the constructor's longClick lambda.
 */
package com.calvonix.zcoin.exchange.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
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
import kotlin.math.abs

/**
 * longClick receives the pressed row view and its coin, and runs only when the holder's position
 * maps to a non-null item.
 */
class FavAdapter(context: Context, list: ArrayList<HomeCoin>?, var longClick: (View, HomeCoin) -> Unit) :
    BaseListAdapter<HomeCoin>(context, list) {

    /**
     * Colours are resolved once at construction. secondaryColor replaces primaryColor on the name
     * line for undealable coins.
     */
    private val primaryColor = context.resources.getColor(R.color.font_b1)
    /**
     * One StyleSpan instance is reused for every bold range this adapter sets, across all rows.
     */
    private val boldSpan = StyleSpan(Typeface.BOLD)
    private val secondaryColor = context.resources.getColor(R.color.font_b2)
    private val coinColor = context.resources.getColor(R.color.main_txt_coin_color)

    private val labelUtil: LabelUtil by lazy { LabelUtil }

    /**
     * Pixel sizes come from 3dp and 9dp. largeRadius, truncated to Int, is passed as the textSize
     * argument of RadiusBackgroundSpan, and smallRadius as its corner radius.
     */
    private val smallRadius = ScreenUtil.dip2px(mContext, 3F).toFloat()
    private val largeRadius = ScreenUtil.dip2px(mContext, 9F).toFloat()

    private fun setBackgroundSpan(
        start: Int, end: Int, text: SpannableString,
        color: Int, textColor: Int, textSize: Int, radius: Float
    ) {
        // Ranges that fall outside the text are skipped instead of being passed to setSpan, which
        // would throw on them.
        if (start >= 0 && end <= text.length) {
            text.setSpan(RadiusBackgroundSpan(color, textColor, textSize, radius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return HomeCoinViewHolder(mInflater.inflate(R.layout.item_favor_home, parent, false))
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The cast holds because onCreateViewHolder only creates HomeCoinViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeCoinViewHolder).setData(getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // An empty payload list asks for a full rebind, so the superclass bind handles it.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // All payloads are merged first, and each must be a Bundle, as
        // FloatDifCallback.getChangePayload returns. The "last" key is checked first, so a bundle
        // holding both keys only refreshes the price.
        val opt = Bundle()
        payloads.forEach { opt.putAll(it as Bundle) }
        // getItem must return non-null here, because the !! uses below throw otherwise.
        val coin = getItem(position)
        when {
            opt.containsKey("last") -> {
                val viewHolder = holder as HomeCoinViewHolder
                flashPercentView(viewHolder.mPercentTView, viewHolder.mAnimator)
                opt.getInt("isHigher", 0)
                bindPriceAndPercent(coin!!, viewHolder.mPercentTView, viewHolder.mPriceTView, coin.isUnDeable)
            }
            opt.containsKey("volume") -> {
                bindDealText(coin!!, (holder as HomeCoinViewHolder).mNameAmountView, coin.isUnDeable)
            }
        }
    }

    /**
     * Works out the badge from open and last. For example, open 2 and last 2.5 give abs(0.5 * 100
     * / 2) = 25, shown as "+25.00%". Open 2 and last 1.8 give "-10.00%". Undealable coins show
     * "--" in both views with a gray badge.
     */
    private fun bindPriceAndPercent(coin: HomeCoin, percentView: TextView, priceView: TextView, unDealable: Boolean) {
        if (unDealable) {
            percentView.setBackgroundResource(R.drawable.shape_gray_unable)
            val percent = "--"
            percentView.text = percent
            priceView.text = "--"
            priceView.paint.isFakeBoldText = true
        } else {
            priceView.paint.isFakeBoldText = false
            // A zero open would divide by zero, so the badge shows 0.00 when last is also zero and
            // 100.00 otherwise.
            val percent = if (coin.open == 0.0) {
                if (coin.last == 0.0) "0.00" else "100.00"
            } else {
                // abs drops the sign because the prefix is added separately. The double is rounded
                // HALF_UP to two places and printed without exponent notation.
                BigDecimal(abs((coin.last - coin.open) * 100 / coin.open)).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toPlainString()
            }

            val percentPrefix: String
            // Equal prices count as a rise and get the high drawable and a plus sign, so an
            // unchanged coin reads "+0.00%".
            if (coin.last >= coin.open) {
                percentView.setBackgroundResource(labelUtil.percent_btn_drawable_high)
                percentPrefix = "+"
            } else {
                percentView.setBackgroundResource(labelUtil.percent_btn_drawable_low)
                percentPrefix = "-"
            }

            val builder = StringBuilder(percentPrefix)
            builder.append(percent).append("%")
            percentView.text = builder.toString()

            // The converted price is stored on the coin itself: last times the rate PriceManager
            // returns for the quote asset. For example, last 2.5 at rate 7 gives 17.5.
            coin.cnt_price = StringUtil.mul(PriceManager.updateConvert(coin.quote_asset), coin.last)
            val priceStr = DataUtils.addThousandSeparator(DataUtils.loadCommon(coin.last))
            // Negative converted prices show only the raw price, without a second line
            val rmb = if (coin.cnt_price < 0) {
                ""
            } else {
                // Converted values from 0 up to, but not including, 0.01 collapse to "<
                // symbol0.01". Larger ones, such as 17.5, show "≈" with the thousands-formatted
                // amount.
                if (coin.cnt_price < 0.01) {
                    "\n< ${PriceManager.currency.symbol}0.01"
                } else {
                    "\n≈ ${PriceManager.currency.symbol}${DataUtils.getRmbConvertThousand(coin.cnt_price)}"
                }
            }

            val str = "$priceStr$rmb"

            // Only the first priceStr.length characters, the raw price, get the colour, bold and
            // 15sp size. The converted line after the newline keeps the TextView's own styling.
            val priceDraw = SpannableString(str)
            ViewUtil.getForground(priceDraw, null, primaryColor, 0, priceStr.length)
            ViewUtil.getForground(priceDraw, null, primaryColor, 0, priceStr.length)
            priceDraw.setSpan(boldSpan, 0, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            ViewUtil.setPartTextSize2(priceDraw, 0, priceStr.length, ScreenUtil.sp2px(mContext, 15F))
            priceView.text = priceDraw
        }
    }

    /**
     * Click listeners are set once per holder and read adapterPosition at event time, so a
     * recycled holder acts on the item it currently shows.
     */
    inner class HomeCoinViewHolder(var dataView: View) : RecyclerView.ViewHolder(dataView) {

        var mAnimator: ObjectAnimator? = null
            private set

        val mNameAmountView: TextView = itemView.findViewById(R.id.tv_name_amount)
        val mPriceTView: TextView = itemView.findViewById(R.id.tv_price)
        var mPercentTView: TextView = itemView.findViewById(R.id.tv_percent)

        init {
            // The checks run in order. Undealable coins show the unable-deal toast, then fix-time
            // coins show the fix tip, and only a coin that passes both opens KLinesActivity with
            // its symbol under the "name" extra.
            dataView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {

                    val coin = getItem(adapterPosition)
                    coin?.let {
                        if (it.isUnDeable) {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.unable_deal_alert))
                            return
                        }

                        if (it.isFixTime) {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.coin_fix_tip))
                            return
                        }
                        val intent = Intent(mContext, KLinesActivity::class.java)
                        intent.putExtra("name", it.symbol)
                        goToIntent(intent)
                    }
                }
            })
            dataView.setOnLongClickListener {
                getItem(adapterPosition)?.let { it1 -> longClick.invoke(it, it1) }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                true
            }
        }

        fun setData(cursor: HomeCoin?) {
            // The flash runs before the null check. A null coin leaves the recycled views with the
            // text they last held.
            flashPercentView(mPercentTView, mAnimator)
            cursor?.apply {
                val unDeable = isUnDeable
                bindDealText(this, mNameAmountView, unDeable)
                bindPriceAndPercent(this, mPercentTView, mPriceTView, unDeable)
            }
        }
    }

    /**
     * Cancels any animator passed in, then fades alpha from 1 to 0.4 and back to 1 over 400 ms.
     */
    private fun flashPercentView(percentView: View?, percentFlashAnimator: ObjectAnimator?) {
        if (percentView == null) {
            return
        }
        percentFlashAnimator?.cancel()
        val animator = ObjectAnimator.ofFloat(percentView, "alpha", 1F, 0.4F, 1F).setDuration(400)
        animator?.start()
    }

    /**
     * Copies the list into a new ArrayList, so later changes to the caller's list do not reach the
     * adapter. Notifying RecyclerView is left to the caller.
     */
    fun setDiffData(list: java.util.ArrayList<HomeCoin>) {
        mDataList = ArrayList<HomeCoin>(list)
    }

    /**
     * Picks one of three layouts from the label returned by checkBullOrBear. An empty label gives
     * the plain pair-and-volume text. A label containing "-" gives a deduct badge built from the
     * text after its first character, for example "3" from "-3". Any other label gives a plus
     * badge with the label as is.
     */
    private fun bindDealText(coin: HomeCoin, nameAmountView: TextView, isUnDeable: Boolean) {

        val priceStr: String
        val priceColor: Int
        if (isUnDeable) {
            priceColor = secondaryColor
            priceStr = "--"
        } else {
            priceStr = DataUtils.convertVolume(coin.volume)
            priceColor = primaryColor
        }

        val bullOrBear = labelUtil.checkBullOrBear(isUnDeable, coin.base_asset)
        if (TextUtils.isEmpty(bullOrBear)) {
            // This branch formats coin.volume directly, so priceStr is not used here.
            val txt = mContext.getString(R.string.deal_num_list, coin.base_asset+" /"+coin.quote_asset, DataUtils.convertVolume(coin.volume))
            val sText = SpannableString(txt)
            // The first base_asset.length characters get the name colour, bold and 14sp. The next
            // coloured range starts after the base asset plus one separator character and ends at
            // symbol.length + 1, so its extent depends on the length of coin.symbol.
            ViewUtil.getForground(sText, txt, priceColor, 0, coin.base_asset.length)
            sText.setSpan(boldSpan, 0, coin.base_asset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtil.getForground(sText, txt, coinColor, coin.base_asset.length + 1, coin.symbol.length + 1)
            nameAmountView.text = ViewUtil.setPartTextSize2(
                sText,
                0,
                coin.base_asset.length,
                ScreenUtil.sp2px(mContext, 14F)
            )
        } else {
            if (bullOrBear.contains("-")) {
                val bullOrBearCount = bullOrBear.substring(1)
                val bearText = mContext.getString(R.string.etf_deduct, bullOrBearCount)
                val txt = mContext.getString(
                    R.string.deal_num_list_etf,
                    coin.base_asset+" /"+coin.quote_asset,
                    bearText,
                    DataUtils.convertVolume(coin.volume)
                )
                val sText = SpannableString(txt)
                ViewUtil.getForground(sText, txt, priceColor, 0, coin.base_asset.length)
                ViewUtil.getForground(sText, txt, coinColor, coin.base_asset.length + 1, coin.symbol.length + 1)
                sText.setSpan(boldSpan, 0, coin.base_asset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(
                    sText,
                    0,
                    coin.base_asset.length,
                    ScreenUtil.sp2px(mContext, 14F)
                )
                // The badge text is looked up inside the formatted string, so the rounded
                // background covers just that text. If it is not found, no background is drawn.
                val bearStartIndex = txt.indexOf(bearText)
                if (bearStartIndex >= 0) {
                    setBackgroundSpan(
                        bearStartIndex, bearStartIndex + bearText.length,
                        sText, labelUtil.label_deductBgColor, labelUtil.label_deductTxtColor,
                        largeRadius.toInt(), smallRadius
                    )
                }
                nameAmountView.text = sText
            } else {
                val txt0 = mContext.getString(R.string.etf_plus, bullOrBear)
                val txt = mContext.getString(
                    R.string.deal_num_list_etf,
                    coin.base_asset+" /"+coin.quote_asset,
                    txt0,
                    priceStr
                )
                val sText = SpannableString(txt)
                ViewUtil.getForground(sText, txt, priceColor, 0, coin.base_asset.length)
                ViewUtil.getForground(sText, txt, coinColor, coin.base_asset.length + 1, coin.symbol.length + 1)
                sText.setSpan(boldSpan, 0, coin.base_asset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.setPartTextSize2(
                    sText,
                    0,
                    coin.base_asset.length,
                    ScreenUtil.sp2px(mContext, 14F)
                )
                // Same lookup as the deduct branch, but the span uses the plus label colours.
                val bearStartIndex = txt.indexOf(txt0)
                if (bearStartIndex >= 0) {
                    setBackgroundSpan(
                        bearStartIndex, bearStartIndex + txt0.length,
                        sText, labelUtil.label_plusBgColor, labelUtil.label_plusTxtColor,
                        largeRadius.toInt(), smallRadius
                    )
                }
                nameAmountView.text = sText
            }

        }
    }

}
