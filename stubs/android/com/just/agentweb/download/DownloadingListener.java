// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: told of a download's progress.
package com.just.agentweb.download;

public interface DownloadingListener {
    void onBindService(String url, DownloadingService downloadingService);

    void onProgress(String url, long loaded, long length, long usedTime);

    void onUnbindService(String url, DownloadingService downloadingService);
}
