/*
 * Requests a "delay" operation for the displayed order's number through the detail screen's
 * presenter on a single click.
 */
package com.calvonix.zcoin.otc.ui.activity

import com.calvonix.zcoin.core.SubClickListener

internal class DealStatusDelayClickListener(s: String, private val activity: FabiOrderDetailActivity) : SubClickListener(s) {

    override fun singleClick() {
        // Does nothing when no presenter exists, and the last three arguments are sent empty.
        if (activity.mvpPresenter != null) {
            val detail = activity.orderDetail
            activity.mvpPresenter!!.operOrder(detail!!.order.order_no, "delay", "", "", "")
        }
    }
}
