/*
 * Shows a web page in an AgentWeb view, loading the url Intent extra, and lets page script close
 * the activity with a success or failure result through a JavaScript bridge. UrlInterceptClient
 * sends tel links and one port to external apps and sets the shared videoMode flag, which decides
 * whether a later file input records video or takes a photo. The page's file callback is stored, a
 * capture activity is started, and onActivityResult answers whichever callback is pending, then
 * clears it. Page downloads go through the custom downloader set up in getSettings.
 */
package com.calvonix.zcoin.personal.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.VersionUtil;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListenerAdapter;
import com.just.agentweb.download.DownloadingService;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.SiteUtils;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.utils.PhotoUtils;
import com.calvonix.zcoin.utils.UmengEventUtils;

import java.io.File;

/**
 * @describe 实名认证
 */

public class WebActivity extends BaseActivity{

  /**
   * Request codes that tell onActivityResult whether a result came from launchCamera or from
   * launchVideoCapture.
   */
  private final int FILE_FLAG = 0x0064;
  private final int VIDEO_FILE_FLAG = 0x0078;
  /**
   * Starts true, so a file input shown before any intercepted navigation opens video capture.
   * UrlInterceptClient rewrites it on each intercepted URL.
   */
  private boolean videoMode = true;
  /**
   * Read once from the isIdentity extra. When set, leaving the page by the back key or the title
   * button calls SiteUtils refreshIdentityInfo first.
   */
  private boolean identityMode = false;
  private AgentWeb agentWeb;
  /**
   * The path is fixed when the activity object is created, named from the current time in
   * milliseconds. Every photo taken in one activity instance therefore writes to the same file.
   */
  private File cameraImageFile = new File(VersionUtil.reqDirectoryInnerPath() + "/" + System.currentTimeMillis() + ".jpg");
  private Uri cameraImageUri;
  /**
   * fileCallback holds the pending single-Uri callback from the openFileChooser variants.
   * filePathCallback holds the array callback from onShowFileChooser. Each is set to null once it
   * has been answered.
   */
  private ValueCallback<Uri> fileCallback;
  private ValueCallback<Uri[]> filePathCallback;

  protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter() {
    @Override
    public void onBindService(String url, DownloadingService service) {
      super.onBindService(url, service);
      LogUtils.d("WebActivity", "onBindService:" + url + "  DownloadingService:" + service);
    }

    @Override
    public void onProgress(String url, long loaded, long length, long usedTime) {
      // Float division gives a percentage that the int cast truncates: 512 of 2048 bytes gives 25.
      // With length 0 the quotient is NaN or infinity, which the cast turns into 0 or
      // Integer.MAX_VALUE.
      int mProgress = (int) (loaded / Float.valueOf(length).floatValue() * 100);
      LogUtils.i("WebActivity", "onProgress:" + mProgress);
      super.onProgress(url, loaded, length, usedTime);
    }

    @Override
    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {
      // A MIME type containing android.package-archive marks an APK download, which is reported as
      // an update event before the download options are set.
      if (!TextUtils.isEmpty(mimetype) && mimetype.contains("android.package-archive"))
        UmengEventUtils.downloadUpdate(getApplicationContext());
      // Times are in milliseconds: 6 s to connect, a progress refresh every 2 s, and 300 s for the
      // whole download.
      extra.setOpenBreakPointDownload(true) // 是否开启断点续传
              .setIcon(R.drawable.ic_file_download_black_24dp) //下载通知的icon
              .setConnectTimeOut(6000) //连接最大时长
              .setBlockMaxTime(2000)  // 设置 下载进度刷新间隔 单位毫秒
              .setDownloadTimeOut(300000) // 下载最大时长
              .setParallelDownload(true)//  串行、并行
              .setEnableIndicator(true) // 显示下载进度通知指示
              .setAutoOpen(true) // 下载完成自动打开
              .setForceDownload(true);
      return false;
    }

    @Override
    public boolean onResult(String path, String url, Throwable e) {
      return false;
    }

    @Override
    public void onUnbindService(String url, DownloadingService service) {
      super.onUnbindService(url, service);
      LogUtils.i("WebActivity", "onUnbindService:" + url);
    }
  };

