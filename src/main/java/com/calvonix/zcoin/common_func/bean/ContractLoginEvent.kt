/*
 * Wraps one optional text message; as a data class it compares by that message.
 */
package com.calvonix.zcoin.common_func.bean

data class ContractLoginEvent(
        var msg: String?
)
