/*
 * Exposes a side-type check and an OTCFilterBean that may be null.
 */
package com.calvonix.zcoin.common_func.iter

import com.calvonix.zcoin.otc.bean.OTCFilterBean

/*************
 * 内部维护的OTCFilterBean
 */
interface OTCOperListener {
    fun checkSideType(): Boolean
    fun loadFilterBean(): OTCFilterBean?
}
