/*
 * Asks the implementer to scroll to a goods type, returning a Boolean result.
 */
package com.calvonix.zcoin.common_func.iter

/********************************
** 刷新页面数据
 */
interface RefreshCallback {
    fun scrollToType(goodsType: Int): Boolean
}
