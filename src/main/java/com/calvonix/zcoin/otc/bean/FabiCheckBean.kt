/*
 * Carries one OTC check response. Writing OTCExist, or its Java-facing alias isOTCExist, updates
 * exist. Only when the new value is true does it also call MyApplication.setJpushTag.
 */
package com.calvonix.zcoin.otc.bean

import com.calvonix.zcoin.MyApplication

data class FabiCheckBean(
    var otc_merchant_enabled_paymethods: Int,
    var nickname: String?,
    var merchant_id: String,
    var merchant_online: Boolean,
    var has_new_order:Boolean,
    var exist:Boolean,
    var merchant_type:Int,
    var merchant_disabled:Boolean,
    var exchange_paymethods: Int,
    var otc_paymethods: Int,
    var otc_merchant_paymethods: Int,
    var cancel_order_limit: Int,
    var phone: String? = "",
    var unfinished_order_count: Int,

    ) {
    var OTCExist: Boolean
        get() = exist
        set(value) {
        exist = value
        // Assigning false clears exist without touching the tag, while every true assignment calls
        // setJpushTag again, even when exist was already true.
        if (value)
            MyApplication.setJpushTag()
    }

    var isOTCExist: Boolean
        get() = OTCExist
        @JvmName("setIsOTCExist") set(value) { OTCExist = value }
}
