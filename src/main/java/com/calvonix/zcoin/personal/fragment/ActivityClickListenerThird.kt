/*
 * Third click listener with the same behaviour: any tap sends the bound HomeActivityBean to
 * HomeFragment.clickActivityJudge, which handles the activity.
 */
package com.calvonix.zcoin.personal.fragment

import android.view.View
import com.calvonix.zcoin.common_func.bean.HomeActivityBean

/**
 * 点击事件——3
 */
class ActivityClickListenerThird(
    private val bean: HomeActivityBean,
    private val fragment: HomeFragment,
    interval: ArrayList<*>?,
    bool: Boolean
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.clickActivityJudge(bean)
    }
}
