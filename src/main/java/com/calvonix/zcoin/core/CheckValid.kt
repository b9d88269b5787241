/*
 * Validator contract: a tri-state delayed check plus two invalidation hooks.
 */
package com.calvonix.zcoin.core

interface CheckValid {
    fun checkDelayedGo(): Boolean?

    /*标记状态无效*/
    fun markFlagInvalidGo()

    fun invalidGo()
}
