/*
 * Full-screen dialog base, using the bottom dialog style, that reports soft keyboard visibility to
 * subclasses. Subclasses supply the layouts and the isInputMethodShowing check. onShow attaches
 * this dialog as a global layout listener on the window's decor view. Every layout pass then
 * forwards the keyboard state to onKeyboardShow. onDismiss detaches the listener again. These
 * callbacks only run once the dialog is set as its own show and dismiss listener.
 */
package com.calvonix.zcoin.common_func.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.calvonix.zcoin.R

abstract class FuckBottomDialog(mContext: Context) : Dialog(mContext, R.style.style_dialog_bottom), ViewTreeObserver.OnGlobalLayoutListener,
        DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    /**
     * Separate mutable copy of the constructor context; getStatusBarHeight uses the dialog's own
     * context instead.
     */
    var mContext: Context = mContext

    protected abstract fun getWrapLayout(): View
    abstract fun getOperLayout(): View?

    protected abstract fun isInputMethodShowing(): Boolean

    protected open fun onKeyboardShow(show: Boolean) {
    }

    protected open fun needCheck(): Boolean {
        return false
    }

    /**
     * Stretches the window to fill the screen in both directions, and does nothing when the window
     * is null.
     */
    protected open fun setDialogWidth() {
        val dialogWindow = window
        if (dialogWindow != null) {
            val layoutParams = dialogWindow.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = layoutParams
        }
    }

    /**
     * 状态栏高度
     */
    fun getStatusBarHeight(): Int {
        var ret = 0
        // Looks the platform dimen up by name; getIdentifier returns 0 when it is absent, so the
        // method then returns 0.
        val resId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            ret = context.resources.getDimensionPixelSize(resId)
        }
        return ret
    }

    /**
     * Runs on every layout pass, so onKeyboardShow can receive the same value many times in a row.
     */
    override fun onGlobalLayout() {
        if (isInputMethodShowing()) {
            onKeyboardShow(true)
        } else {
            onKeyboardShow(false)
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        val dialogWindow = window
        if (dialogWindow != null) { // 监听 键盘变化（ 软键盘与布局）
            val decorView = dialogWindow.decorView
            decorView.viewTreeObserver.addOnGlobalLayoutListener(this)// 全局布局 监听
        }
    }

    /**
     * Pairs with the add in onShow; otherwise the decor view keeps calling back after dismissal.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        val dialogWindow = window
        if (dialogWindow != null) {
            val decorView = dialogWindow.decorView
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(this) // 移除全局布局的监听器
        }
    }
}
