/*
 * One refresh notification, with a flag saying whether to reset.
 */
package com.calvonix.zcoin.common_func.iter

interface OnRefreshFragment {
    /************
     * 通知刷新页面
     */
    fun refresh(needReset: Boolean)
}
