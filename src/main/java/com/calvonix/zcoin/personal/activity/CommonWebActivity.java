/*
 * Shows the H5 page from the "url" extra in an AgentWeb instance placed in fl_webview, with a
 * default progress indicator, the page title in the header, file downloads and file uploads.
 * onCreate measures the status and navigation bars and lifts the container above a navigation bar
 * when there is one. It then builds and loads AgentWeb and installs a layout listener that resizes
 * the content root as the soft keyboard opens or closes. Upload requests store their callback and
 * launch a system picker under request code 3000, and onActivityResult returns the picked Uris and
 * clears that callback. Pause, resume and destroy go to AgentWeb's web lifecycle before the base
 * class.
 */
package com.calvonix.zcoin.personal.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.utils.LogUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListenerAdapter;
import com.just.agentweb.download.DownloadingService;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.WebHelper;
import com.calvonix.zcoin.widget.DefaultWebView;

/**
 * 通用的h5展示页面
 */

public class CommonWebActivity extends BaseActivity {

    private FrameLayout webContainer;
    private AgentWeb agentWeb;
    private View contentView;
    /**
     * Layout params of the content root; adjustContentHeight rewrites their height and then
     * requests a layout.
     */
    private FrameLayout.LayoutParams contentLayoutParams;
    private int statusBarHeight;
    private int navigationBarHeight;
    /**
     * Starts at 0, so the first layout pass always runs the height adjustment.
     */
    private int lastVisibleHeight;
    /**
     * Set by the openFileChooser overloads; receives one Uri, or null on cancel.
     */
    private ValueCallback uploadMessage;
    /**
     * Set by onShowFileChooser; receives a Uri array, or null on cancel, and is served before
     * uploadMessage.
     */
    private ValueCallback uploadCallback;
    /**
     * Shared by both pickers; onActivityResult ignores results with any other code.
     */
    private int fileChooserRequestCode = 3000;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * Must run after setContentView, because it takes child 0 of android.R.id.content as the root.
     * The listener fires on every layout pass, and adjustContentHeight filters out the ones that
     * changed nothing.
     */
    private void initLayoutListener() {
        //获取整个背景content布局
        contentView = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        contentLayoutParams = ((FrameLayout.LayoutParams) contentView.getLayoutParams());

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustContentHeight);
    }

    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The result comes back through onActivityResult and is delivered to uploadMessage.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), fileChooserRequestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_banner);

        statusBarHeight = getStatusBarHeight();

        initTitle("", 0);
        String url = getIntent().getStringExtra("url");
        webContainer = (FrameLayout) getView(R.id.fl_webview);

        // When the helper reports room for a navigation bar, the container gets that much bottom
        // margin. The cast requires the container's parent to be a LinearLayout.
        navigationBarHeight = WebHelper.getNavigationBarHeightIfRoom(this);
        if (navigationBarHeight > 0) {
            LinearLayout.LayoutParams webContainerParams = (LinearLayout.LayoutParams) webContainer
                    .getLayoutParams();
            webContainerParams.bottomMargin = navigationBarHeight;
            webContainer.setLayoutParams(webContainerParams);
        }

        // chromeClient and mDownloadListenerAdapter are field initializers, so both already exist
        // when the builder receives them here; go(url) starts the load.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebView(new DefaultWebView(this))
                .setAgentWebWebSettings(getSettings())
                .setWebChromeClient(chromeClient)
                .setAgentWebUIController(new AgentWebUIControllerImplBase())
                .createAgentWeb()
                .ready()
                .go(url);

        // Installed after AgentWeb has added its view, so the measured root already contains the
        // web page.
        initLayoutListener();

    }

    private void adjustContentHeight() {

        if (contentView == null || contentLayoutParams == null) {
            return;
        }

        final int visibleHeight = getVisibleHeight(); //返回系统bar和虚拟键盘高度之外的可见高度

        // Acting only on a change keeps requestLayout from feeding an endless chain of layout
        // passes and adjustments.
        if (visibleHeight != this.lastVisibleHeight) {
            final int rootViewHeight = this.contentView.getRootView().getHeight(); //根视图的高度
            final int keyboardHeight = rootViewHeight - visibleHeight; //计算键盘的高度
            boolean hasValidKeyboardHeight = keyboardHeight > rootViewHeight / 4; //虚拟键盘的合法性阀值

            // Example: root 2000, visible 1200 gives a keyboard of 800, which exceeds 2000/4 =
            // 500. With a status bar of 60 and a navigation bar of 120, the height becomes 1200 +
            // 60 + 120 = 1380. If visible is 1820, the gap of 180 is below 500 and the height is
            // reset to 2000.
            if (hasValidKeyboardHeight) {
                contentLayoutParams.height = rootViewHeight - keyboardHeight + statusBarHeight + navigationBarHeight; //剩余的可见高度加上状态栏和导航栏高度
            } else {
                contentLayoutParams.height = rootViewHeight; //否则根view高度为屏幕高度
            }
            this.contentView.requestLayout(); //调度1次重绘
            this.lastVisibleHeight = visibleHeight; //重置
        }
    }

    //计算出屏幕的可见高度
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        //是工作区的Ractangle(即，整个View矩形减去状态栏的高度)
        return r.bottom - r.top;
    }

    //获取系统的状态栏高度
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is not found the
        // height stays 0, and the keyboard math then adds nothing for it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Builds a settings object for AgentWeb. setDownloader reads the AgentWeb saved by
     * bindAgentWebSupport to get its permission interceptor, so it relies on that binding having
     * happened first.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb agentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.agentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                DownloadListenerAdapter mDownloadListenerAdapter = CommonWebActivity.this.mDownloadListenerAdapter;
                // Ignores the incoming downloadListener and installs DefaultDownloadImpl, with the
                // activity's adapter serving in both listener roles.
                return super.setDownloader(webView,
                        DefaultDownloadImpl.create(CommonWebActivity.this
                                , webView
                                , mDownloadListenerAdapter
                                , mDownloadListenerAdapter
                                , agentWeb.getPermissionInterceptor()));
            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                WebSettings ws = iAgentWebSettings.getWebSettings();
                ws.setUseWideViewPort(true);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                ws.setJavaScriptCanOpenWindowsAutomatically(true);
                ws.setSupportZoom(true);
                ws.setBuiltInZoomControls(true);
                ws.setDisplayZoomControls(false);
                ws.setLoadWithOverviewMode(true);
                ws.setAllowContentAccess(true);
                ws.setAllowFileAccess(false);

                return iAgentWebSettings;
            }
        };
    }

    /**
     * Logs service binding and progress, and configures each download as it starts.
     */
    protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter() {
        @Override
        public void onBindService(String url, DownloadingService downloadingService) {
            super.onBindService(url, downloadingService);
            LogUtils.i("WebActivity", "onBindService:" + url + "  DownloadingService:" + downloadingService);
        }

        @Override
        public void onProgress(String url, long loaded, long length, long usedTime) {
            // Example: 250 of 1000 bytes logs 25, since the byte ratio is multiplied by 100 and
            // truncated to an int.
            LogUtils.i("WebActivity", "onProgress:" + (int) ((((float) loaded) / Long.valueOf(length).floatValue()) * 100));
            super.onProgress(url, loaded, length, usedTime);
        }

        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {

            if (!TextUtils.isEmpty(mimetype)) {

                // Any MIME type containing "android.package-archive" counts as an app update and
                // is reported through UmengEventUtils.
                if (mimetype.contains("android.package-archive")) {
                    UmengEventUtils.downloadUpdate(getApplicationContext());  //app更新统计
                }
            }

            extra.setOpenBreakPointDownload(true) // 是否开启断点续传
                    .setIcon(R.drawable.ic_file_download_black_24dp) //下载通知的icon
                    .setConnectTimeOut(6000) // 连接最大时长
                    .setBlockMaxTime(2000)
                    .setDownloadTimeOut(300000L) // 下载最大时长
                    .setParallelDownload(true)
                    .setEnableIndicator(true) // false 关闭进度条
                    .setAutoOpen(true) // 下载完成自动打开
                    .setForceDownload(true); // 强制下载,不管网络网络
            return false;
        }

        @Override
        public void onUnbindService(String url, DownloadingService downloadingService) {
            super.onUnbindService(url, downloadingService);
            LogUtils.i("WebActivity", "onUnbindService:" + url);
        }

        @Override
        public boolean onResult(String path, String url, Throwable throwable) {
            return false;
        }


    };


    /**
     * Sends non-empty page titles to resetTitle and routes both kinds of file-chooser request to
     * the system picker.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {


        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                resetTitle(title);
            }


        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true takes ownership of the callback, so onActivityResult must later call
            // it, with null on cancel, for the page to get an answer.
            uploadCallback = filePathCallback;
            openChooserWithParams(fileChooserParams);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback valueCallback) {
            // All three overloads ignore the accept type and capture hints and open the image
            // picker.
            uploadMessage = valueCallback;
            openImageChooser();
        }

        @Override
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooser();
        }

        @Override
        public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooser();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == fileChooserRequestCode) {
            // With no pending callback there is nothing to deliver, so stray results are dropped.
            if (uploadMessage == null && uploadCallback == null) return;
            // Null when the picker was cancelled or returned no intent; this single Uri is used
            // only for uploadMessage.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadCallback != null) {
                onFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void openChooserWithParams(
            android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (acceptTypes.length > 0) {
            if (acceptTypes[0].contains("image")) {
                i.setType("image/*");
            } else if (acceptTypes[0].contains("video")) {
                i.setType("video/*");
            } else {
                i.setType("*/*");
            }
        } else {
            i.setType("image/*");
        }
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), fileChooserRequestCode);
    }

    /**
     * Collects every clip-data item into the array, but a non-null data string then replaces it
     * with a single Uri. For example, three clip items plus a data string yield an array of one.
     * The callback is cleared so the next request starts fresh.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void onFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == fileChooserRequestCode && uploadCallback != null) {
            Uri[] result = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        result[i] = item.getUri();
                    }
                }
                if (dataString != null) result = new Uri[]{Uri.parse(dataString)};
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle hook reaches the web view before the base class, and is skipped if
        // AgentWeb was never built.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
}
