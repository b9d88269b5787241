package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.ActionGo

/**
 * An ActionGo whose invocation has no effect.
 */
internal class BuyTestAction : ActionGo {
    override fun invokeAction() {

    }

}
