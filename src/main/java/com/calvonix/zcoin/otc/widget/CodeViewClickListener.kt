package com.calvonix.zcoin.otc.widget

import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Code row: a bank card number is copied; for Alipay and WeChat the receiving QR code is opened.
 */
internal class CodeViewClickListener(
    private val method: OTCPayMethod,
    private val layout: OTCDetailPayInfoLayout,
    private val list: ArrayList<OTCPayMethod>,
    private val showCode: (String) -> Unit
) : PayInfoClickListener({
    when (method.type) {
        0 -> method.card_no
        1 -> method.alipay_img
        2 -> method.wechat_img
        else -> null
    }
}, { if (method.type == 0) copyToClipboard(layout, it) else showCode(it) })
