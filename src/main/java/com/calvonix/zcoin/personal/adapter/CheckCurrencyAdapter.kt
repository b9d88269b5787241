/*
 * Shows a list of currencies and marks the one held in type with a check icon. Rows are matched to
 * the selection by name only, so two MainCurrency objects with the same name count as the same
 * currency. Item clicks go to mOnItemClickListener with the row's adapter position, and setData
 * decides for each row whether the icon shows.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.MainCurrency

class CheckCurrencyAdapter (context: Context, list: ArrayList<MainCurrency>?, var type: MainCurrency?) :
    BaseListAdapter<MainCurrency>(context, list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView : View = mInflater.inflate(R.layout.item_lauguange,  null,false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mDataTView: TextView
        var mCheckView: ImageView

        init {
            mDataTView = itemView.findViewById(R.id.tv_data)
            mCheckView = itemView.findViewById(R.id.iv_check)
            // Clicking the currency that is already selected does nothing
            itemView.setOnClickListener {
                val data = getItem(adapterPosition)
                if (mOnItemClickListener != null && data != null && data.name != type?.name) {
                    mOnItemClickListener?.onItemClick(it, adapterPosition)
                }
            }
        }

        fun setData(data: MainCurrency?){
            if (data == null) return
            mDataTView.text = data.name
            // Resource 0 clears the icon, which matters because a recycled row may still show the
            // check from an item bound to it earlier.
            mCheckView.setImageResource(if (data.name == type?.name) R.mipmap.icon_sure else 0)
        }

    }
}
