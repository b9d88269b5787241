/*
 * Keeps one or two WebSocket connections to a kline feed and turns their JSON replies into KData
 * candle lists for one IKlineListener. init always opens the public socket, and also opens an
 * inner socket when Constants.KLINE_DOUBLE_OPEN is set and Constants.WS_INNERSOCKET is not empty.
 * Each KLineSocketClient stores its WebSocket, records the connection status and routes frames to
 * handleInnerMessage or parseKlineData. In double mode, the inner reply fills baseArray and sets
 * lastTime; the public query from that time is merged with baseArray and then subscribed for
 * pushes. marketName and interval, set by resetNameInterval, decide which replies are still
 * wanted, and every listener call is posted to mainHandler.
 */
package com.calvonix.zcoin.im

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import com.mivanix.work.baselib.utils.GsonUtils
import com.mivanix.work.baselib.utils.LogUtils
import com.calvonix.zcoin.common_func.iter.IKlineListener
import com.calvonix.zcoin.im.socket.RxWebSocket
import com.calvonix.zcoin.im.socket.WebSocketSubscriber
import com.calvonix.zcoin.kline.bean.KData
import com.calvonix.zcoin.utils.Constants
import io.reactivex.schedulers.Schedulers
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Collections
import java.util.concurrent.TimeUnit

class KlineService: Service(), IMSocket {
    /**
     * Returned by onBind; its getService hands clients this service as an IMSocket.
     */
    private var binder:IBinder = KlineBinder()
    private val serviceName:String = "klineService"
    private val innerServiceName:String = "kline_inner_service"
    /**
     * Assigned in the public client's onOpen; sendText writes only here, so nothing goes out
     * before the first open.
     */
    private var socket:WebSocket?=null
    private var innerSocket:WebSocket?=null
    private val mainHandler=Handler(Looper.getMainLooper())
    private var lineListener:IKlineListener?=null
    private var socketClient:KLineSocketClient?=null
    private var innerSocketClient:KLineSocketClient?=null

    /**
     * Sent as both the query interval and its "id"; a reply is accepted only when its id equals
     * this value.
     */
    private var interval:Long = 0
    // 连接状态
    var mConnectStatus:ConnectStatus?=null
    // 内网连接状态
    var mConnectInnerStatus:ConnectStatus?=null
    /**
     * Written by callers and read both on the socket observer threads and inside main-thread
     * posts.
     */
    @Volatile
    private var marketName:String = ""

    /**
     * Start time in seconds for the next public query; fillBaseArray replaces it with the last
     * traded candle's time divided by 1000.
     */
    private var lastTime:Long = 0//用以存储最后time
    /**
     * Copied back into lastTime whenever the inner socket reopens, so a reconnect re-queries from
     * the original start.
     */
    private var baseTime:Long = 0//用于首次记录

    /**
     * True from sendKlinePreData until its reply is posted; that reply skips the name/interval
     * check and the baseArray merge.
     */
    private var loadPreData = false

    /**
     * Synchronized because handleInnerMessage fills it on an observer thread while
     * dispatchForeignQueryData reads it on the main thread.
     */
    private var baseArray:MutableList<KData> = Collections.synchronizedList(arrayListOf())

