/*
 * Single no-argument callback fired when a refresh is requested.
 */
package com.calvonix.zcoin.common_func.iter

interface OnRefreshListener {
    fun onRefresh()
}
