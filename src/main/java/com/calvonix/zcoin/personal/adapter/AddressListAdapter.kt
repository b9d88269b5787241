/*
 * Binds address entries into item_address2 rows that show the remark and the address, and reports
 * row taps to clickItem with the tapped view and the row's last bound position. Unlike
 * AddressAdapter2, the remark is shown as stored, without falling back to the name.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.AddressBean

class AddressListAdapter(context: Context, list: ArrayList<AddressBean.AddressDetail?>?,retryCallback: () -> Unit, var clickItem:((View,Int)->Unit)?) :
    BaseListKtAdapter<AddressBean.AddressDetail?>(context, list, retryCallback) {
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(position)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var item = mInflater.inflate(R.layout.item_address2,parent,false)
        return MyViewHolder(item)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private val markView:TextView
        private val addressView:TextView
        /**
         * setData writes this on every bind and the click listener from init reads it, so a tap
         * reports the position bound most recently.
         */
        private var position = 0
        init {
            markView = itemView.findViewById(R.id.tv_mark)
            addressView = itemView.findViewById(R.id.tv_address)
            itemView.setOnClickListener{
                clickItem?.invoke(it,position)
            }
        }

    fun setData(poi: Int) {
            // The position is stored before the null check, so even a null entry updates the
            // position that clicks will report.
            position = poi
            var item = getItem(poi)
            item?.let {
                markView.text = item.remark
                addressView.text = item.address
            }
        }
    }
}
