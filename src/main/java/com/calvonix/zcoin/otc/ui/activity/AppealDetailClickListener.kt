/*
 * Routes each click on the attached view to showCancelAppealDialog on the order detail screen.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.view.View

internal class AppealDetailClickListener(private val activity: FabiOrderDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showCancelAppealDialog()
    }
}
