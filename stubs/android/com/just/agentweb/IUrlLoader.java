// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: loads and reloads pages.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void stopLoading();
}
