/*
 * Success flag with an optional host list that defaults to null.
 */
package com.calvonix.zcoin.common_func.bean

data class ProxyCompleteEvent(var isSuccess: Boolean, var list: List<ProxyHostBean>? = null)