  public IAgentWebSettings getSettings() {
    return new AbsAgentWebSettings() {
      private AgentWeb mAgentWeb;

      @Override
      protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
      }

      @Override
      public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        // Ignores the listener passed in and installs DefaultDownloadImpl with
        // mDownloadListenerAdapter in both listener roles. It reads mAgentWeb, so
        // bindAgentWebSupport must have run first. The WebView's context must be an Activity for
        // the cast to succeed.
        return super.setDownloader(webView,
                DefaultDownloadImpl.create((Activity) webView.getContext(),
                        webView,
                        mDownloadListenerAdapter,
                        mDownloadListenerAdapter,
                        this.mAgentWeb.getPermissionInterceptor()));
      }

      @Override
      public IAgentWebSettings toSetting(WebView webView) {
        // Takes the base settings from super first, then overrides the options below on the same
        // WebSettings object.
        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
        WebSettings webSettings = iAgentWebSettings.getWebSettings();
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);//隐藏页面自带的缩放工具
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(false);    // 是否可访问本地文件
        return iAgentWebSettings;
      }
    };
  }

  private WebChromeClient chromeClient = new WebChromeClient() {
    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // Only a non-empty page title replaces the bar title, so the empty title set in onCreate
      // stays until the page supplies one.
      if (!TextUtils.isEmpty(title))
        resetTitle(title);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String accept, String capture) {//web端调用file控件时触发
      LogUtils.d("WebActivity", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
      fileCallback = callback;
      // All three openFileChooser variants and onShowFileChooser make this same choice, based on
      // the last URL seen by UrlInterceptClient.
      if (videoMode) launchVideoCapture();
      else
        launchCamera();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
      LogUtils.d("WebActivity", "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
      WebActivity.this.filePathCallback = filePathCallback;
      if (videoMode) launchVideoCapture();
      else
        launchCamera();
      // Returning true tells WebView that the app has taken the callback and will answer it later,
      // from onActivityResult.
      return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback) {
      LogUtils.d("WebActivity", "openFileChoose(ValueCallback<Uri> uploadMsg)");
      fileCallback = callback;
      if (videoMode) launchVideoCapture();
      else
        launchCamera();
    }

    @Override
    public void openFileChooser(ValueCallback callback, String acceptType) {
      LogUtils.d("WebActivity", "openFileChoose( ValueCallback uploadMsg, String acceptType )");
      fileCallback = callback;
      if (videoMode) launchVideoCapture();
      else
        launchCamera();
    }
  };

  @Override
  protected boolean isMvpEnabled() {
    return false;
  }

  @Override
  public void onBackPressed() {
    // This is the same refresh as the title back button in onCreate, so both ways out of the page
    // trigger it.
    if (identityMode) SiteUtils.INSTANCE.refreshIdentityInfo();
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.acitivity_identityweb);
    initTitle("", View.VISIBLE, view -> {
      if (identityMode) SiteUtils.INSTANCE.refreshIdentityInfo();
      finishIt();
    });
    String url = getIntent().getStringExtra("url");
    identityMode = getIntent().getBooleanExtra("isIdentity", false);
    // The bridge is registered as identiy_callback, so page script calls
    // identiy_callback.onSuccess() or onFailure() to close this activity.
    agentWeb = AgentWeb.with(this).setAgentWebParent((LinearLayout) getView(R.id.llWrap), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setAgentWebWebSettings(getSettings())
            .addJavascriptInterface("identiy_callback", new JSInterface())
            .setWebViewClient(new UrlInterceptClient())
            .setWebChromeClient(chromeClient)
            .createAgentWeb()
            .ready()
            .go(url);
  }


  private class UrlInterceptClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Every intercepted non-empty URL resets videoMode. A URL containing vedio selects video
      // capture; any other selects the camera.
      if (!TextUtils.isEmpty(url)) videoMode = url.contains("vedio");
      // Any URL starting with tel, such as tel:123, is handed to an external app through
      // ACTION_VIEW instead of being loaded.
      if (url.trim().startsWith("tel")) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
      } else {
        int tel = url.lastIndexOf(":");
        int slash = url.lastIndexOf("/");
        // port between the last ':' and the last '/'
        if (tel != -1 && slash != -1 && tel < slash) {
          String phone = url.substring(tel + 1, slash);
          if ("808".equals(phone)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
          } else
            view.loadUrl(url);
        } else
          view.loadUrl(url);
      }
      // Every branch returns true, so WebView never loads a URL on its own. Each URL is either
      // handed to another app or loaded explicitly.
      return true;
    }
  }

  /**
   * Both methods finish with RESULT_OK, so callers must read the isSuccess extra, not the result
   * code, to tell success from failure. WebView runs them on its JavaScript thread, not the main
   * thread.
   */
  public class JSInterface {
    @JavascriptInterface
    public void onSuccess() {
      Intent intent = new Intent();
      intent.putExtra("isSuccess", true);
      setResult(RESULT_OK, intent);
      finish();
    }

    @JavascriptInterface
    public void onFailure() {
      Intent intent = new Intent();
      intent.putExtra("isSuccess", false);
      setResult(RESULT_OK, intent);
      finish();
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == FILE_FLAG) {
      // A result that arrives with no pending callback is ignored.
      if (fileCallback == null && filePathCallback == null) return;
      // Cancellation yields null; a missing Intent or Uri yields the Uri prepared in launchCamera.
      Uri result = resultCode != RESULT_OK ? null : data == null || data.getData() == null ? cameraImageUri : data.getData();
      // Array callbacks go through handleChooserResult, which reads the raw Intent and so can
      // return several Uris from ClipData.
      if (filePathCallback != null) {
        handleChooserResult(requestCode, resultCode, data);
      } else {
        if (fileCallback != null) {
          fileCallback.onReceiveValue(result);
          fileCallback = null;
        }
      }
    } else if (requestCode == VIDEO_FILE_FLAG) {
      if (fileCallback == null && filePathCallback == null) return;
      // The video path has no prepared file, so its Uri comes only from the returned Intent.
      Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
      if (filePathCallback != null) {
        if (resultCode == RESULT_OK) {
          // An OK result without a Uri is passed as Uri.EMPTY, so the page still receives one
          // element.
          if (result == null)
            result = Uri.EMPTY;
          filePathCallback.onReceiveValue(new Uri[]{result});
          filePathCallback = null;
        } else {// RESULT_CANCELED
          // On cancel, the array callback gets an empty array and the single callback gets
          // Uri.EMPTY. Both are then cleared so the next file input can be served.
          filePathCallback.onReceiveValue(new Uri[]{});
          filePathCallback = null;
        }
      } else if (fileCallback != null) {
        if (resultCode == RESULT_OK) {
          if (result == null)
            result = Uri.EMPTY;
          fileCallback.onReceiveValue(result);
          fileCallback = null;
        } else {// RESULT_CANCELED
          fileCallback.onReceiveValue(Uri.EMPTY);
          fileCallback = null;
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Each lifecycle method forwards to AgentWeb's lifecycle before calling super, and skips that
    // step if onCreate never built agentWeb.
    if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }

  /**
   * 拍摄照片启动函数
   */
  private void launchCamera() {
    cameraImageUri = Uri.fromFile(cameraImageFile);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraImageFile);
    }
    PhotoUtils.takePicture(this, cameraImageUri, FILE_FLAG);
  }

  /**
   * 拍摄视频启动函数
   */
  private void launchVideoCapture() {
    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    // Quality 1 requests high quality, and the duration limit is 10 seconds. onActivityResult
    // reads the recording from the returned Intent's data.
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
    startActivityForResult(intent, VIDEO_FILE_FLAG);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void handleChooserResult(int requestCode, int resultCode, Intent data) {// for android >= 5.0
    // Only photo results are handled here. A VIDEO_FILE_FLAG result, or a missing array callback,
    // returns without answering.
    if (requestCode != FILE_FLAG || filePathCallback == null) return;
    Uri[] results = null;
    if (resultCode == Activity.RESULT_OK) {
      // With no Intent, the camera wrote to cameraImageUri, so that single Uri is returned.
      if (data == null) {
        results = new Uri[]{cameraImageUri};
      } else {
        String dataString = data.getDataString();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
          results = new Uri[clipData.getItemCount()];
          for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            results[i] = item.getUri();
          }
        }

        // This is checked after ClipData, so a data string replaces any ClipData list with its
        // single Uri. If neither is present, the prepared camera Uri is used.
        if (dataString != null)
          results = new Uri[]{Uri.parse(dataString)};
        if (results == null)
          results = new Uri[]{cameraImageUri};
      }

    }
    // A non-OK result leaves results null, which is passed to the callback as it is. The callback
    // is then cleared so it is answered only once.
    filePathCallback.onReceiveValue(results);
    filePathCallback = null;
  }
}
