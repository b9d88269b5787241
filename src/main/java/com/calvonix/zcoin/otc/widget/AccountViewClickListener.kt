package com.calvonix.zcoin.otc.widget

import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Account row: copies the text of the row (bank and branch, or the Alipay / WeChat account).
 */
internal class AccountViewClickListener(
    private val method: OTCPayMethod,
    private val layout: OTCDetailPayInfoLayout,
    private val list: ArrayList<OTCPayMethod>,
    private val showCode: (String) -> Unit
) : PayInfoClickListener({
    when (method.type) {
        0 -> "${method.bank} ${method.sub_bank}"
        1 -> method.alipay_account
        2 -> method.wechat_account
        else -> null
    }
}, { copyToClipboard(layout, it) })
