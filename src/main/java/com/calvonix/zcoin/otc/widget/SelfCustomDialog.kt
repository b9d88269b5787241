/*
 * Hosts interchangeable content views inside one centred dialog and caches each view under a key
 * made of a DIALOG_TYPE code and an int joined by "#". setType builds a view, stores it and swaps
 * it into the container. getView reuses a cached view, and getViewMust falls back to setType when
 * none is cached. currentKey records which view the container holds, so a repeat request skips the
 * swap. Touches outside a focused EditText close the soft keyboard.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.OnUpdateEnableListener
import com.calvonix.zcoin.ext.imgToLeft

class SelfCustomDialog(context: Context) : Dialog(context, R.style.style_dialog_shoot) {
    private val mContext: Context
    private val rootView: View
    /**
     * Holds one view per key; for example, TYPE_AD_UPDATE with type 3 gives the key "2#3".
     */
    private val dialogMap: HashMap<String, View>
    /**
     * Key of the view now in the container; getView and getViewMust compare against it so an
     * already shown view is not removed and added again.
     */
    private var currentKey: String? = null

    /**
     * Only empties the cache and leaves the container and currentKey as they are, so afterwards
     * getView returns null and getViewMust rebuilds the view through setType.
     */
    fun clearView() {
        if (dialogMap != null) {
            dialogMap.clear()
        }
    }

    /**
     * The type string is the first half of every cache key.
     */
    enum class DIALOG_TYPE(var type: String) {
        TYPE_MSG_CONFIRM("0"),
        TYPE_NICK_DIALOG("1"),
        TYPE_AD_UPDATE("2"),
        TYPE_AD_PUBLISH("3");

    }

    init {
        this.mContext = context
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_self_custom, null)
        setContentView(rootView)
        dialogMap = HashMap()
        setCanceledOnTouchOutside(true)
        setupWindowSize()
        // This default title stays until setDataTitle is called again.
        setDataTitle(context.getString(R.string.tip_title))
    }

    private fun closeDialog() {
        dismiss()
    }

    private fun setupWindowSize() {
        val dm = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(dm)
        val params = window!!.attributes
        // Takes roughly five sixths of the screen width, for example about 1000 px on a 1200 px
        // screen; the height follows the content.
        params.width = (dm.widthPixels * 0.8333333F).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // This check runs only on ACTION_DOWN, and the event is still dispatched afterwards,
            // so the tap still reaches its target once the keyboard closes.
            if (isOutsideEditText(currentFocus, ev)) {
                BGAKeyboardUtil.closeKeyboard(this) //强制隐藏键盘
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds. The strict comparisons count a touch on the edge as outside, and any other
     * focused view gives false.
     */
    private fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        var isOut = false
        if (view != null && view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            isOut =
                !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return isOut
    }

    /**
     * Returns null for an unknown key without building anything. It leaves the outside-touch
     * setting as the last setType call left it.
     */
    fun getView(dialog_type: DIALOG_TYPE, type: Int): View? {
        if (dialogMap.containsKey(dialog_type.type + "#" + type)) {
            val cachedView = dialogMap[dialog_type.type + "#" + type]
            if (dialog_type.type + "#" + type != currentKey) {
                findViewById<FrameLayout>(R.id.container).removeAllViews()
                findViewById<FrameLayout>(R.id.container).addView(cachedView)
                currentKey = dialog_type.type + "#" + type
            }
            return cachedView
        } else {
            return null
        }
    }

    /**
     * Works like getView, but registers a new view through setType when the key is missing, so the
     * result is never null.
     */
    fun getViewMust(dialog_type: DIALOG_TYPE, type: Int): View {
        if (dialogMap.containsKey(dialog_type.type + "#" + type)) {
            val cachedView = dialogMap[dialog_type.type + "#" + type]
            if (dialog_type.type + "#" + type != currentKey) {
                findViewById<FrameLayout>(R.id.container).removeAllViews()
                findViewById<FrameLayout>(R.id.container).addView(cachedView)
                currentKey = dialog_type.type + "#" + type
            }
            return cachedView!!
        } else {
            return setType(dialog_type, type)
        }
    }

    fun setDataTitle(msg: CharSequence) {
        findViewById<TextView>(R.id.tv_msg).text = msg
    }

    fun setDataTitle(msg: String, icon: Int) {
        findViewById<TextView>(R.id.tv_msg).text = msg
        findViewById<TextView>(R.id.tv_msg).imgToLeft(icon)

    }


    fun setType(dialog_type: DIALOG_TYPE, type: Int): View {
        var curView: ViewGroup
        when (dialog_type) {
            // Only TYPE_AD_UPDATE blocks closing by an outside touch. TYPE_NICK_DIALOG and
            // TYPE_AD_PUBLISH reach the else branch and get the same confirm layout as
            // TYPE_MSG_CONFIRM.
            DIALOG_TYPE.TYPE_MSG_CONFIRM -> {
                setCanceledOnTouchOutside(true)
                curView = CommonConcfirmLayout(
                    context,
                    this::closeDialog
                )
            }

            DIALOG_TYPE.TYPE_AD_UPDATE -> {
                setCanceledOnTouchOutside(false)
                curView = AdUpdateLayout(
                    context,
                    this::closeDialog
                )
            }

            else -> {
                setCanceledOnTouchOutside(true)
                curView = CommonConcfirmLayout(
                    context,
                    this::closeDialog
                )
            }
        }
        // Overwrites any view already cached under this key and makes it current before the swap.
        dialogMap[dialog_type.type + "#" + type] = curView
        currentKey = dialog_type.type + "#" + type
        findViewById<FrameLayout>(R.id.container).removeAllViews()
        findViewById<FrameLayout>(R.id.container).addView(curView)
        return curView
    }

    fun resetStatus(
        dialog_type: DIALOG_TYPE,
        type: Int,
        loadding_flag: Boolean,
        close_flag: Boolean
    ) {
        // An unknown key, or a cached view that does not implement OnUpdateEnableListener, is
        // silently ignored; updateConfirmEnable behaves the same way.
        if (dialogMap.containsKey(dialog_type.type + "#" + type)) {
            val cachedView = dialogMap[dialog_type.type + "#" + type]!!
            if (cachedView is OnUpdateEnableListener) {
                cachedView.resetStatus(loadding_flag, close_flag)
            }
        }
    }

    fun updateConfirmEnable(flag: Boolean, dialog_type: DIALOG_TYPE, type: Int) {
        if (dialogMap.containsKey(dialog_type.type + "#" + type)) {
            val cachedView = dialogMap[dialog_type.type + "#" + type]!!
            if (cachedView is OnUpdateEnableListener) {
                cachedView.updateBtnEnable(flag)
            }
        }
    }
}
