/*
 * Carries a fix time and asset as strings, plus the isKline flag.
 */
package com.calvonix.zcoin.common_func.bean

data class FixEvent(var fixtime: String, var asset: String, var isKline: Boolean)
