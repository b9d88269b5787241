/*
 * Data message wrapping one optional payload of any type, null by default.
 */
package com.calvonix.zcoin.common_func.bean

data class SyncDataMessage(var obj :Any? =null)
