/*
 * Binds market coin rows in a RecyclerView list: each row shows a pair name with traded volume, a
 * price with its converted value, and a percent-change badge. A full bind flashes the badge and
 * fills all three views, while a partial bind driven by Bundle payloads refreshes only the price
 * views on a "last" key or only the volume view on a "volume" key. Coins with isUnDeable set show
 * "--" placeholders and reject taps with a toast, fix-time coins get their own toast, and other
 * taps open KLinesActivity with the symbol. Colors, the bold span and label sizes are resolved
 * once in init and reused by every bind.
 */
package com.calvonix.zcoin.exchange.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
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
 * Holds HomeCoin rows through BaseListAdapter; the long-press callback is kept so the owning
 * screen decides what a long press does.
 */
class MarketCoinAdapter(
    context: Context, list: ArrayList<HomeCoin>?,
    longclickItem: ((View, HomeCoin) -> Unit)
) :
    BaseListAdapter<HomeCoin>(context, list) {

    /**
     * Called with the pressed view and its coin on every long press; it is a public var, so the
     * owner can swap it after construction.
     */
    var longclickItem: ((View, HomeCoin) -> Unit)
    private val font_b1: Int;
    private val main_txt_coin_color: Int;
    private val font_b2: Int;
    private var boldSpan: StyleSpan;
    private val padding: Float;
    private val radius: Float;
    private var labelUtil: LabelUtil;

    /**
     * Colors and pixel sizes are read here once per adapter instead of on every bind, so resource
     * changes after construction are not picked up.
     */
    init {
        this.longclickItem = longclickItem
        font_b1 = context.resources.getColor(R.color.font_b1)
        main_txt_coin_color = context.resources.getColor(R.color.main_txt_coin_color)
        font_b2 = context.resources.getColor(R.color.font_b2)
        boldSpan = StyleSpan(Typeface.BOLD)
        // Converted from dp to px here; padding and radius are later handed to
        // RadiusBackgroundSpan for the ETF labels.
        padding = ScreenUtil.dip2px(mContext, 3f).toFloat()
        radius = ScreenUtil.dip2px(mContext, 9f).toFloat()
        // LabelUtil supplies the badge drawables, the label colors and checkBullOrBear used by the
        // two update methods.
        labelUtil = LabelUtil
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: MyViewHolder = holder as MyViewHolder
        val item: HomeCoin? = getItem(position)
        viewHolder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = mInflater.inflate(R.layout.item_section_home, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Copying into a fresh ArrayList means later changes to the caller's list do not reach
     * mDataList; a null argument clears the data.
     */
    fun updateDiffData(list: ArrayList<HomeCoin>?) {
        // 「关键」：创建新列表
        mDataList = if (list == null) null else ArrayList(list)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // With no payloads this falls to super, which in a RecyclerView adapter normally leads to
        // the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // All payloads are merged first. "last" is checked before "volume", so a bundle
            // holding both updates only the price and percent views.
            val payload = Bundle()
            // Every payload must be a Bundle or the cast throws; with putAll, a key present in
            // several bundles keeps the value from the last one.
            payloads.forEach { payload.putAll(it as Bundle) }
            val item = getItem(position)

            // The badge flashes on each price change so the user sees which row moved.
            if (payload.containsKey("last")) {
                val viewHolder: MyViewHolder = holder as MyViewHolder
                startFlashAnimation(viewHolder.mPercentTView)
                payload.getInt("isHigher", 0)
                updatePriceView(item, viewHolder.mPercentTView, viewHolder.mPriceTView, item.isUnDeable)
            } else if (payload.containsKey("volume")) {
                updateVolumeView(item, (holder as MyViewHolder).mNameAmountView, item.isUnDeable)
            }
        }
    }

    /**
     * Marks one range of the label text with a rounded background in the given colors.
     */
    private fun addRadiusSpan(
        start: Int,
        end: Int,
        labelString: SpannableString,
        mLabelBgColor: Int,
        mLabelTxtColor: Int,
        radius: Int,
        v: Float
    ) {
        // 确保范围有效
        if (start < 0 || end > labelString.length) return

        labelString.setSpan(
            RadiusBackgroundSpan(mLabelBgColor, mLabelTxtColor, radius, v),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Finds the three row views once and attaches click handlers that look up the coin at event
     * time, not at bind time.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mNameAmountView: TextView
        var mPriceTView: TextView
        var mPercentTView: TextView

        init {
            mNameAmountView = view.findViewById<View?>(R.id.tv_name_amount) as TextView
            mPriceTView = view.findViewById<View?>(R.id.tv_price) as TextView
            mPercentTView = view.findViewById<View?>(R.id.tv_percent) as TextView
            itemView.setOnClickListener(object : SubClickListener(
                mContext.getString(R.string.toast_fast_error), 1500L
            ) {
                override fun singleClick() {
                    // adapterPosition is read when the click happens, so a row moved since its
                    // last bind still opens the coin now at that position.
                    val position = adapterPosition
                    val coinBean: HomeCoin? = getItem(position)
                    if (coinBean != null) {
                        // Non-tradable coins are checked before fix-time ones, so a coin in both
                        // states shows only the unable-to-deal toast.
                        if (coinBean.isUnDeable) {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.unable_deal_alert))
                            return
                        } else if (coinBean.isFixTime()) {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.coin_fix_tip))
                            return
                        }

                        val intent = Intent(mContext, KLinesActivity::class.java)
                        intent.putExtra("name", coinBean.symbol)
                        goToIntent(intent)
                    }
                }
            })
            //设置长按
            itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val position = adapterPosition
                    val coinBean: HomeCoin? = getItem(position)
                    if (coinBean != null) {
                        longclickItem.invoke(v, coinBean)
                    }
                    // Returning true consumes the long press, so a regular click is not also
                    // delivered for the same gesture.
                    return true
                }
            })
        }

        fun bindData(data: HomeCoin?) {
            // The flash runs even when data is null, so an empty row still animates its badge.
            startFlashAnimation(mPercentTView);//先闪烁一下再说
            if (data == null) {
                return
            }
            // The same flag drives both views, so price and volume switch to placeholders
            // together.
            var unDeable = data.isUnDeable
            updatePriceView(data, mPercentTView, mPriceTView, unDeable)
            updateVolumeView(data, mNameAmountView, unDeable)
        }
    }

    private fun updatePriceView(
        coinBean: HomeCoin,
        mPercentTView: TextView,
        mPriceTView: TextView, unDeable: Boolean
    ) {
        //set  percent img bg
        if (unDeable) {
            mPercentTView.setBackgroundResource(R.drawable.shape_gray_unable)
            mPercentTView.setText("--")
            mPriceTView.setText("--")
            var tvPriceDeal: TextPaint = mPriceTView.getPaint()
            tvPriceDeal.setFakeBoldText(true)

        } else {
            var percent: String
            // A zero open would divide by zero; a zero last gives "0.00", any other last gives
            // "100.00", and since last >= open for any last of 0 or more the prefix is "+".
            if (coinBean.open == 0.0) {
                percent = if (coinBean.last == 0.0) "0.00" else "100.00"
            } else {
                // The sign is removed here and added back as the prefix: open 2.0, last 1.5 gives
                // abs(-0.5 * 100 / 2.0) = 25, shown as "-25.00%"; last 2.5 shows "+25.00%".
                val calcuate =
                    abs((coinBean.last - coinBean.open) * 100.0 / coinBean.open)
                percent =
                    BigDecimal(calcuate).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
            }
            var prefix = "";
            // An unchanged price (last equal to open) counts as rising and gets the high drawable
            // and "+".
            if (coinBean.last >= coinBean.open) {
                mPercentTView.setBackgroundResource(labelUtil.percent_btn_drawable_high)
                prefix = "+"
            } else {
                mPercentTView.setBackgroundResource(labelUtil.percent_btn_drawable_low)
                prefix = "-"
            }
            mPercentTView.setText(prefix + percent + "%")
            // The converted price is written back into the bean as the quote asset's rate times
            // last, so the item keeps it after this bind.
            coinBean.cnt_price =
                StringUtil.mul(
                    PriceManager.updateConvert(coinBean.quote_asset),
                    coinBean.last
                )
            var mHomePrice: String =
                DataUtils.addThousandSeparator(DataUtils.loadCommon(coinBean.last))
            // A negative converted value shows only the plain price, without the second line.
            val mHomeString = if (coinBean.cnt_price < 0) {
                SpannableString(mHomePrice)
            } else {
                // 折合价低于 0.01 时显示 "< 0.01"
                val isSuperSmall = coinBean.cnt_price < 0.01
                // trimIndent drops the leading and trailing blank lines and the shared indent,
                // leaving "price" on line one and "≈ " or "< " plus the currency symbol and value
                // on line two; a converted value of 0.004 shows "< " + symbol + "0.01".
                val mHomeNetPrice =
                    ("\n                " + mHomePrice + "\n                " + (if (isSuperSmall) "< " else "≈ ") + PriceManager.currency.symbol + (if (isSuperSmall) "0.01" else DataUtils.getRmbConvertThousand(
                        coinBean.cnt_price
                    )) + "\n                ").trimIndent()
                SpannableString(mHomeNetPrice)
            }
            // 设置价格颜色
            ViewUtil.getForground(
                mHomeString,
                null,
                font_b1,
                0,
                mHomePrice.length
            )
            mHomeString.setSpan(boldSpan, 0, mHomePrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //相对大小
            ViewUtil.setPartTextSize2(
                mHomeString,
                0, mHomePrice.length,
                ScreenUtil.sp2px(mContext, 15f)
            )

            mPriceTView.setText(mHomeString)
        }
    }

    private fun updateVolumeView(
        coinBean: HomeCoin,
        mNameAmountView: TextView,
        unDeable: Boolean
    ) {
        // volumeText becomes "--" for non-tradable coins, and the name color falls back to
        // font_b2.
        var volumeText: String? = null
        var baseAssetColor: Int = font_b1
        if (unDeable) {
            volumeText = "--"
            baseAssetColor = font_b2
        } else {
            volumeText = DataUtils.convertVolume(coinBean.volume)
        }
        var homeVolumeString: SpannableString? = null
        // The returned string picks the layout: empty means an ordinary pair, a string containing
        // "-" means a deduct label, anything else a plus label.
        val rateWithSymbol: String =
            labelUtil.checkBullOrBear(unDeable, coinBean.base_asset)
        if (TextUtils.isEmpty(rateWithSymbol)) {
            val reply = mContext.getString(
                R.string.deal_num_list,
                coinBean.getBase_asset() + " /" + coinBean.getQuote_asset(), DataUtils.convertVolume(coinBean.volume)
            )
            homeVolumeString = SpannableString(reply)
            // These ranges start at index 0 with the base asset's length, so they mark the pair
            // name only when the formatted resource puts it first.
            ViewUtil.getForground(homeVolumeString, reply, baseAssetColor, 0, coinBean.base_asset.length)
            homeVolumeString.setSpan(boldSpan, 0, coinBean.base_asset.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtil.getForground(
                homeVolumeString, reply, main_txt_coin_color,
                coinBean.base_asset.length + 1, coinBean.symbol.length + 1
            )
            homeVolumeString = ViewUtil.setPartTextSize2(
                homeVolumeString,
                0, coinBean.base_asset.length,
                ScreenUtil.sp2px(mContext, 14f)
            )
        } else if (rateWithSymbol.contains("-")) {
            val deduct = coinBean.getBase_asset()
            // substring(1) drops the first character before formatting, so a value of "-3X"
            // reaches the resource as "3X".
            val deductCoin = mContext.getString(R.string.etf_deduct, rateWithSymbol.substring(1))
            val dealNum = mContext.getString(
                R.string.deal_num_list_etf,
                deduct + " /" + coinBean.getQuote_asset(),
                deductCoin,
                DataUtils.convertVolume(coinBean.volume)
            )
            homeVolumeString = SpannableString(dealNum)
            ViewUtil.getForground(homeVolumeString, dealNum, baseAssetColor, 0, deduct.length)
            ViewUtil.getForground(
                homeVolumeString, dealNum, main_txt_coin_color,
                deduct.length + 1, coinBean.symbol.length + 1
            )
            homeVolumeString.setSpan(boldSpan, 0, deduct.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtil.setPartTextSize2(homeVolumeString, 0, deduct.length, ScreenUtil.sp2px(mContext, 14f))
            // The label is found in the final text by indexOf; if the formatted resource does not
            // contain it, indexOf is -1 and no rounded background is added.
            val startIndex: Int = dealNum.indexOf(deductCoin)
            if (startIndex >= 0) {
                addRadiusSpan(
                    startIndex, startIndex + deductCoin.length,
                    homeVolumeString,
                    labelUtil.label_deductBgColor,
                    labelUtil.label_deductTxtColor, radius.toInt(), padding
                )
            }
        } else {
            val plus = coinBean.getBase_asset()
            // Unlike the deduct branch, the whole value, with no character dropped, goes into the
            // plus label.
            val plusCoin = mContext.getString(R.string.etf_plus, rateWithSymbol)
            val dealNum = mContext.getString(
                R.string.deal_num_list_etf,
                plus + " /" + coinBean.getQuote_asset(),
                plusCoin, volumeText
            )
            homeVolumeString = SpannableString(dealNum)
            ViewUtil.getForground(homeVolumeString, dealNum, baseAssetColor, 0, plus.length)
            ViewUtil.getForground(
                homeVolumeString, dealNum, main_txt_coin_color,
                plus.length + 1, coinBean.symbol.length + 1
            )
            homeVolumeString.setSpan(boldSpan, 0, plus.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtil.setPartTextSize2(homeVolumeString, 0, plus.length, ScreenUtil.sp2px(mContext, 14f))
            val startIndex = dealNum.indexOf(plusCoin)
            if (startIndex >= 0) {
                addRadiusSpan(
                    startIndex, startIndex + plusCoin.length,
                    homeVolumeString,
                    labelUtil.label_plusBgColor,
                    labelUtil.label_plusTxtColor, radius.toInt(), padding
                )
            }
        }

        //设置空、异常、etf成交量
        mNameAmountView.setText(homeVolumeString)
    }

    /**
     * Each call starts a new 400 ms animator on alpha, from 1 down to 0.4 and back to 1; a null
     * view does nothing.
     */
    private fun startFlashAnimation(view: View?) {
        view?.let {
            // 使用透明度变化（缓入缓出）
            val anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f, 1f)
            anim.setDuration(400).start()
        }
    }
}
