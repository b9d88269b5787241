/*
 * Data message carrying a single mutable isCache flag, compared by value.
 */
package com.calvonix.zcoin.common_func.bean

data class SyncClassMessage(var isCache :Boolean)
