package com.calvonix.zcoin.otc.widget

import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Name row: copies the receiver's real name of the method shown.
 */
internal class NameViewClickListener(
    private val method: OTCPayMethod,
    private val layout: OTCDetailPayInfoLayout,
    private val list: ArrayList<OTCPayMethod>,
    private val showCode: (String) -> Unit
) : PayInfoClickListener({
    when (method.type) {
        0 -> method.name
        1 -> method.alipay_name
        2 -> method.wechat_name
        else -> null
    }
}, { copyToClipboard(layout, it) })
