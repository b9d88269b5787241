/*
 * Hosts one AgentWeb web view that loads the "url" intent extra and gives the page JavaScript
 * bridges for reading the token, currency and language, checking whether an app is installed,
 * sharing, logging in and leaving. onCreate builds the AgentWeb with custom settings and a
 * download listener. It also adds a page client that records pageUrl and a chrome client that
 * copies page titles into the toolbar, then hooks a global layout listener that resizes the
 * content view when the soft keyboard opens or closes. Bridge methods run off the main thread, so
 * they read the volatile pageUrl and post UI work with runOnUiThread. The web view's lifecycle
 * follows the activity's pause, resume and destroy, and every onRestart reloads the page.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.utils.LogUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebListenerManager
import com.just.agentweb.WebViewClient
import com.just.agentweb.download.AgentWebDownloader
import com.just.agentweb.download.DefaultDownloadImpl
import com.just.agentweb.download.DownloadListenerAdapter
import com.just.agentweb.download.DownloadingService
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.login.activity.LoginActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DefaultWebView
import com.calvonix.zcoin.widget.ShareDialog

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 单独封装一个WebView
 *
 */
class InviteWebAcitivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {
    /**
     * Created in onCreate and null before that, so every use goes through safe calls.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Last visible frame height handled by adjustContentHeight; it starts at 0, so the first
     * layout pass with a non-zero height always applies a height.
     */
    private var visibleFrameHeight = 0
    /**
     * First child of the window's content frame and its layout params, both captured by
     * observeLayoutChanges and resized by adjustContentHeight.
     */
    private var contentView: View? = null
    private var contentLayoutParams: FrameLayout.LayoutParams? = null
    /**
     * Only the most recent loadUserInfo subscription is kept, and onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Created lazily by showShareDialog and reused for later shares.
     */
    private var shareDialog: ShareDialog? =null
    /** url of the page in the web view, set as each page starts; the bridges read it off the main thread */
    @Volatile
    private var pageUrl: String? = null

    /**
     * Added back onto the keyboard-up height in adjustContentHeight.
     */
    private var statusBarHeightPx = 0
    private var navigationBarHeight = 0

    /**
     * Passed as both listener arguments to DefaultDownloadImpl.create inside
     * settings.setDownloader.
     */
    private var downloadAdapter = object : DownloadListenerAdapter() {
        /**
         * 下载进度
         *
         * @param url
         * @param loaded
         * @param length
         * @param usedTime
         */
        override fun onProgress(url: String?, loaded: Long, length: Long, usedTime: Long) {
            // Logs a whole percentage, for example 512 of 2048 bytes loaded gives 25.
            LogUtils.i(TAG, "onProgress:" + (loaded / length.toFloat() * 100).toInt())
            super.onProgress(url, loaded, length, usedTime)
        }

        /**
         * @param url                下载链接
         * @param userAgent          UserAgent
         * @param contentDisposition ContentDisposition
         * @param mimetype           资源的媒体类型
         * @param contentLength      文件长度
         * @param extra              下载配置 ， 用户可以通过 Extra 修改下载icon ， 关闭进度条 ， 是否强制下载 。
         * @return true 表示用户处理了下载 ， false 表示用户没有处理下载 。
         */
        override fun onStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long,
            extra: AgentWebDownloader.Extra?
        ): Boolean {
            // 是否开启断点续传
            val downloadExtra = extra!!.setOpenBreakPointDownload(true) //下载通知的icon
                .setIcon(R.drawable.ic_file_download_black_24dp) //连接最大时长
                .setConnectTimeOut(6000) // 读取数据块的最大时长
                .setBlockMaxTime(2000) // 下载最大时长为 5分钟
                .setDownloadTimeOut(5 * 60 * 1000L)
                .setParallelDownload(true) // 并行下载
                .setEnableIndicator(true) // true 表示显示下载进度在通知栏
                .setAutoOpen(true)
            /**
             * 是否强制下载，不管有没有其他的相同任务在执行，都重新开启一个下载任务去执行下载
             */
            downloadExtra.setForceDownload(true)
            // Returning false leaves the download to AgentWeb, which uses the extra configured
            // above.
            return false
        }

        override fun onBindService(url: String?, downloadingService: DownloadingService?) {
            super.onBindService(url, downloadingService)
            LogUtils.i(TAG, "onBindService:" + url + "  DownloadingService:" + downloadingService)
        }

