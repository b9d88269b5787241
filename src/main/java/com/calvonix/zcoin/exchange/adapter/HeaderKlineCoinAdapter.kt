/*
 * Binds a sectioned HomeCoin list of header rows and pair rows, each pair showing its name, its
 * percent change from open to last and its last price in kline colors. getItemViewType,
 * onCreateViewHolder and onBindViewHolder share the two type codes that the holder casts rely on.
 * updateSelectName stores the highlighted symbol and redraws the whole list itself, and taps hand
 * the bound row's symbol to callback.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.graphics.Color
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

class HeaderKlineCoinAdapter(symbol: String?,
                             context: Context,
                             list: ArrayList<HomeCoin>?,
                             private val callback: (String) -> Unit) : BaseListAdapter<HomeCoin>(context, list) {

    private var selectCoin: String? = symbol
    private val lowColor = mContext.resources.getColor(R.color.kline_low)
    private val highColor = mContext.resources.getColor(R.color.kline_high)
    private val fontColor = context.resources.getColor(R.color.kline_font_b1)

    override fun getItemViewType(position: Int): Int {
        // An empty or null list uses the base type; otherwise each row must be non-null, since the
        // !! throws on a null entry.
        return if (mDataList == null || mDataList!!.size == 0) {
            super.getItemViewType(position)
        } else {
            val coin = mDataList!![position]
            if (coin!!.isSection) TYPE_SECTION else TYPE_ITEM
        }
    }

    fun isPinnedPosition(position: Int): Boolean {
        return getItemViewType(position) == TYPE_SECTION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        // The header holder gets the position and reads its item itself; the casts hold only while
        // onCreateViewHolder maps TYPE_ITEM to MyViewHolder and TYPE_SECTION to HeaderViewHolder.
        if (type == TYPE_SECTION) (holder as HeaderViewHolder).setData(position) else (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            MyViewHolder(mInflater.inflate(R.layout.item_left_kline, parent, false))
        } else {
            HeaderViewHolder(mInflater.inflate(R.layout.item_header, parent, false))
        }
    }

    fun updateSelectName(name: String?) {
        // Skips the full rebind when the same non-empty symbol arrives again; an empty or null
        // name always stores and refreshes, so passing null twice redraws twice.
        if (TextUtils.isEmpty(name) || selectCoin != name) {
            selectCoin = name
            notifyDataSetChanged()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mDataView: TextView = itemView.findViewById(R.id.tv_name)

        fun setData(poi: Int) {
            val item = getItem(poi)
            // Empty or null names hide the label and leave its old text in place.
            mDataView.visibility = if (TextUtils.isEmpty(item!!.sectionName)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(item.sectionName)) {
                mDataView.text = item.sectionName
            }
        }

        init {
            // Set once per holder in init, so the header background survives recycling without
            // being reset in setData.
            itemView.setBackgroundColor(Color.parseColor("#0E1C24"))
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView
        private val percentView: TextView
        private val numView: TextView
        /**
         * Last bound coin for the click listener; set to null when data is null, making a click
         * report an empty string.
         */
        private var coin: HomeCoin? = null
        fun setData(data: HomeCoin?) {
            if (data != null) {
                // coins[1] must exist, so symbol needs an underscore; "eth_btc" becomes "eth/btc"
                // with "eth" colored and set to 17sp.
                val coins = data.symbol.split("_").toTypedArray()
                itemView?.apply {
                    if (data.symbol == selectCoin)
                        // Background 0 removes the highlight so a reused holder does not keep it.
                        setBackgroundResource(R.color.kline_select_item)
                    else
                        setBackgroundResource(0)
                }
                val coinName = coins[0] + "/" + coins[1]
                nameView.text = ViewUtil.setPartTextSize2(ViewUtil.getForground(SpannableString(coinName), coinName, fontColor, 0, coins[0].length), 0, coins[0].length, ScreenUtil.sp2px(mContext, 17.0f))
                // Absolute percentage change from the open price to the last price
                val percent: String
                percent = if (data.open == 0.0) {
                    if (data.last == 0.0) "0.00" else "100.00"
                } else {
                    // Example: open 4, last 5 gives |(5 - 4) * 100 / 4| = 25, rounded half up to
                    // "25.00"; open 0 gives "0.00" or "100.00" depending on whether last is 0.
                    BigDecimal(Math.abs((data.last - data.open) * 100 / data.open)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                }
                // The sign is chosen here because percent is absolute; last equal to open shows as
                // rising.
                if (data.last >= data.open) {
                    percentView.setTextColor(highColor)
                    percentView.text = "+ $percent%"
                } else {
                    percentView.setTextColor(lowColor)
                    percentView.text = "- $percent%"
                }
                numView.text = DataUtils.loadCommon(data.last)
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
