/*
 * A WebView subclass whose three constructors each pass the caller's context through
 * createFixedContext before it reaches the WebView superclass. Every way of creating the view,
 * from code or from XML, therefore gets the same context.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

open class FixCommonWebView : WebView {

    constructor(context: Context) : super(createFixedContext(context))

    constructor(context: Context, attrs: AttributeSet?) : super(createFixedContext(context), attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(createFixedContext(context), attrs, defStyleAttr)

    companion object {

        // Branches only on Build.VERSION.SDK_INT and returns the caller's context unchanged on
        // every other API level.
        private fun createFixedContext(context: Context): Context {
            // On API 21-22 the WebView gets a context built from a default Configuration
            return if (Build.VERSION.SDK_INT in 21..22) {
                // Configuration() is a new default instance, not a copy of the context's current
                // configuration.
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
