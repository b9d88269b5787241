/*
 * Settings screen that shows current values (language, version, cache size, price currency, K-line
 * colors, market hours) and opens the matching sub-screens. For logged-in users it also loads the
 * profit setting (field 7) from user/settings and flips it through user/setting. On leaving, it
 * posts a SettingEvent if that setting differs from its loaded value. Views are hidden in onCreate
 * depending on login state, the OTC flag, the package name and the site's balance_analysis
 * setting, and onRestart rereads K-line color and market hours. The logout dialog, when confirmed,
 * ends the session and returns to MainActivity.
 */
package com.calvonix.zcoin.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.bean.ConvertType;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.BaseTools;
import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.EnumMarket;
import com.calvonix.zcoin.common_func.bean.NotifyBean;
import com.calvonix.zcoin.common_func.bean.SettingEvent;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.exchange.activity.MarketSettingActviity;
import com.calvonix.zcoin.otc.bean.SiteSetting;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.I18NUtils;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.MyDataCleanManager;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.ValidateHelper;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.DownloadDialog;
import com.calvonix.zcoin.widget.SimpleConfirmDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 这里做设置的页面
 * </pre>
 */
public class SettingActivity extends BaseActivity {

  @BindView(R.id.tv_lauguage)
  TextView mLauguageView;
  @BindView(R.id.tv_versioncode)
  TextView mCurrentVersion;
  @BindView(R.id.tv_cache)
  TextView mCacheSizeView;
  @BindView(R.id.tv_price_method)
  TextView mPriceMethodView;
  @BindView(R.id.tv_market_set)
  TextView mMarketSettings;

  @BindView(R.id.tv_kline_color)
  TextView mKlineColorView;

  @BindView(R.id.tv_profit_method)
  ImageView mProfitBox;

  /**
   * Handle of the latest settings GET; the profit switch checks it to tell whether that request is
   * still running.
   */
  private Disposable settingsRequest;
  private DownloadDialog downloadDialog; // 下载的dialog
  private SimpleConfirmDialog confirmDialog;

  /**
   * Entry with field 7 from the last settings load; null until a load finds one, and its value is
   * updated in place after a successful submit.
   */
  private NotifyBean profitSetting;
  /**
   * Compared with profitSetting's value on exit to decide whether to post a SettingEvent.
   */
  private boolean initialProfitValue = false; // 初始化时盈亏的值



  @Override
  protected boolean isMvpEnabled() {
    return false;
  }

