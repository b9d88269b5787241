package com.calvonix.zcoin.personal.fragment

import android.app.Activity
import com.calvonix.zcoin.MainActivity

class ActivityJumpReference(private val receiver: Activity)
    : Function2<Int?, String?, Unit> {
    /**
     * receiver must be a MainActivity and label must be non-null, or this throws.
     */
    override fun invoke(label: Int?, url: String?) {
        (receiver as MainActivity).activityJump(label!!, url)
    }
}
