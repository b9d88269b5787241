/*
 * Supplies lazy() with the shared OrderStatusView built from the default, up and down price icons.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.OrderStatusView

internal object OrderStatusInitializer : Function0<OrderStatusView> {
    override fun invoke(): OrderStatusView {
        return OrderStatusView.getInstance(
            R.mipmap.icon_price_default,
            R.mipmap.icon_price_up,
            R.mipmap.icon_price_down
        )
    }
}
