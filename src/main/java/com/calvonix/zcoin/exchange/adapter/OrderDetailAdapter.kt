/*
 * Binds the fills of one order into rows that show time, price, amount, total and fee, with labels
 * in the pair's assets. The adapter keeps its own row list in dataList, filled by the constructor,
 * resetList and addData, and each bind formats one bean. Numbers use the pair's precisions when
 * PriceManager knows the symbol and a general format otherwise.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.OrderDetailBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

/**
 * The fills of one order (OrderDetailActivity). names is the pair split on "_": index 0 the base
 * asset labels the amount, index 1 the quote asset labels price and total. A buy pays its fee in
 * the base asset and a sell in the quote asset unless the fill names its fee_asset.
 */
class OrderDetailAdapter(
    private val context: Context,
    list: ArrayList<OrderDetailBean>?,
    private val names: Array<String>,
    private val isBuy: Boolean
) : RecyclerView.Adapter<OrderDetailAdapter.DealHolder>() {

    /**
     * Elements are added into this list, so replacing or clearing the caller's list leaves the
     * shown rows as they are.
     */
    private val dataList = ArrayList<OrderDetailBean>()

    init {
        if (list != null) dataList.addAll(list)
    }

    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces every row and redraws the whole list; null leaves it empty.
     */
    fun resetList(list: ArrayList<OrderDetailBean>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: ArrayList<OrderDetailBean>?) {
        // Null or empty input is ignored, so no empty insert is signalled.
        if (list.isNullOrEmpty()) return
        // Rows go after the current ones; e.g. 10 rows plus 5 new ones signal an insert at
        // positions 10 to 14.
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealHolder {
        return DealHolder(LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false))
    }

    override fun onBindViewHolder(holder: DealHolder, position: Int) {
        holder.bind(dataList[position])
    }

    inner class DealHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeTag: TextView = itemView.findViewById(R.id.tiem_tag)
        private val priceTag: TextView = itemView.findViewById(R.id.tag1)
        private val numTag: TextView = itemView.findViewById(R.id.tag2)
        private val totalTag: TextView = itemView.findViewById(R.id.tag3)
        private val feeTag: TextView = itemView.findViewById(R.id.tag4)
        private val timeText: TextView = itemView.findViewById(R.id.tv_time)
        private val priceText: TextView = itemView.findViewById(R.id.tv_price)
        private val numText: TextView = itemView.findViewById(R.id.tv_num)
        private val totalText: TextView = itemView.findViewById(R.id.tv_total)
        private val feeText: TextView = itemView.findViewById(R.id.tv_fee)

        fun bind(bean: OrderDetailBean) {
            // getOrElse keeps a pair with fewer than two parts from throwing; a missing part
            // labels as an empty string.
            val base = names.getOrElse(0) { "" }
            val quote = names.getOrElse(1) { "" }
            // E.g. with names ["btc", "usdt"] and no fee_asset, a buy labels its fee btc and a
            // sell labels it usdt.
            val feeAsset = if (bean.fee_asset.isNullOrEmpty()) (if (isBuy) base else quote) else bean.fee_asset
            timeTag.text = context.getString(R.string.deal_wt_time_tag)
            priceTag.text = context.getString(R.string.deal_price_single, quote)
            numTag.text = context.getString(R.string.chegnjiao_tag_num, base)
            totalTag.text = context.getString(R.string.order_list_total_price_tag, quote)
            feeTag.text = context.getString(R.string.little_record_item_fee, feeAsset)

            // The symbol key is rebuilt as base_quote; an unknown pair gives null and the general
            // format below.
            val coin = PriceManager.getSymbolBe("${base}_$quote")
            // Total is price times volume, e.g. price 2.5 and volume 4 give 10, shown with the
            // quote precision when the pair is known.
            val total = StringUtil.mul(bean.price, bean.volume)
            // An empty time shows as blank instead of being parsed.
            timeText.text = if (bean.CreatedAt.isNullOrEmpty()) "" else StringUtil.changeDate2(bean.CreatedAt)
            if (coin == null) {
                priceText.text = DataUtils.loadCommon(bean.price)
                numText.text = DataUtils.loadCommon(bean.volume)
                totalText.text = DataUtils.loadCommon(total)
            } else {
                priceText.text = DataUtils.loadDecimal(bean.price, coin.quote_asset_precision)
                numText.text = DataUtils.loadDecimal(bean.volume, coin.base_asset_precision)
                totalText.text = DataUtils.loadDecimal(total, coin.quote_asset_precision)
            }
            // The fee always uses the general format, whatever the pair's precisions.
            feeText.text = DataUtils.loadCommon(bean.fee)
        }
    }
}
