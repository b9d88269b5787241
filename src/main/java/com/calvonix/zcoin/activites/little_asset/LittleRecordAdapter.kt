/*
 * Shows a list of LittleRecord entries as rows with amount and asset symbol, fee, fee label and
 * local creation time, and opens a detail screen when a row is tapped. The base adapter supplies
 * the inflater, items, context and navigation; this class inflates the row layout and hands each
 * item to its holder, which fills the row. Row views are looked up once, when each holder is
 * created.
 */
package com.calvonix.zcoin.activites.little_asset

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.LittleRecord
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.DataUtils

import java.util.ArrayList

class LittleRecordAdapter(context: Context, list: ArrayList<LittleRecord>?, retryCallback: () -> Unit) :
    BaseListKtAdapter<LittleRecord>(context, list, retryCallback) {

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_little_record, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyViewHolder
        // getItem may hand over null, which bindView accepts and skips.
        viewHolder.bindView(getItem(position))
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var exchangeView: TextView
        private lateinit var feeView: TextView
        private lateinit var timeView: TextView

        private lateinit var feeTagView: TextView

        init {
            exchangeView = itemView.findViewById(R.id.tv_exchange_num)
            feeView = itemView.findViewById(R.id.tv_fee)
            timeView = itemView.findViewById(R.id.tv_time)
            feeTagView = itemView.findViewById(R.id.tv_fee_tag)

            itemView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    // Ignores the tap when the held position is not below itemCount, for example
                    // position 5 in a list of 5.
                    if (adapterPosition >= itemCount) return
                    val bean = getItem(adapterPosition)
                    val intent = Intent(context, LittleDetailActivity::class.java)
                    // The detail screen must read the record back under the key "obj".
                    intent.putExtra("obj", bean)
                    goToIntent(intent)
                }
            })
        }

        fun bindView(bean: LittleRecord?) {
            // A null item leaves the row's text unchanged, so a recycled row keeps what it showed
            // before.
            bean?.let {
                // The asset symbol is the part before the first underscore
                val asset = bean.to_asset.split("_")[0]
                // For example, real_amount 12.5 with to_asset "usdt_trc20" shows "12.5 usdt".
                exchangeView.text = "${bean.real_amount} $asset"
                feeView.text = DataUtils.loadCommon(bean.deal_fee)
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(bean.created_at)
                feeTagView.text = context.getString(R.string.little_record_item_fee, asset)
            }
        }
    }
}
