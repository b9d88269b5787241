/*
 * Handles a tap on the code capture entry through SubClickListener's singleClick hook. It builds
 * an Intent for CodeCaptureActivity and hands it to HomeFragment.goToActivity.
 */
package com.calvonix.zcoin.personal.fragment

import android.content.Intent
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.personal.activity.CodeCaptureActivity

/**
 * 二维码点击事件
 */
class CodeCaptureClickListener internal constructor(toastMessage: String?, private val fragment: HomeFragment) :
    SubClickListener(toastMessage) {

    override fun singleClick() {
        val it = Intent(fragment.activity, CodeCaptureActivity::class.java)
        fragment.goToActivity(it)
    }
}
