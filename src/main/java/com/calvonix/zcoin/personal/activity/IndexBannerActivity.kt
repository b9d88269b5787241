/*
 * Hosts a web page, whose address comes from the "url" intent extra, in an AgentWeb view and
 * connects that page to the app. The page reaches native code through JavaScript bridges that hand
 * out the session token, store a login token, open share dialogs, leave the screen or jump to
 * trading in MainActivity. A WebViewClient keeps pageUrl current, and the token-related bridge
 * calls check it first. File-input requests from the page start a system chooser, and the picked
 * Uri is routed back through onActivityResult. A global layout listener resizes the content view
 * while the soft keyboard is open. Downloads started by the page go through AgentWeb's downloader,
 * configured by downloadListenerAdapter.
 */
package com.calvonix.zcoin.personal.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebSettings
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
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.widget.DefaultWebView
import com.calvonix.zcoin.widget.ShareDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_index_banner.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class IndexBannerActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    private var agentWeb: AgentWeb? = null
    /**
     * Visible height from the previous layout pass; adjustContentHeight only resizes when the new
     * value differs, so repeated layout callbacks at the same height do nothing.
     */
    private var lastContentHeight = 0
    private var childOfContent: View? = null
    /**
     * Layout params of the content root, held so adjustContentHeight can change its height in
     * place.
     */
    private var contentLayoutParams: FrameLayout.LayoutParams? = null
    private var userInfoDisposable: Disposable? = null
    /**
     * Both heights are added back when the keyboard-shrunk height is applied; navigationBarHeight
     * stays 0 unless WebHelper reports a navigation bar.
     */
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    /**
     * Request code shared by both chooser launchers; onActivityResult ignores results with any
     * other code.
     */
    private val FILECHOOSER_REQUESTCODE = 3000
    /**
     * Callback from the older openFileChooser overloads, which take a single Uri; it is stored as
     * ValueCallback<Any> so one field can hold all three overload types.
     */
    private var valueCallback: ValueCallback<Any>? = null
    /**
     * Callback from onShowFileChooser, which takes an array of Uris; when set, it takes precedence
     * over valueCallback in onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var shareDialog: ShareDialog? = null
    /** url of the page in the web view, set as each page starts; the bridges read it off the main thread */
    @Volatile
    private var pageUrl: String? = null

    companion object{
        val TAG: String = javaClass.simpleName
    }

    /**
     * 分享弹出框
     */
    private fun showShareDialog(url: String, link: String, mboolean: Boolean, share_title: String, share_msg: String) {
        // The dialog is created once and then reused, with its data replaced on each call.
        if (shareDialog == null) shareDialog = ShareDialog(this)
        shareDialog?.let {
            // Image mode offers five targets, including save; text mode offers three.
            if (mboolean) {//true是图片，false是文本
                it.updateData(ShareDialog.DIALOGTYPE.TYPE_IMG, null, url, link)
                it.bindTarget(share_title, share_msg, false, "wx", "wx_circle", "weibo", "tg", "save")
            } else {
                it.updateData(ShareDialog.DIALOGTYPE.TYPE_TEXT, null, url, link)
                it.bindTarget(share_title, share_msg, true, "wx", "weibo", "tg")
            }
            // Showing is skipped while the activity is finishing or the dialog is already up.
            if (!isFinishing && !it.isShowing) it.show()
        }
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }


    /**
     * 跳转到系统图片选择器
     */
    private fun launchImageChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_REQUESTCODE)
    }

    /**
     * 监听键盘布局
     */
    private fun observeKeyboardLayout() {
        // Needs setContentView to have run first, because it reads the first child of the window
        // content frame.
        childOfContent = findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
        childOfContent?.let {
            contentLayoutParams = it.layoutParams as FrameLayout.LayoutParams
            // The listener fires on every layout pass; adjustContentHeight is what filters out
            // passes where nothing changed.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustContentHeight()
                }
            })
        }
    }

    /**
     * 计算可见区域的高度
     */
    private fun computeVisibleHeight(): Int { //获取可视部分
        // If childOfContent is null the rect stays empty, so the result is 0.
        val r = Rect()
        childOfContent?.let {
            it.getWindowVisibleDisplayFrame(r)
        }
        return (r.bottom - r.top)
    }


    /**
     * 调整内容区域布局的高度
     */
    private fun adjustContentHeight() {
        val child = childOfContent
        val params = contentLayoutParams
        if (child != null && params!=null) {
            val contentHeight = computeVisibleHeight()
            if (contentHeight != lastContentHeight) {
                val actualHeight = child.rootView.height
                val diff = actualHeight - contentHeight
                // A gap larger than a quarter of the root height is taken as the keyboard being
                // open. Example: root 2000, visible 1200 gives diff 800 > 500, so height = 1200 +
                // status 60 + nav 120 = 1380. Visible 1900 gives diff 100, so height goes back to
                // 2000.
                if (diff > actualHeight / 4) {
                    params.height = actualHeight - diff + statusBarHeight + navigationBarHeight
                } else {
                    params.height = actualHeight
                }
                child.requestLayout()
                lastContentHeight = contentHeight
            }
        }
    }

    /**
     * Bridge registered as "invite_callback"; it exposes only the token query.
     */
    inner class JSInterface {
        @JavascriptInterface
        fun getUserToken(): String? {
            val jsonObject = JSONObject()
            try {
                // Token fields are added only for a logged-in user on a page that
                // Constants.isAppPage accepts. Otherwise the JSON holds only "method" and "lang".
                if (isLogin() && Constants.isAppPage(pageUrl)) {
                    jsonObject.put("token", Hawk.get<String>("token"))
                    jsonObject.put("token_expired", MyApplication.getInstance().getUserInfo()?.token_expire)
                }
                jsonObject.put("method", PriceManager.getCurrency().name)
                jsonObject.put("lang", BaseApplication.local_language)
                return jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                // A JSON error returns an empty string instead of a partial object.
                return ""
            }

        }
    }

    /**
     * Bridge registered under both "Login" and "webHelper", as two separate instances. Bridge
     * methods run on a background thread, so the ones that touch UI post to runOnUiThread.
     */
    inner class JSInterface2 {

        /**
         * 用户token获取
         */
        @JavascriptInterface
        fun getUserToken(): String? {
            val jsonObject = JSONObject()
            try {
                // Same rule as JSInterface.getUserToken: token and expiry only for a logged-in
                // user on an accepted page.
                if (isLogin() && Constants.isAppPage(pageUrl)) {
                    jsonObject.put("token", Hawk.get<String>("token"))
                    jsonObject.put("token_expired", MyApplication.getInstance().getUserInfo()?.token_expire)
                }
                jsonObject.put("method", PriceManager.getCurrency().name)
                jsonObject.put("lang", BaseApplication.local_language)
                return jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                return ""
            }

        }

        /**
         * 当前已登录处理
         */
        @JavascriptInterface
        fun goLogin() {
            ValidateHelper.onSafeValidate(this@IndexBannerActivity, object : ActionGo {
                override fun invokeAction() {
                }
            })
        }

        /**
         * Each of the five arguments has to be supplied from JavaScript; the dialog must be built
         * on the UI thread.
         */
        @JavascriptInterface
        fun showImage(url: String, link: String, mboolean: Boolean = true, share_title: String, share_msg: String) {
            runOnUiThread { showShareDialog(url, link, mboolean, share_title, share_msg) }
        }

        /**
         * 登录：处理保存token并获取用户信息
         */
        @JavascriptInterface
        fun success(token: String, time: Long) {
            // pageUrl is checked on the bridge thread before anything is stored, so a page outside
            // isAppPage cannot set the token.
            if (!Constants.isAppPage(pageUrl)) return
            runOnUiThread {
                // The token is saved before loadUserInfo runs, and loadUserInfo receives the same
                // token.
                Hawk.put("token", token)
                loadUserInfo(token, time)
            }
        }

        /**
         * 处理返回按钮
         */
        @JavascriptInterface
        fun onBack() {
            finishIt()
        }

        /**
         * 跳转币币交易
         */
        @JavascriptInterface
        fun goExchange(content: String?) {
            runOnUiThread {
                // A null content does nothing and the activity stays open.
                content?.let {
                    // Posted sticky so the event is still available to subscribers that register
                    // after MainActivity is brought up.
                    EventBus.getDefault().postSticky(UpdateExchangeEvent(it, 2))
                    val intent = Intent(this@IndexBannerActivity, MainActivity::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front
                        // and clears the activities above it instead of stacking a new copy.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
                    }
                    startActivity(intent)
                    finishIt()
                }
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int { // 获得状态栏高度
        // Looks up the platform status bar dimension by name; 0 when the resource is not found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private var downloadListenerAdapter: DownloadListenerAdapter = object : DownloadListenerAdapter() {
        /**
         * @param url
         * @param loaded        已经下载的大小
         * @param length        文件的总大小
         * @param usedTime      耗时 /ms
         */
        override fun onProgress(url: String?, loaded: Long, length: Long, usedTime: Long) {
            // Logs percent done. Example: 512 of 2048 bytes gives 25.
            LogUtils.i(TAG, "onProgress:" + (loaded / length.toFloat() * 100).toInt())
            super.onProgress(url, loaded, length, usedTime)
        }

        /**
         * @return false 表示不拦截 ， true 表示拦截
         * @url 下载链接
         * @userAgent UserAgent
         * @contentDisposition ContentDisposition
         * @mimetype 资源的媒体类型
         * @contentLength 文件长度
         * @extra 下载配置 ， 用户可以通过 Extra 修改下载icon ， 关闭进度条 ，是否强制下载。
         */
        override fun onStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long, extra: AgentWebDownloader.Extra?): Boolean {
            // Changes the download settings in place on the Extra passed in; returning false lets
            // AgentWeb go on with the download using them.
            extra!!.setOpenBreakPointDownload(true) // 是否开启断点续传
                .setIcon(R.drawable.ic_file_download_black_24dp) //下载通知的icon
                .setConnectTimeOut(6000) //连接最大时长
                .setBlockMaxTime(2000)
                .setDownloadTimeOut(300000L) //下载最大时长
                .setParallelDownload(true)
                .setEnableIndicator(true) // false 关闭进度通知
                .setAutoOpen(true) // 下载完成自动打开
                .setForceDownload(true) // false 非wifi环境不自动下载
            return false
        }

        /**
         * @param path 下载文件保存的完整路径
         * @param url 下载链接
         * @param throwable 如果异常，返回给异常
         * @return true 表示系统处理了下载完成后续的事件。false 默认交给AgentWeb 处理。
         */
        override fun onResult(path: String?, url: String?, throwable: Throwable?): Boolean {
            // false leaves the post-download handling to AgentWeb, including the auto-open set in
            // onStart.
            return false
        }

        /**
         * @param url
         * @param downloadingService
         */
        override fun onBindService(url: String?, downloadingService: DownloadingService?) {
            super.onBindService(url, downloadingService)
            LogUtils.i(TAG, "onBindService:" + url + "  DownloadingService:" + downloadingService)
        }

        /**
         * @param url
         * @param downloadingService
         */
        override fun onUnbindService(url: String?, downloadingService: DownloadingService?) {
            super.onUnbindService(url, downloadingService)
            LogUtils.i(TAG, "onUnbindService:" + url!!)
        }
    }

    /**
     * 设置WebSetting
     */
    val settings: IAgentWebSettings<*>
        get() = object : AbsAgentWebSettings() {
            private var agentWeb: AgentWeb? = null

            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                // AgentWeb calls this to bind itself, which gives setDownloader access to its
                // permission interceptor; if not yet bound, null is passed.
                this.agentWeb = agentWeb
            }

            /**
             * 使用自定义的下载监听
             */
            override fun setDownloader(webView: WebView, downloadListener: DownloadListener?): WebListenerManager {
                // The incoming downloadListener is replaced by a DefaultDownloadImpl that uses
                // downloadListenerAdapter for both listener roles.
                return super.setDownloader(webView,
                    DefaultDownloadImpl.create(this@IndexBannerActivity, webView,
                        downloadListenerAdapter, downloadListenerAdapter,
                        this.agentWeb?.permissionInterceptor))
            }

            override fun toSetting(webView: WebView): IAgentWebSettings<*>? {
                // Starts from AgentWeb's default settings and overrides only the fields below.
                val setting = super.toSetting(webView)
                val webSettings = setting.webSettings
                webSettings.useWideViewPort = true
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.setSupportZoom(true) // 是否支持缩放
                webSettings.builtInZoomControls = true // 启动内置缩放装置
                webSettings.displayZoomControls = false // 去除缩放按钮
                webSettings.loadsImagesAutomatically = true
                webSettings.loadWithOverviewMode = true
                webSettings.allowContentAccess = true
                webSettings.allowFileAccess = false
                return setting
            }
        }

    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Updated before each page load proceeds, so the bridges check against the page being
            // loaded, including redirects.
            pageUrl = url
            super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * webchromeclient监听
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // Empty titles are ignored, so the last non-empty title stays in the header.
            if (!TextUtils.isEmpty(title)) {
                resetTitle(title)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {}

        /**
         * 支持File类型
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            this@IndexBannerActivity.filePathCallback = filePathCallback
            launchChooserWithParams(fileChooserParams)
            // Returning true takes over the request; the callback must then be invoked, with null
            // on cancel, which onActivityResult and handleFileChooserResult do.
            return true
        }

        // Older WebView file-input hooks; all three overloads ignore the accept type and open the
        // image-only chooser.
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            this@IndexBannerActivity.valueCallback = uploadMsg as ValueCallback<Any>
            launchImageChooser()
        }

        override fun openFileChooser(uploadMsg: ValueCallback<*>, AcceptType: String?) {
            this@IndexBannerActivity.valueCallback = uploadMsg as ValueCallback<Any>
            launchImageChooser()
        }

        override fun openFileChooser(uploadMsgs: ValueCallback<Uri>, AcceptType: String?, capture: String?) {
            this@IndexBannerActivity.valueCallback = uploadMsgs as ValueCallback<Any>
            launchImageChooser()
        }
    }

    /**
     * 持久化保存用户信息
     */
    fun loadUserInfo(token: String, time: Long) {
        // The disposable is kept so onDestroy can cancel the request; a second call replaces the
        // field with the newer request.
        userInfoDisposable = SiteUtils.refreshUserInfo(true, false, token, time) { success: Boolean, userInfo: UserInfo? ->
            if (success && userInfo != null) {
                (application as MyApplication).saveUserInfo(userInfo)
                EventBus.getDefault().post(LoginEvent(true, false))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILECHOOSER_REQUESTCODE) {
            // Nothing is waiting when neither callback is set, so the result is dropped.
            if (valueCallback == null && filePathCallback == null) return
            var result: Uri? = null
            // A cancelled chooser or missing data leaves result null, which is still delivered so
            // the page learns the pick ended.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.data
            }
            // The array callback wins when both are set; the single-Uri one is cleared after use
            // so a later result cannot reach it.
            if (filePathCallback != null) handleFileChooserResult(requestCode, resultCode, data) else if (valueCallback != null) {
                valueCallback!!.onReceiveValue(result)
                valueCallback = null
            }
        }
    }

    override fun onBackPressed() {
        // If the AgentWeb or its WebView is missing, back does nothing.
        agentWeb?.let {
            val webView = it.webCreator?.webView
            webView?.let {
                // Walks back through the web history first; the activity closes only when there is
                // no page to return to.
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    finishIt()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index_banner)
        statusBarHeight = getStatusBarHeight()
        // The title bar's back button uses the same rule as onBackPressed: history first, then
        // close.
        initTitle("", 0, View.OnClickListener {
            agentWeb?.webCreator?.webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    finishIt()
                }
            }
        })
        navigationBarHeight = WebHelper.getNavigationBarHeightIfRoom(this)
        // Reserves the navigation bar's height below the web container so the page is not drawn
        // under it.
        if (navigationBarHeight > 0) {
            val layoutParams = fl_webview.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = navigationBarHeight
            fl_webview.layoutParams = layoutParams
        }
        intent.getStringExtra("url").let {
            // Seeding pageUrl from the extra lets bridge calls see an address before the first
            // onPageStarted fires.
            pageUrl = it
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getView<View>(R.id.fl_webview) as FrameLayout, LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(DefaultWebView(this))
                .setAgentWebWebSettings(settings) //设置 IAgentWebSettings。
                .setWebChromeClient(webChromeClient) //WebChromeClient
                .setWebViewClient(webViewClient)
                .setAgentWebUIController(AgentWebUIControllerImplBase()) //自定义UI
                .addJavascriptInterface("invite_callback", JSInterface())
                .addJavascriptInterface("Login", JSInterface2())
                .addJavascriptInterface("webHelper", JSInterface2())
                .createAgentWeb()
                .ready()
                .go(it)
        }
        // Runs after setContentView and the web setup, once the content child it observes exists.
        observeKeyboardLayout()
    }

    override fun onDestroy() {
        // The share dialog is dismissed and the user-info request disposed before the web view is
        // destroyed, so neither outlives the activity.
        shareDialog?.dismiss()
        userInfoDisposable?.dispose()
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun launchChooserWithParams(params: FileChooserParams?) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        if (params != null) {
            val acceptTypes = params.acceptTypes
            if (acceptTypes.isNotEmpty()) {
                when {
                    acceptTypes[0].contains("image") -> i.type = "image/*"
                    acceptTypes[0].contains("video") -> i.type = "video/*"
                    else -> i.type = "*/*"
                }
            } else {
                i.type = "image/*"
            }
        } else {
            i.type = "image/*"
        }
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_REQUESTCODE)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILECHOOSER_REQUESTCODE) {
            // A second guard, because this method also returns early if the array callback is
            // already gone.
            if (filePathCallback == null) return
            var results: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    val dataString = intent.dataString
                    val clipData = intent.clipData
                    // A multi-select result fills the array from clipData; if dataString is also
                    // set, the single Uri from it replaces that array.
                    if (clipData != null) {
                        results = Array(clipData.itemCount) { i ->
                            clipData.getItemAt(i).uri
                        }
                    }
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
            // results stays null when cancelled or when the intent is empty; the callback is still
            // invoked and then cleared.
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }
    }
}
