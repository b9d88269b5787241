/*
 * Reports a chosen method with amount, ids and a password; only pwd is non-null.
 */
package com.calvonix.zcoin.common_func.iter

interface OnMethodClick {
    fun onItemClick(amount: Double?, id: String?, method: String?, method_id: String?, pwd: String)
}
