/*
 * Modal dialog that inflates the loading layout into a transparent, untitled window using the
 * no-dim style; the caller chooses whether back can cancel it, but touches outside never do.
 */
package com.calvonix.zcoin.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.calvonix.zcoin.R

/** The loading spinner shown over a screen while a request runs. */
class LoaddingDialog(activity: Activity, cancelable: Boolean) : Dialog(activity, R.style.style_custom_no_dim) {

    init {
        // Must run before the content view is set in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_loadding)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
