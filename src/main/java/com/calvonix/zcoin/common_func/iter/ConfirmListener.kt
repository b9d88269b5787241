/*
 * Confirm-button callback whose Boolean result the caller reads after the click.
 */
package com.calvonix.zcoin.common_func.iter

/********************************
** 确定按钮回调
 */
interface ConfirmListener {
    fun clickConfirm(): Boolean
}
