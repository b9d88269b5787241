/*
 * List adapter whose visible items come from filteredData, a subset of dataList picked by
 * case-insensitive substring matching on each item's toString. Until a filter result is published,
 * getDataSize reports zero. performFiltering builds the subset, and publishResults stores it,
 * updates the empty placeholder when needPlace is true, and redraws the list.
 */
package com.calvonix.zcoin.common_func.base

import android.content.Context
import android.widget.Filter
import android.widget.Filterable

abstract class BaseListKtFilterAdapter<T> (context: Context, dataList:ArrayList<T>?, clickedListener: (()->Unit)?)
    :BaseListKtAdapter<T>(context, dataList, clickedListener), Filterable{

    /**
     * 需要筛选出的数据列表，也是实际的数据列表
     */
    private var filteredData:ArrayList<T>? = null


    override fun getItemData(position: Int): T? {
        // Positions past the end of the filtered list give null instead of throwing.
        return if(filteredData!=null&&filteredData!!.size>position){
            filteredData?.get(position)
        }else null
    }
    override fun getDataSize(): Int {
        return if(filteredData!=null)filteredData!!.size else 0
    }

    override fun getFilter(): Filter {
        return object :Filter(){
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val tempKey = charSequence.toString()
                // Starts from the current filtered list, so a non-empty key with a null dataList
                // leaves the result unchanged.
                var result = filteredData
                if (tempKey.isEmpty()){
                    // An empty key shows the full dataList, which is the same list object, not a
                    // copy.
                    result = dataList
                }else{
                    dataList?.also {
                        val newData = ArrayList<T>()
                        it.forEach { item ->
                            if (item.toString().contains(tempKey, true)) newData.add(item)
                        }
                        result = newData
                    }
                }
                return FilterResults().run {
                    values = result
                    return@run this
                }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredData = filterResults.values as ArrayList<T>?
                if(needPlace()){
                    // Null and empty results both show the empty placeholder.
                    if(filteredData.isNullOrEmpty()){
                        setNetstate(LoaddingState.STATUS_EMPTY)
                    }else{
                        setNetstate(null)
                    }
                }
                notifyDataSetChanged()
            }

        }
    }


    /**
     * 是否需要结果空白
     */
    abstract fun needPlace():Boolean
}
