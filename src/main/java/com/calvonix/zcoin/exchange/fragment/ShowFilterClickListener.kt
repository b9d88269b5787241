/*
 * On click, invokes the fragment's showFilter if set; when it is null, nothing happens.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener

internal class ShowFilterClickListener(
            name:String,
            val fragment:ExchangeLandFragment): SubClickListener(name) {
    override fun singleClick() {
        fragment.showFilter?.invoke()
    }
}
