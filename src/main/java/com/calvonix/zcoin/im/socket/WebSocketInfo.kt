package com.calvonix.zcoin.im.socket

import okhttp3.WebSocket
import okio.ByteString

/** One event of a socket stream: opened, a text or binary frame, closed, or reconnecting. */
class WebSocketInfo(
    val webSocket: WebSocket?,
    val text: String? = null,
    val bytes: ByteString? = null,
    val isOpen: Boolean = false,
    val isClose: Boolean = false,
    val isReconnect: Boolean = false
)
