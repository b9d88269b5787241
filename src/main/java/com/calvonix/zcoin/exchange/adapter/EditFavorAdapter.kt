/*
 * Shows the favorite trading pairs for editing and lets the user reorder them by dragging. The
 * touch handling calls onItemMove, which reorders the list held by BaseListAdapter and tells the
 * RecyclerView about the move. Each row shows base/quote with the base part styled.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.ext.colorAndSize
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.widget.ItemTouchAdapter
import java.util.Collections

class EditFavorAdapter(context: Context, list: ArrayList<HomeCoin>?) :
    BaseListAdapter<HomeCoin>(context, list), ItemTouchAdapter {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_edit_favor, parent,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 =  holder as MyViewHolder
        val item = getItem(position)
        holder1.bindView(item)

    }


    /**
     * 条目移动
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swaps the two entries in place. A null or empty list is left alone, and no move is
        // notified.
        mDataList?.let {
            if (it.isNotEmpty()) {
                Collections.swap(mDataList, fromPosition, toPosition)
                notifyItemMoved(fromPosition,toPosition)
            }
        }
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        fun bindView(coin: HomeCoin?) {
            // A null coin leaves whatever text the recycled view already had.
            if (coin != null) {
                // 给 base 币着色
                colorAndSize(nameView,0,coin.base_asset.length,coin.base_asset + "/" + coin.quote_asset,
                    ScreenUtil.dip2px(mContext,15f),R.color.font_b1)
            }

        }

    }
}
