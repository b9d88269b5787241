package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener

internal class FilterClickListener(s: String, private val fragment: ExchangeDealFragment) : SubClickListener(s) {
    override fun singleClick() {
        // Does nothing while showFilter is null.
        fragment.showFilter?.invoke()
    }
}