  // 清理缓存
  private void clearCache() {
    try {
      // The size is read before clearing so the toast reports what was freed, then read again to
      // show what remains; an exception skips the remaining steps.
      XjToastUtils.showToastCenter(getString(R.string.clear_toast,
              MyDataCleanManager.getTotalCacheSize(getApplicationContext())), this);
      MyDataCleanManager.clearAllCache(getApplicationContext());
      mCacheSizeView.setText(MyDataCleanManager.getTotalCacheSize(getApplicationContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // 显示退出的dialog
  private void showExitDialog() {
    // The dialog is built once and reused; its right button calls exitLogin, and the lambda
    // returns null to satisfy its return type.
    if (null == confirmDialog) {
      confirmDialog = new SimpleConfirmDialog(this, false);
      confirmDialog
          .setDataTitle(getString(R.string.setting_exit_dialog_title))
          .setMsg(getString(R.string.setting_exit_msg))
          .bindRight(() -> {
            exitLogin();
            return null;
          });
    }
    // Showing is skipped while the activity is finishing or the dialog is already up, which avoids
    // a window on a closing activity and a double show.
    if (!isFinishing() && !confirmDialog.isShowing()) {
      confirmDialog.show();
    }
  }

  // 使用正则来判断 是否为整数
  public static boolean isInteger(String str) {
    // Accepts an optional sign followed by zero or more digits, so "-12" and "+7" match and "1.5"
    // does not, while a lone sign also matches. The pattern is compiled on each call.
    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
    return pattern.matcher(str).matches();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    // The title bar's back action matches onBackPressed: it posts the profit change if there is
    // one, then closes.
    initTitle(getString(R.string.setting_title), 0, view -> {
      saveProfitSettingIfChanged();
      finishIt();
    });

    // 未登录的情况下,去掉退出按钮以及盈亏设置
    if (!isLogin()) {
      getView(R.id.tv_exit).setVisibility(View.GONE);
      getView(R.id.v_float).setVisibility(View.GONE);
      getView(R.id.layout_profit).setVisibility(View.GONE);
    }

    // Hidden when OTC is off, even for logged-in users; nothing below shows v_float or
    // layout_profit again, so either this check or the login check keeps them gone.
    if (!Constants.isOTCEnable) {
      getView(R.id.tv_notify).setVisibility(View.GONE);
      getView(R.id.v_notify).setVisibility(View.GONE);
      getView(R.id.v_float).setVisibility(View.GONE);
      getView(R.id.layout_profit).setVisibility(View.GONE);
    }

    // 非主包名时去掉线路设置和网络检测
    if (!"com.calvonix.zcoin".equals(getPackageName())) {
      getView(R.id.tv_line).setVisibility(View.GONE);
      getView(R.id.v_dvider6).setVisibility(View.GONE);
      getView(R.id.tv_net).setVisibility(View.GONE);
      getView(R.id.v_dvider5).setVisibility(View.GONE);
    }

    // Also starts the profit-setting load for logged-in users.
    refreshSettingInfo();

    // This listener is replaced by the one set on mKlineColorView below.
    mKlineColorView.setOnClickListener(new SubClickListener("") {
      @Override
      protected void singleClick() {

      }
    });

    updateMarketSettings();

    // Both the row and its value text open the K-line color screen; the choice is read back from
    // preferences in onRestart.
    getView(R.id.fl_kline_color).setOnClickListener(view -> goToActivity(new Intent(SettingActivity.this, KlineColorSettingActivity.class)));
    mKlineColorView.setOnClickListener(view -> goToActivity(new Intent(SettingActivity.this, KlineColorSettingActivity.class)));

    getView(R.id.fl_finger_pass).setOnClickListener(new SubClickListener("", 2000L) {
      @Override
      protected void singleClick() {

      }
    });

    SiteSetting setting = MyApplication.getSetting();
    // The profit row shows only when site settings exist, balance_analysis is on and the user is
    // logged in; otherwise its tag, switch and divider are hidden.
    if (setting != null && setting.getBalance_analysis() && isLogin()) {
      getView(R.id.tv_profit_tag).setVisibility(View.VISIBLE);
      mProfitBox.setVisibility(View.VISIBLE);
      getView(R.id.v_profit).setVisibility(View.VISIBLE);
    } else {
      getView(R.id.tv_profit_tag).setVisibility(View.GONE);
      mProfitBox.setVisibility(View.GONE);
      getView(R.id.v_profit).setVisibility(View.GONE);
    }

    mProfitBox.setOnClickListener(new SubClickListener("") {
      @Override
      protected void singleClick() {
        // While the settings GET is still pending, a click only shows a loading toast.
        if (!settingsRequest.isDisposed()) {
          XjToastUtils.showToastCenter(getString(R.string.loadding));
          return;
        }
        // If a load found no field 7 entry, or failed, a click retries the load instead of
        // submitting.
        if (profitSetting == null) {
          loadProfitSetting();
          XjToastUtils.showToastCenter(getString(R.string.loadding));
          return;
        }
        // Submits the opposite of the current value; profitSetting changes only once the server
        // accepts it.
        submitProfitSetting(!profitSetting.getValue());
      }
    });
  }

  @OnClick(value = {R.id.tv_lauguage_tag, R.id.tv_feedback, R.id.fl_market_set, R.id.tv_line,
      R.id.tv_net, R.id.tv_notify, R.id.tv_cache_layout, R.id.tv_exit, R.id.tv_about,
      R.id.tv_float, R.id.tv_price_tag})
  public void clickItem(View view) {
    // Each id listed in @OnClick has its own case; only the feedback and network-check intents
    // carry a url extra.
    switch (view.getId()) {
      case R.id.tv_lauguage_tag:
        goToActivity(new Intent(this, MultiLauguageActivity.class));
        break;
      // 反馈
      case R.id.tv_feedback:
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("url", LabelUtil.INSTANCE.getFeed_back_url());
        goToActivity(intent);
        break;
      case R.id.fl_market_set:
        goToActivity(new Intent(this, MarketSettingActviity.class));
        break;
      case R.id.tv_line:
        goToActivity(new Intent(this, LineChoiceActivity.class));
        break;
      case R.id.tv_net:
        // 检测网速
        Intent intentNet = new Intent(this, CheckNetActivity.class);
        // The speed test page URL is DOWN_HOST plus a fixed path.
        intentNet.putExtra("url", Constants.DOWN_HOST + "mobile/speed");
        goToActivity(intentNet);
        break;
      // 消息设置
      case R.id.tv_notify:
        // The notification screen is opened only from the lambda handed to onSafeValidate, not
        // directly.
        ValidateHelper.INSTANCE.onSafeValidate(this,
            () -> goToActivity(new Intent(SettingActivity.this, NotifyManagerActivity.class)));
        break;
      case R.id.tv_cache_layout:
        // 清理缓存
        clearCache();
        break;
      case R.id.tv_exit:
        showExitDialog();
        break;
      // 关于
      case R.id.tv_about:
        goToActivity(new Intent(this, AboutActivity.class));
        break;
      // 悬浮球设置
      case R.id.tv_float:
        goToActivity(new Intent(SettingActivity.this, FloatSettingActivity.class));
        break;
      case R.id.tv_price_tag:
        goToActivity(new Intent(SettingActivity.this, MultPriceActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * description: 退出登录.
   */
  public void exitLogin() {
    // The logout event is logged only when user info exists; the logout itself runs either way.
    UserInfo info = ((MyApplication) getApplication()).getUserInfo();
    if (info != null) {
      UmengEventUtils
          .toLogoutClick(getApplicationContext(), info.getBindNum());
    }
    MyApplication.loginExit();
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the activities
    // above it, rather than stacking a new MainActivity.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
    finishIt();
  }

  // 接收回调
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1777) {// 是否安装应用的请求
      // A non-OK result for request 1777 ends the activity and terminates the process with
      // System.exit(0).
      if (resultCode == Activity.RESULT_OK) {
        com.calvonix.zcoin.ext.ActivityExtKt.autoInstall(this);
      } else {
        finish();
        System.exit(0);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Runs before super, so the event is posted while this screen is still alive.
    saveProfitSettingIfChanged();
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    // Dialogs that are showing are dismissed before super.onDestroy so they do not outlive their
    // window.
    if (null != downloadDialog) {
      if (downloadDialog.isShowing()) {
        downloadDialog.dismiss();
      }
      downloadDialog = null;
    }
    if (null != confirmDialog) {
      if (confirmDialog.isShowing()) {
        confirmDialog.dismiss();
      }
      confirmDialog = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    showProgressDialog(true);
    dismissProgress();
    // Only K-line color and market hours are reread here; language, currency and cache size keep
    // the values set in onCreate.
    refreshKlineColor();
    updateMarketSettings();
  }

  private void refreshKlineColor() {
    // Defaults to true when the key is unset, which picks the kline_green_red string.
    boolean isPositive = SpUtils.getInstance(this).getBoolean("key_kline_up_color", true);
    mKlineColorView.setText(getString(isPositive ? R.string.kline_green_red : R.string.kline_red_green));
  }

  private void updateMarketSettings() {
    EnumMarket marketType = MyApplication.mDefaultMarketType;
    // A null default market type is shown as TYPE_EIGHT; an enum value with no case leaves the
    // text unchanged.
    if (marketType == null) {
      marketType = EnumMarket.TYPE_EIGHT;
    }
    switch (marketType) {
      case TYPE_24:
        mMarketSettings.setText(getString(R.string.market_hour_24));
        break;
      case TYPE_EIGHT:
        mMarketSettings.setText(getString(R.string.market_hour_eight));
        break;
      case TYPE_ZERO:
        mMarketSettings.setText(getString(R.string.market_hour_zero));
        break;
    }
  }

  private void dismissProgress() {
    showProgressDialog(false);
  }

  private void saveProfitSettingIfChanged() {
    // Posts only when the setting was loaded and now differs, so toggling twice back to the
    // starting value posts nothing. The event carries only the SETTING_PROFIT key, not the value.
    if (profitSetting != null && profitSetting.getValue() != initialProfitValue) {
      EventBus.getDefault().post(new SettingEvent(Constants.SETTING_PROFIT));
    }
  }

  private void loadProfitSetting() {
    // Guests skip the request, which leaves settingsRequest and profitSetting unset.
    if (!isLogin()) return;
    // GET user/settings with no parameters, decoded as a list of NotifyBean.
    settingsRequest = HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("user/settings"))
        .setMap(null)
        .setMthod(HttpMethod.GET)
        .build(ConvertType.LIST, NotifyBean.class, new ConvertCallbackImpl<ArrayList<NotifyBean>>() {

          @Override
          public void onNext(ArrayList<NotifyBean> result) {
            // If no entry has field 7, profitSetting stays as it was and the switch image is not
            // changed.
            if (result != null) {
              for (NotifyBean notifyBean : result) {
                // Field 7 is the profit setting, the same field submitProfitSetting posts. The first
                // match wins.
                if (notifyBean.getField() == 7) {
                  profitSetting = notifyBean;
                  initialProfitValue = profitSetting.getValue();
                  updateProfitBox();
                  break;
                }
              }
            }
          }

          @Override
          public void onComplete() {

          }

          // Failures are silent and leave profitSetting untouched.
          @Override
          public void onFailed(String code, String errorMsg) {
          }

          @Override
          public void onTokenExpired(int code) {
          }
        }).executeIt();
  }


  private void updateProfitBox() {
    if (profitSetting != null) {
      // Shows the on or off image for the stored value; does nothing before a successful load.
      mProfitBox.setImageResource(profitSetting.getValue() ? R.mipmap.on : R.mipmap.off);
    }
  }


  private void refreshSettingInfo() {
    showProgressDialog(true);

    // 关闭dialog
    dismissProgress();

    // 加载盈亏设置

    loadProfitSetting();


    // 展示版本号
    String versionCode = BaseTools.getAppVersionName(SettingActivity.this);
    // The version name gets a leading V, e.g. 2.3.1 becomes V2.3.1.
    mCurrentVersion.setText("V" + versionCode);

    refreshKlineColor();

    // Reading the cache size may throw; the label then keeps its current text.
    try {
      mCacheSizeView.setText(MyDataCleanManager.getTotalCacheSize(getApplicationContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Language type 2 has no case, so it shows the Chinese label like any other unlisted value.
    switch (I18NUtils.getInstance().getLanguageType()) {
      case 0:
        mLauguageView.setText(getString(R.string.follow_lau));
        break;
      case 1:
        mLauguageView.setText(getString(R.string.english_lau));
        break;

      case 3:
        mLauguageView.setText(getString(R.string.japan_lau));
        break;

      case 4:
        mLauguageView.setText(getString(R.string.tai_lau));
        break;

      case 5:
        mLauguageView.setText(getString(R.string.han_lau));
        break;

      case 6:
        mLauguageView.setText(getString(R.string.yuenan_lau));
        break;

      case 7:
        mLauguageView.setText(getString(R.string.ala_lau));
        break;

      case 8:
        mLauguageView.setText(getString(R.string.ger_lau));
        break;

      case 9:
        mLauguageView.setText(getString(R.string.eluosi_lau));
        break;

      case 10:
        mLauguageView.setText(getString(R.string.ita_lau));
        break;

      case 11:
        mLauguageView.setText(getString(R.string.french_lau));
        break;

      case 12:
        mLauguageView.setText(getString(R.string.fli_lau));
        break;

      case 13:
        mLauguageView.setText(getString(R.string.span_lau));
        break;
      case 14:
        mLauguageView.setText(getString(R.string.tw_lau));
        break;
      default:
        mLauguageView.setText(getString(R.string.chinese));
        break;
    }
    // 计价货币
    mPriceMethodView.setText(PriceManager.getCurrency().getName());
  }


  // 提交盈亏设置(field 7)
  private void submitProfitSetting(final boolean value) {
    // The progress dialog is closed in onNext and onFailed; no other callback closes it.
    showProgressDialog(true);

    Map<String, String> map = new HashMap<>();
    // Field and value are sent as strings, e.g. value true becomes "true", then passed through
    // DataUtils.getDataConverter.
    map.put("field", "7");
    map.put("value", value + "");

    HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("user/setting"))
        .setMap(DataUtils.getDataConverter(map))
        .setMthod(HttpMethod.POST)
        .setCallback(new AbsApiCallbackImpl() {
          @Override
          public void onNext(String result) {
            showProgressDialog(false);
            // The local value changes only on success, so a failed submit leaves the switch
            // showing the old state.
            if (profitSetting != null) {
              profitSetting.setValue(value);
            }
            updateProfitBox();
          }

          @Override
          public void onFailed(String code, String errorMsg) {
            showProgressDialog(false);
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onTokenExpired(int code) {
          }
        }).build().executeIt();
  }


}
