/*
 * Turns an OkHttp WebSocket into an RxJava Observable of WebSocketInfo events. get creates one
 * Connection per subscription. The Connection is its own WebSocketListener and pushes each open,
 * text, binary and close event into a serialized emitter. On close or failure it schedules a new
 * connect on the io scheduler. The socket field holds the current socket, so callbacks from a
 * replaced socket are ignored, and the emitter's cancellable closes whichever socket is current.
 */
package com.calvonix.zcoin.im.socket

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

/**
 * WebSocket as an RxJava stream over OkHttp. Each subscription opens its own connection; when the
 * server closes it or it fails, the stream reports onClose / onReconnect and connects again after a
 * short pause, until the subscriber disposes (which closes the socket with code 1000).
 * [timeout] bounds the connect handshake.
 */
object RxWebSocket {
    /**
     * Shared client with a 20-second ping. Each Connection builds its own client from it through
     * newBuilder, so they share its connection pool and dispatcher.
     */
    private val baseClient: OkHttpClient by lazy {
        OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun get(url: String?, tag: String, timeout: Long, unit: TimeUnit): Observable<WebSocketInfo> {
        return Observable.create { emitter ->
            if (url.isNullOrBlank()) emitter.onError(IllegalArgumentException("no socket url"))
            else Connection(url, tag, timeout, unit, emitter.serialize()).connect()
        }
    }

    private class Connection(
        val url: String,
        val tag: String,
        timeout: Long,
        unit: TimeUnit,
        val emitter: ObservableEmitter<WebSocketInfo>
    ) : WebSocketListener() {
        private val client = baseClient.newBuilder().connectTimeout(timeout, unit).build()
        /**
         * The reconnect pause is the connect timeout clamped to 200..2000 ms, e.g. a 10 s timeout
         * gives 2000 ms and a 100 ms timeout gives 200 ms.
         */
        private val retryDelayMillis = minOf(unit.toMillis(timeout), 2000L).coerceAtLeast(200L)
        @Volatile
        private var socket: WebSocket? = null

        init {
            // Disposing closes only the socket that is current at that moment; a reconnect that is
            // already scheduled checks isDisposed and stops.
            emitter.setCancellable { socket?.close(1000, "dispose") }
        }

        fun connect() {
            if (emitter.isDisposed) return
            val request = Request.Builder().url(url).tag(tag).build()
            socket = client.newWebSocket(request, this)
        }

        private fun retry(webSocket: WebSocket) {
            // The identity check stops a socket that is no longer current from scheduling another
            // reconnect.
            if (emitter.isDisposed || webSocket !== socket) return
            Schedulers.io().scheduleDirect({
                if (!emitter.isDisposed) {
                    emitter.onNext(WebSocketInfo(null, isReconnect = true))
                    connect()
                }
            }, retryDelayMillis, TimeUnit.MILLISECONDS)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!emitter.isDisposed) emitter.onNext(WebSocketInfo(webSocket, isOpen = true))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!emitter.isDisposed) emitter.onNext(WebSocketInfo(webSocket, text = text))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (!emitter.isDisposed) emitter.onNext(WebSocketInfo(webSocket, bytes = bytes))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close frame so that onClosed follows.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (emitter.isDisposed || webSocket !== socket) return
            emitter.onNext(WebSocketInfo(webSocket, isClose = true))
            retry(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // A failure emits no close event, only the reconnect marker that retry sends before
            // connecting again.
            retry(webSocket)
        }
    }
}
