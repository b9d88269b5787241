/*
 * Callback interface receiving a loaded time as a Long plus a loading flag.
 */
package com.calvonix.zcoin.common_func.bean

interface TimeCallback {
    fun loadTimeFinish(time: Long, loading: Boolean)
}
