/*
 * Runs the app's shell under Robolectric: each test goes from SplashActivity to MainActivity
 * through startApp, then drives the screens by clicks, new intents or sticky EventBus posts and
 * checks which activities, dialogs, tabs, toasts or stored values follow. Tests that change server
 * state or static app settings (version code, site closure, ticker, lines, float flag) put them
 * back in finally blocks, because the next test sees the same state. The helpers at the end
 * advance the main looper, open the drawer, switch tabs and wait for dialogs. assertStarted drains
 * the application's started-activity queue, so each call sees only the starts made since the
 * previous drain.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.common_func.bean.AuthorBean;
import com.calvonix.zcoin.common_func.bean.NotifyFuckEvent;
import com.calvonix.zcoin.common_func.bean.OnChangeOTCEvent;
import com.calvonix.zcoin.common_func.bean.ProxyHostBean;
import com.calvonix.zcoin.common_func.bean.SymbolCache;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.common_func.provider.OrderContentProvider;
import com.calvonix.zcoin.core.ExchangeAlarmService;
import com.calvonix.zcoin.core.ProxyManager;
import com.calvonix.zcoin.db.DBXManager;
import com.calvonix.zcoin.db.DemoDBManager;
import com.calvonix.zcoin.exchange.activity.SearchCoinActivity;
import com.calvonix.zcoin.exchange.fragment.AssetTotalNewFragment;
import com.calvonix.zcoin.exchange.fragment.ExchangeNewsFragment;
import com.calvonix.zcoin.exchange.fragment.MarketNewFragment;
import com.calvonix.zcoin.kline.bean.KData;
import com.calvonix.zcoin.login.activity.BindEmailActiivty;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity;
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity;
import com.calvonix.zcoin.personal.activity.CommonWebActivity;
import com.calvonix.zcoin.personal.activity.FloatSettingActivity;
import com.calvonix.zcoin.personal.activity.IndexBannerActivity;
import com.calvonix.zcoin.personal.activity.LineChoiceActivity;
import com.calvonix.zcoin.personal.activity.NewsDetailActivity;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.personal.activity.SettingActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.personal.activity.WebActivity;
import com.calvonix.zcoin.personal.adapter.LineChoiceAdapter;
import com.calvonix.zcoin.personal.fragment.HomeFragment;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.widget.DownloadDialog;
import com.calvonix.zcoin.widget.SimpleConfirmDialog;
import com.calvonix.zcoin.widget.SimpleKnowDialog;
import com.calvonix.zcoin.widget.SiteCloseDialog;
import com.calvonix.zcoin.widget.UpgradeDialog;
import com.calvonix.zcoin.widget.WelcomeView;
import com.google.gson.Gson;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.SpUtils;
import com.mivanix.work.baselib.utils.VersionUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.service.JPushMessageReceiver;
import stubserver.CoreRoutesAccess;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's shell: start, redirects and push links, drawer, dialogs, login gate, ticker, lines, local DB, exit. */
public class ShellTest extends ScreenTest {

    @Before
    public void freshShell() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ----------------------------------------------------------------

    @Test
    public void startShowsMainWithFourTabs() {
        // A null intent opens the splash as the launcher would, with no extras.
        MainActivity main = startApp(null);
        // The splash has to load the site settings before it hands over to MainActivity, so a null
        // here means the hand-over skipped them.
        assertNotNull("site settings loaded by the splash", MyApplication.getSetting());
        ViewGroup tabs = main.findViewById(R.id.bnv_main);
        // The bottom bar's labels, in order, fix which tab index each position stands for in later
        // tabs and pages.
        assertEquals(Arrays.asList("Home", "Markets", "Trade", "Assets"), texts(tabs));
        ViewPager pager = main.findViewById(R.id.vpager);
        // One pager page per tab: four labels need four pages.
        assertEquals(4, pager.getAdapter().getCount());
        // Each page's fragment has to be attached to the fragment manager, not only counted by the
        // adapter.
        for (Class<? extends Fragment> kind : Arrays.asList(HomeFragment.class, MarketNewFragment.class, ExchangeNewsFragment.class,
                AssetTotalNewFragment.class)) {
            assertNotNull(kind.getSimpleName(), fragment(main, kind));
        }
        // The start always lands on the home page (index 0).
        assertEquals(0, pager.getCurrentItem());
        ViewGroup cards = main.findViewById(R.id.rl_rect); // the home tab's recommended coins: pair and change, price
        // Three cards with two text rows each gives 3 children and 6 texts; the check waits
        // because the cards fill in after the market data arrives.
        waitFor("the recommended coins", () -> cards.getChildCount() == 3 && texts(cards).size() == 6);
        // tab clicks the bar child at that position, so position 1 must move the pager to page 1.
        tab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        tab(main, 2);
        assertEquals(2, pager.getCurrentItem());
    }

