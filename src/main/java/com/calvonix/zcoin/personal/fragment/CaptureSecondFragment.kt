/*
 * Adds to the zxing CaptureFragment a call that, after 2000 ms, sends the restart_preview message
 * to the inherited handler if that handler exists.
 */
package com.calvonix.zcoin.personal.fragment

import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.calvonix.zcoin.R

class CaptureSecondFragment : CaptureFragment() {


    fun continuCapture() {
        handler?.postDelayed({
            handler?.sendEmptyMessage(R.id.restart_preview)
        }, 2000)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
