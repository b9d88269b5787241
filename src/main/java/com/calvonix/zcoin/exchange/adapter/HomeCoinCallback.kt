/*
 * Tells DiffUtil how two HomeCoin lists differ: rows match by symbol, count as unchanged when last
 * and volume are equal, and otherwise carry a Bundle payload with only the changed value.
 */
package com.calvonix.zcoin.exchange.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.calvonix.zcoin.common_func.bean.HomeCoin

class HomeCoinCallback(private val mOldList: List<HomeCoin>, private val mNewList: List<HomeCoin>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldList[oldItemPosition].symbol == mNewList[newItemPosition].symbol
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]
        // Other fields, open included, do not make a row count as changed.
        return (oldItem.last == newItem.last && oldItem.volume == newItem.volume)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldCoin = mOldList[oldItemPosition]
        val newCoin = mNewList[newItemPosition]
        val diffBundle = Bundle()
        // last takes priority, so volume is left out when both changed; example: last 10.0 to 10.5
        // yields last 10.5 and isHigher 1.
        if (oldCoin.last != newCoin.last) {
            diffBundle.putDouble("last", newCoin.last)
            diffBundle.putInt("isHigher", if (newCoin.last > oldCoin.last) 1 else -1)
        } else if (oldCoin.volume != newCoin.volume) {
            diffBundle.putDouble("volume", newCoin.volume)
        }
        return if (diffBundle.size()==0)null else diffBundle
    }
}
