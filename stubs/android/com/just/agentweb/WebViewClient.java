// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: the WebView client (pages open inside the WebView).
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
