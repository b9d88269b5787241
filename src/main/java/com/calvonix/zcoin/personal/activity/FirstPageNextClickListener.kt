/*
 * Advances the first-run pager one page per click until index 3, where it instead marks the first
 * run as done and asks the splash activity to move on.
 */
package com.calvonix.zcoin.personal.activity

import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit

class FirstPageNextClickListener(private val activity: SplashActivity,
                                 private val vpager: ViewPager, private val nextView: TextView, private val loaddingBottom: ProgressBar
) : SubClickListener(null) {
    override fun singleClick() {
        // Pages are changed with smooth scrolling, so the page listener updates the indicator and
        // label.
        if (vpager.getCurrentItem() != 3) {
            vpager.setCurrentItem(vpager.getCurrentItem() + 1, true)
        } else {
            val spUtils = SpUtils.getInstance(activity.applicationContext)
            spUtils.asyncSaveBoolean("is_first", false)
            activity.animationEnd = true
            // False means other loading is still pending: the button hides, the bottom progress
            // bar shows and paging stops until a later readiness check moves on.
            if (!activity.checkAllReadyForAnimation()) {
                nextView.hide(true)
                loaddingBottom.visit()
                vpager.isEnabled = false
            }
        }
    }

}
