/*
 * Resets loading and close flags together, or toggles a button's enabled state.
 */
package com.calvonix.zcoin.common_func.iter

interface OnUpdateEnableListener {
    fun resetStatus(loadding_flag: Boolean, close_flag: Boolean)
    fun updateBtnEnable(enable: Boolean)
}
