/*
 * Item callbacks: go with an amount and optional pay method, or plain click.
 */
package com.calvonix.zcoin.common_func.iter

interface OnItemOperOTCListener {
    fun clickGo(amount: Double, pay_method: String?)
    fun clickItem()
}
