/*
 * A no-argument callback whose invoke calls resetBtnEnable2 on the ExchangeDealFragment passed in
 * and returns Unit.
 */
package com.calvonix.zcoin.exchange.fragment

import android.app.Activity
import android.text.SpannableString

internal class ConfirmAction(
    private val activity: Activity, tip: SpannableString, private val fragment: ExchangeDealFragment,
    symbolCoin: Double, price: Double, number: Double,
    reqCoinSymbol: String?
) :
    Function0<Unit> {
    override fun invoke() {
        fragment.resetBtnEnable2()
    }
}
