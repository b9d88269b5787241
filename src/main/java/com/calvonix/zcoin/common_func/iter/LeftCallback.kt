/*
 * Passes the selected name, possibly null, to the implementer.
 */
package com.calvonix.zcoin.common_func.iter

interface LeftCallback {
    fun updateSelectName(name: String?)
}
