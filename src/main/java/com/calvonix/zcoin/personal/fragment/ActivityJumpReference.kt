package com.calvonix.zcoin.personal.fragment

import android.app.Activity
import com.calvonix.zcoin.MainActivity

class ActivityJumpReference(private val receiver: Activity)
    : Function2<Int?, String?, Unit> {
    /**
     * receiver must be a MainActivity and p1 must be non-null, or this throws.
     */
    override fun invoke(p1: Int?, p2: String?) {
        (receiver as MainActivity).activityJump(p1!!, p2)
    }
}
