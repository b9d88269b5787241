package com.calvonix.zcoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.calvonix.zcoin.common_func.bean.ActivitiesSetting;
import com.calvonix.zcoin.common_func.bean.EnumMarket;
import com.calvonix.zcoin.common_func.bean.LoginEvent;
import com.calvonix.zcoin.common_func.bean.TibConfig;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.iter.AbstractLoginOper;
import com.calvonix.zcoin.common_func.skin.SkinManager;
import com.calvonix.zcoin.core.ExchangeAlarmService;
import com.calvonix.zcoin.core.LoginCall;
import com.calvonix.zcoin.core.ProxyManager;
import com.calvonix.zcoin.db.DemoDBManager;
import com.calvonix.zcoin.im.IMUtils;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.otc.bean.SiteSetting;
import com.calvonix.zcoin.utils.BrachEventUtil;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.I18NUtils;
import com.calvonix.zcoin.utils.LoginManager;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.BaseApplication;
import com.mivanix.work.baselib.HttpConfig;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.biz.HttpManager;
import com.mivanix.work.baselib.loglib.api.DefaultServiceFactory;
import com.mivanix.work.baselib.loglib.api.LocalStategy;
import com.mivanix.work.baselib.loglib.api.LoggerManager;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.SpUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: sets up networking (HttpManager + HttpConfig pointed at Constants' hosts),
 * Hawk, the login router, language, logger, server-line proxy, Branch, toasts and skins, and keeps
 * the logged-in user and the site settings for the whole app.
 */
public class MyApplication extends BaseApplication {

    public static MyApplication instance;
    public static Context context;
    public static SiteSetting setting;
    public static ActivitiesSetting ACTIE_SETTING;
    public static TibConfig tibConfig;
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;
    public static Point mPoint = new Point();
    /** earliest day (ms) the profit chart may start from; 0 = no limit */
    public static long BENI_LIMIT_START = 0L;
    /** account frozen flag shown by the identity screen */
    public static boolean isTruyo = false;
    public static EnumMarket mDefaultMarketType;

    private static ExchangeAlarmService floatService;
    private static boolean bgValidating = false;

    public UserInfo mUserInfo;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static SiteSetting getSetting() {
        return setting;
    }

    public static void setSetting(SiteSetting siteSetting) {
        setting = siteSetting;
    }

    @Override
    public void onCreate() {
        instance = this;
        context = this;
        super.onCreate();
    }

    @Override
    public void onMatinThreadDeal() {
        context = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREENWIDTH = dm.widthPixels;
        SCREENHEIGHT = dm.heightPixels;
        mPoint = new Point(SCREENWIDTH, SCREENHEIGHT);

        Hawk.init(this).build();
        // A language chosen in the app replaces the system one before the "lang" header is read.
        if (I18NUtils.getInstance().getLanguageType() != 0) I18NUtils.getInstance().applyToApplication(this);
        BaseApplication.loadLaugnastr();

        HttpManager.init(this);
        HttpConfig config = HttpConfig.getConfig()
                .setBaseUrl(Constants.HTTP_HOST)
                .setHost(Constants.HOST)
                .setCacheEnable(getExternalCacheDir() != null)
                .setConncetTimeOut(15)
                .setReadTimeOut(30)
                .setWriteTimeOut(30);
        HttpManager.getInstance().setHttpConfig(config);

        LoginManager.getInstance().init(new AppLoginOper());
        LoggerManager.initialize(new com.mivanix.work.baselib.loglib.api.HttpConfig.Builder(
                DefaultServiceFactory.Companion.getInstance(), "android")
                .setStatgy(new LocalStategy()).build());

        String market = Hawk.get("default_market_type", EnumMarket.TYPE_EIGHT.name());
        try {
            mDefaultMarketType = EnumMarket.valueOf(market);
        } catch (Exception e) {
            mDefaultMarketType = EnumMarket.TYPE_EIGHT;
        }

        com.hjq.toast.ToastUtils.init(this);
        // The saved day/night choice (MeHelper) applies from the start.
        XjToastUtils.changeNight(SpUtils.getInstance(this).getBoolean("isNight", false));
        SkinManager.getInstance().init(this);
        BrachEventUtil.initBranch(this);
        ProxyManager.INSTANCE.adjustInterfaceProxy(getPackageName());
    }

    @Override
    public void onIOThreadDeal() {
    }

    @Override
    public void clearCache() {
        Hawk.delete("data_site");
        Hawk.delete("splash_currency");
        Hawk.delete("cache_class_id");
    }

    /* ---------------- user ---------------- */

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean isLogin() {
        return mUserInfo != null;
    }

    /**
     * Makes userInfo the logged-in user (after a login or a silent re-login with the stored token).
     */
    public void loginByValidate(UserInfo userInfo) {
        if (userInfo == null) return;
        mUserInfo = userInfo;
        if (!TextUtils.isEmpty(userInfo.token)) Hawk.put("token", userInfo.token);
        Hawk.put("userinfo", userInfo);
    }

    /**
     * Stores a freshly logged-in or registered user with its token.
     */
    public void saveUserInfo(UserInfo userInfo) {
        loginByValidate(userInfo);
    }

    public void updateUserCache(UserInfo userInfo) {
        if (userInfo == null) return;
        mUserInfo = userInfo;
        Hawk.put("userinfo", userInfo);
    }

    public void updateUserInfo(UserInfo userInfo) {
        updateUserCache(userInfo);
    }

    /** The background fingerprint/gesture check is over. */
    public void onBgValidateFinish() {
        bgValidating = false;
    }

    /**
     * Logs out: forgets the user and token, leaves the chat, contract login and Branch identity,
     * drops a pending login action and tells listeners (LoginEvent(false)).
     */
    public static void loginExit() {
        if (instance != null) instance.mUserInfo = null;
        Hawk.delete("token");
        Hawk.delete("userinfo");
        try {
            SiteUtils.INSTANCE.updateLoginConractInfo(false);
            IMUtils.INSTANCE.logoutJpush();
            BrachEventUtil.onLoginUnbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginCall.getInstance().clearCall();
        EventBus.getDefault().post(new LoginEvent(false, false));
    }

    /** The server refused the token (HTTP 401): the session is over. */
    public static void preExpired() {
        loginExit();
    }

    /** A pending login action is cancelled. */
    public static void loginValidateCancel() {
        LoginCall.getInstance().clearCall();
    }

    /** Login finished: the action waiting for it runs. */
    public static void loginFinish() {
        LoginCall.getInstance().loginCheckFinish(true);
    }

    /** Forgets the cached previous login before a new one is stored. */
    public static void clearLogCache() {
        if (instance != null) instance.mUserInfo = null;
        Hawk.delete("userinfo");
        Hawk.delete("token");
    }

    /** The user has an OTC account: log into the OTC chat. */
    public static void setJpushTag() {
        IMUtils.INSTANCE.loginByJm();
    }

    public static boolean isNotificationEnabled(Context ctx) {
        if (ctx == null) return false;
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled();
    }

    public static void updateMarketType(EnumMarket type) {
        mDefaultMarketType = type;
        Hawk.put("default_market_type", type.name());
    }

    /* ---------------- favourites (server copy of the local favourite coins) ---------------- */

    /**
     * Adds (favor) or removes the comma-separated symbols on the server; only when logged in.
     */
    public static void operFavor(String symbols, boolean favor) {
        if (instance == null || !instance.isLogin() || TextUtils.isEmpty(symbols)) return;
        Map<String, String> map = new HashMap<>();
        map.put("symbols", symbols);
        map.put("type", favor ? "1" : "0");
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/favorite"))
                .setMthod(HttpMethod.POST)
                .setMap(map)
                .setCallback(new QuietCallback() {
                    @Override
                    public void onNext(String t) {
                    }
                }).build().executeIt();
    }

    /** After a login: the server's favourites replace the local ones. */
    public static void loadFavorData() {
        if (instance == null || !instance.isLogin()) return;
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/favorite"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(new QuietCallback() {
                    @Override
                    public void onNext(String t) {
                        if (TextUtils.isEmpty(t)) return;
                        try {
                            ArrayList<String> list = new Gson().fromJson(t, new TypeToken<ArrayList<String>>() {
                            }.getType());
                            if (list != null && !list.isEmpty()) {
                                DemoDBManager.getInstance().favorCoinList(list, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).build().executeIt();
    }

    /** After a registration: the local favourites go to the server. */
    public static void syncFavorData() {
        try {
            String local = DemoDBManager.getInstance().queryFavorList();
            operFavor(local, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ---------------- floating price ticker ---------------- */

    public static boolean isSystemFloatOpen(Context ctx) {
        if (ctx == null) return false;
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(ctx);
    }

    public static boolean isUserFloatOpen() {
        Boolean open = Hawk.get(Constants.SETTING_FLOAT, false);
        return open != null && open;
    }

    /**
     * Starts the floating ticker when open is true and both the user setting and the overlay
     * permission allow it; stops it otherwise.
     */
    public static void startFloatService(boolean open) {
        if (open && isUserFloatOpen() && isSystemFloatOpen(context)) {
            if (floatService == null || !floatService.isServiceRuning()) {
                floatService = new ExchangeAlarmService();
                floatService.startService();
            }
        } else if (floatService != null) {
            floatService.stopService();
            floatService = null;
        }
    }

    /** Whether symbol is in the ticker list; with insert it is added when missing. */
    public static boolean isFloatContainerOrInsert(String symbol, boolean insert) {
        if (floatService != null && floatService.isServiceRuning()) {
            return ExchangeAlarmService.containsSymbolRegister(symbol, insert);
        }
        return ExchangeAlarmService.containsSymbol(symbol, insert);
    }

    public static void addFloatData(String symbol) {
        ExchangeAlarmService.containsSymbolRegister(symbol, true);
    }

    public static void removeFloatData(String symbol) {
        ExchangeAlarmService.removeSymbol(symbol);
    }

    public static void replaceFloatAll(List<String> list) {
        ExchangeAlarmService.Companion.replaceAll(list == null ? null : new ArrayList<>(list));
        if (list == null || list.isEmpty()) startFloatService(false);
    }

    /** callback whose only interest is onNext */
    private abstract static class QuietCallback extends AbsApiCallbackImpl {
        @Override
        public void onFailed(String code, String msg) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onTokenExpired(int code) {
        }
    }

    /**
     * The app's login route: opens LoginActivity (for a result when asked and started from an
     * activity) with the given flags as extras.
     */
    public static class AppLoginOper extends AbstractLoginOper {
        @Override
        public boolean isLogin() {
            return instance != null && instance.isLogin();
        }

        @Override
        protected void goToLogin(Context ctx, Map<String, Boolean> map, boolean needResult, Integer code) {
            Context from = ctx != null ? ctx : context;
            if (from == null) return;
            Intent intent = new Intent(from, LoginActivity.class);
            if (map != null) {
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue() != null && entry.getValue());
                }
            }
            if (needResult && code != null && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, code);
            } else {
                if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent);
            }
        }
    }
}
