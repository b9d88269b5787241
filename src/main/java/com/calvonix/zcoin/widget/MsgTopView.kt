/*
 * Shows a message in a popup at the top of the screen and hides it two seconds after the latest
 * message. updateMsg casts the inflated content to TextView, so the layout's root must be one. It
 * then vibrates, shows the popup and restarts the dismiss timer. The dismiss listener cancels any
 * pending timer.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.core.SubClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MsgTopView(var context: Context) : PopupWindow(context) {
    var content: View? =
        LayoutInflater.from(context).inflate(R.layout.layout_top_msg_toast, null)
    private var dismissJob: Job? = null

    init {
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置动画效果
        animationStyle = R.style.dialog_top_tranlate
        // 设置点击弹窗外隐藏自身
        isOutsideTouchable = true
        // 设置背景颜色
        val drawable = ColorDrawable(Color.TRANSPARENT)
        // With clipping off, the window can extend past the screen's usual bounds, so it can reach
        // the very top.
        isClippingEnabled = false
        setBackgroundDrawable(drawable)
        contentView.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                dismiss()
            }
        })
        // Returning true consumes outside touches, so tapping outside does not close the popup;
        // other events pass through.
        setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                return@setTouchInterceptor true
            }
            false
        }
        setOnDismissListener { dismissJob?.cancel() }
    }

    fun updateMsg(msg: CharSequence, view: View) {
        (content as TextView).text = msg
        SiteUtils.vibrate()
        showAtLocation(view, Gravity.TOP, 0, 0)
        // Each call replaces the pending timer, so the two seconds count from the latest message.
        dismissJob?.cancel()
        dismissJob = GlobalScope.launch (Dispatchers.IO, block = {
            delay(2000L)
            launch (Dispatchers.Main) {
                // dismiss runs on the main thread, and an IllegalArgumentException from it is
                // ignored.
                try {
                    dismiss()
                } catch (e: IllegalArgumentException) {
                }
            }
        })
    }
}
