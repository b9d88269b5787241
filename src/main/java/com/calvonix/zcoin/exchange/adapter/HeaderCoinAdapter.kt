/*
 * Binds a sectioned list of HomeCoin rows: section rows show a header label, and pair rows show
 * the pair name, the percent change from open to last and the last price. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the two type codes for the holder casts to
 * hold. selectCoin is compared during binding to highlight one row, and a tap hands that row's
 * symbol to callback.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import java.math.BigDecimal
import java.util.ArrayList

/**
 * callback receives the tapped row's symbol, or an empty string when the holder has no bound coin.
 */
class HeaderCoinAdapter(symbol: String?,
                        context: Context,
                        list: ArrayList<HomeCoin>?,
                        private val callback: (String) -> Unit) : BaseListAdapter<HomeCoin>(context, list) {

    private var selectCoin: String? = symbol

    private val lowColor = mContext.resources.getColor(R.color.percent_low)

    private val highColor = mContext.resources.getColor(R.color.percent_high)

    private val fontColor = context.resources.getColor(R.color.font_b1)

    /**
     * A null or empty list falls back to the base adapter's type; otherwise isSection picks
     * TYPE_SECTION and every other row gets TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return mDataList?.run {
            if (size == 0) super.getItemViewType(position)
            else {
                val coin: HomeCoin = get(position)
                if (coin.isSection) TYPE_SECTION else TYPE_ITEM
            }
        } ?: super.getItemViewType(position)
    }

    fun isPinnedPosition(position: Int): Boolean {
        return getItemViewType(position) == TYPE_SECTION
    }

    /**
     * The header holder takes the position and looks up its own item, while the item holder is
     * given the item directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_SECTION)
            (holder as HeaderViewHolder).setData(position)
        else
            (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM) {
            return MyViewHolder(mInflater.inflate(R.layout.item_leftcoin, parent, false))
        } else {
            return HeaderViewHolder(mInflater.inflate(R.layout.item_header, parent, false))
        }
    }

    /**
     * Only stores the symbol without notifying, so the highlight moves once rows are rebound.
     */
    fun updateSelectName(name: String?) {
        selectCoin = name
    }

    inner class HeaderViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mDataView: TextView = itemView.findViewById(R.id.tv_name)

        /**
         * An empty or null name hides the label rather than clearing it.
         */
        fun setData(poi: Int) {
            val item = getItem(poi)
            mDataView.visibility = if (TextUtils.isEmpty(item!!.getSectionName())) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(item.getSectionName())) {
                mDataView.text = item.getSectionName()
            }
        }
    }

    inner class MyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView

        private val percentView: TextView

        private val numView: TextView
        /**
         * Read by the click listener set once in init; it is overwritten even with null, so such a
         * click reports an empty string.
         */
        private var coin: HomeCoin? = null


        fun setData(data: HomeCoin?) {
            data?.run {
                // coins[1] is read, so symbol needs an underscore: "btc_usdt" shows as "btc/usdt"
                // with "btc" in fontColor at 17sp.
                val coins = symbol.split("_")
                itemView?.apply {
                    if (symbol == selectCoin)
                        setBackgroundResource(R.color.item_check_list)
                    else
                        setBackgroundResource(0)
                }
                val coinName = coins[0] + "/" + coins[1]
                nameView.text = ViewUtil.setPartTextSize2(ViewUtil.getForground(SpannableString(coinName), coinName, fontColor, 0, coins[0].length), 0, coins[0].length, ScreenUtil.sp2px(mContext, 17.0f))
                // Absolute percentage change from the open price to the last price
                val percent = if (open == 0.0) {
                    if (last == 0.0) "0.00" else "100.00"
                } else {
                    // Example: open 200, last 150 gives |(150 - 200) * 100 / 200| = 25, shown as
                    // "25.00".
                    BigDecimal(Math.abs((last - open) * 100 / open)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                }
                when {
                    // percent is never negative, so the sign comes from here; equal prices count
                    // as rising, giving "+ 0.00%" when both are 0.
                    last >= open -> {
                        percentView.setTextColor(highColor)
                        percentView.text = "+ $percent%"
                    }

                    else -> {
                        percentView.setTextColor(lowColor)
                        percentView.text = "- $percent%"
                    }
                }
                numView.text = DataUtils.loadCommon(last)
            }
            coin = data
        }

        init {
            nameView = itemView.findViewById(R.id.tv_name)
            percentView = itemView.findViewById(R.id.tv_percent)
            numView = itemView.findViewById(R.id.tv_num)
            itemView.setOnClickListener {
                callback.invoke(coin?.symbol ?: "")
            }
        }
    }

    companion object {
        private val TYPE_SECTION = 1
        private val TYPE_ITEM = 2
    }

}
