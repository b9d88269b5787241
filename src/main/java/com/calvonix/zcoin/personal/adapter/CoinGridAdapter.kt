/*
 * Lays out assets as rounded text cells and hands the tapped AssetBean to the clickItem callback.
 * Each holder styles its cell once when it is created, and bindView only sets the text, so every
 * cell shares the same background.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.shapeBg

class CoinGridAdapter(context: Context, list: ArrayList<AssetBean>?, var clickItem: (AssetBean) -> Unit
) : BaseListAdapter<AssetBean>(context, list) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FucckViewHolder) {
            holder.bindView(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val api = mInflater.inflate(R.layout.item_coin_grid, parent, false)
        return FucckViewHolder(api)
    }

    private inner class FucckViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView

        init {
            // The root of the item_coin_grid layout must itself be a TextView, or this cast throws
            // ClassCastException.
            this.textView = view as TextView
            textView.shapeBg(R.color.bar_bg, ScreenUtil.dip2px(mContext, 5f))
            textView.setOnClickListener(object : SubClickListener("", 1500L) {
                override fun singleClick() {
                    // The item is looked up from adapterPosition at click time, so the callback
                    // gets the bean now in that slot; a null item is skipped.
                    getItem(adapterPosition)?.run { clickItem.invoke(this) }
                }
            })
        }

        fun bindView(data: AssetBean?) {
            data?.run { textView.text = name }
        }
    }
}
