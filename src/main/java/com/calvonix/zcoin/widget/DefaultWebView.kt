package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The WebView handed to AgentWeb by the web screens: a FixCommonWebView with JavaScript and DOM
 * storage on, and no scroll bars.
 */
class DefaultWebView : FixCommonWebView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }
}
