/*
 * Shows the web page named by the launching intent in a web view, with a thin progress bar and a
 * title taken from the page. onCreate reads the URL extra and finishes at once if it is empty.
 * Otherwise it tunes the web view, attaches a chrome client that drives the progress bar and the
 * title, and loads the page. When the intent sets "isNeedBack", page scripts get an object named
 * "sonic" whose back() closes the activity. Pause and resume are forwarded to the web view, and
 * onDestroy detaches and tears it down before the base class runs.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.widget.FixAdvanceWebView;

import im.delight.android.webview.AdvancedWebView;

import java.lang.reflect.Field;

public class BrowserActivity extends BaseActivity implements AdvancedWebView.Listener {

    public static final int ASYCNC_SONIC = 3;

    /**
     * Intent extra key for the URL to load; a missing or empty value makes onCreate finish without
     * building anything.
     */
    public static final String PARAM_URL = "param_url";

    public static final String HIDE_TITLE = "hide_title";


    /**
     * Created in addProgressBar, which runs before the chrome client is attached, so
     * onProgressChanged always finds it set.
     */
    private ProgressBar progressBar;

    @BindView(R.id.webview)
    FixAdvanceWebView mWebView;


    @BindView(R.id.layout_wrap_content)
    RelativeLayout mLayoutWrap;

    /**
     * Read from the "isNeedBack" extra; only when true is the "sonic" script bridge added, letting
     * the page close this screen.
     */
    private boolean needBack = false;


    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        Intent intent = getIntent();
        String url = intent.getStringExtra(PARAM_URL);


        // Starts with an empty title; onReceivedTitle replaces it once the page reports a
        // non-empty one.
        initTitle("", 0);
        needBack = intent.getBooleanExtra("isNeedBack", false);


        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        getWindow()
                .addFlags(WindowManager.LayoutParams
                        .FLAG_HARDWARE_ACCELERATED);
        // Runs before the web view loads anything, so a patched window manager reference is
        // already in place for the page.
        setConfigCallback((WindowManager)
                getSystemService(Context.WINDOW_SERVICE));


        addProgressBar(mWebView);


        if (needBack) {
            // Pages can then call sonic.back() from script; without the flag that call has no
            // target.
            mWebView.addJavascriptInterface(new JSInterface(), "sonic");

        }
        WebSettings ws = mWebView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        ws.setAllowContentAccess(true);
        // Local file URLs stay blocked while content-provider URLs remain allowed.
        ws.setAllowFileAccess(false);
        mWebView.setListener(this, this);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar; any other value, e.g. 40, makes a hidden bar
                // visible again and sets it to 40, so the bar reappears for each new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title))
                    initTitle(title, 0);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent, stopped and stripped of script before destroy(),
        // and super.onDestroy runs last.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause reaches the web view before the activity pauses, and resume reaches it only after
        // the activity has resumed.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    /**
     * Walks private fields by reflection, from mWebViewCore to mBrowserFrame to the static
     * sConfigCallback, and points its mWindowManager at the given manager. If any field is missing
     * or inaccessible, the exception is swallowed and nothing changes. It also returns early when
     * the callback object is null.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

    private void addProgressBar(WebView webView) {
        // Horizontal bar 10 pixels high, added as a child of the web view so that it sits over the
        // top of the page.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_web);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    public class JSInterface {

        @JavascriptInterface
        public void back() {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_out_right);
        }
    }


}
