/*
 * Picks the set of server hosts the app talks to and writes it into Constants. A round starts by
 * applying the set cached in Hawk under "default_new_host_append", then downloads a domain list in
 * a coroutine and builds one ProxyHostBean per entry. reqFinish hands that list to probeHostList,
 * which probes every entry's "time" endpoint at once. The first entry to answer with a JSON object
 * holding "result" is cached and applied, and a sticky ProxyReadyEvent is posted. If the download
 * fails and no set was cached, one bean built from Constants.SERVER is probed instead.
 */
package com.calvonix.zcoin.core

import android.text.TextUtils
import com.mivanix.work.baselib.utils.LoggerProxyUtils
import com.mivanix.work.baselib.utils.NetworkTools
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.common_func.bean.ProxyHostBean
import com.calvonix.zcoin.common_func.bean.ProxyReadyEvent
import com.calvonix.zcoin.utils.Constants
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder

object ProxyManager {

    /**
     * When true, adjustInterfaceProxy returns at once and dataLoaded reports true whatever the
     * cache holds.
     */
    @JvmField
    var isCeshi: Boolean = false

    /** call form of isCeshi */
    fun isCeshi(): Boolean = isCeshi

    var isReqFinish: Boolean = false //代理从远端获取数据的请求是否结束
    var hasData: Boolean = false //本地是否存有代理数据

    fun adjustInterfaceProxy(pkg: String) {
        if (isCeshi) {
            return
        }
        // Only this package starts a round; resetting isReqFinish lets the coming reqFinish call
        // take effect.
        if ("com.calvonix.zcoin" == pkg) {
            isReqFinish = false
            val proxyHostBean: ProxyHostBean? =
                Hawk.get<ProxyHostBean>("default_new_host_append")
            // reqFinish reads this later to decide whether a failed download needs the built-in
            // fallback.
            hasData = proxyHostBean != null
            // The cached set is applied before the network request, so hosts are available while
            // the probes run.
            applyHost(proxyHostBean)
            reqJSON()
        }
    }

    private fun applyHost(proxyHostBean: ProxyHostBean?) {
        if (proxyHostBean != null) {
            Constants.HTTP_HOST = proxyHostBean.http_host
            Constants.IM_SOCKET = proxyHostBean.socket
            Constants.HOST =proxyHostBean.host
            Constants.OTC_HOST =proxyHostBean.otc_host
            Constants.ACTIVITY_HOST = proxyHostBean.activity_host
            Constants.DOWN_HOST = proxyHostBean.link
            // JPUSH_HOST gets the same value as OTC_HOST.
            Constants.JPUSH_HOST = proxyHostBean.otc_host
            if(!TextUtils.isEmpty(proxyHostBean.d_ws)){
                Constants.WS_INNERSOCKET = proxyHostBean.d_ws
            }
            // True only when an inner socket is set and differs from IM_SOCKET; an empty d_ws
            // keeps the earlier WS_INNERSOCKET, which is what gets compared.
            Constants.KLINE_DOUBLE_OPEN = !TextUtils.isEmpty(Constants.WS_INNERSOCKET) && Constants.WS_INNERSOCKET != Constants.IM_SOCKET
            // Sticky, so subscribers that register later still get it; posted only when a bean was
            // applied.
            EventBus.getDefault().postSticky(ProxyReadyEvent(null))
        }
    }


