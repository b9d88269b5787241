/*
 * Signals a change to the OTC order named by order_no, with the isAlert flag.
 */
package com.calvonix.zcoin.common_func.bean

data class EventOTCOrderUpdateEvent(var isAlert: Boolean, var order_no: String)
