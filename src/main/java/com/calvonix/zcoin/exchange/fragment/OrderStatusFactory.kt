/*
 * Supplies the lazy initializer for the fragment's sort state; invoking it returns
 * OrderStatusView.getInstance with the default, up and down arrow icons.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.OrderStatusView

internal object OrderStatusFactory : () -> OrderStatusView {
    override fun invoke(): OrderStatusView {
        return OrderStatusView.getInstance(
            R.mipmap.icon_price_default, R.mipmap.icon_price_up,
            R.mipmap.icon_price_down
        )
    }
}
