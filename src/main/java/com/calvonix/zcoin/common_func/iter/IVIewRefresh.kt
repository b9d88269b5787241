/*
 * One callback by which a view asks for a delayed refresh.
 */
package com.calvonix.zcoin.common_func.iter

interface IVIewRefresh {
    /************
     * 请求延迟刷新
     */
    fun reqDealyRefresh()
}
