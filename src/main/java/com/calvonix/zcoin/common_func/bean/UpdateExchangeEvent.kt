/*
 * Pairs a name with a nullable type that defaults to -1.
 */
package com.calvonix.zcoin.common_func.bean

data class UpdateExchangeEvent(var name: String, var type: Int? = -1) {
}
