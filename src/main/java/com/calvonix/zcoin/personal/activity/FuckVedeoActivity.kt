/*
 * Shows a web page full screen, loading the URL from the launching intent's "url" extra through
 * AgentWeb with a custom settings object, chrome client and download adapter. When a page enters
 * or leaves custom (video) view, the chrome client flips the requested orientation, and
 * onConfigurationChanged then switches the window's fullscreen flags to match. A global-layout
 * listener on the content's first child shrinks that child when the visible frame drops by more
 * than a quarter of the root height, treating that as the soft keyboard. Lifecycle callbacks are
 * passed to AgentWeb's web lifecycle, and the page reloads on restart.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.utils.LogUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebListenerManager
import com.just.agentweb.download.AgentWebDownloader
import com.just.agentweb.download.DefaultDownloadImpl
import com.just.agentweb.download.DownloadListenerAdapter
import com.just.agentweb.download.DownloadingService
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.widget.DefaultWebView
import com.calvonix.zcoin.widget.ShareDialog

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.layout_full_vedeo.*

class FuckVedeoActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    // Filled in onCreate from the platform's status_bar_height dimension, or 0 if it is absent;
    // adjustContentHeight adds it back when the keyboard is up.
    private var statusBarHeight = 0 //状态栏高度
    // Set in onCreate from WebHelper; when positive it also becomes fl_webview's bottom margin and
    // is added in the keyboard height sum.
    private var navigationBarHeight = 0 //底部按钮高度
    // Assigned at the end of the builder chain in onCreate; the lifecycle overrides and the back
    // button check it for null before using it.
    private var mAgentWeb: AgentWeb? = null
    private var disposable: Disposable? = null

    private var shareDialog: ShareDialog? = null

    /**
     * 监听软键盘
     */
    private var previousDisplayHeight = 0
    // Set by attachLayoutListener; while it is null, adjustContentHeight does nothing and
    // visibleHeight returns 0.
    private var mChildOfContent: View? = null//获得此布局用于判断软键盘的高度
    // Cast to FrameLayout.LayoutParams because the parent is the content FrameLayout; its height
    // is rewritten on each keyboard change.
    private var childLayoutParams: FrameLayout.LayoutParams? = null//内容布局的参数，用于适配软键盘的高度


    companion object {
        private val TAG = "WebActivity"
    }

    // Height of the window's visible display frame; if mChildOfContent is null, the Rect stays
    // empty and the result is 0.
    private val visibleHeight: Int
        get() {
            val rect = Rect()
            if (mChildOfContent != null) {
                mChildOfContent!!.getWindowVisibleDisplayFrame(rect)
            }
            return rect.bottom - rect.top
        }

    /**
     * 横竖屏切换
     */
    private fun toggleOrientation() {
        // Decides from the current configuration, not from the last requested value: portrait
        // requests landscape, and any other value (landscape or undefined) requests portrait.
        val configuration = resources.configuration
        val ori = configuration.orientation //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {//切换为横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {//切换为竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Calls toggleOrientation on both entering and leaving custom view, so a video opened in
    // portrait turns landscape and goes back on exit; non-empty page titles go to the title bar
    // through resetTitle.
    private val otherClient = object : com.just.agentweb.WebChromeClient() {

        // Holds the callback passed to the latest onShowCustomView.
        var mCallback: android.webkit.WebChromeClient.CustomViewCallback? = null
        override fun onHideCustomView() {
            toggleOrientation()
            super.onHideCustomView()
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(title)) {
                resetTitle(title)

            }
        }

        override fun onShowCustomView(view: View?, callback: android.webkit.WebChromeClient.CustomViewCallback?) {
            // Orientation is toggled before super, so if super throws, the exception is only
            // printed and the orientation stays toggled.
            try {
                toggleOrientation()
                mCallback = callback
                super.onShowCustomView(view, callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    // Called once, after the page loads in onCreate, so child 0 of the content FrameLayout is the
    // inflated layout root; the listener runs on every layout pass and relies on
    // adjustContentHeight to skip unchanged heights.
    private fun attachLayoutListener() {
        val contentView = findViewById<View>(android.R.id.content) as FrameLayout
        val child = contentView.getChildAt(0)
        this.mChildOfContent = child
        if (this.mChildOfContent != null) {
            childLayoutParams = this.mChildOfContent!!.layoutParams as FrameLayout.LayoutParams
            this.mChildOfContent!!.viewTreeObserver
                    .addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    adjustContentHeight()
                                }
                            })
        }
    }

    // Example: root height 2000 and visible height 1200 give a difference of 800, which is above
    // 2000/4 = 500, so the height becomes 1200 + statusBarHeight + navigationBarHeight; a visible
    // height of 1940 gives 60, so the height goes back to 2000.
    private fun adjustContentHeight() {
        if (this.mChildOfContent == null || this.childLayoutParams == null)
            return
        val visibleHeight = this.visibleHeight
        if (visibleHeight != previousDisplayHeight) {
            val rootView = mChildOfContent!!.rootView
            val screenHeight = rootView.height
            val heightDifference = screenHeight - visibleHeight
            // Differences up to a quarter of the root height, such as the system bars, are not
            // counted as a keyboard; the quarter uses integer division.
            if (heightDifference > screenHeight / 4) {
                childLayoutParams!!.height = screenHeight - heightDifference + statusBarHeight + navigationBarHeight
            } else {
                childLayoutParams!!.height = screenHeight
            }
            this.mChildOfContent!!.requestLayout()
            // Recorded after requestLayout, so the layout pass this starts sees the same visible
            // height and returns early rather than looping.
            previousDisplayHeight = visibleHeight
        }
    }

    // Passed to DefaultDownloadImpl in both listener roles by the settings' setDownloader.
    private var mDownloadListenerAdapter: DownloadListenerAdapter = object : DownloadListenerAdapter() {
        /**
         * download 开始下载
         *
         * @param url                下载链接
         * @param userAgent          UserAgent
         * @param contentDisposition ContentDisposition
         * @param mimetype           资源的媒体类型
         * @param contentLength      文件长度
         * @param extra              下载配置 ，用户可以通过 Extra 修改下载图标 ， 关闭进度条 ， 是否强制下载。
         * @return true 表示用户处理了该下载事件 ， false 交给 AgentWeb 下载
         */
        override fun onStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long, extra: AgentWebDownloader.Extra?): Boolean {

            // Sets every download to resumable, parallel and forced, with an indicator and
            // auto-open, and the given connect, block and download timeouts; these only take
            // effect because onStart returns false.
            extra!!.setOpenBreakPointDownload(true)
                    .setIcon(R.drawable.ic_file_download_black_24dp)
                    .setConnectTimeOut(6000)
                    .setBlockMaxTime(2000)
                    .setDownloadTimeOut(300000L)
                    .setParallelDownload(true)
                    .setEnableIndicator(true)
                    .setAutoOpen(true)
                    .setForceDownload(true)

            // False hands the download to AgentWeb, which runs it with the extra configured above.
            return false
        }


        override fun onProgress(url: String?, loaded: Long, length: Long, usedTime: Long) {
            // Percent is loaded/length*100 truncated, e.g. 512 of 2048 gives 25; with a length of
            // 0 the float division gives Infinity (or NaN for 0/0), which toInt turns into
            // Int.MAX_VALUE (or 0).
            LogUtils.i(TAG, "onProgress:" + (loaded.toFloat() / length * 100).toInt())
            super.onProgress(url, loaded, length, usedTime)

        }

        override fun onResult(path: String?, url: String?, throwable: Throwable?): Boolean {
            // 返回false 表示用户没有处理下载完成后续的事件 ，返回true的时候，需要开发者自己处理。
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
    }

    // A new settings object is built on each access; onCreate reads it once for the builder, and
    // bindAgentWebSupport is left empty.
    val settings: IAgentWebSettings<*>
        get() = object : AbsAgentWebSettings() {
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            }

            override fun setDownloader(webView: WebView, downloadListener: DownloadListener?): WebListenerManager {
                // Ignores the incoming downloadListener and uses a DefaultDownloadImpl built from
                // mDownloadListenerAdapter and AgentWeb's permission interceptor; mAgentWeb must
                // be non-null when this runs.
                return super.setDownloader(webView, DefaultDownloadImpl.create(this@FuckVedeoActivity, webView, mDownloadListenerAdapter,
                        mDownloadListenerAdapter, mAgentWeb!!.permissionInterceptor))
            }

            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                // super.toSetting applies the base defaults first; the assignments below override
                // them on the same WebSettings.
                val setting = super.toSetting(webView)
                val webSettings = setting.webSettings
                //支持双击缩放
                webSettings.useWideViewPort = true
                webSettings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                //支持自动打开窗口
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                //支持缩放，默认为true。是下面那个的前提。
                webSettings.setSupportZoom(true)
                //设置内置的缩放控件。若为false，则该WebView不可缩放
                webSettings.builtInZoomControls = true
                webSettings.loadWithOverviewMode = true
                //设置允许有图片
                webSettings.loadsImagesAutomatically = true

                //支持多窗口
                webSettings.setSupportMultipleWindows(true)
                //隐藏缩放控件
                webSettings.displayZoomControls = false
                webSettings.loadWithOverviewMode = true
                //允许访问 Content Provider 的内容
                webSettings.allowContentAccess = true
                //禁止访问本地文件
                webSettings.allowFileAccess = false
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        val clazz = webSettings.javaClass
                        // Looked up by reflection from API 16 on; getMethod throws
                        // NoSuchMethodException instead of returning null, and any exception is
                        // printed and ignored, leaving the setting as it was.
                        val setAllowUniversalAccessFromFileURLs = clazz.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType!!)
                        if (setAllowUniversalAccessFromFileURLs != null) {
                            setAllowUniversalAccessFromFileURLs.invoke(webSettings, false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21+ the WebView decides per resource whether HTTP content may load
                    // inside an HTTPS page.
                    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                return setting
            }
        }

    // getIdentifier returns 0 when the platform has no such dimen, which makes this return 0.
    fun getStatusBarHeight(): Int {
        val resources = resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }


    override fun isMvpEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_full_vedeo)
        statusBarHeight = getStatusBarHeight()
        // The title-bar back action first steps back through WebView history and finishes only
        // when there is none; it does nothing if the WebView is not available.
        initTitle("", 0, View.OnClickListener {
            val webView = mAgentWeb?.webCreator?.webView
            if (webView != null) {
                if (webView.canGoBack()==true) {
                    webView.goBack()
                }else{
                    finishIt()
                }
            }
        })

        navigationBarHeight = WebHelper.getNavigationBarHeightIfRoom(this)
        if (navigationBarHeight > 0) {
            // The cast needs fl_webview's parent to be a RelativeLayout; the margin keeps the page
            // above the navigation bar.
            var frameParams = fl_webview.layoutParams as RelativeLayout.LayoutParams
            frameParams.bottomMargin = navigationBarHeight
            fl_webview.layoutParams = frameParams
        }

        // May be null if the extra is missing; it is passed to go() unchanged.
        val url = intent.getStringExtra("url")
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getView(R.id.fl_webview) as FrameLayout, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(DefaultWebView(this))
                .setAgentWebWebSettings(settings)
                .setWebChromeClient(otherClient)
                .setAgentWebUIController(AgentWebUIControllerImplBase())
                .createAgentWeb()
                .ready()
                .go(url)

        attachLayoutListener()

        val mClickInterval = ""
        tv_link_help.setOnClickListener(object : SubClickListener(mClickInterval) {
            override fun singleClick() {
                // Opens the help page at Constants.DOWN_HOST + "mobile/help" in
                // IndexBannerActivity.
                val intent = Intent(this@FuckVedeoActivity, IndexBannerActivity::class.java)
                intent.putExtra("url", Constants.DOWN_HOST + "mobile/help")
                goToActivity(intent)
            }

        })

    }

    // Dismisses the dialog and disposes the subscription if they exist, then destroys the web
    // lifecycle before super.onDestroy.
    override fun onDestroy() {
        if (shareDialog != null)
            shareDialog!!.dismiss()
        if (disposable != null)
            disposable!!.dispose()
        if (null != mAgentWeb && null != mAgentWeb?.webLifeCycle) {
            mAgentWeb?.webLifeCycle
                    ?.onDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause, and in onResume it is resumed before
        // super.onResume.
        if (null != mAgentWeb && null != mAgentWeb?.webLifeCycle) {
            mAgentWeb?.webLifeCycle?.onPause()
        }

        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the current page each time the activity returns from the stopped state.
        if (null != mAgentWeb && null != mAgentWeb?.urlLoader) {
            mAgentWeb?.urlLoader?.reload()
        }
    }

    override fun onResume() {
        if (null != mAgentWeb && null != mAgentWeb?.webLifeCycle) {
            mAgentWeb?.webLifeCycle?.onResume()
        }
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pairs with toggleOrientation: in landscape the window goes fullscreen, in portrait the
        // status bar is forced back, and other orientation values leave the flags unchanged.
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)//全屏
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)//显示状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }


}
