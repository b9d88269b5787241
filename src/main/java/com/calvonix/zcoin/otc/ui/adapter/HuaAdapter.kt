/*
 * Lists FabiAsset entries as one-line text rows, each showing the asset name with a trailing arrow
 * drawable. A tap reports the row's bound position to mOnItemClickListener, passing null in place
 * of a view.
 */
package com.calvonix.zcoin.otc.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.personal.adapter.BaseListAdapter

class HuaAdapter(context: Context, list: ArrayList<FabiAsset>?) : BaseListAdapter<FabiAsset>(context, list) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder)?.setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_common2, parent, false)
        return MyViewHolder(view)
    }


    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * The item_common2 layout root must itself be a TextView, or this cast fails when the
         * holder is created.
         */
        private val textView=itemView as TextView
        /**
         * The position is refreshed on every bind so a recycled holder reports its current row.
         */
        private var position:Int =0
        init {
            itemView.setOnClickListener(View.OnClickListener {
                mOnItemClickListener?.also {
                    it.onItemClick(null,position)
                }
            })
        }

        fun setData(pos:Int){
            position=pos
            // The item at pos is asserted non-null, so a null entry in the list throws here.
            getItem(pos)!!.also {
                textView.text=it.asset
                ViewUtil.setDrawableRight(textView,R.mipmap.icon_list_go)
            }
        }

    }

}
