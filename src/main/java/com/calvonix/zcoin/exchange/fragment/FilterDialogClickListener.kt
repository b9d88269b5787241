/*
 * A click listener whose singleClick asks ExchangeDealFragment to open its filter dialog through
 * showFilterDialog.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.SubClickListener

internal class FilterDialogClickListener(
    name: String,
    private val fragment: ExchangeDealFragment
) : SubClickListener(name) {
    override fun singleClick() {
        fragment.showFilterDialog()
    }
}
