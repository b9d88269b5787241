// Stand-in for AgentWeb (com.just.agentweb) over the platform WebView: the WebView's download listener: downloads the file into the app's Download folder.
package com.just.agentweb.download;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultDownloadImpl implements android.webkit.DownloadListener {

    private final Context context;
    private final DownloadListener downloadListener;
    private final DownloadingListener downloadingListener;
    private final PermissionInterceptor permissionInterceptor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected DefaultDownloadImpl(Activity activity, WebView webView, DownloadListener downloadListener,
                                  DownloadingListener downloadingListener,
                                  PermissionInterceptor permissionInterceptor) {
        this.context = activity.getApplicationContext();
        this.downloadListener = downloadListener;
        this.downloadingListener = downloadingListener;
        this.permissionInterceptor = permissionInterceptor;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView,
                                             DownloadListener downloadListener,
                                             DownloadingListener downloadingListener,
                                             PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, webView, downloadListener, downloadingListener,
                permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        if (permissionInterceptor != null && permissionInterceptor.intercept(url,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, "download")) {
            return;
        }
        AgentWebDownloader.Extra extra = new AgentWebDownloader.Extra();
        if (downloadListener != null && downloadListener.onStart(url, userAgent, contentDisposition,
                mimetype, contentLength, extra)) {
            return;
        }
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        final File target = new File(dir, TextUtils.isEmpty(name) ? "download" : name);
        new Thread(new Task(url, target, extra), "agentweb-download").start();
    }

    private final class Task implements Runnable, DownloadingService {
        private final String url;
        private final File target;
        private final AgentWebDownloader.Extra extra;
        private volatile boolean shutdown;

        Task(String url, File target, AgentWebDownloader.Extra extra) {
            this.url = url;
            this.target = target;
            this.extra = extra;
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public void shutdownNow() {
            shutdown = true;
        }

        @Override
        public void run() {
            final long start = System.currentTimeMillis();
            Throwable error = null;
            if (downloadingListener != null) {
                mainHandler.post(() -> downloadingListener.onBindService(url, this));
            }
            HttpURLConnection connection = null;
            try {
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(extra.getConnectTimeOut());
                connection.setReadTimeout(Math.max(extra.getBlockMaxTime(), 1000));
                final long length = connection.getContentLength();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long loaded = 0;
                    int read;
                    while (!shutdown && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        loaded += read;
                        if (System.currentTimeMillis() - start > extra.getDownloadTimeOut()) {
                            throw new java.io.IOException("download timed out");
                        }
                        final long done = loaded;
                        if (downloadingListener != null) {
                            mainHandler.post(() -> downloadingListener.onProgress(url, done, length,
                                    System.currentTimeMillis() - start));
                        }
                    }
                }
                if (shutdown) {
                    error = new java.io.IOException("download cancelled");
                }
            } catch (Throwable t) {
                error = t;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final Throwable result = error;
            mainHandler.post(() -> {
                if (downloadingListener != null) {
                    downloadingListener.onUnbindService(url, this);
                }
                if (downloadListener != null) {
                    downloadListener.onResult(result == null ? target.getAbsolutePath() : null, url, result);
                }
            });
        }
    }
}
