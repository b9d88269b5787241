/*
 * Event payload with one isBuy flag, where true means the buy direction.
 */
package com.calvonix.zcoin.common_func.bean

data class ContractDirectionEvent(
    var isBuy:Boolean
)
