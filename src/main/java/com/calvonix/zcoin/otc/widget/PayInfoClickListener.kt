package com.calvonix.zcoin.otc.widget

import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * A tap on a row of an order's pay info: the row's value as it is at the tap (a QR code or proof to
 * open, a text to copy) goes to [use] when it is not empty.
 */
internal open class PayInfoClickListener(
    private val value: () -> String?,
    private val use: (String) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val text = value()
        if (!TextUtils.isEmpty(text)) {
            use(text!!)
        }
    }
}

/**
 * Copies the text and tells the user.
 */
internal fun copyToClipboard(layout: OTCDetailPayInfoLayout, text: String) {
    StringUtil.copy(layout.context.applicationContext, text)
    XjToastUtils.showToastCenter(layout.context.getString(R.string.oper_success), layout.context.applicationContext)
}
