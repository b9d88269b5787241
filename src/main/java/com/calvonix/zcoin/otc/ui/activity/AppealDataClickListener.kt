/*
 * Opens the order detail screen's cancel-appeal dialog whenever the attached view is clicked.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.view.View

internal class AppealDataClickListener(private val activity: FabiOrderDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showCancelAppealDialog()
    }
}
