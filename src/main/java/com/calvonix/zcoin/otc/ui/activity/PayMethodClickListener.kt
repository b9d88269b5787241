/*
 * On click, opens the detail screen's let-coin dialog with the order's pay method, currency and
 * total amount, which is asserted non-null.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.view.View
import com.calvonix.zcoin.otc.bean.OTCOrderDetail

internal class PayMethodClickListener(private val detail: OTCOrderDetail, private val activity: FabiOrderDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val payMethod = detail.pay_method
        val currency = detail.order.currency
        val totalAmount = detail.order.total_amount!!
        activity.showLetCoinDialog(payMethod, currency, totalAmount)
    }
}
