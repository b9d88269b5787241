/*
 * Forwards every click on its view to the order detail screen's cancel-appeal dialog.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.view.View

internal class ActionClickListener(private val activity: FabiOrderDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showCancelAppealDialog()
    }
}