    inner class KlineBinder:Binder(){
        fun getService():IMSocket{
            return this@KlineService
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Returning true asks Android to call onRebind on a later bind, but close has already disposed
     * both clients and dropped the listener.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        close()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        init()
    }

    override fun init(){
        // 初始化 连接socket
        if(Constants.KLINE_DOUBLE_OPEN){
            if(!TextUtils.isEmpty(Constants.WS_INNERSOCKET))
                initInsideSocket()
        }
        initSocket()
    }

    override fun close(){
        LogUtils.d(serviceName,"close")
        // Unlike onCloseIm, this also clears pending main-thread posts and the listener, so no
        // queued candles are delivered afterwards.
        socketClient?.dispose()
        socketClient = null
        innerSocketClient?.dispose()
        innerSocketClient = null
        mainHandler.removeCallbacksAndMessages(null)
        lineListener = null
    }

    override fun onCloseIm() {
        socketClient?.dispose()
        innerSocketClient?.dispose()
    }

    override fun onReconnect() {
        init()
    }

    /**
     * The old client is disposed first so only one inner subscriber stays live; init and
     * onReconnect may run this repeatedly.
     */
    fun initInsideSocket(){
        innerSocketClient?.dispose()
        innerSocketClient = KLineSocketClient(true)
        RxWebSocket.get(Constants.WS_INNERSOCKET,innerServiceName,5,TimeUnit.MINUTES)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(innerSocketClient!!)
    }

    fun initSocket(){
        socketClient?.dispose()
        socketClient = KLineSocketClient(false)
        RxWebSocket.get(Constants.IM_SOCKET,serviceName,10,TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(socketClient!!)
    }

    override fun resetListener(listener: IKlineListener) {
        this.lineListener=listener
    }

    /**
     * Clearing baseArray stops candles of the previous market or interval from being prefixed to
     * the next merge.
     */
    override fun resetNameInterval(name: String,fuck_interval:Long){
        this.marketName = name
        interval = fuck_interval
        baseArray.clear()
    }

    /**
     * If the gating socket is not yet connected, only the state is stored and
     * KLineSocketClient.onOpen sends the query later. Example: name "X", startTime 1000, interval
     * 60 sends params ["X",1000,now/1000,60] with id 60.
     */
    override fun sendKlineData(startTime:Long,name: String,target_interval:Long){
        lastTime = startTime
        baseTime = startTime
        resetNameInterval(name,target_interval)
        // The statuses start as null, so this check fails until the matching socket's onOpen has
        // run; in double mode only the inner status counts.
        if(if(Constants.KLINE_DOUBLE_OPEN) mConnectInnerStatus== ConnectStatus.CONNECT_SUCCESS else mConnectStatus== ConnectStatus.CONNECT_SUCCESS){
            var param = JSONObject()
            var array = JSONArray()
            loadPreData=false
            array.put(name)
            array.put(startTime)
            array.put(System.currentTimeMillis()/1000)
            array.put(interval)
            param.put("method","kline.query")
            param.put("params",array)
            param.put("id", interval)
            if(Constants.KLINE_DOUBLE_OPEN){
                (innerSocket)?.send(param.toString())
            }else{
                sendText(param.toString())
            }
        }
    }

    /**
     * Gated on the public status even in double mode; queryMsg is sent unchanged.
     */
    override fun sendKlinePreData(queryMsg: String) {
        if(mConnectStatus== ConnectStatus.CONNECT_SUCCESS){
            loadPreData = true
            sendText(queryMsg)
        }
    }

    override fun parseKlineData(text: String) {
        if(TextUtils.isEmpty(text)){
            return
        }
        // 表示自动推送与查询推送
        var method = ""
        var params = ""
        var result = ""
        var id = 0
        // On malformed JSON the fields keep "" and 0, so the checks below reject the message.
        try{
            var json = JSONObject(text)
            method = json.optString("method")
            params = json.optString("params")
            result = json.optString("result")
            id = json.optInt("id")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        // A push row is [seconds, open, high, low, close, volume, …, name]; times become
        // milliseconds and the name comes from the first row only.
        if(method=="kline.update") {
            // 自动推送
            try {
                var klineList = ArrayList<KData>()
                var array = JSONArray(params)
                var oldName = ""
                for (i in 0..(array.length() - 1)) {
                    var childArray = array.get(i) as JSONArray
                    if(i==0){
                        oldName = childArray.getString(7)
                    }
                    var time = childArray.getLong(0) * 1000//时间戳
                    var open = childArray.getString(1).toDouble()//开盘价
                    var hight = childArray.getString(2).toDouble()//最高价
                    var low = childArray.getString(3).toDouble()//最低价
                    var close = childArray.getString(4).toDouble()//收盘
                    var volume = childArray.getString(5).toDouble()//交易量
                    var bean = KData(time, open, hight, low, close, volume)
                    klineList.add(bean)
                }
                mainHandler.post {
                    // Compared when the post runs, so a market switch made in between drops the
                    // push.
                    if (oldName == marketName) {
                        lineListener?.notifySubscibeData(interval.toInt(),oldName, klineList)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }else{
            // A result that is an object with a non-empty "status" is treated as a non-candle
            // reply and ignored.
            if(!TextUtils.isEmpty(result)){
                try{
                    var resultValue = JSONTokener(result).nextValue()
                    if (resultValue is JSONObject) {
                        if(!TextUtils.isEmpty(resultValue.optString("status"))){
                            return
                        }
                    }
                }catch (e:JSONException){
                    e.printStackTrace()
                }
                var klineList = ArrayList<KData>()
                var oldName = ""
                // If a row fails to parse, klineList keeps the rows already read, and oldName
                // stays "" when the first row fails.
                try {
                    var array = JSONArray(result)
                    // An empty candle list carries no name column; it belongs to the current market.
                    if (array.length() == 0) oldName = marketName
                    for (i in 0..(array.length() - 1)) {
                        var childArray = array.get(i) as JSONArray
                        if(i==0){
                            oldName = childArray.getString(7)
                        }
                        var time = childArray.getLong(0) * 1000//时间戳
                        var open = childArray.getString(1).toDouble()//开盘价
                        var hight = childArray.getString(2).toDouble()//最高价
                        var low = childArray.getString(3).toDouble()//最低价
                        var close = childArray.getString(4).toDouble()//收盘
                        var volume = childArray.getString(5).toDouble()//交易量
                        var bean = KData(time, open, hight, low, close, volume)
                        klineList.add(bean)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // 如果是向前的查询
                if(loadPreData){
                    mainHandler.post {
                        loadPreData=false
                        lineListener?.notifyForgeinQueryData(id,oldName,klineList,true)
                    }
                }else{
                    // Only a reply for the current market and interval is merged, dispatched and
                    // followed by a kline.subscribe with params [marketName, interval].
                    if (oldName == marketName&&interval == id.toLong()) {
                        dispatchForeignQueryData(id,oldName,klineList)
                        var param = JSONObject()
                        var array = JSONArray()
                        array.put(marketName)
                        array.put(interval)
                        param.put("method","kline.subscribe")
                        param.put("params",array)
                        param.put("id", interval)
                        sendText(param.toString())
                    }
                }
            }
        }
    }

    /**
     * Writes to the public socket only; the text is dropped when that socket has not opened.
     */
    private fun sendText(text:String){
        if(TextUtils.isEmpty(text)){
            return
        }
        if(socket!=null){
            socket!!.send(text)
        }
    }

    /**
     * The parameter shadows the interval field and becomes the id of an unsubscribe with empty
     * params.
     */
    override fun removeKlineSub(interval:Long) {
        sendText("{\"method\":\"kline.unsubscribe\",\"params\":[],\"id\":$interval}")
    }

    /**
     * Inner replies have no push branch; any non-status result is parsed as a query reply.
     */
    private fun handleInnerMessage(text:String){
        if(TextUtils.isEmpty(text)){
            return
        }
        var result = ""
        var oldName = ""
        var id = 0
        try{
            var json = JSONObject(text)
            result = json.optString("result")
            try {
                id = json.optInt("id")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }
        if(!TextUtils.isEmpty(result)){
            try{
                var resultValue = JSONTokener(result).nextValue()
                if (resultValue is JSONObject) {
                    if(!TextUtils.isEmpty(resultValue.optString("status"))){
                        return
                    }
                }
            }catch (e:JSONException){
                e.printStackTrace()
            }
            var klineList = ArrayList<KData>()
            try {
                var array = JSONArray(result)
                // An empty candle list carries no name column; it belongs to the current market.
                if (array.length() == 0) oldName = marketName
                for (i in 0..(array.length() - 1)) {
                    var childArray = array.get(i) as JSONArray
                    if(i==0){
                        oldName = childArray.getString(7)
                    }
                    var time = childArray.getLong(0) * 1000//时间戳
                    var open = childArray.getString(1).toDouble()//开盘价
                    var hight = childArray.getString(2).toDouble()//最高价
                    var low = childArray.getString(3).toDouble()//最低价
                    var close = childArray.getString(4).toDouble()//收盘
                    var volume = childArray.getString(5).toDouble()//交易量
                    var bean = KData(time, open, hight, low, close, volume)
                    klineList.add(bean)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            //存储基础K线数据，并取最近成交时间戳
            lastTime = fillBaseArray(klineList)
            if (oldName == marketName&&interval == id.toLong()) {
                mainHandler.post {
                    lineListener?.notifyInnerQueryData(id,oldName, klineList)
                }
                // Asks the public socket for candles from the last traded time up to now, which
                // parseKlineData merges with baseArray.
                var param = JSONObject()
                var array = JSONArray()
                array.put(oldName)
                array.put(lastTime)//最近成交时间戳
                array.put(System.currentTimeMillis()/1000)
                array.put(interval)
                param.put("method","kline.query")
                param.put("params",array)
                param.put("id", interval)
                sendText(param.toString().trim())
            }

        }
    }

    /**
     * isInner selects which socket field, status slot and message handler this subscriber uses.
     */
    inner class KLineSocketClient(var isInner: Boolean) : WebSocketSubscriber(){
        override fun onOpen(webSocket: WebSocket) {
            super.onOpen(webSocket)
            if(isInner){
                innerSocket = webSocket
                setConnectStatus(ConnectStatus.CONNECT_SUCCESS,true)
                lastTime = baseTime
                if(!TextUtils.isEmpty(marketName)){
                    loadPreData=false
                    var param = JSONObject()
                    var array = JSONArray()
                    array.put(marketName)
                    array.put(lastTime)//最近成交时间戳
                    array.put(System.currentTimeMillis()/1000)
                    array.put(interval)
                    param.put("method","kline.query")
                    param.put("params",array)
                    param.put("id", interval)
                    // Uses innerSocket directly, bypassing sendText, which only writes to the
                    // public socket.
                    innerSocket!!.send(param.toString())
                }
            }else{
                socket = webSocket
                setConnectStatus(ConnectStatus.CONNECT_SUCCESS,false)
                // 双连接时需等内网连接成功
                if(Constants.KLINE_DOUBLE_OPEN && mConnectInnerStatus!= ConnectStatus.CONNECT_SUCCESS){
                    return
                }
                if(!TextUtils.isEmpty(marketName)){
                    loadPreData=false
                    var param = JSONObject()
                    var array = JSONArray()
                    array.put(marketName)
                    // lastTime here may already have been advanced by an earlier inner reply, so
                    // the query can start after the original start time.
                    array.put(lastTime)//最近成交时间戳
                    array.put(System.currentTimeMillis()/1000)
                    array.put(interval)
                    param.put("method","kline.query")
                    param.put("params",array)
                    param.put("id", interval)
                    sendText(param.toString())
                }
            }
        }

        override fun onMessage(byteString: ByteString) {
            super.onMessage(byteString)
            if(isInner){
                // Binary frames are passed through GsonUtils.uncompress and then handled like text
                // frames.
                handleInnerMessage(GsonUtils.uncompress(byteString.toByteArray()))
            }else{
                parseKlineData(GsonUtils.uncompress(byteString.toByteArray()))
            }
        }

        override fun onMessage(text: String) {
            super.onMessage(text)
            if(isInner){
                handleInnerMessage(text)
            }else{
                parseKlineData(text)
            }
        }

        override fun onClose() {
            super.onClose()
            // Only this client's own status slot changes; the other connection's status is kept.
            setConnectStatus(ConnectStatus.CONNECT_DISCONNECT,isInner)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            setConnectStatus(ConnectStatus.CONNECT_FAIL,isInner)
        }
    }

    fun setConnectStatus(connectStatus:ConnectStatus,isInner:Boolean){
        if(isInner){
            mConnectInnerStatus = connectStatus
        }else{
            mConnectStatus = connectStatus
        }
    }


    /**
     * Scans from the newest candle back to the last one with volume > 0, keeps the candles before
     * it and returns its time in seconds. Example: volumes [3,0,5,0] give baseArray [c0,c1] and
     * return c2.time/1000, so c2 is fetched again from the public socket. With no traded candle,
     * baseArray stays empty and lastTime is returned.
     */
    private fun fillBaseArray(dataList:ArrayList<KData>):Long{
        baseArray.clear()
        // For an empty list the range is empty, so the loop body never runs.
        for(index in dataList.size-1 downTo 0){
            var kData = dataList[index]
            if(kData.volume>0){
                baseArray.addAll(dataList.subList(0,index))
                return kData.time/1000
            }
        }
        return lastTime
    }

    private fun dispatchForeignQueryData(queryId: Int,queryName:String,klineDataList:ArrayList<KData>){
        // The merge runs inside the post, so it reads baseArray as it is then, after any later
        // resetNameInterval.
        mainHandler.post {
            var newList = arrayListOf<KData>()
            if(baseArray.isNotEmpty()&&klineDataList.isNotEmpty()){
                // baseArray is kept only if its last candle is older than the first public candle.
                // Example: 1000 < 2000 merges, while an equal 2000 sends the public list alone.
                if(baseArray[baseArray.size-1].time<klineDataList[0].time){
                    newList.addAll(baseArray)
                }
            }else{
                // Reached when either list is empty; an empty baseArray adds nothing here.
                newList.addAll(baseArray)
            }
            newList.addAll(klineDataList)
            lineListener?.notifyForgeinQueryData(queryId,queryName,newList,false)
        }
    }


    // 连接状态
    enum class ConnectStatus{
        CONNECT_DISCONNECT,
        CONNECT_SUCCESS,
        CONNECT_FAIL,
        CONNECTING
    }
}
