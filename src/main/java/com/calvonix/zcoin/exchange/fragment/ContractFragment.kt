/*
 * Hosts a web-based contract trading page inside an AgentWeb view and links it to the native app.
 * Before a load, cookies for the page URL are written with an authorization token, a language and
 * a currency. The web client shares the errorShown flag with showError, so a retry placeholder
 * stays up until a load finishes without error. The page calls back through a JavaScript object to
 * open pages or start login, and the fragment pushes menu and direction changes into the page as
 * javascript: URLs. Becoming visible, regaining network and finishing contract login each lead to
 * a reload.
 */
package com.calvonix.zcoin.exchange.fragment

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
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
import android.widget.ImageView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.utils.LogUtils
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.ContractDirectionEvent
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.exchange.activity.ContractOtherActivity
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.utils.Constants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContractFragment : BaseKtFragment() {

    // The contract page of the configured site.
    private val url = Constants.DOWN_HOST + "contract/"
    /**
     * Used as the log tag in reloadPage.
     */
    private val tag = "ContractFragment"


    /**
     * Null until onViewCreated builds it, and every later use goes through safe calls, so events
     * that arrive earlier do nothing.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Set by showError, then read and cleared in onPageFinished, so an error keeps the retry view
     * up only for the load it happened in.
     */
    private var errorShown = false

    /**
     * Reached from the page's goLogin for a logged-in user. A flag of 0 shows the registration
     * dialog, any other value starts contract login, and missing user info does nothing.
     */
    private fun checkContractAccount() {
        val userInfo = MyApplication.getInstance()?.userInfo
        if (userInfo != null) {
            if (userInfo.is_contract_account == 0) {
                showContractDialog(true)
            } else {
                SiteUtils.loginWithContract()
            }
        }
    }

    /**
     * Cookies are rewritten first so that the reload sends the new token; in the other order the
     * page would reload with the old cookies.
     */
    fun loginWithContractSuccess() {
        syncCookies(true)
        reloadPage()
    }

    /**
     * Prompts registration only for a logged-in user whose flag is 0; it runs on the first lazy
     * load and whenever the fragment becomes visible again.
     */
    private fun checkAndShowRegister() {
        if (isLogin()) {
            val userInfo = MyApplication.getInstance()?.mUserInfo
            if (userInfo != null && userInfo.is_contract_account == 0) {
                showContractDialog(true)
            }
        }
    }

    fun getStatusBarHeight(): Int {
        // The platform dimension is looked up by name; an id of 0 means it was not found, and 0 px
        // is returned.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    override fun loadContentView(): Int {
        return R.layout.fragment_contract_web
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun lazyLoad() {
        super.lazyLoad()
        checkAndShowRegister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetStatusView()

        // A logged-out user gets an empty _authorization cookie before the first load, while for a
        // logged-in user no cookies are written here at all.
        if (!isLogin()) {
            syncCookies(false)
        }

        // The web view fills fl_webview and uses the custom settings and client below. Page script
        // sees JSInterface under the name webHelper, and loading url starts at once.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                requireView().findViewById<FrameLayout>(R.id.fl_webview),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .closeIndicator()
            .setAgentWebWebSettings(getSettings())
            .setWebViewClient(getClient2())
            .addJavascriptInterface("webHelper", JSInterface())
            .setAgentWebUIController(AgentWebUIControllerImplBase())
            .createAgentWeb()
            .ready()
            .go(url)
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            // The native icon only calls the page's own showDropMenu function.
            agentWeb?.urlLoader?.loadUrl("javascript:showDropMenu()")
        }
        val placeView = requireView().findViewById<PlaceViewKt>(R.id.p_fuck)
        placeView?.setRetryListener {
            reloadPage()
        }

        // The check avoids a second registration if the view is recreated while this instance
        // lives; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        changeFirstLoadByHand()
    }

    fun resetStatusView() {
        // If the view does not exist yet, nothing is resized.
        val statusView = view?.findViewById<View>(R.id.v_contract_status)
        if (statusView != null) {
            val lp = statusView.layoutParams
            lp.height = getStatusBarHeight()
        }
    }

    /**
     * WebView calls these methods from page script on a background thread, not on the main thread.
     */
    inner class JSInterface {

        @JavascriptInterface
        fun goPage(url: String) {
            val intent = Intent(mActivity, ContractOtherActivity::class.java)
            intent.putExtra("url", url)
            goToActivity(intent)
        }

        @JavascriptInterface
        fun goLogin() {
            // A logged-out user is sent to MainActivity's onSafeValidate with an empty action, so
            // nothing further runs here. A logged-in user goes on to the contract account check.
            // Both paths rely on the host being MainActivity.
            if (!isLogin()) {
                val mActivity = mActivity
                if (mActivity != null && !mActivity.isFinishing) {
                    (mActivity as MainActivity).onSafeValidate(object : ActionGo {
                        override fun invokeAction() = Unit
                    })
                }
            } else {
                checkContractAccount()
            }
        }
    }


    fun getClient2(): WebViewClient {
        val webViewClient = object : WebViewClient() {

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // The placeholder is hidden only if no error was reported during this load.
                if (!errorShown) {
                    val placeView = view?.findViewById<PlaceViewKt>(R.id.p_fuck)
                    placeView?.hideView()
                }

                errorShown = false
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Any error reported through this older callback shows the retry view.
                showError()
            }

            @TargetApi(23)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // Only failures of the main document show the retry view, so a failed image or
                // script does not cover a page that otherwise loaded.
                if (request?.isForMainFrame == true) {
                    showError()
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val code = errorResponse?.statusCode
                    // Only 404 and 500 count; for example a 503 or 403 leaves the page as it is.
                    // This callback has no main-frame check, so a sub-resource returning 404 also
                    // shows the retry view.
                    if ((code != null && 404 == code) || (code != null && 500 == code)) {
                        showError()
                    }
                }
            }
        }
        return webViewClient
    }

    private fun showError() {
        // The flag is set before the view is shown, so an onPageFinished for the same load leaves
        // the retry view visible.
        errorShown = true
        val placeView = view?.findViewById<PlaceViewKt>(R.id.p_fuck)
        placeView?.showRetryView()
    }

    private fun reloadPage() {
        LogUtils.d(tag, "reload data")
        // Reloads whatever URL is current, which may differ from url after navigation inside the
        // page.
        agentWeb?.urlLoader?.reload()
    }


    fun getSettings(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            override fun bindAgentWebSupport(agentWeb: AgentWeb) = Unit


            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                // AgentWeb's defaults are applied first by super.toSetting, and the lines below
                // override them.
                val newWebView = super.toSetting(webView)
                val webSettings = newWebView.webSettings
                webSettings.useWideViewPort = true
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                webSettings.loadWithOverviewMode = true
                webSettings.allowFileAccess = true
                webSettings.javaScriptEnabled = true
                // Content is always fetched from the network, so prices and account data are never
                // served from the cache.
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                webSettings.setLoadsImagesAutomatically(true)
                webSettings.domStorageEnabled = true
                webSettings.setSupportMultipleWindows(true)
                webSettings.displayZoomControls = false
                webSettings.loadWithOverviewMode = true
                webSettings.allowContentAccess = true
                // This later assignment overrides the earlier one, so file access ends up
                // disabled.
                webSettings.allowFileAccess = false

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptThirdPartyCookies(webView, true)
                }

                return newWebView
            }
        }
    }


    /**
     * For example, with loadLogin true, token t1, local_language zh_TW and isCnyRevert false, the
     * cookies become _authorization=t1, _lang=zh_CN and _currency=USD.
     */
    private fun syncCookies(loadLogin: Boolean) {
        val cookieManager = prepareCookieManager()
        cookieManager.setAcceptCookie(true)
        if (loadLogin) {
            val cookieStr = SiteUtils.mContractBean
            // Cookies are set without an expiry, so they are session cookies that
            // prepareCookieManager has just removed. With no mContractBean, the page therefore
            // gets no authorization cookie at all.
            if (cookieStr != null) {
                cookieManager.setCookie(url, "_authorization=${cookieStr.access_token}")
            }
        } else {
            cookieManager.setCookie(url, "_authorization=")
        }

        // Every language code starting with zh, traditional variants included, maps to zh_CN; all
        // others map to en_US.
        if (BaseApplication.local_language.startsWith("zh")) {
            cookieManager.setCookie(url, "_lang=zh_CN")
        } else {
            cookieManager.setCookie(url, "_lang=en_US")
        }

        if (PriceManager.isCnyRevert()) {
            cookieManager.setCookie(url, "_currency=CNY")
        } else {
            cookieManager.setCookie(url, "_currency=USD")
        }
    }

    // Clears session cookies and returns the shared cookie manager.
    private fun prepareCookieManager(): CookieManager {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null callback means the removal is not awaited; flush then writes the cookie store
            // out.
            cookieManager.removeSessionCookies(null)
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookie()
            CookieSyncManager.getInstance().sync()
        }
        return cookieManager
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceverEvent(event: ContractDirectionEvent) {
        // Events are delivered on the main thread, and the string form of isBuy is pasted into the
        // script as the argument of updateDirection.
        agentWeb?.urlLoader?.loadUrl("javascript:updateDirection(${event.isBuy})")
    }

    override fun needNetUpdateReceiver(): Boolean {
        return true
    }

    override fun onNetWorkUpdate(state: NetWorkState) {
        super.onNetWorkUpdate(state)
        // Any state other than NONE reloads, so regaining connectivity refreshes the page.
        if (state != NetWorkState.NONE) {
            reloadPage()
        }
    }

    override fun onUserHidden() {
        // Pausing the web view and closing any contract dialog keep hidden tabs from running the
        // page or showing prompts.
        agentWeb?.webLifeCycle?.onPause()
        super.onUserHidden()

        showContractDialog(false)

    }

    private fun showContractDialog(isShow: Boolean) {
        val activity = mActivity
        // A missing or finishing activity is skipped; the cast assumes the host is MainActivity.
        if (activity == null || activity.isFinishing) {
            return
        }
        if (isShow) {
            (activity as MainActivity).showContractRegister(false)
        } else {
            (activity as MainActivity).cancelContractIfShow()
        }
    }

    override fun onUserVisible() {
        agentWeb?.webLifeCycle?.onResume()
        super.onUserVisible()
        // Each return to the tab reloads the page and checks the registration prompt again.
        reloadPage()
        checkAndShowRegister()
    }

    override fun onDestroy() {
        // Cleanup happens here rather than in onDestroyView, to match the EventBus registration
        // that outlives view recreation.
        agentWeb?.webLifeCycle?.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
