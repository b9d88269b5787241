/*
 * Subclasses AdvancedWebView so that all three constructors pass their context through
 * createFixedContext before it reaches the superclass. Views created in code and views inflated
 * from XML therefore get the same context handling.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

import im.delight.android.webview.AdvancedWebView

public class FixAdvanceWebView : AdvancedWebView {

    constructor(context: Context):super(createFixedContext(context))
    constructor(context: Context,attrs: AttributeSet?):super(createFixedContext(context),attrs)
    constructor(context: Context,attrs: AttributeSet?,defStyle:Int) : super(createFixedContext(context),attrs,defStyle)


    companion object {

        // Returns the caller's context unchanged on every version outside API 21 and 22.
        private fun createFixedContext(context: Context): Context {
            // On API 21-22 the WebView gets a context created with a fresh Configuration
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.createConfigurationContext(Configuration())
            } else context
        }
    }
}
