/*
 * Shows transfer records as RecyclerView rows from item_trans_record, with time, type and amount
 * for each TransferRecordBean. onBindViewHolder passes the list item to MyViewHolder.bindView,
 * which fills the three text views.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.bean.TransferRecordBean
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils

import java.util.ArrayList

class TranferRecordAdapter(
    context: Context,
    list: ArrayList<TransferRecordBean>?
) : BaseListAdapter<TransferRecordBean>(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_trans_record, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val typeView = view.findViewById<TextView>(R.id.tv_type)
        private val timeView = view.findViewById<TextView>(R.id.tv_time)
        private val numView = view.findViewById<TextView>(R.id.tv_num)

        /**
         * A null item returns early and leaves any text from an earlier bind in place.
         */
        fun bindView(data: TransferRecordBean?) {
            if (data == null) return
            timeView.text = StringUtil.convertTargetToLocalDotDayAll(data.time)
            // The type "1" maps to fabi_hua_type1, and any other value maps to fabi_hua_type2.
            typeView.text = mContext.getString(if (data.type == "1") R.string.fabi_hua_type1 else R.string.fabi_hua_type2)
            // The amount is shown after loadCommon, without the thousand separators that
            // PersonAdAdapter adds.
            numView.text = DataUtils.loadCommon(data.amount).toString()
        }
    }

}
