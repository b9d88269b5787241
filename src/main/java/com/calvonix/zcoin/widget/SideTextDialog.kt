/*
 * Shows a small wrap-content dialog without dim that displays one text, can update it while open,
 * and closes on an outside touch.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.calvonix.zcoin.R

class SideTextDialog : Dialog {
    constructor(context: Context) : super(context, R.style.style_custom_no_dim) {
        setContentView(R.layout.dialog_side)
        setCanceledOnTouchOutside(true)
        setWrapContentSize()
    }


    private fun setWrapContentSize() {
        val localLayoutParams = this.window
        localLayoutParams?.let {
            val lp = it.attributes
            lp.width = FrameLayout.LayoutParams.WRAP_CONTENT
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
    }

    /**
     * Dismisses only when showing, so repeated calls are harmless.
     */
    fun dismissFuck() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Repeated calls while visible just replace the text without calling show again.
     */
    fun showText(letter: String) {
        findViewById<TextView>(R.id.tvText).text = letter
        if (!isShowing) {
            show()
        }
    }

}
