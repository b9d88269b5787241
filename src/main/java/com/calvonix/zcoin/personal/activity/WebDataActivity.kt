/*
 * Shows an HTML fragment from the "data" intent extra in a transparent web view, under a toolbar
 * titled by the "title" extra. Before loading, it adds a style block in front that sets the size,
 * line height and color of every element from the font_b1 resource color. finish blanks the view,
 * onDestroy detaches and destroys it, and pause and resume are passed on to it.
 */
package com.calvonix.zcoin.personal.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebSettings

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.widget.FixAdvanceWebView
import kotlinx.android.synthetic.main.activity_webdata.*

/**
 * 富文本
 */
class WebDataActivity : BaseKtActivity() {
    private var htmlData = ""

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun finish() {
        tv_content?.let {
            // Replaces the page before the activity closes, so the content stops showing during
            // the exit.
            it.loadUrl("about:blank")
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webdata)
        // Falls back to an empty string, in which case nothing is loaded and the view stays blank.
        htmlData = intent?.getStringExtra("data") ?: ""
        val title = intent?.getStringExtra("title") ?: ""
        initToolbar(null, title, R.mipmap.icon_return_back, null, 0, null)
       
	    tv_content.setBackgroundColor(Color.TRANSPARENT)
        if (!TextUtils.isEmpty(htmlData)) {
            // For a fully opaque color, toHexString gives eight digits with the alpha first:
            // 0xFF333333 becomes "ff333333", is trimmed to "333333" and then becomes "#333333" for
            // CSS.
            var fontColorStr: String = Integer.toHexString(resources.getColor(R.color.font_b1))
            if (fontColorStr.length == 8) {
                fontColorStr = fontColorStr.substring(2)
            }
            fontColorStr = "#$fontColorStr"
            // The same color is repeated for links, list items, paragraphs and divs, on top of the
            // universal selector.
            val webformat = ("<style>"
                + "* {"
                + "font-size:14sp;line-height:20sp;" + "color:"
                + fontColorStr
                + ";"
                + "}"
                + "a {"
                + "color:"
                + fontColorStr
                + ";"
                + "}"
                + "li {"
                + "color:"
                + fontColorStr + ";}"
                + "p {" + "color:" + fontColorStr + ";}"
                + "div" + "{" + "color:" + fontColorStr
                + ";}" + "</style>")
            
            val data = webformat + htmlData
		    
		    tv_content.loadHtml(data)
        }
    }

    /**
     * 功能：做webview的销毁
     */
    override fun onDestroy() {
        val rich_webView: FixAdvanceWebView? = tv_content
        if (rich_webView != null) {
            val parent: ViewParent? = rich_webView.parent
            
            // The view is removed from its parent first, so it is no longer attached to the layout
            // when destroyed.
            if (parent != null) {
            
                (parent as ViewGroup).removeView(rich_webView)
            
            }
        
            rich_webView.stopLoading()
            val webSettings: WebSettings = rich_webView.settings
            webSettings.javaScriptEnabled = false
        
            rich_webView.clearHistory()
            rich_webView.clearView()
            rich_webView.removeAllViews()
        
            rich_webView.destroy()
        
        }
    
        super.onDestroy()
    }

    override fun onPause() {
        // The view pauses before the activity does, and on resume the activity resumes first.
        tv_content?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        tv_content?.onResume()
    }
}
