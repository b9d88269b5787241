/*
 * Tells DiffUtil how an old and a new AssetBean list differ: rows are paired by name, and a paired
 * row counts as unchanged only when available, freeze, other_freeze and finalPrice all match. The
 * payload method returns null because its Bundle stays empty, so changed rows are rebound in full.
 */
package com.calvonix.zcoin.exchange.adapter

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.calvonix.zcoin.common_func.bean.AssetBean

class AssetDiffCallback(
        private val mOldList: MutableList<AssetBean>,
        private val mNewList: MutableList<AssetBean>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = mOldList.size

    override fun getNewListSize(): Int = mNewList.size

    /**
     * Identity rests on name alone, so two entries sharing a name are treated as the same asset.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            mOldList[oldItemPosition].name == mNewList[newItemPosition].name

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldData = mOldList[oldItemPosition] as AssetBean
        val newData = mNewList[newItemPosition] as AssetBean
        return oldData.available == newData.available
                && oldData.freeze == newData.freeze
                && oldData.other_freeze == newData.other_freeze
                && oldData.finalPrice == newData.finalPrice
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldData = mOldList[oldItemPosition] as AssetBean
        val newData = mNewList[newItemPosition] as AssetBean
        val bundle: Bundle = Bundle()
        return if (bundle.size() == 0) null else bundle
    }
}
