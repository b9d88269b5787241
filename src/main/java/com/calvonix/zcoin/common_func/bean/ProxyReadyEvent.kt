/*
 * Event holding a single nullable message string.
 */
package com.calvonix.zcoin.common_func.bean

data class ProxyReadyEvent(var msg: String?)
