/*
 * A no-argument function that calls fragment.cancelDeal with the flag captured at construction
 * each time it is invoked, mirroring SellActionLambda.
 */
package com.calvonix.zcoin.exchange.fragment

import android.app.Activity
import android.text.SpannableString

internal class SellActivityLambda(
        private val activity: Activity,
        content: SpannableString,
        private val fragment: ExchangeLandFragment,
        originPrice: Double,
        price: Double,
        private val flag: Boolean,
        bRate: Double,
        coinName: String?) : Function0<Unit> {

    override fun invoke() {
        fragment.cancelDeal(flag)
    }
}
