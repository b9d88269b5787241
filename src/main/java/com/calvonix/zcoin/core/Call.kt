package com.calvonix.zcoin.core

/**
 * The self-type T lets addAction return the concrete implementation for chaining.
 */
interface Call<T : Call<T>> {
    /**
     * @param ac 对应执行的任务单元
     * @param vl 执行前的校验器
     */
    fun <VH : ActionGo, VM : CheckValid> addAction(ac: VH, vl: VM): T

    fun clearCall()

    fun doCall(): Boolean


    fun loginCheckFinish(status: Boolean)
}
