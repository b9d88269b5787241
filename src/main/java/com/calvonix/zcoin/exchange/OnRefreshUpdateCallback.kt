/*
 * Extends IVIewRefresh with a data check and a tip dialog that takes a view and one HomeCoin.
 */
package com.calvonix.zcoin.exchange

import android.view.View

import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.iter.IVIewRefresh

interface OnRefreshUpdateCallback:IVIewRefresh {
    fun checkClazzData()
    fun showTipDialog(vv: View, bean: HomeCoin)
}
