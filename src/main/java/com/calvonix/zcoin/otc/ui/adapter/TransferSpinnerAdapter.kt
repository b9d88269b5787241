/*
 * Shows a list of items as plain text rows and keeps one row selected, tinting it btn_or_special
 * while the other rows use unselect_bottom. The selected position lives in mSelectPoi, which every
 * view holder shares. A tap moves the selection, rebinds the previously selected row and reports
 * the new position to mOnItemClickListener. Position 0 starts out selected.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.listener.OnItemClickListener
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.personal.adapter.BaseListAdapter

/**
 * Description:选择列表适配器
 */
class TransferSpinnerAdapter(context: Context, list: ArrayList<Any>?) :
    BaseListAdapter<Any>(context, list) {
    /**
     * Adapter position of the highlighted row. Setting it through updateSelectPoi does not notify
     * the adapter, so the caller has to refresh the rows itself.
     */
    var mSelectPoi = 0

    @JvmName("selectPoi") fun getMSelectPoi(): Int = mSelectPoi
    @JvmName("updateSelectPoi") fun setMSelectPoi(poi: Int) { mSelectPoi = poi }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            mInflater.inflate(
                R.layout.item_country,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyViewHolder
        viewHolder.bindView(getItem(position))
    }

    inner class MyViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The inflated item_country root is cast directly, so that layout must be a bare TextView.
         */
        private var textView: TextView = view as TextView

        init {
            textView.setTextColor(mContext.resources.getColor(R.color.btn_or_special))
            textView.setOnClickListener(object : SubClickListener("", 500) {
                override fun singleClick() {
                    // Tapping the row that is already selected does nothing and fires no callback.
                    if (mSelectPoi == adapterPosition) {
                        return
                    }
                    val oldSelectPoi = mSelectPoi
                    mSelectPoi = adapterPosition
                    // Only the old row is rebound, and the tapped row is recolored in place.
                    // Example: with 0 selected, tapping row 3 sets mSelectPoi to 3, rebinds row 0
                    // with unselect_bottom and paints row 3 below.
                    notifyItemChanged(oldSelectPoi)
                    textView.setTextColor(mContext.resources.getColor(R.color.btn_or_special))
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(
                            textView,
                            mSelectPoi
                        )
                    }
                }
            })
        }

        fun bindView(data: Any?) {
            if (mSelectPoi == adapterPosition) {
                textView.setTextColor(mContext.resources.getColor(R.color.btn_or_special))
            } else {
                textView.setTextColor(mContext.resources.getColor(R.color.unselect_bottom))
            }
            // A null item shows the text "null", because Kotlin's toString on a null Any? returns
            // that.
            textView.text = data.toString()
        }
    }
}