    // 从远端获加载配置文件并进行域名状态探测
    fun reqJSON() {
        // Runs off the caller's thread; the outcome is reported only through reqFinish.
        GlobalScope.launch {
            var connection: HttpURLConnection? = null
            var reader: BufferedReader? = null
            try {
                // The domain list lives on the configured server (Constants.getDomainListUrl()).
                val url =
                    URL(Constants.getDomainListUrl())
                connection = url.openConnection() as HttpURLConnection
                //设置请求头或请求体
                connection.setRequestProperty("Content-Type", "application/json")
                connection.requestMethod = "GET"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    reqFinish(false)
                    return@launch
                }
                // 获取输入流
                val `in` = connection.inputStream
                val isr = InputStreamReader(`in`)
                reader = BufferedReader(isr)
                var urlString: String? = ""
                var result = ""
                // Each line is URL-decoded and joined without a newline, so a body split over
                // several lines becomes one JSON string.
                while ((reader.readLine().also { urlString = it }) != null) {
                    result += URLDecoder.decode(
                        urlString,
                        "utf-8"
                    )
                }
                val list: ArrayList<ProxyHostBean> = ArrayList()
                // An empty body reaches neither reqFinish call, so isReqFinish stays false and no
                // fallback runs this round.
                if (!TextUtils.isEmpty(result)) {
                    val jsonObject = JSONObject(result)
                    val it = jsonObject.keys() //Iterator<String>
                    while (it.hasNext()) {
                        val key = it.next()
                        val data = jsonObject.optJSONObject(key)
                        // Values that are not objects are skipped; missing fields read as "" but
                        // still get their suffix.
                        if (data != null) {
                            var http: String = data.optString("www") + "/api/v1/"
                            var otc: String = data.optString("otc") + "/otc-web/"
                            var d_ws: String = data.optString("d_ws")
                            var host: String = data.optString("link") + "/"
                            var socket: String = data.optString("ws")
                            var activity: String = data.optString("activity") + "/"
                            var bean: ProxyHostBean =  ProxyHostBean(
                                d_ws,
                                host,
                                http,
                                key,
                                socket,
                                otc,
                                activity
                            )
                            list.add(bean)
                        }
                    }
                    // An object with no usable entries still lands here with an empty list, so no
                    // probe starts and nothing is applied or cleared.
                    reqFinish(true, list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions and non-200 responses both take the local branch.
                reqFinish(false)
            } finally {
                connection?.disconnect()
                reader?.close()
            }
        }
    }

    //此次域名请求是否结束
    //1.远端域名 2.本地域名
    fun reqFinish(isRemote: Boolean, list: ArrayList<ProxyHostBean>? = null) {
        // Only the first call per round acts; later calls are ignored until adjustInterfaceProxy
        // resets the flag.
        if (isReqFinish) {
            return
        }
        isReqFinish = true

        if (isRemote) {
            // Every remote call in this file passes a list.
            probeHostList(list!!)
            //检测域名是否可用
        } else {
            // If a cached set was already applied, a failed download keeps it instead of probing
            // the built-in server.
            if (!hasData) {
                useDefaultHosts()
            }
        }
    }

    //域名异常后
    private fun useDefaultHosts() {
        // The built-in line is the configured server (see Constants).
        val origin = Constants.SERVER
        val authority = origin.substringAfter("://").trimEnd('/')
        var data: ArrayList<ProxyHostBean> = arrayListOf(
            ProxyHostBean(
                "",
                origin,
                origin + "api/v1/",
                authority,
                (if (origin.startsWith("https")) "wss://" else "ws://") + authority + "/ws",
                origin + "otc-web/",
                origin
            )
        );
        probeHostList(data)
    }

    private fun probeHostList(information: ArrayList<ProxyHostBean>) {
        // These locals are captured by every probe callback, which lock on the list before
        // changing them.
        var finish = false
        var detectCount = 0
        var result : ProxyHostBean? = null
        for (proxyHostBean in information) {
            // Probes answer on several threads at once: the state below is changed under one lock.
            calculateReqTime(proxyHostBean) { it ,valid-> synchronized(information) {
                detectCount += 1
                if (valid){
                    if (!finish){
                        // The first probe to report valid wins, whatever its place in the list;
                        // later valid answers change nothing.
                        result = it
                        finish = true
                        Hawk.put("default_new_host_append", it)
                        applyHost(result)
                    }
                }
                // Runs once every probe has answered without a winner. Example: three beans all
                // invalid, so on the third callback detectCount is 3, equal to the size.
                if (!finish && detectCount == information.size) {
                    finish = true
                    //所有域名均不可用
                    val context = MyApplication.getContext()
                    // The cache is cleared only while the device is online, so failures while
                    // offline keep the last good set.
                    if(context!=null && NetworkTools.isNetConnect(context)){
                        Hawk.put("default_new_host_append", null)
                    }

                }
            } }
        }
    }

    /**
     * 计算域名请求时长
     */
    fun calculateReqTime(
        bean: ProxyHostBean,
        callback: (ProxyHostBean,Boolean) -> Unit
    ) {
        // Each probe runs in its own coroutine, so all hosts are checked in parallel; every path
        // ends in a callback.
        GlobalScope.launch {
            var timeStart = System.currentTimeMillis()
            var connection: HttpURLConnection? = null
            var reader :BufferedReader? = null
            try {
                val url = URL(bean.http_host + "time")
                connection = url.openConnection() as HttpURLConnection
                //设置请求头或请求体
                connection.setRequestProperty("Content-Type", "application/json")
                connection.requestMethod = "GET"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                //获取服务器响应
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    LoggerProxyUtils.postThrowable(Throwable("Proxy:" + bean.http_host  +"请求失败"+ connection.responseCode))
                    callback.invoke(bean,false)
                    return@launch
                }
                // 获取输入流
                val `in` = connection.inputStream
                reader = BufferedReader(InputStreamReader(`in`))
                val stringBuffer = StringBuffer()
                var urlString: String? = ""
                while ((reader.readLine().also { urlString = it }) != null) {
                    stringBuffer.append(urlString)
                }
                val result = stringBuffer.toString()
                var timeEnd = System.currentTimeMillis()
                // Time spans connect and full body read; the catch records it too.
                bean.take_time = timeEnd - timeStart
                // A body that is not JSON throws here and is reported invalid by the catch.
                if (!TextUtils.isEmpty(result) && JSONObject(result).has("result")) {
                    callback.invoke(bean,true)
                } else {
                    LoggerProxyUtils.postThrowable(Throwable("Proxy:域名" + bean.http_host  +"域名可能被污染"))
                    callback.invoke(bean,false)
                }

            } catch (e: Exception) {
                LoggerProxyUtils.postThrowable(Throwable("Proxy:" + bean.http_host  +"请求异常 "+e))
                var timeEnd = System.currentTimeMillis()
                bean.take_time = timeEnd - timeStart
                callback.invoke(bean,false)
            } finally {
                connection?.disconnect()
                reader?.close()
            }
        }
    }
    /**
     * Reads the persisted entry rather than the hasData field, so it reflects the latest probe
     * result or clearing.
     */
    fun dataLoaded():Boolean{
        val hasData = Hawk.get<Any?>("default_new_host_append") != null
        return hasData || isCeshi
    }
}
