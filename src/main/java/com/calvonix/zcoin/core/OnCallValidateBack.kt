/*
 * Callback contract whose isCall reports whether a task may run.
 */
package com.calvonix.zcoin.core

interface OnCallValidateBack {

    /**
     * 校验执行任务是否有效
     */
    fun isCall(): Boolean
}
