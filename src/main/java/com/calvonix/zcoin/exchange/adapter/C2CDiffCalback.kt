/*
 * Tells DiffUtil how two C2CBean lists differ. Rows count as the same item when their IDs are
 * equal, and as unchanged when both status and cancel_reason match. For a changed row, the payload
 * is a Bundle that names the field which differs.
 */
package com.calvonix.zcoin.exchange.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.calvonix.zcoin.common_func.bean.C2CBean

class C2CDiffCalback(
    private val oldList: ArrayList<C2CBean>,
    private val newList: ArrayList<C2CBean>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldTestBean = oldList[oldItemPosition]
        val newTestBean = newList[newItemPosition]
        // Identity is only the ID, so a bean whose other fields all changed still counts as the
        // same row.
        return oldTestBean.ID.equals(newTestBean.ID)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldC2cBean = oldList[oldItemPosition]
        val newC2cBean = newList[newItemPosition]
        // Fields other than status and cancel_reason are ignored, so changes to them alone never
        // trigger a rebind.
        return oldC2cBean.status == newC2cBean.status && oldC2cBean.cancel_reason==newC2cBean.cancel_reason
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldC2cBean = oldList[oldItemPosition]
        val newC2cBean = newList[newItemPosition]
        val diffBundle = Bundle()
        // Status takes priority: if both status and cancel_reason changed, only "status" goes into
        // the Bundle. For example, an old status of 1 and a new status of 2 give a Bundle holding
        // status=2.
        if (oldC2cBean.status != newC2cBean.status) {
            diffBundle.putInt("status", newC2cBean.status)
        } else if (oldC2cBean.cancel_reason != newC2cBean.cancel_reason) {
            diffBundle.putInt("cancel_reason", newC2cBean.cancel_reason)
        }
        // An empty Bundle means neither field differs, and null is returned in that case.
        return if (diffBundle.size() == 0) {
            null
        } else diffBundle
    }

}
