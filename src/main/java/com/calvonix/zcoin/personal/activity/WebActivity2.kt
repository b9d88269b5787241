/*
 * Hosts a full-screen page inside an AgentWeb view. The page comes from the "url" intent extra,
 * and the view gets custom settings, a chrome client that updates the title, download handling and
 * a "Login" JavaScript bridge. onCreate reads the system bar heights first, moves the web
 * container above the navigation bar, builds the AgentWeb and then puts a global layout listener
 * on the content root. That listener compares the window's visible height with the last one seen
 * and resizes the root when a keyboard seems to cover the screen, using the saved bar heights.
 * Lifecycle callbacks go to the AgentWeb lifecycle before the superclass.
 */
package com.calvonix.zcoin.personal.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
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
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.widget.DefaultWebView
import kotlinx.android.synthetic.main.layout_web2.*

class WebActivity2 : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.layout_web2)
		// Stored before the layout listener is installed, because adjustLayoutForKeyboard adds it
		// to the shrunk height.
		statusBarHeight = getStatusBarHeight()
		initTitle("", 0)

		// Positive only when the navigation bar takes room. The bottom margin then keeps the page
		// clear of the bar, and the same value is added back in the keyboard height calculation.
		navigationBarHeight = WebHelper.getNavigationBarHeightIfRoom(this)
		if (navigationBarHeight > 0) {
			val layoutParams = fl_webview.layoutParams as LinearLayout.LayoutParams
			layoutParams.bottomMargin = navigationBarHeight
			fl_webview.layoutParams = layoutParams
		}

		// May be null when the extra is absent; it is passed to go() unchanged.
		val url = intent.getStringExtra("url")
		// The settings, chrome client and download adapter are property initializers, so they
		// already exist here even though they are declared below onCreate. Each read of settings
		// builds a new AbsAgentWebSettings object.
		agentWeb = AgentWeb.with(this)
			.setAgentWebParent(
				getView<FrameLayout>(R.id.fl_webview),
				LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
				)
			)
			.useDefaultIndicator()
			.setWebView(DefaultWebView(this))
			.setAgentWebWebSettings(settings)
			.setWebChromeClient(otherChromeClient)
			.setAgentWebUIController(AgentWebUIControllerImplBase())
			.addJavascriptInterface("Login", JSInterface2())
			.createAgentWeb()
			.ready()
			.go(url)
		// Runs after setContentView so the content frame already has its child view.
		listenForLayoutChanges()
	}

	// Only methods marked @JavascriptInterface can be called from the page; onBack lets the page
	// close this activity.
	inner class JSInterface2 {
		@JavascriptInterface
		fun onBack() {
			finishIt()
		}
	}

	private var agentWeb: AgentWeb? = null
	// Last visible window height that was handled. It starts at 0, so the first layout pass always
	// triggers an adjustment.
	private var previousVisibleHeight = 0
	private var childOfContent: View? = null
	private var statusBarHeight = 0
	private var navigationBarHeight = 0
	// Layout params of the content root, kept so the keyboard handler can change its height
	// without looking them up again.
	private var contentLayoutParams: FrameLayout.LayoutParams? = null

	/**
	 * 下载监听
	 */
	private var downloadListenerAdapter: DownloadListenerAdapter = object : DownloadListenerAdapter() {
		override fun onResult(path: String?, url: String?, throwable: Throwable?): Boolean {
			return false
		}

		/**
		 *
		 * @param url                下载链接
		 * @param loaded             已经下载的长度
		 * @param length             文件的总大小
		 * @param usedTime           耗时 ，单位ms
		 */
		override fun onProgress(url: String?, loaded: Long, length: Long, usedTime: Long) {
			// Percentage of bytes loaded, for example 512 of 2048 gives 25; the value is only
			// logged.
			val progress = (loaded / length.toFloat() * 100).toInt()
			LogUtils.i(TAG, "onProgress:$progress")
			super.onProgress(url, loaded, length, usedTime)
		}

		/**
		 * @param url                   下载链接
		 * @param downloadingService    提供暂停下载和关闭通知栏的方法。
		 */
		override fun onBindService(url: String?, downloadingService: DownloadingService?) {
			super.onBindService(url, downloadingService)
			LogUtils.i(TAG, "onBindService:$url  DownloadingService:$downloadingService")
		}

		/**
		 * @param url                     下载链接
		 * @param downloadingService      提供暂停下载和关闭通知栏的方法。
		 */
		override fun onUnbindService(url: String?, downloadingService: DownloadingService?) {
			super.onUnbindService(url, downloadingService)
			LogUtils.i(TAG, "onUnbindService:" + url!!)
		}

		override fun onStart(
			url: String?,
			userAgent: String?,
			contentDisposition: String?,
			mimetype: String?,
			contentLength: Long,
			extra: AgentWebDownloader.Extra?
		): Boolean {

			// 是否开启 断点续传
			extra!!.setOpenBreakPointDownload(true)
				//下载的图标
				.setIcon(R.drawable.ic_file_download_black_24dp)
				//连接最大时长
				.setConnectTimeOut(6000)
				.setBlockMaxTime(2000)
				//下载最大时长
				.setDownloadTimeOut(300000L)
				.setParallelDownload(true)
				// false 关闭进度条
				.setEnableIndicator(true)
				.setAutoOpen(true)
				// 强制下载
				.setForceDownload(true)

			return false
		}
	}

	/***
	 * IAgentWebSettings 接口存在诸多 set 方法，你可以定制自己需要的webview.
	 * @return
	 */

	val settings: IAgentWebSettings<*>
		get() = object : AbsAgentWebSettings() {
			override fun bindAgentWebSupport(agentWeb: AgentWeb) {}
			// Replaces whatever listener is passed in with a DefaultDownloadImpl that reports to
			// downloadListenerAdapter, so the callbacks above receive download events.
			override fun setDownloader(webView: WebView, downloadListener: DownloadListener?): WebListenerManager {
				return super.setDownloader(
					webView, DefaultDownloadImpl.create(
						this@WebActivity2, webView, downloadListenerAdapter, downloadListenerAdapter, mAgentWeb!!.permissionInterceptor
					)
				)
			}

			// Starts from the base settings, then overrides the layout, zoom, window and access
			// options on the same WebSettings object. Zoom is on but the on-screen zoom buttons
			// are hidden, and file access is off while content access stays on.
			override fun toSetting(webView: WebView): IAgentWebSettings<*> {
				val iAgentWebSettings: IAgentWebSettings<*> = super.toSetting(webView)
				val webSettings: WebSettings = iAgentWebSettings.getWebSettings()
				webSettings.useWideViewPort = true
				webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
				webSettings.javaScriptCanOpenWindowsAutomatically = true
				webSettings.setSupportZoom(true)
				webSettings.builtInZoomControls = true
				webSettings.loadWithOverviewMode = true
				webSettings.loadsImagesAutomatically = true
				webSettings.setSupportMultipleWindows(true)
				webSettings.displayZoomControls = false
				webSettings.loadWithOverviewMode = true
				webSettings.allowContentAccess = true
				webSettings.allowFileAccess = false
				return iAgentWebSettings
			}
		}

	override fun isMvpEnabled(): Boolean {
		return false
	}

	// Height of the window area not covered by the keyboard or other decor. The Rect stays empty
	// and gives 0 if childOfContent is null.
	private fun getVisibleHeight(): Int {
		val r = Rect()
		childOfContent?.getWindowVisibleDisplayFrame(r)
		return r.bottom - r.top
	}

	private fun listenForLayoutChanges() {
		val content = findViewById<View>(android.R.id.content) as FrameLayout
		childOfContent = content.getChildAt(0)
		if (childOfContent != null) {
			contentLayoutParams = childOfContent!!.layoutParams as FrameLayout.LayoutParams
			// Fires on every layout pass in the tree, including the passes caused by requestLayout
			// in adjustLayoutForKeyboard.
			childOfContent!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					adjustLayoutForKeyboard()
				}
			})
		}
	}

	private fun adjustLayoutForKeyboard() {
		val mainView = childOfContent
		val lp = contentLayoutParams
		if (mainView != null && lp != null) {
			val visibleHeight = getVisibleHeight()
			// Skips the work when nothing changed. Without this check, the requestLayout below
			// would trigger another global layout and repeat without end.
			if (visibleHeight != previousVisibleHeight) {
				val rootView = mainView.rootView
				val screenHeight = rootView.height
				val heightDiff = screenHeight - visibleHeight
				// Example: a 2000 px screen with 1200 px visible gives a difference of 800, which
				// is above the 500 threshold. With a 60 px status bar and no navigation bar, the
				// root becomes 1260 px high.
				val threshold = screenHeight / 4
				if (heightDiff > threshold) {
					// If more than a quarter of the screen height is hidden,
					// consider a keyboard on screen and shrink the mainView
					// to the visible area, plus the status and navigation
					// bar heights.
					lp.height = screenHeight - heightDiff + statusBarHeight + navigationBarHeight
				} else {
					// Set the resized height of the mainView equal to the
					// entire screen size.
					lp.height = screenHeight
				}
				mainView.requestLayout()
				// Saved after the layout request, so the next pass with the same height returns
				// early.
				previousVisibleHeight = visibleHeight
			}
		}
	}

	fun getStatusBarHeight(): Int {
		// Reads the platform's status bar dimension by name; the result stays 0 if that resource
		// is not found.
		val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
		var result = 0
		if (resourceId > 0) {
			result = resources.getDimensionPixelSize(resourceId)
		}
		return result
	}

	private val otherChromeClient: WebChromeClient = object : WebChromeClient() {
		override fun onReceivedTitle(view: WebView, title: String) {
			super.onReceivedTitle(view, title)
			// Empty titles are ignored, so the empty title set in onCreate stays until the page
			// supplies one.
			if (!TextUtils.isEmpty(title)) resetTitle(title)
		}
	}

	companion object {

		private const val TAG = "WebActivity2"
	}

	override fun onDestroy() {
		// Each lifecycle method goes to the web lifecycle first and then to the superclass; the
		// null check covers calls made before agentWeb is built.
		if (agentWeb?.webLifeCycle != null) {
			agentWeb?.webLifeCycle?.onDestroy()
		}
		super.onDestroy()
	}

	override fun onPause() {
		if (agentWeb?.webLifeCycle != null) {
			agentWeb?.webLifeCycle?.onPause()
		}
		super.onPause()
	}

	override fun onResume() {
		if (agentWeb?.webLifeCycle != null) {
			agentWeb?.webLifeCycle?.onResume()
		}
		super.onResume()
	}
}
