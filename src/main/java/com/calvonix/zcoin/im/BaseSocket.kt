/*
 * Wraps one reconnecting WebSocket subscription for subclasses. initSocket disposes any earlier
 * subscriber, creates an inner client and subscribes it to RxWebSocket.get on the io scheduler,
 * using the subclass's tag and a 10-second value. The inner client records each lifecycle event in
 * connectStatus and keeps the opened WebSocket in mSocket. It then forwards each event to the
 * subclass hooks. Binary frames pass through GsonUtils.uncompress first, so onMessageComing always
 * receives text.
 */
package com.calvonix.zcoin.im

import com.mivanix.work.baselib.utils.GsonUtils
import com.mivanix.work.baselib.utils.LogUtils
import com.calvonix.zcoin.im.socket.RxWebSocket
import com.calvonix.zcoin.im.socket.WebSocketSubscriber
import com.calvonix.zcoin.utils.Constants
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.WebSocket
import okio.ByteString

/**
 * 这个是基础的socket方法
 */
abstract class BaseSocket : IViewSocket {

    /**
     * 链接状态
     */
    protected var connectStatus: ConnectStatus = ConnectStatus.CONNECT_DISCONNECT

    /**
     * 连接的socket
     */
    protected var mSocket: WebSocket? = null

    /**
     * 订阅者
     */
    private var subscriber: WebSocketSubscriber? = null


    enum class ConnectStatus {
        CONNECT_DISCONNECT,     // 断开连接
        CONNECT_SUCCESS,       // 连接成功

        CONNECT_FAIL,          // 连接错误
        CONNECTING              // 连接中
    }


    /**
     * Only the subscriber is disposed and the socket reference dropped, while connectStatus keeps
     * its last value. Later mSocket?.send calls become no-ops until a new onOpen.
     */
    override fun closeIm() {
        subscriber?.dispose()
        mSocket = null
    }

    override fun initSocket() {
        // The old client is disposed before it is replaced, so it is not left attached alongside
        // the new one.
        subscriber?.dispose()
        subscriber = null
        subscriber = MyCommonSocketClient()

        val myClient = subscriber as WebSocketSubscriber

        RxWebSocket.get(Constants.IM_SOCKET, obtainTag(), 10L, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(myClient)

    }

    override fun recconnectOnWorkThread() {
        initSocket()
    }

    inner class MyCommonSocketClient : WebSocketSubscriber() {

        override fun onClose() {
            super.onClose()
            connectStatus = ConnectStatus.CONNECT_DISCONNECT

            onCloseSocket()
        }

        override fun onMessage(byteString: ByteString) {
            super.onMessage(byteString)
            onMessageComing(GsonUtils.uncompress(byteString.toByteArray()))
        }

        override fun onMessage(text: String) {
            onMessageComing(text)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            connectStatus = ConnectStatus.CONNECT_FAIL

            onErrorSocket(e)
        }

        override fun onOpen(webSocket: WebSocket) {
            super.onOpen(webSocket)
            //保存一份全局的socket
            this@BaseSocket.mSocket = webSocket
            // The status is set only after mSocket is stored, so callers that check both see a
            // socket they can send on.
            connectStatus = ConnectStatus.CONNECT_SUCCESS
            LogUtils.d(obtainTag(), "onOpen() WebSocket open")

            onConnectSocket()
        }

        override fun onReconnect() {
            super.onReconnect()
            connectStatus = ConnectStatus.CONNECTING

            onReconnectSocket()
        }
    }
}
