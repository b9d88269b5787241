/*
 * Holds one appeal record tied to an order and two user IDs; as a Serializable data class it gets
 * value equality and copy().
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

data class AppealDataBean(
    var prove: Int?,
    var supple: Int?,
    var ID: String,
    var order_id: String,
    var defendant_user_id: String,
    var user_id: String,
    var reason: Int,
    var status: Int,
    var description: String?,
    var pictures: String?,
    var malicious_handling: Int
) : Serializable {

    /**
     * Integer codes 1 to 8 as compile-time constants, to compare against the Int fields rather
     * than writing bare numbers.
     */
    companion object {
        const val STATUS_DEAL = 1
        const val STATUS_NONE = 2
        const val STATUS_LET_COINL = 3
        const val STATUS_CANCEL_ORDER = 4
        const val STATUS_CANCEL = 5
        const val STAUTS_LETING = 6
        const val STATUS_CANCELING = 7
        const val STATUS_NONEING = 8
    }
}
