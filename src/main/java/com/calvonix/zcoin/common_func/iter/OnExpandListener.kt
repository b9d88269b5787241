/*
 * Clears any expansion, or expands the item at poi.
 */
package com.calvonix.zcoin.common_func.iter

interface OnExpandListener {
    fun clearExpand()
    fun expandTarget(poi: Int)
}
