/*
 * Click listener that records the same "exchange_1" event as BuyTestNoClickListener, then calls
 * fragment.buyTest with true instead of false.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.UmengEventUtils

class BuyTestYesClickListener(name: String, gapSecond: Long, val fragment: ExchangeLandFragment) : SubClickListener(name, gapSecond) {
    override fun singleClick() {
        //买入交易测试
        UmengEventUtils.clickCommon(
                "exchange_1",
                null
        )
        fragment.buyTest(true)
    }
}
