/*
 * Main-screen callbacks: toggle the progress dialog, update position, and run a security check for
 * an ActionGo, returning a Boolean.
 */
package com.calvonix.zcoin.common_func.iter

import com.calvonix.zcoin.core.ActionGo

interface OnMainCallback {
    /************
     * 显示进度框
     */
    fun showProgressDialog(isShow: Boolean)

    /************
     * 更新position
     */
    fun updatePosition(position: Int)

    /***********
     * 安全校验
     */
    fun onSafeValidate(safeValidate: ActionGo): Boolean
}
