/*
 * Floating-layer callbacks: open a push dialog for a ManagerAd, and fetch an optional OTCPayMethod
 * list.
 */
package com.calvonix.zcoin.common_func.iter

import com.calvonix.zcoin.otc.bean.ManagerAd
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import java.util.ArrayList

/********************************
** 基类浮层回调
 */
interface FabManagerListener {
    fun showPushDialog(bean: ManagerAd, type: Int)
    fun obtainMethodList(): ArrayList<OTCPayMethod>?
}
