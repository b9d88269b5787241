/*
 * A click listener whose singleClick runs the fragment's showFilter callback, doing nothing while
 * that callback is null.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener

internal class FilterClickListener(name: String, private val fragment: ExchangeDealFragment) : SubClickListener(name) {
    override fun singleClick() {
        fragment.showFilter?.invoke()
    }
}