        override fun onUnbindService(url: String?, downloadingService: DownloadingService?) {
            super.onUnbindService(url, downloadingService)
            LogUtils.i(TAG, "onUnbindService:" + url!!)
        }

        /**
         * 下载完成之后
         *
         * @param path        下载文件所在路径
         * @param url         下载链接
         * @param throwable   throwable is null 说明下载成功
         * @return true 表示用户处理了下载完成后续的逻辑, false 默认交给AgentWeb处理
         */
        override fun onResult(path: String?, url: String?, throwable: Throwable?): Boolean {
            // False hands the post-download handling back to AgentWeb, whether the download
            // succeeded or not.
            return false
        }
    }

    /**
     * Scans the installed package list and returns true on the first exact package name match,
     * false if the list is null or has no match.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = packageManager
        val packages = packageManager.getInstalledPackages(0)
        if (packages != null) {
            for (pName in packages) {
                if (pName.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Must run after setContentView, because the first child of the content frame is the inflated
     * layout; onCreate calls it last. The listener then fires on every layout pass.
     */
    private fun observeLayoutChanges() {
        val content: FrameLayout = findViewById<View>(android.R.id.content) as FrameLayout
        contentView = content.getChildAt(0)
        if (contentView != null) {
            contentLayoutParams = contentView!!.layoutParams as FrameLayout.LayoutParams
            contentView!!.viewTreeObserver.addOnGlobalLayoutListener { adjustContentHeight() }
        }
    }

    /**
     * 监听内容高度变化，动态调整内容高度
     */
    private fun adjustContentHeight() {
        // Nothing to resize until observeLayoutChanges has found a content view.
        if (contentView == null || contentLayoutParams == null) {
            return
        }
        val rootView: View = contentView!!.rootView
        val totalHeight: Int = rootView.height
        val visibleFrameHeight = computeVisibleHeight()
        // Acts only when the visible height changed, so the requestLayout below does not keep
        // retriggering the listener.
        if (visibleFrameHeight != this.visibleFrameHeight) {
            val partHeight = totalHeight - visibleFrameHeight
            // The keyboard is treated as open when more than a quarter of the root is hidden. With
            // a total of 2000 and a visible height of 1100, the hidden part is 900, which is over
            // 500, so the height becomes 1100 plus the status and navigation bar heights. A
            // visible height of 1900 hides 100, so the height returns to 2000.
            if (partHeight > totalHeight / 4) { // 软键盘弹出
                contentLayoutParams!!.height =
                    totalHeight - partHeight + statusBarHeightPx + navigationBarHeight
            } else { // 软键盘收起
                contentLayoutParams!!.height = totalHeight
            }
            contentView!!.requestLayout()
            this.visibleFrameHeight = visibleFrameHeight
        }
    }

    /**
     * Builds a new settings object on each read; onCreate reads it once. Downloads go through
     * downloadAdapter and mAgentWeb's permission interceptor instead of the listener AgentWeb
     * passes in.
     */
    val settings: IAgentWebSettings<*>
        get() = object : AbsAgentWebSettings() {

            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            }

            /**
             * 使用自定义的下载监听创建下载器
             *
             * @param webView Webview
             * @return AgentWebSetting
             */
            override fun setDownloader(
                webView: WebView,
                downloadListener: DownloadListener?
            ): WebListenerManager {
                // The incoming downloadListener is ignored and replaced by the DefaultDownloadImpl
                // built here.
                return super.setDownloader(
                    webView,
                    DefaultDownloadImpl.create(
                        this@InviteWebAcitivity, webView,
                        downloadAdapter, downloadAdapter,
                        mAgentWeb!!.permissionInterceptor
                    )
                )
            }

            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                val agentWebSetting = super.toSetting(webView)
                val webSetting = agentWebSetting.webSettings
                webSetting.useWideViewPort = true
                //单列显示
                webSetting.layoutAlgorithm =
                    android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                //js打开新窗口
                webSetting.javaScriptCanOpenWindowsAutomatically = true
                //支持缩放
                webSetting.setSupportZoom(true)
                //内置缩放控件
                webSetting.builtInZoomControls = true
                //图片充满屏幕
                webSetting.loadWithOverviewMode = true
                //图片自动加载
                webSetting.loadsImagesAutomatically = true
                // Multiple-window support goes together with letting JavaScript open windows.
                webSetting.setSupportMultipleWindows(true)

                // 隐藏原生的缩放控件
                webSetting.displayZoomControls = false
                webSetting.loadWithOverviewMode = true

                // Content provider access is allowed while file access is turned off.
                webSetting.setAllowContentAccess(true)
                webSetting.allowFileAccess = false

                return agentWebSetting
            }
        }

    /**
     * Reads the platform dimen "status_bar_height" and returns 0 when the resource is not found.
     */
    val statusBarHeight: Int
        get() {
            var result = 0
            // 获得状态条的Id
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            // 根据资源ID获取响应的尺寸值
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    /**
     * Asks SiteUtils.refreshUserInfo to refresh using the given token. Only when the callback
     * reports an update with non-null user info does it save that info in MyApplication and post a
     * LoginEvent(true, false).
     */
    fun loadUserInfo(token: String, tokenTime: Long) {
        disposable = SiteUtils.refreshUserInfo(true, false, token, tokenTime) { updated, userInfo ->
            if (updated && userInfo != null) {
                (application as MyApplication).saveUserInfo(userInfo)
                EventBus.getDefault().post(LoginEvent(true, false))
            }
        }
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    /**
     * The content view must be set before the toolbar, the container margin, the AgentWeb parent
     * and the layout observer are set up, since all of them look up views in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index_banner)
        statusBarHeightPx = statusBarHeight
        // The toolbar back action steps back through web history and finishes only when there is
        // none; it does nothing while the web view does not exist.
        initTitle("", 0) {
            val webView = agentWeb?.webCreator?.webView
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finishIt()
                }
            }
        }
        navigationBarHeight = WebHelper.getNavigationBarHeightIfRoom(this@InviteWebAcitivity)
        // Lifts the web container above the navigation bar with a bottom margin; this relies on
        // the container's parent being a LinearLayout.
        if (navigationBarHeight > 0) {
            val tempLp = findViewById<FrameLayout>(R.id.fl_webview)
                .layoutParams as LinearLayout.LayoutParams
            tempLp.bottomMargin = navigationBarHeight
            findViewById<FrameLayout>(R.id.fl_webview).layoutParams = tempLp
        }
        val inviteUrl = intent.getStringExtra("url")
        // Set before loading so bridge calls made before the first onPageStarted still see the
        // starting url.
        pageUrl = inviteUrl
        // JavaScript sees the two bridges under the names "invite_callback" and "Login".
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                getView<View>(R.id.fl_webview) as FrameLayout,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator().setWebView(DefaultWebView(this))
            .setAgentWebWebSettings(this.settings)
            .setWebChromeClient(otherChromeClient)
            .setWebViewClient(pageClient)
            .setAgentWebUIController(AgentWebUIControllerImplBase())
            .addJavascriptInterface("invite_callback", JSInterface())
            .addJavascriptInterface("Login", JSInterface2())
            .createAgentWeb()
            .ready()
            .go(inviteUrl)
        observeLayoutChanges()
    }

    /**
     * Dismisses the share dialog, cancels any user-info refresh, then destroys the web view before
     * the base teardown.
     */
    override fun onDestroy() {
        shareDialog?.dismiss()

        disposable?.dispose()
        if (agentWeb?.webLifeCycle != null) {
            agentWeb?.webLifeCycle?.onDestroy()
        }
        shareDialog?.destoryData()
        super.onDestroy()
    }

    override fun onPause() {
        if (agentWeb?.webLifeCycle != null) {
            agentWeb?.webLifeCycle?.onPause()
        }
        super.onPause()
    }

    /**
     * Reloads the current page every time the activity comes back from being stopped, for example
     * after returning from LoginActivity.
     */
    override fun onRestart() {
        super.onRestart()
        if (agentWeb?.urlLoader != null) {
            agentWeb?.urlLoader?.reload()
        }
    }

    override fun onResume() {
        if (agentWeb?.webLifeCycle != null) {
            agentWeb?.webLifeCycle?.onResume()
        }
        super.onResume()
    }

    private val pageClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Updates pageUrl on each navigation, which is the url the token bridges check with
            // Constants.isAppPage.
            pageUrl = url
            super.onPageStarted(view, url, favicon)
        }
    }

    private val otherChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // An empty title leaves the current toolbar title unchanged.
            if (!TextUtils.isEmpty(title)) {
                resetTitle(title)
            }
        }
    }

    /**
     * Reuses one dialog. Image mode uses the image dialog type and five platform keys, text mode
     * uses the text type and three. The third bindTarget argument is false for images and true for
     * text. The dialog is not shown while finishing or if it is already showing.
     */
    private fun showShareDialog(url: String,
                                link: String,
                                isImage: Boolean,
                                title: String,
                                desc: String) {
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
        }
        shareDialog?.let {
            if (isImage) {
                val platformNames = arrayOf("wx", "wx_circle", "weibo","tg", "save")
                it.updateData(
                    ShareDialog.DIALOGTYPE.TYPE_IMG,
                    null,
                    url,
                    link)
                it.bindTarget(
                    title,
                    desc, false,
                    platformNames[0],
                    platformNames[1],
                    platformNames[2],
                    platformNames[3],
                    platformNames[4]
                )
            }else {
                val platformNames = arrayOf("wx", "weibo","tg")
                it.updateData(
                    ShareDialog.DIALOGTYPE.TYPE_TEXT,
                    null,
                    url,
                    link)
                it.bindTarget(
                    title,
                    desc, true,
                    platformNames[0],
                    platformNames[1],
                    platformNames[2]
                )
            }

            if (!isFinishing() && !it.isShowing) {
                it.show()
            }
        }

    }


    /**
     * 计算内容可见高度
     */
    private fun computeVisibleHeight(): Int {
        // When there is no content view the Rect stays empty, so the result is 0.
        val r = Rect()
        if (contentView != null) {
            contentView!!.getWindowVisibleDisplayFrame(r)
        }
        return r.bottom - r.top
    }

    /**
     * js 交互
     */
    inner class JSInterface {
        /**
         * 获取用户token
         *
         * @return
         */
        @JavascriptInterface
        fun getUserToken(): String? {
            // Returns JSON with token, method and lang. The token is read from Hawk only when
            // Constants.isAppPage accepts pageUrl; otherwise it is null, and org.json's put with
            // null leaves the "token" key out.
            try {
                val obj = JSONObject()
                val token: String? = if (Constants.isAppPage(pageUrl)) Hawk.get("token") else null
                obj.put("token", token)

                obj.put("method", PriceManager.currency.name)
                obj.put("lang", BaseApplication.local_language)
                return obj.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Only reached after a JSONException, so the page gets an empty string.
            return ""
        }

        /**
         * 检测是否安装相应应用
         * @param pk
         * @return
         */
        @JavascriptInterface
        fun isInstall(pk: String): Boolean {
            // Only the keys "weixin" and "tg" are checked, each against a fixed package name. Any
            // other key returns false and also triggers the toast.
            var isInstall = false
            if (pk == "weixin") {
                showProgressDialog(true)
                isInstall = isPackageInstalled("com.tencent.mm")
                showProgressDialog(false)
            } else if (pk == "tg") {
                showProgressDialog(true)
                isInstall = isPackageInstalled("org.telegram.messenger")
                showProgressDialog(false)
            }

            if (!isInstall){
                // The bridge runs off the main thread, so the toast is posted to the UI thread.
                runOnUiThread {
                    XjToastUtils.showToastCenter("未找到相关应用程序", applicationContext)
                }
            }
            return isInstall
        }


        /**
         * 分享
         */
        @JavascriptInterface
        fun showImage(
            url: String,
            link: String,
            isImage: Boolean = true,
            title: String,
            desc: String) {
            // Posts to the UI thread because the dialog must be built and shown there.
            runOnUiThread {
                showShareDialog(url, link, isImage, title,desc)
            }
        }
    }

    /**
     * js 交互
     */
    inner class JSInterface2 {
        /**
         * 跳转登录
         */
        @JavascriptInterface
        fun goLogin() {
            // Opens LoginActivity with needResult set to true, through the base class's
            // goToActivity.
            val intent = Intent(this@InviteWebAcitivity, LoginActivity::class.java)
            intent.putExtra("needResult", true)
            goToActivity(intent)
        }

        /**
         * 退出
         *
         */
        @JavascriptInterface
        fun onBack() {
            finishIt()
        }

        /**
         * Ignored unless Constants.isAppPage accepts the current pageUrl. Otherwise it stores the
         * token in Hawk and refreshes user info on the main thread.
         */
        @JavascriptInterface
        fun success(token: String, time: Long) {
            if (!Constants.isAppPage(pageUrl)) return
            runOnUiThread {
                Hawk.put("token", token);
                loadUserInfo(token, time)
            }

        }


    }

    companion object {
        /**
         * Log tag used by the download callbacks.
         */
        const val TAG = "WebActivity"
    }
}
