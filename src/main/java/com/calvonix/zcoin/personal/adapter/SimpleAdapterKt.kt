/*
 * Backs a searchable RecyclerView list of assets, where tapping a row hands its AssetBean to
 * clickItem and isRecharge picks which availability check and wording apply. Rows are read from
 * filteredList rather than dataList, so the list is empty until the filter first publishes.
 * getFilter matches dataList against the query, and publishResults swaps in the matches, sets the
 * empty state and redraws.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit

import org.apache.commons.lang3.StringUtils

class SimpleAdapterKt(context: Context, list: ArrayList<AssetBean>?, callback: () -> Unit, clickItem:(AssetBean)->Unit
                ,var isRecharge:Boolean): BaseListKtAdapter<AssetBean>(context, list,callback), Filterable {

    /**
     * Null until publishResults first runs; getDataSize and getItemData treat null as no rows.
     */
    private var filteredList: List<AssetBean>? = null
    /**
     * Being a var, it can be replaced after construction, and later clicks call the new one.
     */
    var clickItem = clickItem

    override fun getDataSize() = filteredList?.size ?: 0

    /// 搜索
    override fun getFilter(): Filter = object : Filter() {

        // Android runs this off the UI thread. An empty query passes dataList itself through, so
        // every row shows. Otherwise a row matches when the query occurs in name or asset_name
        // ignoring case; for example, "bt" matches "BTC".
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val result: List<AssetBean>?
            if (charSequence.toString().isEmpty()) {
                result = dataList
            } else {
                val list = ArrayList<AssetBean>()
                dataList?.apply {
                    forEach {
                        if (StringUtils.containsIgnoreCase(it.name, charSequence) ||
                                StringUtils.containsIgnoreCase(it.asset_name, charSequence)) {
                            list.add(it)
                        }
                    }
                }
                result = list
            }
            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults
        }

        // Runs on the UI thread; no matches sets netstate to STATUS_EMPTY, and any match clears it
        // to null before the full redraw.
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            filteredList = filterResults.values as ArrayList<AssetBean>
            netstate = if (filteredList.isNullOrEmpty()) {
                LoaddingState.STATUS_EMPTY
            } else {
                null
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            val data = getItemData(position)
            holder.setData(data)
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_common2, parent, false)
        return MyViewHolder(view)
    }

    override fun resetEmptyStr(): String {
        return context.getString(if (isRecharge) R.string.coin_search_tip_recharge else R.string.coin_search_tip_tib)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvAsset: TextView = itemView.findViewById(R.id.tv_asset)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        private val tvAssetNick: TextView = itemView.findViewById(R.id.tv_asset_nick)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the list is being laid out again; getItemData then
                // returns null and the tap is ignored.
                val itemData = getItemData(adapterPosition)
                itemData?.apply {
                    clickItem(this)
                }
            }
        }

        fun setData(data: AssetBean?) {
            data?.apply {
                tvAsset.text = name
                tvAssetNick.text = asset_name
                // && binds tighter than ||, so for example isRecharge true with isRechargeable()
                // false gives true, and the row is greyed and labelled.
                val isDisable = isRecharge && !isRechargeable() || !isRecharge && !isTibiable()
                tvAsset.textColor(if (isDisable) R.color.main_txt_coin_color else R.color.font_b1)

                if (isDisable) {
                    tvStatus.text = context.getString(if (isRecharge) R.string.list_unable_recharge_txt else R.string.list_unable_tibi_txt)
                    tvStatus.visit()
                } else {
                    tvStatus.hide(true)
                }

            }
        }
    }


    /**
     * Returns null instead of throwing for a null list, an empty list or an out-of-range position;
     * for example, position 3 on a 3-row list gives null.
     */
    override fun getItemData(position: Int): AssetBean? =
            if (filteredList.isNullOrEmpty() || position < 0 || filteredList!!.size <= position) null else filteredList?.get(position)

}
