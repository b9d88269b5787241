/*
 * Contract for a k-line data socket: set it up, subscribe or unsubscribe by interval, parse
 * incoming text, swap the listener or name and interval, then close.
 */
package com.calvonix.zcoin.im

import com.calvonix.zcoin.common_func.base.IKlineView
import com.calvonix.zcoin.common_func.iter.IKlineListener

public interface IMSocket : IKlineView {

    public fun init()

    public fun parseKlineData(msg: String)

    public fun sendKlinePreData(queryMsg: String)

    public fun sendKlineData(startTime: Long, name: String, interval: Long)

    public fun removeKlineSub(interval: Long)

    public fun close()

    public fun resetListener(listener: IKlineListener)

    public fun resetNameInterval(name: String, interval: Long)
}
