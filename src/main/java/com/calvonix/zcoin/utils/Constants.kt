package com.calvonix.zcoin.utils

import android.net.Uri
import com.mivanix.work.baselib.BaseApplication

/**
 * Hosts, keys and flags shared by the app.
 *
 * Server setting: every host below comes from ONE setting, the origin of the exchange server
 * (the stand-in server on this machine). It is read from the system property `zcoin.server`,
 * else the environment variable `ZCOIN_SERVER`, else [DEFAULT_SERVER]; e.g.
 * `-Dzcoin.server=http://127.0.0.1:8765/`. Tests that start the stand-in on another port call
 * [applyServer] (or set the property before this class is first used).
 * From an origin `S` (always ending in "/") the hosts are:
 * HTTP_HOST = S + "api/v1/", OTC_HOST = JPUSH_HOST = S + "otc-web/", ACTIVITY_HOST = DOWN_HOST = S,
 * IM_SOCKET = ws(s)://<host:port>/ws, WS_INNERSOCKET = "" (one socket only), HOST = "<host:port>",
 * and the domain list that ProxyManager fetches is S + "domain/domainList.json" (the same layout
 * ProxyManager reads: key -> {www, otc, link, activity, ws, d_ws}).
 * ProxyManager and LineChoiceActivity may later replace the hosts with entries of that list.
 */
object Constants {

    const val DEFAULT_SERVER = "http://127.0.0.1:8765/"

    /** origin of the server, ending in "/" */
    @JvmField
    var SERVER: String = normalize(System.getProperty("zcoin.server") ?: System.getenv("ZCOIN_SERVER") ?: DEFAULT_SERVER)

    @JvmField
    var HTTP_HOST: String = ""
    @JvmField
    var OTC_HOST: String = ""
    @JvmField
    var ACTIVITY_HOST: String = ""
    @JvmField
    var DOWN_HOST: String = ""
    @JvmField
    var JPUSH_HOST: String = ""
    @JvmField
    var IM_SOCKET: String = ""
    @JvmField
    var WS_INNERSOCKET: String? = ""
    /** value of the Host header sent with site requests */
    @JvmField
    var HOST: String = ""
    /** true when the kline uses a second (inner) socket besides IM_SOCKET */
    @JvmField
    var KLINE_DOUBLE_OPEN: Boolean = false

    init {
        applyServer(SERVER)
    }

    private fun normalize(origin: String): String = if (origin.endsWith("/")) origin else "$origin/"

    /**
     * Points every host at the server origin [origin] (e.g. "http://127.0.0.1:8765/").
     */
    @JvmStatic
    fun applyServer(origin: String) {
        SERVER = normalize(origin)
        HTTP_HOST = SERVER + "api/v1/"
        OTC_HOST = SERVER + "otc-web/"
        JPUSH_HOST = OTC_HOST
        ACTIVITY_HOST = SERVER
        DOWN_HOST = SERVER
        val authority = SERVER.substringAfter("://").trimEnd('/')
        HOST = authority
        IM_SOCKET = (if (SERVER.startsWith("https")) "wss://" else "ws://") + authority + "/ws"
        WS_INNERSOCKET = ""
        KLINE_DOUBLE_OPEN = false
    }

    /** URL of the domain list that ProxyManager fetches */
    @JvmStatic
    fun getDomainListUrl(): String = SERVER + "domain/domainList.json"

    /** true when the url is on one of the app's own hosts; only those pages get or hand over the login token */
    fun isAppPage(url: String?): Boolean {
        val page = Uri.parse(url ?: return false)
        return page.host != null && listOf(SERVER, HTTP_HOST, OTC_HOST, ACTIVITY_HOST, DOWN_HOST).any {
            val own = Uri.parse(it)
            own.scheme.equals(page.scheme, true) && own.host.equals(page.host, true) && own.port == page.port
        }
    }

    @JvmStatic
    fun getUrl(path: String): String = HTTP_HOST + path

    @JvmStatic
    fun getOTCUrl(path: String): String = OTC_HOST + path

    @JvmStatic
    fun getInviteUrl(path: String): String = ACTIVITY_HOST + path

    @JvmStatic
    fun getActivityUrl(path: String): String = ACTIVITY_HOST + path

    /** web pages of the activity host, opened with the app's language */
    @JvmStatic
    fun getCommonActivityUrl(path: String): String = ACTIVITY_HOST + path + "?lang=" + BaseApplication.local_language

    @JvmStatic
    fun getJPUSHUrl(path: String): String = JPUSH_HOST + path

    /** OTC order pay info (order_no) */
    val GET_OTC_SALE: String get() = getOTCUrl("user/sale")
    /** OTC order detail (orderNo) */
    val GET_OTC_ORDER_DETAIL: String get() = getOTCUrl("user/detail")
    /** OTC order action (order_no, action, pay_method, pay_method_id) */
    val POST_OTC_ORDER_OPER: String get() = getOTCUrl("user/update")

    /** prefix of the bottom-bar mipmaps (<prefix>home01 ...); null uses the built-in drawables */
    @JvmField
    var BOTTOM_ICON: String? = null

    @JvmField
    var CONTRACT_FLAG: Boolean = false
    @JvmField
    var isOTCEnable: Boolean = true
    @JvmField
    var isOTCMarketEnable: Boolean = true
    @JvmField
    var isC2CEnable: Boolean = true

    /** OTC fiat sign, fiat and coin */
    @JvmField
    var OTC_FUHAO: String = "¥"
    @JvmField
    var OTC_TARGET: String = "CNY"
    @JvmField
    var OTC_SOURCE: String = "USDT"

    const val KEY_REDIRECT = "key_redirect"
    const val REDIRECT_DEAL = 0
    const val REDIRECT_ASSET = 1
    const val REDIRECT_REOPEN = 2
    const val REDIRECT_CONTRACT = 3
    const val REDIRECT_LOGIN = 4
    const val REDIRECT_ABUNDON = 5
    const val REDIRECT_OTC = 6
    const val REDIRECT_HOME = 7
    const val REDIRECT_MARKET = 8

    const val KEY_BIND_EMAIL_TIP = "key_bind_email_tip"
    const val KEY_FLOAT_LIST = "key_float_list"
    const val KEY_TIBI_CONFIRM = "key_tibi_confirm"
    /** key of the QR-login id in a scanned JSON code */
    const val KEY_REMOTE_LOGIN = "qrid"
    /** Hawk key of the login token (the one HttpConfig sends as Authorization) */
    const val KEY_TOKEN = "token"
    const val SETTING_FLOAT = "setting_float"
    const val SETTING_PROFIT = "setting_profit"
}
