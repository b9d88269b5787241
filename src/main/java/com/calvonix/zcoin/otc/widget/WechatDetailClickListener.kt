package com.calvonix.zcoin.otc.widget

import com.calvonix.zcoin.otc.bean.OTCFabiOrder
import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Paid order under appeal, WeChat: tapping the "look" text opens the WeChat receiving QR code.
 */
internal class WechatDetailClickListener(
    private val text: String,
    private val order: OTCFabiOrder,
    private val isSale: Boolean,
    private val layout: OTCDetailPayInfoLayout,
    private val isMerchant: Boolean,
    private val method: OTCPayMethod,
    private val showCode: (String) -> Unit,
    private val showProve: (String) -> Unit
) : PayInfoClickListener({ method.wechat_img }, showCode)
