/*
 * A plain message dialog with one confirm button that only dismisses it. The window is centred and
 * is the screen width minus 30dp, so with a width of 1080 px and a density of 3 it is 1080 - 90 =
 * 990 px. The views are kept in nullable fields, so later updates do nothing if the layout lacks
 * either id.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R

class SimpleMsgDialog(context: Context, msg: String) : Dialog(context) {
    private var msgText: TextView? = null
    private var confirmText: TextView? = null

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_simple_msg, null)
        setContentView(layout)
        msgText = layout.findViewById<TextView?>(R.id.msg_txt)
        // The confirm button's id comes from the baselib R class, not the app's.
        confirmText = layout.findViewById(com.mivanix.work.baselib.R.id.tv_confirm)
        msgText?.text = msg

        confirmText?.setOnClickListener {
            dismiss()
        }

        window?.let { w ->
            val params = w.attributes
            params.width = MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context, 30f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            w.attributes = params
        }

    }

    /**
     * Replaces the button label after construction.
     */
    fun updateConfirmBtn(msg: String) {
        confirmText?.text = msg
    }

    fun updateMsg(msg: CharSequence) {
        msgText?.text = msg
    }
}
