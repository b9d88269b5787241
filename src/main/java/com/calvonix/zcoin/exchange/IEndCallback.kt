/*
 * Single-method callback used to signal that some operation has ended.
 */
package com.calvonix.zcoin.exchange

interface IEndCallback {
    fun end()
}
