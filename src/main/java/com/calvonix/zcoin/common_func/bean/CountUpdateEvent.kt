/*
 * Wraps one optional text message; equality, hashing and copying depend on it alone.
 */
package com.calvonix.zcoin.common_func.bean

data class CountUpdateEvent(
        var msg: String?
)
