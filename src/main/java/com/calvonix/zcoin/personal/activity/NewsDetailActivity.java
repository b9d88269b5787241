/*
 * Shows one news or help article fetched by id and renders its HTML body in an AdvancedWebView.
 * onCreate reads the intent extras, wires retry, link handling and back navigation, then calls
 * loadArticle. On success the JSON reply is parsed with Gson and handed to showArticle, which
 * styles and loads the body. On failure the placeholder view offers a retry. Links tapped in the
 * page never load inside it and are handed to other activities. onDestroy disposes the pending
 * request and detaches and destroys the WebView.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.Announce;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.widget.PlaceViewKt;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.tv_title2)
    TextView mTitleTView;

    @BindView(R.id.tv_time)
    TextView mTimeTView;

    @BindView(com.mivanix.work.baselib.R.id.tv_content)
    AdvancedWebView mContentTView;
    @BindView(R.id.wr_result)
    PlaceViewKt mResultView;

    /**
     * isNewArticle, isFromHome and isHelp are set from the intent extras of the same names in
     * onCreate, each defaulting to false.
     */
    private boolean isNewArticle;
    private boolean isFromHome;
    private boolean isHelp;

    /**
     * Kept so onDestroy can cancel a request still in flight when the screen closes.
     */
    private Disposable requestDisposable;

    private void loadArticle() {
        String articleId = getIntent().getStringExtra("id");
        Map map = new HashMap();
        // The query sends type "help" when isHelp is set and "news" otherwise; the article id is
        // appended to the path, giving the article URL followed by a slash and the id.
        map.put("type", isHelp ? "help" : "news");//news help
        requestDisposable = HttpProxy.createBuilder().
                setUrl(Constants.getUrl("article") + "/" + articleId).
                setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String data) {
                        // Returns early when mResultView is null, the value unbind leaves behind,
                        // so a late reply does not touch released views.
                        if (mResultView == null) {
                            return;
                        }
                        mResultView.setVisibility(View.GONE);
                        // An empty reply hides the placeholder but leaves the title, time and body
                        // empty.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        Type type = new TypeToken<Announce.AnnounceBean>() {
                        }.getType();
                        Gson gson = new Gson();
                        Announce.AnnounceBean bean = gson.fromJson(data, type);
                        showArticle(bean);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // The retry view calls loadArticle again through the listener set in
                        // onCreate.
                        mResultView.showRetryView();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg, false, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onTokenExpired(int code) {
                    }
                })
                .setMap(DataUtils.getDataConverter(map)).setMthod(HttpMethod.GET)
                .build().executeIt();
    }

    /**
     * Parses the HTML with Jsoup and gives every img tag width 100% and height auto, then
     * serializes the whole document back. Any exception returns the input unchanged.
     */
    public static String getNewContent(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements pElements = doc.getElementsByTag("img");
            for (Element element : pElements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    @Override
    public void finish() {
        if (mContentTView != null) {
            // Loads about:blank before finishing so the page content stops running while the
            // activity winds down.
            mContentTView.loadUrl("about:blank");
        }
        super.finish();
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the title bar's back action.
        navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        mContentTView.setVerticalScrollBarEnabled(false);
        String title = getIntent().getStringExtra("title");
        isNewArticle = getIntent().getBooleanExtra("isNew", false);
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        isHelp = getIntent().getBooleanExtra("isHelp", false);
        initTitle(TextUtils.isEmpty(title) ? getString(R.string.news_title) : title, 0,
                v -> navigateBack()
        );

        // Set before loadArticle so a failure on the first request can already be retried.
        mResultView.setRetryListener(v -> loadArticle());
        mResultView.showLoadding();

        mContentTView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel links go to the system through an ACTION_VIEW intent.
                if (url.trim().startsWith("tel")) {//拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    int index = url.lastIndexOf(":");
                    int lastIndex = url.lastIndexOf("/");
                    if (index != -1 && lastIndex != -1 && index < lastIndex
                            && "808".equals(url.substring(index + 1, lastIndex))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // Any other link opens in WebActivity2 with the URL as the "url" extra.
                        Intent intent = new Intent(NewsDetailActivity.this, WebActivity2.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
                // Returning true keeps the WebView from ever navigating away from the article
                // itself.
                return true;
            }
        });
        // A fully transparent ARGB color, so the layout behind the WebView shows through.
        mContentTView.setBackgroundColor(Color.parseColor("#00000000"));
        mContentTView.setListener(this, this);
        loadArticle();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callback from running after the views are torn down.
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            requestDisposable = null;
        }

        if (mContentTView != null) {
            // The WebView is removed from its parent before stopLoading and destroy, and the field
            // is set to null so finish's null check skips it afterwards.
            ViewParent viewParent = mContentTView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(mContentTView);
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
    protected void onPause() {
        mContentTView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContentTView.onResume();
    }

    private void navigateBack() {
        // Only an older article opened from the home screen first starts CommonListActivity with
        // list_type 1; every case then calls finishIt.
        if (isNewArticle == false && isFromHome) {
            Intent intent = new Intent(this, CommonListActivity.class);
            intent.putExtra("list_type", 1);
            startActivity(intent);
        }
        finishIt();
    }

    private void showArticle(Announce.AnnounceBean article) {
        mTitleTView.setText(Html.fromHtml(article.title));
        // toHexString on an opaque color such as 0xFF333333 gives ff333333, so the eight-character
        // branch drops the alpha pair and yields #333333.
        String fontCalen = Integer.toHexString(getResources().getColor(R.color.font_b1));
        String colorStr = "#" + (fontCalen.length() == 8 ? fontCalen.substring(2) : fontCalen);
        // The style block is put in front of the article HTML, so fonts, line height and text
        // colors apply to the body before getNewContent resizes its images.
        String wadaption = "<style>* {font-size:13sp;" +
                "line-height:20sp;}img{" +
                "mmax-width:100% !important;height:auto !important;}" +
                "a {color:" + colorStr + ";}" +
                "li {color:" + colorStr + ";}" +
                "p {color:" + colorStr + ";}" +
                "div{color:" + colorStr + ";}" +
                "</style>";
        mContentTView.loadHtml(getNewContent(wadaption + article.content));
        // dateline is in seconds.
        mTimeTView.setText(DataUtils.getDateFormat(article.dateline * 1000));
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
}
