// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: told when a download starts and ends.
package com.just.agentweb.download;

public interface DownloadListener {
    /** @return true when the caller handles the download itself. */
    boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength, AgentWebDownloader.Extra extra);

    /** @return true when the caller handles the finished file itself. */
    boolean onResult(String path, String url, Throwable throwable);
}
