/*
 * Clears the search text when its right-hand icon is tapped, but only while the box has focus;
 * otherwise the tap does nothing.
 */
package com.calvonix.zcoin.exchange.fragment

import android.view.View

import com.calvonix.zcoin.widget.XEditText

/**
 * 右侧图标
 */
internal class DrawableRightClearListener(private val editText: XEditText) : XEditText.DrawableRightListener {

    override fun onDrawableRightClick(view: View?) {
        if (editText.isFocused) {
            editText.text?.clear()
        }
    }
}
