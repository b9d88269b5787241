package com.calvonix.zcoin.otc.widget

import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * Code row: a bank card number is copied; for Alipay and WeChat the receiving QR code is opened.
 */
internal class CodeViewClickListener(
    private val method: OTCPayMethod,
    private val layout: OTCDetailPayInfoLayout,
    private val list: ArrayList<OTCPayMethod>,
    private val fn: (String) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (method.type) {
            0 -> copyToClipboard(layout, method.card_no)
            1 -> if (!TextUtils.isEmpty(method.alipay_img)) fn(method.alipay_img!!)
            2 -> if (!TextUtils.isEmpty(method.wechat_img)) fn(method.wechat_img!!)
        }
    }
}

/**
 * Copies a non-empty text and tells the user.
 */
internal fun copyToClipboard(layout: OTCDetailPayInfoLayout, text: String?) {
    if (TextUtils.isEmpty(text)) return
    StringUtil.copy(layout.context.applicationContext, text)
    XjToastUtils.showToastCenter(layout.context.getString(R.string.oper_success), layout.context.applicationContext)
}
