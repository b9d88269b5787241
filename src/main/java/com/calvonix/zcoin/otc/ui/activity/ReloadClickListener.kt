/*
 * Opens the order detail screen's cancel-appeal dialog on every click of its view.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.view.View

internal class ReloadClickListener(private val activity: FabiOrderDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showCancelAppealDialog()
    }
}
