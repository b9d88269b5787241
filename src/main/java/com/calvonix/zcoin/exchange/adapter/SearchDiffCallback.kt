/*
 * Compares two `SymbolCache` lists for DiffUtil. Entries are matched by `name`, and only a change
 * in `isFavor` counts as a content change. The changed flag is returned as a Bundle payload so the
 * adapter can rebind just the favourite state.
 */
package com.calvonix.zcoin.exchange.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.calvonix.zcoin.common_func.bean.SymbolCache

/**
 * @des:RecyclerView Adapter刷新机制/列表数据刷新
 */
class SearchDiffCallback(mOldList: List<SymbolCache>, mNewList: List<SymbolCache>) :
    DiffUtil.Callback() {
    //设置旧数据集合
    private val oldList: List<SymbolCache> = mOldList

    //设置新的数据集合
    private val newList: List<SymbolCache> = mNewList

    override fun getOldListSize(): Int {
        //返回旧集合的数量
        return oldList.size
    }

    override fun getNewListSize(): Int {
        //返回新的结合数量
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        //返回定义的唯一标识字段是否相等
        return try {
            // An out-of-range position counts as a different item instead of crashing;
            // `areContentsTheSame` and `getChangePayload` have no such guard.
            oldList[oldItemPosition].name == newList[newItemPosition].name
        } catch (e: IndexOutOfBoundsException) {
            //报错直接不相等，用异常
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        //返回定义的需要更新的字段内容是否相等
        val oldData = oldList[oldItemPosition]
        val newData = newList[newItemPosition]
        return oldData.isFavor == newData.isFavor
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        //涉及到局部刷新，这里返回变化的字段
        val oldData = oldList[oldItemPosition]
        val newData = newList[newItemPosition]
        val bundle = Bundle()
        if (oldData.isFavor != newData.isFavor) {
            bundle.putBoolean("isFavor", newData.isFavor)
        }
        // DiffUtil asks for a payload only when contents differ, which here means `isFavor`
        // changed, so the bundle normally carries that key.
        return if (bundle.size() == 0)null else bundle
    }
}
