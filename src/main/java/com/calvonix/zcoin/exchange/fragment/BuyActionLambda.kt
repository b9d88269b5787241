/*
 * Packages fragment.confirmDeal(flag) as a no-argument function that can be passed on and run
 * later, with the flag fixed at construction.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.common_func.bean.MarketConfrimBean

internal class BuyActionLambda(
        originPrice: Double,
        private val fragment: ExchangeLandFragment,
        price: Double,
        private val flag: Boolean,
        bean: MarketConfrimBean
        ) : Function0<Unit> {

    override fun invoke() {
        fragment.confirmDeal(flag)
    }
}
