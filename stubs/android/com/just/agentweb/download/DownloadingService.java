// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: a running download that can be stopped.
package com.just.agentweb.download;

public interface DownloadingService {
    boolean isShutdown();

    void shutdownNow();
}