    // ----------------------------------------------------------------

    @Test
    public void redirectsSwitchTabsAndOpenScreens() {
        // Each redirect is delivered to the running MainActivity as a new intent, as a second
        // start of the same activity would be.
        MainActivity main = startApp(null);
        // REDIRECT_DEAL, REDIRECT_MARKET and REDIRECT_HOME map to pages 2, 1 and 0 in turn.
        redirect(Constants.REDIRECT_DEAL, null);
        assertEquals(2, page(main));
        redirect(Constants.REDIRECT_MARKET, null);
        assertEquals(1, page(main));
        redirect(Constants.REDIRECT_HOME, null);
        assertEquals(0, page(main));

        // A buy flag of 1 is passed as the "buy_flag" extra; the OTC redirect both starts
        // FabitNewsActivity and leaves a sticky OnChangeOTCEvent for the screen to pick up once it
        // registers.
        redirect(Constants.REDIRECT_OTC, 1);
        assertStarted(FabitNewsActivity.class);
        OnChangeOTCEvent otc = EventBus.getDefault().getStickyEvent(OnChangeOTCEvent.class);
        assertNotNull(otc);
        // The flag 1 from the intent becomes a true buy flag in the event.
        assertTrue("the buy side is asked for", otc.getBuy_flag());

        // A login redirect starts LoginActivity rather than switching pages.
        redirect(Constants.REDIRECT_LOGIN, null);
        assertStarted(LoginActivity.class);

        // REDIRECT_ABUNDON starts no screen; it shows a SimpleConfirmDialog on the main screen.
        redirect(Constants.REDIRECT_ABUNDON, null);
        assertTrue(latestDialog() instanceof SimpleConfirmDialog);
    }

