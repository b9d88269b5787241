/*
 * Supplies a chart entry's vertical value as a Double and its time as a String.
 */
package com.calvonix.zcoin.exchange.widget

interface IChart {
    fun loadVertical() : Double
    fun loadTime() : String
}
