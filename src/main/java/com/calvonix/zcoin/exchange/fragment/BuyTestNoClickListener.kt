/*
 * Click listener that records the "exchange_1" event through UmengEventUtils.clickCommon and then
 * calls fragment.buyTest(false); BuyTestYesClickListener is the true counterpart.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.UmengEventUtils

internal class BuyTestNoClickListener(name: String, gapSecond: Long, val fragment: ExchangeLandFragment) : SubClickListener(name, gapSecond) {
    override fun singleClick() {
        //卖出交易测试
        UmengEventUtils.clickCommon(
                "exchange_1",
                null
        )
        fragment.buyTest(false)
    }

}
