/*
 * Turns a list of TransferNewBean records into RecyclerView rows. The base adapter calls
 * onCreateViewHolderCommon to inflate item_transferlist and onBindCommonHolder to fill each row.
 * MyViewHolder then writes the asset, the formatted amount, the local date and a direction label
 * into four text views.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.TransferNewBean
import com.calvonix.zcoin.utils.DataUtils

class TransferListAdapter(context: Context, list: ArrayList<TransferNewBean>?, retryCallback: (() -> Unit)) : BaseListKtAdapter<TransferNewBean>(context, list, retryCallback) {

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater!!.inflate(R.layout.item_transferlist, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.tv_name)
        private val amountView: TextView = view.findViewById(R.id.tv_amount)
        private val timeView: TextView = view.findViewById(R.id.tv_date)
        private val directView: TextView = view.findViewById(R.id.tv_direct)

        fun bindView(data: TransferNewBean?) {
            // A null item writes nothing, so a recycled row keeps the text it showed before.
            if (data != null) {
                nameView.text = data!!.asset
                // The raw amount goes through DataUtils.loadCommon first, and thousand separators
                // are added to that result.
                amountView.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(data!!.amount))
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(data!!.created_at)
                // Codes 1 to 4 each pick their own label; every other code blanks the label so a
                // recycled row does not keep a stale direction.
                when (data!!.type) {
                    1 -> directView.text = context.getString(R.string.hua_type_contract_in)
                    2 -> directView.text = context.getString(R.string.hua_type_contract_out)
                    3 -> directView.text = context.getString(R.string.fabi_hua_type1)
                    4 -> directView.text = context.getString(R.string.fabi_hua_type2)
                    else -> directView.text = ""
                }

            }
        }

    }
}
