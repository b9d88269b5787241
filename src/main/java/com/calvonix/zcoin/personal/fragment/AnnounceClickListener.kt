/*
 * Handles a tap on an announcement through SubClickListener's singleClick hook. It builds an
 * Intent for CommonListActivity from the fragment's host activity and lets
 * HomeFragment.goToActivity start it.
 */
package com.calvonix.zcoin.personal.fragment

import android.content.Intent
import com.calvonix.zcoin.common_func.bean.Announce
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.personal.activity.CommonListActivity

/**
 * 公告点击事件
 */
class AnnounceClickListener internal constructor(toastMessage: String?, private val fragment: HomeFragment, announce: Announce?) : SubClickListener(toastMessage) {

    override fun singleClick() {
        val it = Intent(fragment.activity, CommonListActivity::class.java)
        fragment.goToActivity(it)
    }
}
