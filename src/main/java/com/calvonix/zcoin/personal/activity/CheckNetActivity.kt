/*
 * Hosts an AgentWeb page whose address comes from the "url" intent extra. The page sits in
 * fl_webview, inset above the navigation bar. The activity adjusts its content height when the
 * soft keyboard opens and saves a long-pressed image through FileUtils, with the outcome reported
 * in onResult. Downloads the page starts go through a custom settings object, which routes them to
 * mDownloadListenerAdapter. AgentWeb's lifecycle follows the activity's pause, resume and destroy,
 * and the page reloads on restart.
 */
package com.calvonix.zcoin.personal.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.listener.OnOperCallback
import com.mivanix.work.baselib.utils.FileUtils
import com.mivanix.work.baselib.utils.LogUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebListenerManager
import com.just.agentweb.download.AgentWebDownloader
import com.just.agentweb.download.DefaultDownloadImpl
import com.just.agentweb.download.DownloadListenerAdapter
import com.just.agentweb.download.DownloadingService
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DefaultWebView
import com.calvonix.zcoin.widget.ShareDialog
import io.reactivex.disposables.Disposable

class CheckNetActivity : BaseActivity<IViewBase?, BasePresenter<IViewBase?>?>(),
    OnOperCallback {
    /**
     * Set once in onCreate by the AgentWeb builder chain; every later use reaches the WebView
     * through it, mostly via null-safe calls.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always resizes the
     * content view.
     */
    private var mPreviousVisibleHeight = 0
    private var mChildOfContent: View? = null
    private var mChildOfContentParams: FrameLayout.LayoutParams? = null
    private var mRequestDisposable: Disposable? = null
    private var mStatusBarHeight = 0
    private var mNavigationBarHeight = 0
    private var mShareDialog: ShareDialog? = null
    /**
     * Holds only the latest save-image subscription, which onDestroy disposes.
     */
    private var mObserver: Disposable? = null

    companion object {
        private val TAG = CheckNetActivity.javaClass.simpleName
    }

    /**
     * Shows a one-item bottom sheet; any tap closes it, and position 0 starts the save. Data URLs
     * and network URLs use separate FileUtils calls. A progress dialog opens here, and onResult,
     * this activity's OnOperCallback method, hides it.
     */
    private fun showSaveDialog(imageUrl: String, isDataImage: Boolean) {
        val dialog =
            TransferSelectBottomDialog(this, null, arrayListOf(getString(R.string.save_img_txt)), -1)
        dialog.updateListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position == 0) {
                    showProgressDialog(true)
                    if (isDataImage) {
                        mObserver = FileUtils.downloadStr(
                            imageUrl,
                            "exchangeDir",
                            this@CheckNetActivity
                        )
                    } else {
                        mObserver = FileUtils.downloadImage(
                            imageUrl,
                            "exchangeDir",
                            this@CheckNetActivity
                        )
                    }
                }
                dialog.dismiss()
            }

            override fun onItemButtonClick(view: View?, position: Int) {}
        })
        // Showing a dialog on a finishing activity would fail, so the sheet is skipped then.
        if (!isFinishing) dialog.show()
    }

    /**
     * Runs after setContentView, so the content frame's first child exists. The listener fires on
     * every layout pass of that view, and resizeChildOfContent filters out passes where the
     * visible height is unchanged.
     */
    private fun setupKeyboardListener() {
        val content = findViewById<View>(android.R.id.content) as FrameLayout
        // 调整Activity布局高度，使软键盘弹出时内容不被遮挡
        mChildOfContent = content.getChildAt(0)
        if (mChildOfContent != null) {
            mChildOfContentParams = mChildOfContent!!.layoutParams as FrameLayout.LayoutParams
            mChildOfContent!!.viewTreeObserver
                .addOnGlobalLayoutListener { resizeChildOfContent() }
        }
    }

    /**
     * Treats a visible height more than a quarter below the root view height as the keyboard being
     * open. Example: root 2000, visible 1200 gives a difference of 800, which is over 500. The
     * height becomes 1200 plus the status and navigation bar heights. With visible 1900, the
     * difference is 100, so the height returns to the full 2000.
     */
    private fun resizeChildOfContent() {
        if (mChildOfContent == null || mChildOfContentParams == null) return
        val usableHeightNow = usableHeight
        if (usableHeightNow != mPreviousVisibleHeight) {
            val usableHeightSansKeyboard = mChildOfContent!!.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            if (heightDifference > usableHeightSansKeyboard / 4) { // keyboard probably just became visible
                mChildOfContentParams!!.height =
                    usableHeightSansKeyboard - heightDifference + mStatusBarHeight + mNavigationBarHeight
            } else { // keyboard probably just became hidden
                mChildOfContentParams!!.height = usableHeightSansKeyboard
            }
            mChildOfContent!!.requestLayout()
            // Recording the height only after a change stops the requestLayout pass it triggers
            // from resizing again.
            mPreviousVisibleHeight = usableHeightNow
        }
    }

    // 计算视图可视高度
    private val usableHeight: Int
        /**
         * Height of the window's visible frame, which shrinks when the keyboard covers part of it.
         * With no content child the Rect stays empty, so the result is 0.
         */
        private get() {
            val r = Rect()
            if (mChildOfContent != null) mChildOfContent!!.getWindowVisibleDisplayFrame(r)
            return r.bottom - r.top
        }

    /**
     * Reads the platform's status_bar_height dimension in pixels and returns 0 when the resource
     * id is not found.
     */
    fun getStatusBarHeight():Int{
        val resourceId: Int = resources
            .getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    /**
     * Property initializers run at construction, so this adapter exists before onCreate hands it
     * to getSettings.
     */
    private var mDownloadListenerAdapter: DownloadListenerAdapter = object : DownloadListenerAdapter() {
        override fun onStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long,
            extra: AgentWebDownloader.Extra?
        ): Boolean {
            // Configures each download: resumable, a notification with progress, 6 s connect
            // timeout, 300 s overall limit, auto-open on completion and forced regardless of
            // network type.
            extra!!.setOpenBreakPointDownload(true) // 是否开启断点续传
                .setIcon(R.drawable.ic_file_download_black_24dp) //下载通知图标
                .setConnectTimeOut(6000) // 连接最大时长
                .setBlockMaxTime(2000)
                .setDownloadTimeOut(300000L) // 下载最大时长
                .setParallelDownload(true)
                .setEnableIndicator(true) // false 关闭进度通知
                .setAutoOpen(true) // 下载完成自动打开
                .isForceDownload = true // 强制下载，不管网络网络类型
            return false
        }


        override fun onBindService(url: String?, downloadingService: DownloadingService?) {
            super.onBindService(url, downloadingService)
            LogUtils.i(TAG, "onBindService:$url  DownloadingService:$downloadingService")
            //下载开启
        }

        override fun onUnbindService(url: String?, downloadingService: DownloadingService?) {
            super.onUnbindService(url, downloadingService)
            LogUtils.i(TAG, "onUnbindService:${url!!}")
            // 下载结束
        }

        override fun onProgress(url: String?, loaded: Long, length: Long, usedTime: Long) {
            // Percentage of bytes loaded, for example 250 of 1000 gives 25; it is only logged.
            val mProgress: Int = (loaded.toFloat() / length * 100).toInt()
            LogUtils.i(TAG, "onProgress:$mProgress")
            super.onProgress(url, loaded, length, usedTime)
        }

        override fun onResult(path: String?, url: String?, throwable: Throwable?): Boolean {
            return false
        }
    }

    /**
     * Replaces whatever download listener AgentWeb supplies with a DefaultDownloadImpl that uses
     * mDownloadListenerAdapter for both listener roles. It also takes the permission interceptor
     * from mAgentWeb.
     */
    fun getSettings(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            override fun setDownloader(
                webView: WebView,
                downloadListener: DownloadListener?
            ): WebListenerManager {
                return super.setDownloader(
                    webView,
                    DefaultDownloadImpl.create(
                        this@CheckNetActivity,
                        webView,
                        mDownloadListenerAdapter,
                        mDownloadListenerAdapter,
                        mAgentWeb!!.permissionInterceptor
                    )
                )
            }

            /**
             * Fits pages to the screen width through a wide viewport and overview mode. Zoom is
             * enabled but the on-screen controls are hidden. Pages may open windows from
             * JavaScript. Content provider access is allowed, local file access is not.
             */
            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                val settings = super.toSetting(webView)
                val webSettings: WebSettings = settings.webSettings
                webSettings.useWideViewPort = true
                webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                webSettings.loadWithOverviewMode = true
                webSettings.setLoadsImagesAutomatically(true)
                webSettings.setSupportMultipleWindows(true)
                webSettings.displayZoomControls = false
                webSettings.loadWithOverviewMode = true
                webSettings.setAllowContentAccess(true) // 是否可访问Content Provider的资源
                webSettings.setAllowFileAccess(false) // 是否可访问本地文件
                return settings
            }

            override fun bindAgentWebSupport(agentWeb: AgentWeb) {}
        }
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar height is read after the layout is set and is later used by the keyboard
        // resize.
        setContentView(R.layout.activity_index_banner)
        mStatusBarHeight = getStatusBarHeight()
        // The title's back action walks back through the WebView history first and finishes the
        // activity only when there is none.
        initTitle("", 0, object : View.OnClickListener {
            override fun onClick(view: View?) {
                val webX = mAgentWeb?.webCreator?.webView
                webX?.let {
                    if (it.canGoBack()) {
                        it.goBack()
                    } else {
                        finishIt()
                    }
                }
            }
        })
        mNavigationBarHeight = WebHelper.getNavigationBarHeightIfRoom(this)
        // Only when a navigation bar takes space is the web container raised above it by a bottom
        // margin.
        if (mNavigationBarHeight > 0) {
            var params: LinearLayout.LayoutParams =
                findViewById<FrameLayout>(R.id.fl_webview).layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = mNavigationBarHeight
            findViewById<FrameLayout>(R.id.fl_webview).layoutParams = params
        }

        val url = intent.getStringExtra("url")
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                getView(R.id.fl_webview) as FrameLayout,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator()
            .setWebView(DefaultWebView(this))
            .setAgentWebWebSettings(getSettings()) //使用自定义WebSettings。
            .setWebChromeClient(otherClient)
            .setAgentWebUIController(AgentWebUIControllerImplBase())
            .createAgentWeb()
            .ready()
            .go(url)
        // Must follow setContentView; it captures the content frame's first child, whose height it
        // later changes.
        setupKeyboardListener()
        mAgentWeb?.webCreator?.webView?.apply {
            this.setBackgroundResource(R.color.common_page_bg)
            // Only image hits open the save dialog. Returning false leaves the event unconsumed,
            // so the WebView's own long-press handling still runs.
            this.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(clickedView: View?): Boolean {
                    mAgentWeb?.let {
                        var view = it.webCreator.webView
                        var hittestResult = view.hitTestResult
                        var type = hittestResult.type
                        // A missing extra becomes an empty string, which is passed on and tested
                        // for the data:image prefix.
                        var extra = hittestResult.extra?:""
                        if (type == WebView.HitTestResult.IMAGE_TYPE) {
                            showSaveDialog(extra, extra.startsWith("data:image"))
                        }
                    }
                    return false
                }
            })
        }

    }

    /**
     * Disposes pending work and closes dialogs before AgentWeb and the activity are destroyed.
     */
    override fun onDestroy() {
        mObserver?.dispose()
        mShareDialog?.dismiss()
        mRequestDisposable?.dispose()
        mAgentWeb?.let {
            it.webLifeCycle?.onDestroy()
        }
        super.onDestroy()

    }

    override fun onPause() {
        mAgentWeb?.let {
            it.webLifeCycle?.onPause()
        }

        super.onPause()

    }

    /**
     * Reloads the current page whenever the activity comes back from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        mAgentWeb?.let {
            it.urlLoader?.reload()
        }
    }

    /**
     * Closes the progress dialog from showSaveDialog. On success it shows the saved target in a
     * top toast; on failure it shows a centered "error" toast.
     */
    override fun onResult(flag: Boolean, target: String) {
        showProgressDialog(false)
        if (flag){
            XjToastUtils.showToastTop(getString(R.string.invite_save_to, target),
                this@CheckNetActivity)
        }else{
            XjToastUtils.showToastCenter("error", this@CheckNetActivity)
        }

    }

    override fun onResume() {
        mAgentWeb?.let {
            it.webLifeCycle?.onResume()
        }

        super.onResume()
    }

    /**
     * Copies each non-empty page title into the activity title bar, replacing the empty title set
     * in onCreate.
     */
    private val otherClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(title)) {
                resetTitle(title)
            }
        }
    }

}
