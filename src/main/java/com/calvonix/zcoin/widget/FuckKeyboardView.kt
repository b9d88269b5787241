/*
 * A LinearLayout that checks each touch-down passing through it against the view returned by its
 * callback. When that view is an EditText and the touch falls outside the field's on-screen
 * rectangle, it hides the soft keyboard for the field and clears its focus. The callback is asked
 * again on every ACTION_DOWN, so it can name a different field each time. The event always
 * continues through the normal dispatch, so children still receive the touch.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.mivanix.work.baselib.utils.ViewUtil

/**
 * 输入框外点击隐藏键盘
 */
class FuckKeyboardView : LinearLayout {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    //是否触摸在输入框之外,只对EditText生效
    private fun isTouchOutsideEditText(editText: View?, event: MotionEvent): Boolean {
        editText?:return false//editText == null直接反回
        //不是null
        if (editText is EditText) {
            val leftTop = intArrayOf(0, 0)
            // 获取输入框当前的location位置
            editText.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + editText.height
            val right = left + editText.width
            // Raw coordinates are screen-based, the same space as getLocationOnScreen, and a touch
            // exactly on an edge counts as outside.
            return event.rawX <= left || event.rawX >= right || event.rawY <= top || event.rawY >= bottom
        }
        return false
    }

    private var callback: (() -> View?)? = null

    /**
     * 添加需要过滤的view
     */
    fun addCallback(callback: () -> View?) {
        this.callback = callback
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //调用隐藏键盘方法
            val view = callback?.invoke()
            if (isTouchOutsideEditText(view, ev)) {
                ViewUtil.hideSoftKeyboard(view)
                // The view is non-null here, because isTouchOutsideEditText returns false for
                // null.
                view!!.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }


}
