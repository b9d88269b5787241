/*
 * Shows one inner message fetched by the "id" extra. onCreate stores the id, shows the loading
 * placeholder and calls loadDetail, which GETs the message and passes its content, title and
 * created_at fields to showDetail. showDetail fills the title and time views and loads the body
 * HTML, prefixed with a style block, into the web view. That web view is looked up by id in each
 * lifecycle method: it is paused and resumed with the activity, blanked in finish and torn down in
 * onDestroy. A failed request shows the retry view, and onRetry sends the same request again.
 */
package com.calvonix.zcoin.personal.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.FixAdvanceWebView

class InnerMsgDetailActivity : BaseKtActivity() {

    /**
     * Stays empty until onCreate copies the id extra; loadDetail appends it to the message URL
     * path.
     */
    private var messageId: String = ""

    private fun loadDetail() {
        var url = Constants.getUrl("user/message/")
        url += messageId
        HttpProxy.createBuilder().setUrl(url).setMap(null).setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    // Callbacks can arrive after the activity is finishing or destroyed, so each
                    // one returns early rather than touching views.
                    if (isClosing()) return
                    showRetryView()
                }

                override fun onNext(t: String?) {
                    if (isClosing()) return
                    hidePlaceHolder()
                    // A null body only hides the placeholder and leaves the page empty.
                    if (t != null) {
                        val jsonObject = JSON.parseObject(t)
                        val html = jsonObject.getString("content")
                        val title = jsonObject.getString("title")
                        val time = jsonObject.getString("created_at")
                        showDetail(html, title, time)
                    }
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            }).build().executeIt()
    }

    override fun finish() {
        val view = findViewById<FixAdvanceWebView>(R.id.tv_content)
        view?.loadUrl("about:blank")
        super.finish()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    private fun isClosing(): Boolean {
        return this@InnerMsgDetailActivity.isFinishing || this@InnerMsgDetailActivity.isDestroyed
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_detail)
        val id = intent.getStringExtra("id")
        // Without an id extra, neither the toolbar nor the loading step runs, so the screen stays
        // blank.
        if (null != id) {
            messageId = id
            initToolbarHide(null, "", R.mipmap.icon_return_back, null, 0, null)
            val view = findViewById<FixAdvanceWebView>(R.id.tv_content)
            //背景
            view.setBackgroundColor(Color.TRANSPARENT)
            showLoadding()
            loadDetail()
        }
    }


    override fun onDestroy() {
        val webView = findViewById<FixAdvanceWebView>(R.id.tv_content)
        webView?.apply {
            // The web view is detached from its parent before it is stopped and destroyed.
            val parent = webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }
        // The base teardown runs only after the web view has been released.
        super.onDestroy()
    }

    override fun onPause() {
        findViewById<FixAdvanceWebView>(R.id.tv_content)?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<FixAdvanceWebView>(R.id.tv_content)?.onResume()
    }

    override fun onRetry() {
        super.onRetry()
        loadDetail()
    }

    private fun showDetail(html: String?, title: String, time: String) {
        val view = findViewById<TextView>(R.id.tv_title)
        view.text = title
        val tvTime = findViewById<TextView>(R.id.tv_time)
        tvTime.text = StringUtil.convertTargetToLocalTimeAllLine(time)
        // Null or empty content leaves the web view blank, while the title and time are still
        // shown.
        if (!TextUtils.isEmpty(html)) {
            // drop the alpha channel so the color is a plain #rrggbb CSS value
            var textColor = Integer.toHexString(resources.getColor(R.color.font_b1))
            // For example, an opaque color gives "ff333333", which has length 8, so substring(2)
            // yields "333333". Shorter strings are kept as they are.
            if (textColor.length == 8) {
                textColor = textColor.substring(2)
            }
            val color = "#$textColor"
            // The same color is applied to every element, link, list item, paragraph and div,
            // together with a fixed size and line height, before the message HTML.
            val finalHtml = "<style>* {font-size:13sp;line-height:20sp;color:" + color + ";}a {color:" + color + ";}li {color:" + color + ";}p {color:" + color + ";}div{color:" + color + ";}</style>" + html
            val view = findViewById<FixAdvanceWebView>(R.id.tv_content)
            view.loadHtml(finalHtml)
        }
    }
}
