/*
 * Supplies an ActionGo callback that does no work when invoked.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.ActionGo

internal class OnCheckPercentAction : ActionGo {
    override fun invokeAction() {}
}
