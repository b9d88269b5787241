/*
 * Forwards each slider value from the right deal panel to fragment.manager.updaetPercent with
 * false; while logged out it starts safe validation and zeroes that slider instead.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.databinding.FragmentExchangeLandDealBinding

internal class ProgressFalseLambda(private val binding: FragmentExchangeLandDealBinding, val fragment:ExchangeLandFragment) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        onProgressChanged(it)
    }
    fun onProgressChanged(it: Float) {
        if (!fragment.isLogin()) {
            fragment.mainCallback?.onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                }

            })
            // not logged in: reset the slider
            binding.layoutTop.rightDeal.stepsView.updateProgress(0, false);
            // Returning early means a logged-out drag never reaches the manager.
            return
        }
        fragment.manager?.updaetPercent(it , false)
    }
}
