package com.calvonix.zcoin.utils

/**
 * A sort-order toggle: each call moves to the next state (or back to the first when isReset) and
 * returns the icon resource of the new state.
 */
interface OnStatusChange {
    fun changeStatus(isReset: Boolean): Int
}