    @Test
    public void pushNotificationOpensItsScreen() {
        // The broadcast goes to the app's own package, so the app's push receiver handles it and
        // nothing else does.
        Application app = RuntimeEnvironment.getApplication();
        // The pushed URL points at the test server so the web screen's extra can be compared
        // exactly.
        String url = server.baseUrl() + "news/page";
        // a web-page notification is tapped while the app is not running: the push receiver starts the splash
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, "{\"type\":1,\"url\":\"" + url + "\"}"));
        // Lets the receiver run on the main looper before the started activities are read.
        idle(100);
        // With no running screen the receiver starts the splash, and its intent carries the push
        // extras onward.
        Intent launch = assertStarted(SplashActivity.class);
        // Starting the app from that launch intent lets the extras pass through splash and main,
        // which then opens the web screen with the pushed URL.
        MainActivity main = startApp(launch);
        Intent web = assertStarted(CommonWebActivity.class);
        assertEquals(url, web.getStringExtra("url"));

        // later notifications reach the running main screen the same way (sticky NotifyFuckEvent)
        push(main, "{\"type\":2,\"notice_id\":\"77\"}");
        // Type 2 opens the news detail with notice_id as its "id" extra.
        assertEquals("77", assertStarted(NewsDetailActivity.class).getStringExtra("id"));
        // Type 4 opens the OTC order detail with order_no as its "orderNo" extra.
        push(main, "{\"type\":4,\"order_no\":\"OTC123\"}");
        assertEquals("OTC123", assertStarted(FabiOrderDetailActivity.class).getStringExtra("orderNo"));
        // Type 3 opens no screen: it switches to the trade tab (page 2) for the symbol in "value".
        push(main, "{\"type\":3,\"value\":{\"symbol\":\"ETH_USDT\"}}");
        assertEquals(2, page(main));
        // The trade fragment draws the pair only after frames run; ETH_USDT is shown as ETH/USDT.
        settle(main);
        assertTrue("the trade tab shows the pushed pair", texts(fragment(main, ExchangeNewsFragment.class).getView()).contains("ETH/USDT"));
    }

    // ----------------------------------------------------------------

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        // A signed-in user is needed so the drawer shows the account line with its UID.
        State.User u = signIn();
        MainActivity main = startApp(null);
        openDrawer(main); // with the home tab's corner icon
        View left = main.findViewById(R.id.ll_left);
        assertTrue(texts(left).toString(), texts(left).contains("UID: " + u.id));

        // clickEntry spaces the taps more than 2 s apart, and each assertStarted drains the queue
        // so the next check sees only the next start.
        clickEntry(left, R.id.tv_safe);
        assertStarted(SafeActivity.class);
        clickEntry(left, R.id.tv_setting);
        assertStarted(SettingActivity.class);
        clickEntry(left, R.id.tv_help);
        String help = assertStarted(IndexBannerActivity.class).getStringExtra("url");
        // The help entry builds its URL from DOWN_HOST, not from the API host.
        assertEquals(Constants.DOWN_HOST + "mobile/help", help);
        // Reads the page over a real connection to show that the URL handed to the screen serves
        // the help content.
        try (java.io.InputStream page = new java.net.URL(help).openStream()) { // the page the web view loads: the help classes
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h3>Account security</h3>"));
        }
    }

    // ----------------------------------------------------------------

    @Test
    public void newerVersionOffersTheDownload() {
        // A version code of 3 makes the version check report a newer build, shown in the dialog as
        // "V 1.0.3".
        server.state.appVersionCode = 3;
        try {
            // The check is guarded by a static flag kept across activities; clearing it lets this
            // MainActivity check again.
            MainActivity.Companion.setMVersionCheck(false); // a fresh process checks once
            MainActivity main = startApp(null);
            UpgradeDialog upgrade = waitForDialog(UpgradeDialog.class);
            assertTrue(texts(upgrade.getWindow().getDecorView()).contains("V 1.0.3"));
            // tap waits out the click guard before pressing, so the press is not dropped.
            tap(upgrade.findViewById(R.id.confirm_btn));
            // Confirming replaces the upgrade dialog with the download dialog as the latest
            // dialog.
            Dialog download = ShadowDialog.getLatestDialog();
            assertTrue("an .apk link downloads in the app", download instanceof DownloadDialog);
            // The download dialog closes when the file is complete; only then is the install
            // permission asked for.
            waitFor("the download", () -> !download.isShowing()); // then the app asks for the right to install it
            // The permission screen is started for a result, so it is read from the activity's
            // for-result queue, not the application's.
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Shadows.shadowOf(main).getNextStartedActivityForResult().intent.getAction());
            // The downloaded file lands under the app's inner directory at apkDir/newVersion.apk
            // and must be non-empty.
            assertTrue(new java.io.File(VersionUtil.reqDirectoryInnerPath(), "apkDir/newVersion.apk").length() > 0);

            // a link that is not an .apk opens as a web page
            CoreRoutesAccess.setVersion(server.baseUrl() + "download/page", 1);
            // Cleared again, or the second MainActivity would skip the check.
            MainActivity.Companion.setMVersionCheck(false);
            startApp(null);
            UpgradeDialog again = waitForDialog(UpgradeDialog.class);
            tap(again.findViewById(R.id.confirm_btn));
            assertEquals(server.baseUrl() + "download/page", assertStarted(WebActivity.class).getStringExtra("url"));
        } finally {
            // Version code 0 and the default link are restored whether or not the assertions
            // passed, so later starts see no upgrade.
            server.state.appVersionCode = 0;
            CoreRoutesAccess.setVersion(null, 1);
        }
    }

    @Test
    public void aBrokenDownloadIsNotInstalled() throws Exception {
        // A local server that sends part of a 256 KiB body of zeros and then drops the connection,
        // so the download fails partway.
        okhttp3.mockwebserver.MockWebServer mirror = new okhttp3.mockwebserver.MockWebServer(); // the link drops mid-download
        mirror.enqueue(new okhttp3.mockwebserver.MockResponse().setBody(new okio.Buffer().write(new byte[256 * 1024]))
                .setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        mirror.start();
        server.state.appVersionCode = 3;
        try {
            // Points the version check's download link at that server.
            CoreRoutesAccess.setVersion(mirror.url("/app.apk").toString(), 1);
            MainActivity.Companion.setMVersionCheck(false);
            MainActivity main = startApp(null);
            UpgradeDialog upgrade = waitForDialog(UpgradeDialog.class);
            // The toast count before the tap; a higher count later marks the failure toast.
            int toasts = ShadowToast.shownToastCount();
            tap(upgrade.findViewById(R.id.confirm_btn));
            Dialog download = ShadowDialog.getLatestDialog();
            assertTrue(download instanceof DownloadDialog);
            waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts);
            idle();
            // After a failed download the dialog is left open rather than closed as on success.
            assertTrue("the download dialog stays", download.isShowing());
            org.robolectric.shadows.ShadowActivity.IntentForResult started;
            // Drains every for-result start; none may be the install-permission screen, since a
            // broken file must not reach the installer.
            while ((started = Shadows.shadowOf(main).getNextStartedActivityForResult()) != null) {
                assertFalse("nothing is installed", Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(started.intent.getAction()));
            }
        } finally {
            server.state.appVersionCode = 0;
            CoreRoutesAccess.setVersion(null, 1);
            // The mirror server is shut down even when an assertion fails.
            mirror.shutdown();
        }
    }

    // ----------------------------------------------------------------

    @Test
    public void closedSiteShowsItsNotice() {
        // These three site fields make the settings report the site as closed, with a reason and
        // an end time for the notice.
        server.state.site.put("is_close", 1);
        server.state.site.put("close_reason", "Matching engine upgrade");
        server.state.site.put("close_end", "2026-12-16T08:00:00");
        try {
            startApp(null);
            // The closure notice appears as a SiteCloseDialog once the settings are loaded.
            SiteCloseDialog notice = waitForDialog(SiteCloseDialog.class);
            assertTrue(texts(notice.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Matching engine upgrade")));
            // tap waits out the click guard before pressing the notice's link.
            tap(notice.findViewById(R.id.iv_show)); // the notice's link to the support chat
            assertTrue(assertStarted(CommonWebActivity.class).getStringExtra("url").startsWith("https://chat.example/im_client/"));
            // Opening the link leaves the notice showing, so the app stays blocked until the site
            // reopens.
            assertTrue("the notice stays until the site opens", notice.isShowing());
        } finally {
            // Reopening the site in finally keeps the notice out of later tests.
            server.state.site.put("is_close", 0);
        }
    }

    @Test
    public void loginOfUserWithoutEmailAsksToBindAndWelcomesVip() {
        MainActivity main = startApp(null);
        // A stored time of 0 for the bind-email tip means the user has never answered it, so the
        // tip is due.
        SpUtils.getInstance(main).syncSaveLong(Constants.KEY_BIND_EMAIL_TIP, 0L); // never answered
        State.User u;
        // Writes to the server state are made under its lock.
        synchronized (server.state) {
            // A user with a phone number and no email, so the login leads to the bind-email tip.
            u = server.state.addUser(null, "13800000001", "Passw0rd!");
            // professional_level 2 is what brings up the VIP welcome popup after login.
            u.extra.put("professional_level", 2);
        }
        logIn(main, "13800000001", "Passw0rd!");
        SimpleKnowDialog tip = waitForDialog(SimpleKnowDialog.class);
        // The welcome is a popup window, not a dialog, so it is read from the application's latest
        // popup.
        assertTrue("the VIP welcome", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof WelcomeView);
        tip.findViewById(R.id.confirm_btn).performClick();
        assertStarted(BindEmailActiivty.class);
        // Answering the tip stores a time above 0, so the tip is not shown again.
        assertTrue(SpUtils.getInstance(main).getLong(Constants.KEY_BIND_EMAIL_TIP) > 0);
    }

    @Test
    public void disabledAccountIsSignedOutAndSentToLogin() {
        State.User u = signIn();
        MainActivity main = startApp(null);
        synchronized (server.state) {
            // The account is disabled only after the app has started signed in, so the next user
            // refresh is what finds it.
            u.extra.put("disabled", true);
        }
        // Opening the drawer fetches the user again, which makes the app see the disabled flag.
        openDrawer(main); // opening the drawer refreshes the user
        waitFor("the sign-out", () -> !main.isLogin());
        // The sign-out clears the stored token as well as the in-memory login.
        assertNull(Hawk.get("token"));
        // The app restarts MainActivity with REDIRECT_ABUNDON in its KEY_REDIRECT extra.
        Intent back = assertStarted(MainActivity.class);
        assertEquals(Constants.REDIRECT_ABUNDON, back.getIntExtra(Constants.KEY_REDIRECT, -1));
        // Robolectric only records the start, so the intent is handed to the running screen by
        // hand.
        mainScreen.newIntent(back);
        idle(100);
        Dialog closed = latestDialog();
        assertTrue(closed instanceof SimpleConfirmDialog);
        // Confirming the closed-account dialog starts the login screen.
        closed.findViewById(R.id.confirm_btn).performClick();
        assertStarted(LoginActivity.class);
    }

    // ----------------------------------------------------------------

    @Test
    public void assetTabWaitsForLogin() {
        State.User u;
        synchronized (server.state) {
            // A registered user who is not signed in, so the Assets tab meets the login gate.
            u = server.state.addUser("gate@test.local", null, "Passw0rd!");
        }
        MainActivity main = startApp(null);
        tab(main, 3);
        // The gate keeps the pager on the home page until a login succeeds.
        assertEquals("the asset tab stays closed", 0, page(main));
        Intent login = assertStarted(LoginActivity.class);
        // isLoginCall marks the login as started by the gate, so the tab opens after it.
        assertTrue(login.getBooleanExtra("isLoginCall", false));
        logInOn(login, u.email, "Passw0rd!");
        // After the login the app moves to page 3 without another tap.
        waitFor("the asset tab after login", () -> page(main) == 3);
    }

    /** A stored session passes the Assets tab's login gate silently until it expires (with the gesture lock on the gate asks
     *  for the gesture: PersonalTest.gestureLockIsSetThenChecked). */
    @Test
    public void storedSessionPassesTheGateUntilItExpires() {
        signIn();
        MainActivity main = startApp(null);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The user info kept after signIn, reused below to store an expired copy.
        UserInfo stored = app.getUserInfo();
        // a restarted process: the session is only in storage
        app.mUserInfo = null;
        tab(main, 3);
        // A stored token still in date lets the tab open at once, and the user info is loaded
        // again.
        assertEquals("valid stored token: silent re-login", 3, page(main));
        assertNotNull(app.getUserInfo());

        tab(main, 0);
        app.mUserInfo = null;
        // token_expire is in seconds since the epoch; setting it 60 s in the past makes the stored
        // session expired.
        stored.token_expire = System.currentTimeMillis() / 1000 - 60;
        // The expired copy replaces the stored session so the gate reads it on the next tap.
        Hawk.put("userinfo", stored);
        tab(main, 3);
        assertStarted(LoginActivity.class);
        // An expired session opens the login screen and leaves the pager on the home page.
        assertEquals("an expired token needs a login", 0, page(main));
    }

    // ----------------------------------------------------------------

    @Test
    public void floatTickerShowsTheChosenCoins() {
        signIn();
        MainActivity main = startApp(null);
        // Clears the ticker's coins before the test and again in finally, so no choice from
        // another test shows up.
        MyApplication.replaceFloatAll(null);
        openDrawer(main);
        clickEntry(main.findViewById(R.id.ll_left), R.id.tv_setting);
        // Each screen is built from the intent the previous screen started, as the system would
        // do.
        SettingActivity settings = open(SettingActivity.class, assertStarted(SettingActivity.class));
        settings.findViewById(R.id.tv_float).performClick();
        FloatSettingActivity floatSetting = open(FloatSettingActivity.class, assertStarted(FloatSettingActivity.class));

        // choose a coin on the search screen
        floatSetting.findViewById(R.id.tvAddFloat).performClick();
        Intent search = assertStarted(SearchCoinActivity.class);
        SearchCoinActivity coins = open(SearchCoinActivity.class, search);
        ((com.calvonix.zcoin.widget.SearchBar) coins.findViewById(R.id.search_bar)).obtainEdit().setText("ETH");
        RecyclerView list = coins.findViewById(R.id.rl_list);
        // The result rows appear after the search is run, so the test waits for a row showing
        // ETH/USDT.
        waitFor("the search result", () -> rowWith(list, "ETH/USDT") != null);
        rowWith(list, "ETH/USDT").performClick();
        coins.findViewById(R.id.tv_save).performClick();
        // Saving puts ETH_USDT, and only it, in the list the ticker updates.
        assertEquals(Arrays.asList("ETH_USDT"), new ArrayList<>(ExchangeAlarmService.Companion.getUpdateList()));
        // Returning from the search with RESULT_CANCELED, as a back press would, hands control
        // back to the ticker settings.
        Shadows.shadowOf(floatSetting).receiveResult(search, Activity.RESULT_CANCELED, null);

        // the switch first sends the user to the overlay permission, then turns the ticker on
        ShadowSettings.setCanDrawOverlays(false);
        floatSetting.findViewById(R.id.box_float).performClick();
        // With no overlay right, the first press starts the overlay-permission screen instead of
        // turning the ticker on.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted(floatSetting).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        pause(2050); // the switch ignores taps closer than 2 s apart
        floatSetting.findViewById(R.id.box_float).performClick();
        try {
            // The second press, with the right granted, turns the user's ticker on.
            assertTrue(MyApplication.isUserFloatOpen());
            WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
            // Waits for an overlay-type window whose views show ETH/USDT, the coin just chosen.
            waitFor("the ticker row in the overlay window", () -> windows.stream().anyMatch(w -> w.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) w.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && texts(w).contains("ETH/USDT")));
            // The ticker subscribes to price updates over the socket with the "today.subscribe"
            // method.
            waitFor("the ticker's subscription", () -> server.sockets.seenMethods.contains("today.subscribe"));
        } finally {
            MyApplication.replaceFloatAll(null);
            // Turns the stored float setting off, so later app starts do not open the ticker.
            Hawk.put(Constants.SETTING_FLOAT, false);
        }
    }

    // ----------------------------------------------------------------

    @Test
    public void deadCachedLineFailsOverToALiveOne() {
        startApp(null);
        String live = server.baseUrl();
        // A line whose host points to port 1 on loopback, where no server answers, so any request
        // on it fails.
        CoreRoutesAccess.addDomainLine("down.local", "http://127.0.0.1:1");
        // A cached line with every host on that dead address, under the same domain as the line
        // just added.
        ProxyHostBean dead = new ProxyHostBean("", "http://127.0.0.1:1/", "http://127.0.0.1:1/api/v1/", "down.local",
                "ws://127.0.0.1:1/ws", "http://127.0.0.1:1/otc-web/", "http://127.0.0.1:1/", 0L);
        // Stored as the cached line that the proxy setup reads first.
        Hawk.put("default_new_host_append", dead);
        ProxyManager.INSTANCE.adjustInterfaceProxy(RuntimeEnvironment.getApplication().getPackageName());
        // The cached line is applied right away, before any check of whether it is reachable.
        assertEquals("the cached line is used at once", "http://127.0.0.1:1/api/v1/", Constants.HTTP_HOST);
        // When requests on the dead line fail, the app moves HTTP_HOST to the live test server.
        waitFor("the live line", () -> Constants.HTTP_HOST.equals(live + "api/v1/"));
        // The live line also replaces the cached one, so the next start begins with it.
        assertEquals(live + "api/v1/", ((ProxyHostBean) Hawk.get("default_new_host_append")).getHttp_host());
    }

    @Test
    public void lineChoiceSwitchesToTheChosenLine() {
        signIn();
        MainActivity main = startApp(null);
        // Two lines: one dead, one on localhost at the test server's port.
        CoreRoutesAccess.addDomainLine("down.local", "http://127.0.0.1:1");
        CoreRoutesAccess.addDomainLine("localhost", "http://localhost:" + server.port());
        openDrawer(main);
        clickEntry(main.findViewById(R.id.ll_left), R.id.tv_setting);
        SettingActivity settings = open(SettingActivity.class, assertStarted(SettingActivity.class));
        settings.findViewById(R.id.tv_line).performClick();
        LineChoiceActivity lines = open(LineChoiceActivity.class, assertStarted(LineChoiceActivity.class));
        RecyclerView list = lines.findViewById(R.id.rl_list);
        // idle(16) inside the condition moves the looper each time it is checked; the wait ends
        // when the adapter holds two lines and both rows are laid out.
        waitFor("the reachable lines", () -> {
            idle(16);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
        });
        // The list's top must not lie above the title bar's bottom, or the bar would cover the
        // first row.
        assertTrue("the list sits below the title bar", list.getTop() >= lines.findViewById(R.id.base_header_parent).getBottom());
        String before = Constants.HTTP_HOST;
        LineChoiceAdapter adapter = (LineChoiceAdapter) list.getAdapter();
        int other = adapter.getItem(0).getHttp_host().equals(before) ? 1 : 0; // the line not in use
        String chosen = adapter.getItem(other).getHttp_host();
        list.getChildAt(other).performClick();
        // The title bar's right button confirms the choice.
        lines.findViewById(R.id.base_header_right).performClick();
        // The chosen line differs from the one in use, so the equality below shows a real switch.
        assertFalse(before.equals(chosen));
        assertEquals(chosen, Constants.HTTP_HOST);
        // The switch restarts the app from the splash with isRestart set.
        Intent restart = assertStarted(SplashActivity.class);
        assertTrue(restart.getBooleanExtra("isRestart", false));
    }

    // ----------------------------------------------------------------

    @Test
    public void localMarketDatabase() {
        // The start stores the server's coins in the local database, which the search below reads.
        startApp(null); // the start saves the server's coins locally
        List<String> found = new ArrayList<>();
        // Searching "ET" matches ETH_USDT and ETH_BTC, while BTC_USDT must not match.
        for (SymbolCache c : DBXManager.getInstance().searchCoin("ET").blockingFirst()) found.add(c.getName());
        assertTrue(found.toString(), found.containsAll(Arrays.asList("ETH_USDT", "ETH_BTC")) && !found.contains("BTC_USDT"));

        DemoDBManager db = DemoDBManager.getInstance();
        // Marking LTC_USDT as a favourite must show in both isFavor and the favourites query;
        // unmarking must clear isFavor.
        db.favorCoin("LTC_USDT", true);
        assertTrue(db.isFavor("LTC_USDT"));
        List<String> favors = new ArrayList<>();
        for (SymbolCache c : DBXManager.getInstance().queryFavorList().blockingFirst()) favors.add(c.getName());
        assertTrue(favors.toString(), favors.contains("LTC_USDT"));
        db.favorCoin("LTC_USDT", false);
        assertFalse(db.isFavor("LTC_USDT"));

        // The history is emptied first, so the saved BTC_USDT entry is the only one and comes back
        // at index 0.
        DBXManager.getInstance().removeHistory();
        DBXManager.getInstance().saveHistory(new SymbolCache(null, null, "BTC_USDT", "", false, "BTC", "USDT", ""));
        assertEquals("BTC_USDT", DBXManager.getInstance().queryHistory().blockingFirst().get(0).getName());

        // Two bars saved under BTC_USDT with period 60 must come back as two, and the second bar's
        // close as 2.5.
        ArrayList<KData> bars = new ArrayList<>(Arrays.asList(new KData(60, 1, 2, 0.5, 1.5, 10), new KData(120, 1.5, 3, 1, 2.5, 4)));
        DBXManager.getInstance().saveKlineToLocal("BTC_USDT", 60, bars);
        ArrayList<KData> back = DBXManager.getInstance().loadKlineFromLocal("BTC_USDT", 60).blockingFirst();
        assertEquals(2, back.size());
        assertEquals(2.5, back.get(1).getClose(), 1e-9);

        AuthorBean order = new AuthorBean();
        order.id = "9001";
        order.market = "BTC_USDT";
        order.price = 41000;
        order.amount = 0.5;
        // The saved order is read back through the order content provider, queried by name equal
        // to its market.
        db.saveOrder(order);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(OrderContentProvider.CONTENT_URI, null,
                "name = ?", new String[]{"BTC_USDT"}, null)) {
            assertTrue(c.moveToFirst());
            // The price 41000 survives the round trip through the database.
            assertEquals(41000, c.getDouble(c.getColumnIndex("price")), 1e-9);
        }
    }

    // ----------------------------------------------------------------

    /**
     * The second press within 2 s closes the chat socket and calls System.exit(0), which would end the test JVM, so no
     * second press is made inside the window: the test checks that the open drawer takes a press first, that the first
     * press warns and arms the exit (the flag the second press acts on), and that after 2 s the flag is down again, so a
     * later press only warns. The flag is checked before each press, so a broken window fails instead of exiting.
     */
    @Test
    public void backTwiceToExitStartsWithAWarning() throws Exception {
        MainActivity main = startApp(null);
        openDrawer(main);
        // With the drawer open the first back press only closes the drawer.
        main.onBackPressed();
        settle(main);
        assertFalse("the open drawer takes the first press", ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // The flag is private, so reflection reads it.
        java.lang.reflect.Field armed = MainActivity.class.getDeclaredField("exitPending");
        armed.setAccessible(true);
        // Closing the drawer must not arm the exit.
        assertFalse(armed.getBoolean(main));
        main.onBackPressed();
        idle(100);
        // The first back press with the drawer closed shows this toast and sets the flag.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue("a second press now exits", armed.getBoolean(main));
        pause(2300); // the window runs on a real timer
        // After more than 2 s the flag is down again.
        assertFalse("the window has closed", armed.getBoolean(main));
        // Clears the toasts, so the text read next can only come from the following press.
        ShadowToast.reset();
        main.onBackPressed();
        idle(100);
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // A press after the window has closed warns again and does not finish the screen.
        assertFalse(main.isFinishing());
    }

    // ---------------------------------------------------------------- baselib

    @Test
    public void requestCarriesHeadersAndResultReachesCallback() {
        // The signed-in user whose token the request must carry.
        State.User u = signIn();
        startApp(null);
        List<String> results = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        // Sorts results and failures into two lists for the waits below.
        AbsApiCallbackImpl callback = new AbsApiCallbackImpl() {
            @Override
            public void onNext(String t) {
                results.add(t);
            }

            @Override
            public void onFailed(String code, String msg) {
                failures.add(code + " " + msg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onTokenExpired(int code) {
            }
        };
        // A GET of the user route through the base library's request builder.
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user")).setMthod(HttpMethod.GET).setMap(null).setCallback(callback).build().executeIt();
        waitFor("the user", () -> !results.isEmpty());
        // The callback receives the raw JSON body, which parses to the signed-in user's id.
        assertEquals(String.valueOf(u.id), new Gson().fromJson(results.get(0), UserInfo.class).id);
        Map<String, String> headers = CoreRoutesAccess.lastUserHeaders();
        // The request carries the user's token as a Bearer Authorization header.
        assertEquals("Bearer " + u.token, headers.get("Authorization"));
        // The language header must be present and non-empty.
        assertFalse("lang", headers.get("lang") == null || headers.get("lang").isEmpty());

        Map<String, String> noAsset = new HashMap<>();
        // A POST with an empty map to the hot-search route leaves out the asset parameter.
        HttpProxy.createBuilder().setUrl(Constants.getUrl("hotSearch")).setMthod(HttpMethod.POST).setMap(noAsset).setCallback(callback).build().executeIt();
        waitFor("the error", () -> !failures.isEmpty());
        // The error code and message reach onFailed joined by a space.
        assertEquals("1001 missing asset", failures.get(0));
    }

    // ---------------------------------------------------------------- helpers

    /** The app from its launcher activity (or the given launch intent) until MainActivity shows its tabs. */
    private MainActivity startApp(Intent launch) {
        // Launch is null for a launcher start, or a push intent whose extras travel through the
        // splash.
        SplashActivity splash = open(SplashActivity.class, launch);
        Intent[] next = new Intent[1];
        // The splash may start things with no component; the wait ends only on an intent that
        // names a class.
        waitFor("SplashActivity to start MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        // The first component start of the splash must be MainActivity.
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The main screen is built from the splash's own intent, so its extras reach MainActivity,
        // and it is kept for closing after the test.
        mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        screens.add(mainScreen);
        MainActivity main = mainScreen.get();
        // The bottom bar being shown marks the main screen as ready.
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> kind) {
        // Returns the first attached fragment of that class, or null if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (kind.isInstance(f)) return f;
        return null;
    }

    private void redirect(int where, Integer buyFlag) {
        // Every redirect goes to MainActivity with KEY_REDIRECT set to the target code.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Constants.KEY_REDIRECT, where);
        // The buy flag is added only when given, so other redirects carry no such extra.
        if (buyFlag != null) i.putExtra("buy_flag", buyFlag);
        mainScreen.newIntent(i);
        idle(100);
    }

    private static void push(MainActivity main, String extras) {
        // A sticky post reaches the main screen even if it registers on the bus later.
        EventBus.getDefault().postSticky(new NotifyFuckEvent(extras));
        idle(100);
    }

    /** Logs in on the LoginActivity the app starts for an intent, as the user does. */
    private void logInOn(Intent login, String account, String password) {
        // Builds the login screen from the intent the app started, so extras such as isLoginCall
        // reach it.
        LoginActivity screen = open(LoginActivity.class, login);
        ((com.calvonix.zcoin.widget.ClearInputLayout) screen.findViewById(R.id.et_username)).setText(account);
        ((com.calvonix.zcoin.widget.ClearInputLayout) screen.findViewById(R.id.fuck_pwd)).setText(password);
        screen.findViewById(R.id.tv_login).performClick();
        // Advances the looper 1.5 s so the login request and its callbacks finish.
        idle(1500);
    }

    /** The user taps the drawer's login line and logs in. */
    private void logIn(MainActivity main, String account, String password) {
        openDrawer(main);
        // The drawer's login line starts the login screen, whose intent is then used to log in.
        clickEntry(main.findViewById(R.id.ll_left), R.id.tv_login);
        logInOn(assertStarted(LoginActivity.class), account, password);
        waitFor("the login", main::isLogin);
        // Runs the looper half a second more, for the dialogs and popups that follow a login.
        idle(500);
    }

    /** The user opens the side drawer with the home tab's corner icon. */
    private static void openDrawer(MainActivity main) {
        // The corner icon only starts the slide; settle runs the frames that finish it.
        main.findViewById(R.id.iv_left).performClick();
        settle(main);
        assertTrue("the drawer is open", ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** Lets animations run for a second, drawing frames as the screen would (the drawer slides while drawn). */
    private static void settle(Activity a) {
        // 60 frames of 16 ms each, drawing the whole window into a bitmap, comes to about one
        // second.
        View root = a.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1 by 1, since a window not yet laid out has
        // zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            idle(16);
            root.draw(canvas);
        }
    }

    /**
     * A real sleep, for guards that read wall-clock time rather than the looper's clock.
     */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Time of the last drawer tap, shared by every test in this class; it starts at 0, so the
     * first tap never waits.
     */
    private static long lastEntryTap;

    /** Drawer entries ignore taps closer than 2 s apart (wall-clock time). */
    private static void clickEntry(View drawer, int id) {
        // Last tap at 1000 ms and now 2000 ms gives a 1050 ms wait; 2050 ms keeps the gap above
        // the 2 s guard.
        long wait = lastEntryTap + 2050 - System.currentTimeMillis();
        if (wait > 0) pause(wait);
        // Stamps the time before the click, so the next entry waits from this one.
        lastEntryTap = System.currentTimeMillis();
        drawer.findViewById(id).performClick();
        idle(100);
    }

    private static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(position).performClick();
        idle(100);
    }

    private static int page(MainActivity main) {
        // The pager's current item is the page index used throughout the tests.
        return ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem();
    }

    /**
     * Only advances the main looper's clock, with no wall-clock sleep.
     */
    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The app has started an activity of the given class since the last check (its latest such start). */
    private static Intent assertStarted(Class<?> cls) {
        // Keeps the last matching start and lists every start seen, for the failure message.
        Intent found = null;
        List<String> all = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Starts with no component, such as settings screens, are listed by their action.
            String name = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
            all.add(name);
            if (cls.getName().equals(name)) found = i;
        }
        assertNotNull(cls.getSimpleName() + " was not started; started: " + all, found);
        return found;
    }

    private static Dialog latestDialog() {
        // The latest dialog must exist and still be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue(d.getClass().getSimpleName() + " is not showing", d.isShowing());
        return d;
    }

    private static <T extends Dialog> T waitForDialog(Class<T> cls) {
        // Waits until the latest dialog is of that class and showing, then returns it cast.
        waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    private static View rowWith(RecyclerView list, String text) {
        // Looks only at rows that are laid out; a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }
}
