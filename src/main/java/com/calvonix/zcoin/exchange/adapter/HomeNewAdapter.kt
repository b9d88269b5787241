/*
 * Binds HomeCoin items into rows that show the base/quote pair, the last price with a converted
 * currency estimate below it, and the traded volume in millions. onCreateViewHolder inflates each
 * row and builds a HomeCoinViewHolder, whose click listener is set once and reads whatever symbol
 * the latest setData stored. setData takes the conversion rate for the row's quote asset from
 * PriceManager and writes cnt_price back into the bound HomeCoin, so binding changes the list's
 * items.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.ext.forgroundSpanBack
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.kline.activity.KLinesActivity
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

import java.util.ArrayList

class HomeNewAdapter(activity: Context, list: ArrayList<HomeCoin>?) : BaseListAdapter<HomeCoin>(activity, list) {

    var activity = activity
    /**
     * Pixel size for 16dp, applied only to the leading part of the name and price texts.
     */
    private var bigSize = ScreenUtil.dip2px(activity, 16f)
    private var deepColor = activity.resources.getColor(R.color.font_b1)
    private var secondDeepColor = activity.resources.getColor(R.color.font_b1)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeCoinViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_new_coin, parent, false)
        return HomeCoinViewHolder(v)
    }

    inner class HomeCoinViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private var nameAmountView: TextView = itemView.findViewById(R.id.tv_name_amount)
        private var priceView: TextView = itemView.findViewById(R.id.tv_price)
        private var dealsPriceView: TextView = itemView.findViewById(R.id.tv_deals_price)
        /**
         * Set by each setData call with non-null data; a null item leaves the previous row's
         * symbol in place.
         */
        private var symbol: String? = null

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clicks do nothing until a symbol has been bound.
                    symbol?.let {
                        val intent = Intent(mContext, KLinesActivity::class.java)
                        intent.putExtra("name", it)
                        mContext.startActivity(intent)
                    }
                }
            })
        }

        fun setData(data: HomeCoin?) {
            data?.apply {
                val nameAmount = "${data.base_asset}/${data.quote_asset}"
                this@HomeCoinViewHolder.symbol = data.symbol

                val nameStr = SpannableString(nameAmount)
                // Only the base asset is enlarged and coloured, e.g. "BTC/USDT" spans 0 to 3.
                nameAmountView.partSizeBack(0, data.base_asset.length, nameStr, bigSize)
                nameAmountView.forgroundSpanBack(0, data.base_asset.length, nameStr, deepColor)
                nameAmountView.text = nameStr

                val convert = PriceManager.updateConvert(data.quote_asset)

                // cnt_price is the last price times the quote-asset rate, e.g. last 2.0 at rate
                // 7.0 gives 14.0.
                data.cnt_price = StringUtil.mul(convert, data.last)
                //金额价格
                val coinPrice = DataUtils.loadCommon(data.last)
                // A negative cnt_price shows only the coin price; otherwise a second line is
                // added, "< " plus currency symbol plus 0.01 below 0.01, or "≈ " plus the
                // formatted value.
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
                            "$coinPrice\n${zeroTip}${PriceManager.currency.symbol}${if (data.cnt_price < 0.01) "0.01" else DataUtils.getRmbConvert(data.cnt_price)}"
                        SpannableString(priceTip)
                    }

                // The size and colour spans end at coinPrice.length, so the converted second line
                // keeps the view's default style.
                priceView.partSizeBack(0, coinPrice.length, atPrice, bigSize)
                priceView.forgroundSpanBack(0, coinPrice.length, atPrice, deepColor)
                priceView.text = atPrice

                //交易量 M
                val dealPrice = Math.max(0.0, convert)
                val dealAmount = StringUtil.mul(data.deal, dealPrice)
                // The converted volume is divided by 1,000,000 with no decimal places, giving the
                // figure shown with the M suffix.
                val amountUnit = StringUtil.divideRoundDown(dealAmount, 1000000.0, 0)
                dealsPriceView.text = "$amountUnit M"
            }
        }
    }

}
