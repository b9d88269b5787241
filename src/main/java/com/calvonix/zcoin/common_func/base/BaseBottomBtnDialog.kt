/*
 * Base bottom sheet dialog that opens fully expanded at full height and lifts its content above
 * the soft keyboard. Subclasses supply the view to keep visible through getOperLayout. While the
 * dialog is shown, each global layout pass compares the window's visible frame with the root
 * height to estimate the keyboard, then scrolls the decor view so that view's bottom meets the
 * visible area, or back to zero when the keyboard is gone. onKeyboardShow reports each state and
 * needCheck lets a subclass force the scroll.
 */
package com.calvonix.zcoin.common_func.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvonix.zcoin.R

import kotlin.math.abs

abstract class BaseBottomBtnDialog(mContext: Context) : BottomSheetDialog(mContext, R.style.style_dialog_bottom),
    ViewTreeObserver.OnGlobalLayoutListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    var mContext = mContext
    protected open fun setDialogWidth() {
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }

    override fun show() {
        super.show()
        // The sheet view exists only after super.show(); it is forced to full height and expanded
        // so it does not open at the collapsed peek height.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val params = bottomSheet!!.layoutParams
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = params
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onShow(dialog: DialogInterface?) {
        // Listens to layout passes only while shown; onDismiss removes the listener so no
        // callbacks run after dismissal.
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
            this
        )
    }

    override fun onDismiss(dialog: DialogInterface?) {
        window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            this
        )
    }


    protected open fun onKeyboardShow(show: Boolean) {

    }

    abstract fun getOperLayout(): View?

    private var lastLayoutTop = -1

    protected open fun needCheck() : Boolean {
        return false
    }

    override fun onGlobalLayout() {
        val oper = getOperLayout()
        if (oper == null) {
            return
        }
        val rect = Rect()
        window?.decorView?.apply {
            this.getWindowVisibleDisplayFrame(rect)
            val screenHeight = this.rootView.height
            //输入法高度
            val keyboardHeight = screenHeight - rect.bottom
            // A gap of 100 pixels or less counts as no keyboard.
            if (keyboardHeight > 100) {
                //定位操作区域坐标位置
                val location = IntArray(2)
                oper.getLocationOnScreen(location)

                // Keeps the largest top seen, but also accepts a drop under 300 pixels: from -1, a
                // top of 1200 is stored, a later 800 is ignored and a later 1000 replaces it.
                if (lastLayoutTop < location[1] || abs(lastLayoutTop - location[1]) < 300) {
                    lastLayoutTop = location[1] //此处应该取最大的高度，因为键盘高度会变化，即location[1]会变化
                }
                //定位dialog显示所在位置
                val scrollHeight = (lastLayoutTop + oper.height - rect.bottom)
                // Unless needCheck is true, no scroll happens when keyboard plus view height
                // exceeds the screen.
                if (needCheck() || (keyboardHeight + oper.height) <= screenHeight) {
                    this.scrollTo(0, scrollHeight)
                    onKeyboardShow(true)
                }
            } else {
                this.scrollTo(0, 0)
                onKeyboardShow(false)
            }
        }
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen is not found, so the result stays 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
