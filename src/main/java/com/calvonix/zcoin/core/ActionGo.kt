/*
 * Single-method callback that runs a deferred task when invoked.
 */
package com.calvonix.zcoin.core

interface ActionGo{
    fun invokeAction()
}
