package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.UmengEventUtils

internal class ExchangeOneClickListener(
    name: String,
    duration: Long,
    private val fragment: ExchangeDealFragment
) : SubClickListener(name, duration) {
    /**
     * Logs the click event, then submits through the fragment's submitOrder.
     */
    override fun singleClick() {
        UmengEventUtils.clickCommon("exchange_1", null)
        fragment.submitOrder()
    }
}
