/*
 * Single-method callback that reports a boolean outcome together with a target string.
 */
package com.mivanix.work.baselib.listener

interface OnOperCallback {
    fun onResult(flag:Boolean,target:String)
}
