/*
 * Shows a full-width dialog anchored to the bottom of the screen with three payment-method rows
 * and a cancel row, and reports the chosen row to clickMethod as a string code. The constructor
 * sets the window size, sends the three method rows to onClick and the cancel row to dismiss, and
 * sets the limit notice from the app setting. onClick throttles repeated taps, maps the tapped
 * view to a code, then dismisses.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit

class SelectPayMethodDialog(context: Context, clickMethod: (String) -> Unit) : Dialog(context, R.style.style_dialog_bottom), View.OnClickListener {
    /**
     * Zero means no tap has been accepted yet, so the first tap always passes the throttle.
     */
    private var lastClickTime: Long = 0
    private val clickInterval = 2000L

    var clickMethod: (String) -> Unit = clickMethod
        set(value) {
            field = value
        }

    init {
        setContentView(R.layout.dialog_pay_method)
        setCanceledOnTouchOutside(true)
        adjustWindowLayout()
        findViewById<TextView>(R.id.tv_bank).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_zfb).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wx).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // When getSetting returns null, neither visit nor hide runs, so both limit views keep the
        // visibility the layout gives them.
        val setting = MyApplication.getSetting()
        if (setting != null) {
            if (setting.withdraw_tn_limit == true) {
                findViewById<TextView>(R.id.tv_limit_title).visit()
                findViewById<TextView>(R.id.tv_limit_fuck_content).visit()
            } else {
                findViewById<TextView>(R.id.tv_limit_title).hide(true)
                findViewById<TextView>(R.id.tv_limit_fuck_content).hide(true)
            }
        }
    }

    private fun adjustWindowLayout() {
        window?.run {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    override fun onClick(v: View) {
        // For example, if a tap is accepted at t, a tap at t+1500 ms is ignored and the dialog
        // stays open, while a tap at t+2100 ms is accepted.
        if (lastClickTime == 0L || System.currentTimeMillis() - lastClickTime >= clickInterval) {
            lastClickTime = System.currentTimeMillis()
            when (v.id) {
                R.id.tv_bank -> {
                    clickMethod.invoke("0")
                }
                R.id.tv_zfb -> {
                    clickMethod.invoke("1")
                }
                else -> {
                    clickMethod.invoke("2")
                }

            }
            dismiss()
        }
    }

}
