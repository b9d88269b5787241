/*
 * Lets the user pick one of several server lines and switch the app to it. On open it downloads a
 * domain list on an IO coroutine and builds one ProxyHostBean per JSON entry. It then probes every
 * host's time endpoint in parallel and, once all probes have answered, posts a ProxyCompleteEvent
 * that onReceiverProxyReady handles on the main thread to fill the list or show retry. Tapping a
 * row stores selectedHost; the save action copies that host's addresses into the global Constants
 * and restarts the app from SplashActivity in a fresh task. When ProxyManager.isCeshi is set, no
 * request is made and only the no-data view shows.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.ProxyCompleteEvent
import com.calvonix.zcoin.common_func.bean.ProxyHostBean
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.core.ProxyManager
import com.calvonix.zcoin.databinding.ActivityLineChoiceBinding
import com.calvonix.zcoin.personal.adapter.LineChoiceAdapter
import com.calvonix.zcoin.utils.Constants

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class LineChoiceActivity : BaseKtNewsActivity<ActivityLineChoiceBinding>() {
    /**
     * Built on first use; both network methods launch on it, and onDestroy calls close on it even
     * on the isCeshi path, where that access is what creates it.
     */
    private val scopeLazy = lazy { CorrenScopeLifecycle() }
    /**
     * Receives clickItem as a function reference for tapped rows; rows are supplied later through
     * resetList in updateHostList.
     */
    private val adapterLazy = lazy { LineChoiceAdapter(this, null, ::clickItem) }
    /**
     * Stays null until a row is tapped, and while it is null the save action returns without doing
     * anything.
     */
    private var selectedHost: ProxyHostBean? = null

    override fun nowInflater() = ActivityLineChoiceBinding.inflate(layoutInflater)
    override fun needHeadBar() = true
    override fun needPlaceView() = true

    override fun addToolbar(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_header_right_txt, null).apply {
            fitsSystemWindows = topFitSystem()
            // the base screen places the list below the view with this id
            id = R.id.base_header_parent
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.line_select_tag)
        val save = getString(R.string.otc_save)
        // The trailing lambda is the action paired with the save label, so saving goes through
        // applySelectedHost.
        initToolbar(title, save) {
            applySelectedHost()
        }
        initPlaceMainColor(resources.getColor(R.color.common_page_bg))
        // Starts with false; clickItem later passes true only when the tapped host differs from
        // the one in use.
        updateRightHide(false)
        if (ProxyManager.isCeshi) {
            obtainPlaceView()?.showNoDataView()
        } else {
            setupRecyclerView()
            obtainPlaceView()?.run {
                // Retry re-runs the whole fetch and probe cycle.
                setRetryListener(View.OnClickListener { reqJSON() })
                showLoadding()
            }
            // Registration happens before reqJSON, so a subscriber exists before any probe can
            // post its event.
            setEventBusRegistered(true)
            reqJSON()
        }
    }

    override fun onDestroy() {
        scope.close()
        // The guarded helper makes this harmless on the isCeshi path, where registration never
        // happened.
        setEventBusRegistered(false)
        super.onDestroy()
    }

    /**
     * MAIN mode delivers the event on the UI thread even though it is posted from IO coroutines,
     * so the view changes below run on the thread that owns the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverProxyReady(msg: ProxyCompleteEvent) {
        if (msg.isSuccess) {
            obtainPlaceView()?.hideView()
            updateHostList(msg.list)
        } else {
            obtainPlaceView()?.showRetryView()
        }
    }

    private fun clickItem(host: ProxyHostBean) {
        selectedHost = host
        val currentHost = Constants.HTTP_HOST
        // For example, tapping the row whose http_host equals Constants.HTTP_HOST passes false,
        // and any other row passes true.
        updateRightHide(host.http_host != currentHost)
    }

    private fun setEventBusRegistered(register: Boolean) {
        if (register) {
            // EventBus rejects a second register call for the same subscriber, so registration is
            // checked first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        val lineList = binding.rlList
        lineList.layoutManager = layoutManager
        lineList.setHasFixedSize(true)
        lineList.isNestedScrollingEnabled = false
        lineList.adapter = mAdapter
    }

    private fun applySelectedHost() {
        val host = selectedHost ?: return
        val currentHost = Constants.HTTP_HOST
        // Choosing the host already in use is a no-op: no constants change and no restart happens.
        if (currentHost != host.http_host) {
            Constants.HTTP_HOST = host.http_host
            Constants.IM_SOCKET = host.socket
            Constants.HOST = host.host
            Constants.OTC_HOST = host.otc_host
            Constants.ACTIVITY_HOST = host.activity_host
            Constants.DOWN_HOST = host.link
            Constants.JPUSH_HOST = host.otc_host
            // An empty d_ws keeps the previous WS_INNERSOCKET, which the next line then compares
            // against the new IM_SOCKET.
            if (!TextUtils.isEmpty(host.d_ws)) {
                Constants.WS_INNERSOCKET = host.d_ws
            }
            // True only when an inner socket exists and is not the same address as IM_SOCKET; an
            // empty d_ws with an empty previous value gives false.
            Constants.KLINE_DOUBLE_OPEN = !TextUtils.isEmpty(Constants.WS_INNERSOCKET) && Constants.WS_INNERSOCKET != Constants.IM_SOCKET
            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK with NEW_TASK drops the current back stack, so later screens start from
            // SplashActivity with the new Constants already set; the extra carries true under the
            // key isRestart.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("isRestart", true)
            startActivity(intent)
            finishIt()
        }
    }

    private fun updateHostList(list: List<ProxyHostBean>?) {
        // A successful round in which no host passed its probe arrives here as an empty list and
        // shows the no-data view.
        if (list.isNullOrEmpty()) {
            obtainPlaceView()?.showNoDataView()
        } else {
            val adapter = mAdapter
            // Passes a copy, so the adapter does not hold the synchronized list that the probes
            // filled.
            adapter.resetList(ArrayList(list))
        }
    }

    fun reqJSON() {
        scope.launch(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            var reader: BufferedReader? = null
            try {
                // Both the connect timeout and the read timeout are 10 seconds.
                val url = URL(Constants.getDomainListUrl())
                connection = url.openConnection() as HttpURLConnection
                connection.setRequestProperty("Content-Type", "application/json")
                connection.requestMethod = "GET"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                if (connection.responseCode != 200) {
                    reqFinish(false)
                    return@launch
                } else {
                    val inputStream = connection.inputStream
                    reader = BufferedReader(InputStreamReader(inputStream))
                    var result: String?
                    var line = reader.readLine()
                    val stringBuffer = StringBuffer("")
                    while (line != null) {
                        // Each line is URL-decoded on its own and the line breaks are dropped, so
                        // the body must be valid JSON once its lines are joined.
                        result = URLDecoder.decode(line, "utf-8")
                        stringBuffer.append(result)
                        line = reader.readLine()
                    }
                    val jsonStr = stringBuffer.toString()
                    val list = ArrayList<ProxyHostBean>()
                    if (!TextUtils.isEmpty(jsonStr)) {
                        val json = JSONObject(jsonStr)
                        // Each top-level key describes one line; a key whose value is not an
                        // object is skipped, and the key itself is passed into the bean.
                        val jsonKeys = json.keys()
                        while (jsonKeys.hasNext()) {
                            val key = jsonKeys.next()
                            val jbody = json.optJSONObject(key)
                            if (jbody != null) {
                                // A "www" value of X gives "X/api/v1/"; a missing field gives
                                // optString's empty string, so only the suffix remains.
                                val host = jbody.optString("www") + "/api/v1/"
                                val otcHost = jbody.optString("otc") + "/otc-web/"
                                val socket = jbody.optString("d_ws")
                                val host2 = jbody.optString("link") + "/"
                                val socket2 = jbody.optString("ws")
                                val activityHost = jbody.optString("activity") + "/"
                                list.add(ProxyHostBean(socket, host2, host, key, socket2, otcHost, activityHost))
                            }
                        }
                        reqFinish(true, list)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including malformed JSON, reports failure, which makes the screen
                // show the retry view.
                e.printStackTrace()
                reqFinish(false)
            } finally {
                connection?.disconnect()
                reader?.close()
            }
        }
    }

    fun reqFinish(flag: Boolean, list: List<ProxyHostBean>? = null) {
        if (flag) {
            // reqJSON always passes a list when the flag is true, so the non-null assertion holds
            // for that caller.
            probeHosts(list!!)
        } else {
            EventBus.getDefault().post(ProxyCompleteEvent(false))
        }
    }

    // Probes every host and posts the reachable ones once all of them have answered.
    private fun probeHosts(list: List<ProxyHostBean>) {
        // Answers arrive on several IO threads at once, so the count is atomic.
        val runCount = AtomicInteger()
        val resultAll = Collections.synchronizedList(ArrayList<ProxyHostBean>())
        for (item in list) {
            calculateReqTime(item) { bean, isOk ->
                if (isOk) {
                    resultAll.add(bean)
                }
                // With three hosts, the third answer to arrive makes the count 3, whichever host
                // it comes from, so the event is posted once with the passing hosts in arrival
                // order.
                if (runCount.incrementAndGet() == list.size) {
                    EventBus.getDefault().post(ProxyCompleteEvent(true, resultAll))
                }
            }
        }
    }

    /**
     * Times one host by requesting http_host followed by "time", so http_host needs its trailing
     * slash. The non-200, success and exception paths all invoke the callback on an IO thread,
     * which probeHosts relies on to reach its count.
     */
    fun calculateReqTime(bean: ProxyHostBean, callback: (ProxyHostBean, Boolean) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            var reader: BufferedReader? = null
            var connection: HttpURLConnection? = null
            try {
                val host = bean.http_host + "time"
                val url = URL(host)
                connection = url.openConnection() as HttpURLConnection
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Cache-Control", "no-cache")
                // Caches are disabled so the timing reflects a fresh response.
                connection.defaultUseCaches = false
                connection.useCaches = false
                connection.requestMethod = "GET"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                if (connection.responseCode != 200) {
                    callback(bean, false)
                    return@launch
                }
                val inputStream = connection.inputStream
                reader = BufferedReader(InputStreamReader(inputStream))
                // The first readLine result seeds the loop; an empty body gives an empty string,
                // which leaves isOk false.
                val resultStr = reader.readLine().let {
                    val sb = StringBuffer()
                    var line = it
                    while (line != null) {
                        sb.append(line)
                        line = reader.readLine()
                    }
                    sb.toString()
                }
                val endTime = System.currentTimeMillis()
                // take_time is in milliseconds, from before the connection opens until the body is
                // read, and the catch block also sets it on failure.
                bean.take_time = endTime - startTime
                var isOk = false
                if (!TextUtils.isEmpty(resultStr)) {
                    val json = JSONObject(resultStr)
                    isOk = json.has("result")
                }
                callback(bean, isOk)
            } catch (e: Exception) {
                val endTime = System.currentTimeMillis()
                bean.take_time = endTime - startTime
                callback(bean, false)
            } finally {
                connection?.disconnect()
                reader?.close()
            }
        }
    }

    /**
     * Accessor that forces the lazy scope holder declared at the top.
     */
    private val scope: CorrenScopeLifecycle
        get() = scopeLazy.value

    /**
     * Accessor that forces the lazy adapter holder declared at the top.
     */
    private val mAdapter: LineChoiceAdapter
        get() = adapterLazy.value
}
