/*
 * Two callbacks an implementer provides: onReconnect and onCloseIm.
 */
package com.calvonix.zcoin.common_func.base

interface IKlineView {
    fun onReconnect()
    fun onCloseIm()
}
