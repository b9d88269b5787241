/*
 * Lists exchange records, one row per ExchangeRecordBean showing its asset, amount and time. Rows
 * are inflated from item_exchange_record and filled by RecordViewHolder.bindView.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.personal.bean.ExchangeRecordBean
import java.util.ArrayList

/**
 *
 *Description: 兑换记录列表数据适配器
 *
 */
class ExchangeRecordAdapter(context: Context, list: ArrayList<ExchangeRecordBean>?) : BaseListAdapter<ExchangeRecordBean>(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_exchange_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecordViewHolder
        val bean = getItem(position)
        viewHolder.bindView(bean)
    }

    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coinView = itemView.findViewById<TextView>(R.id.tv_coin)
        private val amountView = itemView.findViewById<TextView>(R.id.tv_amount)
        private val timeView = itemView.findViewById<TextView>(R.id.tv_time)
        fun bindView(bean: ExchangeRecordBean) {
            coinView.text = bean.asset
            // number is turned into text with toString, so it appears with no formatting or
            // rounding.
            amountView.text = (bean.number).toString()
            // time is shown exactly as the bean holds it, with no local-time conversion, unlike
            // the device list.
            timeView.text = bean.time
        }
    }
}
