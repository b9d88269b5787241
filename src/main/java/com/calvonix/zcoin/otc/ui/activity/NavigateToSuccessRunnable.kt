/*
 * Opens the post-trade screen with no transition animation: DealBuySuccessActivity when isBuy is
 * set, otherwise DealSuccessActivity. It passes the order's asset, number, amount and total, plus
 * the detail symbol.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import com.calvonix.zcoin.otc.bean.OTCOrderDetail

internal class NavigateToSuccessRunnable(private val detail: OTCOrderDetail, private val isBuy: Boolean, private val activity: FabiOrderDetailActivity) : Runnable {

    override fun run() {
        val intent = if (isBuy) {
            Intent(activity, DealBuySuccessActivity::class.java)
        } else {
            Intent(activity, DealSuccessActivity::class.java)
        }
        val order = detail.order
        intent.putExtra("asset", order.asset)
        intent.putExtra("order_no", order.order_no)
        // Scoring is offered only to a non-merchant, and only when the order's scored flag is
        // exactly false, so a null flag disables it.
        intent.putExtra("enable_score", !activity.isMerchant && order.scored == false)
        intent.putExtra("amount_data", order.amount.toString())
        intent.putExtra("total_data", order.total_amount.toString())
        intent.putExtra("symbol", activity.orderDetail?.symbol)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }
}
