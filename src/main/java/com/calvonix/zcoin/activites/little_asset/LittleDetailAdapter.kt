/*
 * Adapter for the detail screen's list of LittleRecord rows: each row is inflated from
 * item_little_detail and filled by MyViewHolder. BaseListKtAdapter keeps the data and receives the
 * retry callback unchanged.
 */
package com.calvonix.zcoin.activites.little_asset

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.LittleRecord
import com.calvonix.zcoin.utils.DataUtils

class LittleDetailAdapter(
        context: Context,
        data_list: ArrayList<LittleRecord>?,
        retry_callback: () -> Unit) : BaseListKtAdapter<LittleRecord>(context, data_list, retry_callback) {
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_little_detail, parent, false)

        return MyViewHolder(view)
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as MyViewHolder).bindView(getItem(position))
    }

    /**
     * It is an inner class so it can read the adapter's context for the string resource.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val assetView = itemView.findViewById<TextView>(R.id.tv_asset)
        private val amountView = itemView.findViewById<TextView>(R.id.tv_amount)
        private val actualTagView = itemView.findViewById<TextView>(R.id.tv_actural_tag)
        private val actualView = itemView.findViewById<TextView>(R.id.tv_actual)
        private val feeView = itemView.findViewById<TextView>(R.id.tv_fee_detal)

        /**
         * A null item leaves the recycled row showing whatever it was last bound to.
         */
        fun bindView(bean: LittleRecord?) {

            bean?.let {

                assetView.text = it.from_asset

                // from_amount and real_amount are shown as received; only deal_fee is passed
                // through DataUtils.loadCommon.
                amountView.text = it.from_amount

                actualView.text = it.real_amount

                // Unlike the detail header, the label gets the full to_asset string here, without
                // splitting at the underscore.
                actualTagView.text = context.getString(R.string.little_detail_tag_actual, bean.to_asset)

                feeView.text = DataUtils.loadCommon(it.deal_fee)
            }
        }
    }
}
