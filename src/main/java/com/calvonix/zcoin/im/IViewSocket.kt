/*
 * Hooks for a view-bound socket: setup, tagging, connect, message, error, reconnect, close and
 * cleanup events.
 */
package com.calvonix.zcoin.im

interface IViewSocket {
    fun initSocket()
    fun obtainTag(): String
    fun onConnectSocket()
    fun onMessageComing(text: String)
    fun onErrorSocket(e: Throwable)
    fun onReconnectSocket()
    fun onCloseSocket()
    fun onCleared()
    fun closeIm()
    fun recconnectOnWorkThread()
}
