// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: the UI controller that shows loading and error states; this one only remembers the page it serves.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    private WebView webView;

    public AgentWebUIControllerImplBase() {
    }

    void bindWebView(WebView webView) {
        this.webView = webView;
    }
}
