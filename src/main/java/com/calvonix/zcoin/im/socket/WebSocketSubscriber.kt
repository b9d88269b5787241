package com.calvonix.zcoin.im.socket

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.WebSocket
import okio.ByteString

/**
 * Observer of an RxWebSocket stream that splits its events into onOpen, onMessage (text or
 * binary), onClose and onReconnect. dispose() ends the subscription and closes the socket.
 */
open class WebSocketSubscriber : Observer<WebSocketInfo> {
    @Volatile
    private var disposable: Disposable? = null
    @Volatile
    private var disposed = false

    override fun onSubscribe(d: Disposable) {
        disposable = d
        if (disposed) d.dispose()
    }

    override fun onNext(info: WebSocketInfo) {
        when {
            info.isOpen -> info.webSocket?.let { onOpen(it) }
            info.text != null -> onMessage(info.text)
            info.bytes != null -> onMessage(info.bytes)
            info.isReconnect -> onReconnect()
            info.isClose -> onClose()
        }
    }

    open fun onOpen(webSocket: WebSocket) {}

    open fun onMessage(text: String) {}

    open fun onMessage(byteString: ByteString) {}

    open fun onReconnect() {}

    open fun onClose() {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {
        onClose()
    }

    fun dispose() {
        disposed = true
        disposable?.dispose()
    }
}
