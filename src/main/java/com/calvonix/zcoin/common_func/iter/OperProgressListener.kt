/*
 * Single callback that turns data enablement on or off.
 */
package com.calvonix.zcoin.common_func.iter

interface OperProgressListener {
    fun setDataEnable(isEnable: Boolean)
}
