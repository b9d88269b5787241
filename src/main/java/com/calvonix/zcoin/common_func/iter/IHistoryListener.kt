/*
 * Reports a finished history load as a name and its content.
 */
package com.calvonix.zcoin.common_func.iter

interface IHistoryListener {
    fun onLoadDataFinish(name: String, content: String)
}
