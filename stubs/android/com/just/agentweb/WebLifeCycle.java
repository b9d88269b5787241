// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: passes the screen's lifecycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
