/*
 * Shows the web page named by the intent's "url" extra inside an AgentWeb view and links it to the
 * app's login and contract-account flow. onCreate writes the session, language and currency
 * cookies before the first load, builds the view from the settings, chrome client, view client and
 * JavaScript bridge defined below, and registers with EventBus. The page calls back through the
 * bridge to ask for login, go back, toggle the right toolbar icon or pick a trade direction. A
 * ContractLoginEvent rewrites the cookies and reloads the page. The errorShown flag is shared
 * between the error callbacks and onPageFinished so that a failed load keeps its retry view.
 */
package com.calvonix.zcoin.exchange.activity

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivanix.work.baselib.BaseApplication
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.ContractDirectionEvent
import com.calvonix.zcoin.common_func.bean.ContractLoginEvent
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.exchange.widget.ContractDialog
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.ValidateHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContractOtherActivity : BaseKtActivity() {

    /**
     * Created on first use by showContractRegister and then reused; onReceiverContractLogin
     * dismisses it.
     */
    private var contractDialog: ContractDialog? = null

    private var agentWeb: AgentWeb? = null
    /**
     * Set by showRetryOnError and cleared at the end of each onPageFinished, so it only lasts for
     * one load.
     */
    private var errorShown = false
    /**
     * Stays empty when the intent has no "url" extra.
     */
    private var url = ""

    // The cookies go to the page this screen loads (intent "url").
    private val baseUrl: String
        get() = url

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_contract_kline)
        // The toolbar back button uses the same rule as the page's onBack: step back through web
        // history first, then close the screen.
        initToolbar(null, "", R.mipmap.icon_return_back, View.OnClickListener { goBackOrFinish() }, null, null)
        // The right icon starts hidden, and only the page's setTitleEnable can show it.
        findViewById<View>(R.id.iv_right)?.apply {
            hide(this, true)
        }
        initPlaceMainColor(resources.getColor(R.color.common_page_bg))
        url = intent.getStringExtra("url") ?: ""
        // The page reads its session, language and currency from cookies on the first load too.
        setPageCookies(SiteUtils.mContractBean != null)
        // The getters for settings, client and client2 build a new object on each read, and this
        // is the only place they are read.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<FrameLayout>(R.id.fl_base), RelativeLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setAgentWebWebSettings(settings)
            .setWebChromeClient(client)
            .setWebViewClient(client2)
            .addJavascriptInterface("webHelper", JSInterface())
            .setAgentWebUIController(AgentWebUIControllerImplBase())
            .createAgentWeb()
            .ready()
            .go(url)
        // Registration comes after the view exists, so a login event can always reach agentWeb;
        // onDestroy removes it.
        EventBus.getDefault().register(this)
    }

    private fun goBackOrFinish() {
        if (agentWeb?.webCreator?.webView?.canGoBack() == true) {
            agentWeb?.back()
        } else {
            finishIt()
        }
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        // A screen left and then restarted reloads only for a logged-in user, to pick up state
        // that may have changed while it was away.
        if (isLogin()) {
            showLoadding()
            agentWeb?.urlLoader?.reload()
        }
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onRetry() {
        super.onRetry()
        agentWeb?.urlLoader?.reload()
    }

    /**
     * Copies each page title into the toolbar title, so the toolbar follows in-page navigation.
     */
    val client: WebChromeClient
        get() = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                findViewById<TextView?>(R.id.tv_title)?.text = title
            }
        }

    val client2: WebViewClient
        get() = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoadding()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // For example, a main-frame error calls showRetryOnError and sets errorShown to
                // true; the onPageFinished that follows leaves the retry view up and resets the
                // flag, so the next successful reload hides the placeholder.
                if(!errorShown) {
                    hidePlaceHolder()
                }
                errorShown = false
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                showRetryOnError()
            }

            // Only status 404 or 500 turns into the retry view; other HTTP error codes leave the
            // page as it loaded.
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (errorResponse?.statusCode == 404 || errorResponse?.statusCode == 500) {
                        showRetryOnError()
                    }
                }
            }

            // Network errors on subresources are ignored; only a failed main-frame load shows the
            // retry view.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    showRetryOnError()
                }
            }

        }

    private fun showRetryOnError() {
        errorShown = true
        showRetryView()
    }

    val settings: IAgentWebSettings<*>
        get() = object : AbsAgentWebSettings() {

            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                val iAgentWebSetting = super.toSetting(webView)
                iAgentWebSetting.webSettings.useWideViewPort = true
                iAgentWebSetting.webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                iAgentWebSetting.webSettings.javaScriptCanOpenWindowsAutomatically = true
                iAgentWebSetting.webSettings.setSupportZoom(true)
                iAgentWebSetting.webSettings.builtInZoomControls = true
                iAgentWebSetting.webSettings.loadWithOverviewMode = true
                iAgentWebSetting.webSettings.allowFileAccess = true
                iAgentWebSetting.webSettings.javaScriptEnabled = true
                // With no cache, every load and reload fetches from the network, so the page
                // always reads the cookies that were just written.
                iAgentWebSetting.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                iAgentWebSetting.webSettings.loadsImagesAutomatically = true
                iAgentWebSetting.webSettings.domStorageEnabled = true
                iAgentWebSetting.webSettings.setSupportMultipleWindows(true)
                iAgentWebSetting.webSettings.setDisplayZoomControls(false)
                iAgentWebSetting.webSettings.loadWithOverviewMode = true
                iAgentWebSetting.webSettings.allowContentAccess = true//是否可访问Content Provider的资源，默认值 true
                iAgentWebSetting.webSettings.allowFileAccess = false

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and later, the WebView must be allowed third-party cookies
                    // explicitly.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
                }
                webView.setFitsSystemWindows(true)
                return iAgentWebSetting
            }

            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            }
        }

    /**
     * Clears the old session cookies first, so a logged-out call overwrites any earlier token with
     * an empty _authorization value. If login is true but SiteUtils.mContractBean is null, no
     * _authorization cookie is written at all. Language is zh_CN for any locale code starting with
     * "zh" and en_US otherwise; currency follows PriceManager.isCnyRevert().
     */
    private fun setPageCookies(login: Boolean) {
        val cookieManager = clearSessionCookies()
        cookieManager.setAcceptCookie(true)
        if (login) {
            SiteUtils.mContractBean?.let { cookieManager.setCookie(baseUrl, "_authorization=${it.access_token}")}
        } else {
            cookieManager.setCookie(baseUrl, "_authorization=")
        }

        if (BaseApplication.local_language.startsWith("zh")) {
            cookieManager.setCookie(baseUrl, "_lang=zh_CN")
        } else {
            cookieManager.setCookie(baseUrl, "_lang=en_US")
        }
        if (PriceManager.isCnyRevert()) {
            cookieManager.setCookie(baseUrl, "_currency=CNY")
        } else {
            cookieManager.setCookie(baseUrl, "_currency=USD")
        }
    }

    //状态栏高度
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * On API 21 and later it removes session cookies and flushes the store; older versions use
     * removeSessionCookie and a CookieSyncManager sync. Either way it returns the shared manager
     * so the caller can write new cookies.
     */
    private fun clearSessionCookies(): CookieManager {
        val cookieManager: CookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null)
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookie()
            val cookieSyncManager: CookieSyncManager = CookieSyncManager.getInstance()
            cookieSyncManager.sync()
        }
        return cookieManager
    }

    private fun showContractRegister(dismissOnClick: Boolean) {
        // dismissOnClick reaches the constructor only the first time; later calls pass it through
        // updateContract instead.
        if (contractDialog == null) {
            contractDialog = ContractDialog(this, dismissOnClick, 0)
            contractDialog?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    // The v_contract view is shown together with the popup and hidden again on
                    // every dismissal.
                    hide(findViewById<View>(R.id.v_contract), true)
                }

            })
        }
        contractDialog?.apply {
            val contractV = this@ContractOtherActivity.findViewById<View>(R.id.v_contract)
            visit(contractV)
            updateUserData()
            updateContract(dismissOnClick)
            showAtLocation(this@ContractOtherActivity.findViewById<RelativeLayout>(R.id.ll_base), Gravity.BOTTOM, 0, 0)
        }
    }

    private fun openContractLogin() {
        // If there is no user info, nothing happens. A user without a contract account gets the
        // register popup; any other user goes on to SiteUtils.loginWithContract().
        MyApplication.getInstance()?.userInfo?.apply {
            if (is_contract_account == 0) {//未开通合约
                showContractRegister(true)
            } else {
                SiteUtils.loginWithContract()
            }
        }
    }

    /**
     * Writes the logged-in cookies before reloading, so the reloaded page sees the new token.
     */
    fun loginWithContractSuccess() {
        setPageCookies(true)
        showLoadding()
        agentWeb?.urlLoader?.reload()
    }

    /**
     * Exposed to the page as "webHelper". Its methods run on the WebView's JavaScript thread, not
     * the main thread, so every UI change is posted through runOnUiThread.
     */
    inner class JSInterface {

        @JavascriptInterface
        fun goLogin() {
            // A user who is not logged in gets the validation flow, with an action that does
            // nothing and a guard so a closing screen is skipped. A logged-in user goes to the
            // contract-account check in openContractLogin.
            if (!isLogin()) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        if (!isFinishing) {
                            ValidateHelper.onSafeValidate(this@ContractOtherActivity, object : ActionGo {
                                override fun invokeAction() {
                                }
                            })
                        }
                    }

                })
            } else {
                runOnUiThread { openContractLogin() }
            }
        }

        @JavascriptInterface
        fun onBack() {
            runOnUiThread(object : Runnable {
                override fun run() {
                    goBackOrFinish()
                }

            })
        }

        @JavascriptInterface
        fun setTitleEnable(enable: Boolean) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    findViewById<View?>(R.id.iv_right)?.apply {
                        appear(this, enable)
                    }
                }

            })
        }

        @JavascriptInterface
        fun updateDirection(short: Boolean) {//合约交易跳转
            runOnUiThread(object : Runnable {
                override fun run() {
                    // The event is posted before the screen finishes, so subscribers get the
                    // chosen direction, short when true, as this screen closes.
                    EventBus.getDefault().post(ContractDirectionEvent(short))
                    finishIt()
                }

            })
        }
    }

    /**
     * Delivered on the main thread, so it can dismiss the popup and reload the WebView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverContractLogin(msg: ContractLoginEvent) {
        contractDialog?.dismiss()
        loginWithContractSuccess()
    }

    /**
     * Returning true keeps the placeholder this screen drives through showLoadding,
     * hidePlaceHolder and showRetryView.
     */
    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }
}
