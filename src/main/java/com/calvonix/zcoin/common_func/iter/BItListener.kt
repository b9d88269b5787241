/*
 * Click callbacks for map and exchange actions, plus one passing the clicked view.
 */
package com.calvonix.zcoin.common_func.iter

import android.view.View

interface BItListener {
    fun clickMap()
    fun clickExchange()
    fun clickPopView(view: View)
}
