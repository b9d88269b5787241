/*
 * Chooses the search box's right-hand icon whenever focus changes. The clear icon appears only
 * when the box is focused and its trimmed text is not empty; otherwise the search icon appears, so
 * text of only spaces still shows the search icon.
 */
package com.calvonix.zcoin.exchange.fragment

import android.text.TextUtils
import android.view.View

import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.widget.XEditText

internal class FocusClearIconListener(private val editText: XEditText) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View?,
        focused: Boolean
    ) {
        val input = editText.text.toString()
        if (!TextUtils.isEmpty(input.trim()) && focused) editText.imgToRight(R.mipmap.icon_clear) else editText.imgToRight(
            R.mipmap.icon_asset_search
        )
    }
}
