/*
 * Hosts a single WebView that loads the url stored in the arguments by newInstance. The WebView is
 * created in onCreateView with JavaScript, DOM storage and autoplay without a gesture enabled. It
 * is loaded in onViewCreated and destroyed in onDestroyView.
 */
package com.calvonix.zcoin.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * 身份认证网页(Jumio): 在页面内打开 url, 页面要摄像头时允许
 */
class WebviewFragment : Fragment() {

    companion object {
        fun newInstance(url: String): Fragment {
            val fragment = WebviewFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(inflater.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.mediaPlaybackRequiresUserGesture = false
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Grants every resource the page asks for, such as the camera. Capture still
                // depends on the app holding the matching Android permission.
                request.grant(request.resources)
            }
        }
        webView = web
        return web
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("url")?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        // Destroyed and dropped together, so the WebView is not used after the view is gone.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
