/*
 * Page-selection hook for a recycler; the Boolean result picks custom or default handling.
 */
package com.calvonix.zcoin.common_func.iter

interface RecyclerPageListener {
    /********
     * 是否使用自定义的点击等等机制
     * 返回 false,使用默认点击
     */
    fun onPageSelect(poi: Int): Boolean
}
