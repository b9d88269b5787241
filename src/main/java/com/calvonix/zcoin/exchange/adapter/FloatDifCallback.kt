/*
 * Compares two HomeCoin lists for DiffUtil, matching rows by symbol and treating them as unchanged
 * when last is equal. A changed row gets a Bundle payload holding the new last under "last", which
 * FavAdapter's payload bind uses to refresh price and percent.
 */
package com.calvonix.zcoin.exchange.adapter

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.calvonix.zcoin.common_func.bean.HomeCoin

class FloatDifCallback(private val mOldList: List<HomeCoin>, private val mNewList: List<HomeCoin>) :
    DiffUtil.Callback() {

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
        val o = mOldList[oldItemPosition]
        val n = mNewList[newItemPosition]
        // Only last is compared, so a change in open or volume alone does not trigger a rebind.
        return o.last == n.last
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val o = mOldList[oldItemPosition]
        val n = mNewList[newItemPosition]
        val diff = Bundle()

        val lastO = o.last
        val lastN = n.last
        if (lastO != lastN) {
            diff.putDouble("last", lastN)
        }

        return if (diff.size() == 0) {
            null
        } else diff
    }
}
