/*
 * Packages fragment.cancelDeal(flag) as a no-argument function to run later, with the flag fixed
 * when the instance is built.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.common_func.bean.MarketConfrimBean

internal class SellActionLambda(
        originPrice: Double,
        private val fragment: ExchangeLandFragment,
        price: Double,
        private val flag: Boolean,
        bean: MarketConfrimBean
        ) : Function0<Unit> {

    override fun invoke() {
        fragment.cancelDeal(flag)
    }
}
