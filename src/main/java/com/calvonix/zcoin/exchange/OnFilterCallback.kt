/*
 * Receives a selected type, a market name, or a colour together with its type from a filter.
 */
package com.calvonix.zcoin.exchange

interface OnFilterCallback {
    fun refreshType(type: Int)
    fun refreshMarket(name: String)
    fun changeColor(color: Int, type: Int)
}
