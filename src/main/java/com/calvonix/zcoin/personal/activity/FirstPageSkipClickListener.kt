/*
 * Skips the remaining first-run pages from any page by clearing the stored first-run flag, marking
 * the animation finished and asking the splash activity to move on at once.
 */
package com.calvonix.zcoin.personal.activity

import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit

class FirstPageSkipClickListener(private val activity: SplashActivity,
                                 private val loaddingTop: ProgressBar, private val vpager: ViewPager
) : SubClickListener(null) {
    override fun singleClick() {
        val spUtils = SpUtils.getInstance(activity.applicationContext)
        spUtils.asyncSaveBoolean("is_first", false)
        activity.animationEnd = true
        // While permissions, site or currency are still pending, the skip label gives way to the
        // top progress bar and paging is disabled.
        if (!activity.checkAllReadyForAnimation()) {
            val tvJump = activity.findViewById<TextView>(R.id.tv_jump)
            tvJump.hide(true)
            loaddingTop.visit()
            vpager.isEnabled = false
        }
    }

}
