/*
 * Shows the about, privacy or user-agreement page by fetching its HTML from the about/ endpoint
 * and rendering it in a web view. onCreate picks the page from the "type" extra and starts the
 * first load. A placeholder view shows loading, is hidden on any success, and offers a retry after
 * a failure, which repeats the load. The fetched HTML is prefixed with a style block that sets
 * text and link colors from a color resource. finish, onPause, onResume and onDestroy manage the
 * web view, and onDestroy also disposes the pending request.
 */
package com.calvonix.zcoin.personal.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.R;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.widget.FixAdvanceWebView;
import com.calvonix.zcoin.widget.PlaceViewKt;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议、隐私，关于我们内容主页
 */
public class AcceptActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.tv_content)
    FixAdvanceWebView mContentTView;
    @BindView(com.calvonix.zcoin.R.id.wr_result)
    PlaceViewKt mResultTView;


    /**
     * Path segment appended to about/; set once in onCreate before the first load.
     */
    private String pageName;

    /**
     * Handle of the latest request; each loadContent overwrites it, and onDestroy disposes it.
     */
    private Disposable requestDisposable;

    @Override
    public void finish() {
        // Loading about:blank before the activity closes replaces the current page in the web
        // view.
        if (mContentTView != null) {
            mContentTView.loadUrl("about:blank");
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvonix.zcoin.R.layout.activity_accept);
        String title;
        // A missing extra defaults to 1, the about page; 2 is privacy, 3 is user agreement, and
        // any other value also falls through to about.
        int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 2:
                title = getString(com.calvonix.zcoin.R.string.privicy_title);
                pageName = "privacy-policy";
                break;

            case 3:
                title = getString(com.calvonix.zcoin.R.string.xieyi_title);
                pageName = "user-agreement";
                break;

            case 1:
            default:
                title = getString(com.calvonix.zcoin.R.string.about_title);
                pageName = "about-us";
                break;
        }
        initTitle(title, 0);
        // Transparent, so the activity background shows through.
        mContentTView.setBackgroundColor(Color.TRANSPARENT);
        mContentTView.setListener(this, this);
        // Retry puts the placeholder back into its loading state and repeats the same request.
        mResultTView.setRetryListener(v -> {
            mResultTView.showLoadding();
            loadContent();
        });
        mResultTView.showLoadding();
        loadContent();
      }

    @Override
    protected void onDestroy() {
        // Cancels the pending request, if it is still live, before the views are torn down.
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
             requestDisposable = null;
        }

        if (mContentTView != null) {
            // The web view is detached from its parent before it is stopped and destroyed, and the
            // field is set to null so the null check in finish skips it.
            ViewParent parent = mContentTView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mContentTView);
            }

            mContentTView.stopLoading();
            mContentTView.getSettings().setJavaScriptEnabled(false);
            mContentTView.clearHistory();
            mContentTView.clearView();
            mContentTView.removeAllViews();
            mContentTView.destroy();
            mContentTView = null;
        }
        super.onDestroy();
    }


    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    protected void onPause() {
        // The web view is paused before super.onPause and resumed after super.onResume, mirroring
        // the activity's own lifecycle order.
        mContentTView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContentTView.onResume();
    }

    /**
     * All web view listener callbacks are left empty; the loading and retry states come from the
     * request callbacks, not from page events.
     */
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
    public void onDownloadRequested(String url,
                                    String suggestedFilename,
                                    String mimeType,
                                    long contentLength,
                                    String contentDisposition,
                                    String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    private void loadContent() {
        // Sends a GET to about/ plus pageName with no parameters; the response data is parsed as
        // JSON whose content field holds the page HTML.
        requestDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("about/") + pageName)
                .setMap(null).setMthod(HttpMethod.GET).setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String data) {
                        // The placeholder is hidden first, so even empty or unparsable data ends
                        // the loading state without offering a retry.
                        mResultTView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String htmlContent = jsonObject.optString("content");
                            if (!TextUtils.isEmpty(htmlContent)) {
                                int color = getResources().getColor(com.calvonix.zcoin.R.color.font_b1);
                                // toHexString of an opaque color gives eight digits, e.g.
                                // 0xFF1A2B3C gives ff1a2b3c; dropping the first two leaves the RGB
                                // part, giving #1a2b3c for CSS. A shorter string is used as it is.
                                String rgb = Integer.toHexString(color);
                                if (rgb.length() == 8) {
                                    rgb = rgb.substring(2);
                                }
                                rgb = "#" + rgb;
                                // The style block is placed ahead of the server HTML so its rules
                                // apply to that content's text and links.
                                String colorCss = "<style>"
                                        + "* "
                                        + "{font-size:14sp;line-height:20sp;}" + // 字体大小
                                        "a " +
                                        "{color:" + rgb + ";}" + // 超链接颜色
                                        "li " +
                                        "{color:" + rgb + ";}" + // li颜色
                                        "p " +
                                        "{color:" + rgb + ";}" + // p颜色
                                        "div" +
                                        "{color:" + rgb + ";}" + // div 颜色
                                        "</style>";
                                mContentTView.loadHtml(colorCss + htmlContent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        // On failure, any server message is shown as a toast and the placeholder
                        // switches to its retry view.
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message, false, true);
                        }
                        mResultTView.showRetryView();
                    }

                    // Token expiry and completion need no action here; onNext and onFailed already
                    // update the placeholder.
                    @Override
                    public void onTokenExpired(int code) {

                    }

                    @Override
                    public void onComplete() {

                    }


                }).build().executeIt();
    }
}
