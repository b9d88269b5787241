package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.activites.ActivityMainActivity;
import com.calvonix.zcoin.activites.integral.IntegralMainActivity;
import com.calvonix.zcoin.activites.libbao.LibMainActivity;
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter;
import com.calvonix.zcoin.common_func.bean.LibAssetResult;
import com.calvonix.zcoin.common_func.bean.MethodDialogBean;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.exchange.fragment.ExchangeDealFragment;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.otc.ui.activity.DealBuySuccessActivity;
import com.calvonix.zcoin.personal.activity.*;
import com.calvonix.zcoin.widget.*;
import com.google.gson.*;
import com.mivanix.work.baselib.utils.SpUtils;
import com.mivanix.work.baselib.utils.VersionUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.CoreRoutesAccess;
import stubserver.MarketBook;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.*;

/**
 * The widgets' own dialogs and popups, each opened from the screen that opens it in the app, and the rules
 * and views they rest on.
 */
public class WidgetTest extends ScreenTest {

    // ------------------------------------------------------------------ jobs

    /** The safe-login sheet: a login the server holds for a second step finishes with the e-mail code; the token is kept. */
    @Test
    public void safeLoginSheet_finishesTheLoginWithTheEmailCode() {
        State.User u = server(() -> server.state.addUser("safe" + server.state.newId() + "@test.local", null, "Passw0rd!"));
        u.safeLogin = true;
        Dialog sheet = loginUntilSheet(u);
        sheet.findViewById(R.id.tv_code).performClick();
        String code = waitForCode(u.email);
        ((EditText) sheet.findViewById(R.id.et_code)).setText(code);
        sheet.findViewById(R.id.tv_go).performClick();
        waitFor("the login finished", () -> u.token != null && u.token.equals(Hawk.get("token")) && MyApplication.getInstance().isLogin());
        assertFalse(sheet.isShowing());
    }

    /** A wrong second-step code is refused: the server's message shows and the app stays signed out. */
    @Test
    public void safeLoginSheet_wrongCodeKeepsTheUserOut() {
        State.User u = server(() -> server.state.addUser("safe" + server.state.newId() + "@test.local", null, "Passw0rd!"));
        u.safeLogin = true;
        Dialog sheet = loginUntilSheet(u);
        ((EditText) sheet.findViewById(R.id.et_code)).setText("000000");
        sheet.findViewById(R.id.tv_go).performClick();
        waitFor("the refusal", () -> "Wrong e-mail code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isShowing());
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull(u.token);
    }

    /** A remark over 240 characters is refused on the spot; an order can be rated only once. */
    @Test
    public void otcRating_longRemarkAndSecondRatingRefused() {
        State.User buyer = signIn();
        String orderNo = finishedOtcOrder(buyer);
        Dialog rate = openRating(orderNo);
        tapStar(rate, 5);
        ((EditText) rate.findViewById(R.id.et_remark)).setText(String.join("", Collections.nCopies(241, "x")));
        assertFalse(rate.findViewById(R.id.tv_submit).isEnabled());
        rate.findViewById(R.id.tv_submit).performClick();
        assertEquals(app().getString(R.string.evalue_length_alert), ShadowToast.getTextOfLatestToast());
        api("POST", "otc-web/user/score", buyer.token, "order_no", orderNo, "score", "3", "desc", "");
        ((EditText) rate.findViewById(R.id.et_remark)).setText("ok");
        debounce();
        rate.findViewById(R.id.tv_submit).performClick();
        waitFor("the refusal", () -> "already rated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rate.isShowing());
    }

    /** Poster picker and share sheet on the Lib savings screen: the chosen poster goes to WeChat as a saved image. */
    @Test
    public void sharePoster_sendsTheSnapshotToTheChosenApp() throws Exception {
        signIn();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        Shadows.shadowOf(app().getPackageManager()).installPackage(wx);
        LibMainActivity lib = opens(drawerOpens(startMain(), R.id.fl_activity, ActivityMainActivity.class), R.id.tv_lib, LibMainActivity.class);
        waitFor("the share button", () -> lib.findViewById(R.id.tv_share).isShown());
        lib.findViewById(R.id.tv_share).performClick();
        Dialog posters = waitForDialog(MineOrLibShareListDialog.class);
        ViewPager pager = posters.findViewById(R.id.convenientBanner);
        waitFor("the posters loaded", () -> {
            if (pager.getAdapter() == null || pager.getChildCount() != 2) return false;
            for (int i = 0; i < 2; i++) if (!Boolean.TRUE.equals(pager.getChildAt(i).findViewById(R.id.iv_fuck).getTag())) return false;
            return true;
        });
        posters.findViewById(R.id.tvShare).performClick();
        ShareDialog share = (ShareDialog) waitForDialog(ShareDialog.class);
        assertFalse(posters.isShowing());
        RecyclerView targets = share.findViewById(R.id.rl_list);
        ShadowLooper.idleMainLooper();
        clickText(targets, "微信好友");
        Intent sent = null;
        for (long end = System.currentTimeMillis() + 10000; sent == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            sent = nextStarted(lib);
        }
        assertNotNull("nothing was shared", sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        File saved = new File(new File(VersionUtil.reqDirectoryInnerPath(), "exchangeDir"), image.getLastPathSegment());
        try (InputStream in = new FileInputStream(saved)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3, StandardCharsets.US_ASCII));
        }
    }

    /** The market-order confirm on the Trade tab: a buy whose edge price strays over the pair's alert asks first, then fills. */
    @Test
    public void marketOrderConfirm_warnsOfTheDeviationThenPlacesTheOrder() {
        State.User u = signInVerified();
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(2).performClick();
        waitFor("the trade screen", () -> fragment(main, ExchangeDealFragment.class) != null && main.findViewById(R.id.tv_oper).isShown());
        String pair = ((TextView) main.findViewById(R.id.tv_left_main)).getText().toString().replace('/', '_');
        MarketBook book = MarketBook.of(server);
        double ask;
        synchronized (server.state) { // a thin book: the only ask is 10% over the last price
            for (java.util.Map.Entry<Double, Double> e : book.levels(pair, false).entrySet()) book.removeResting(pair, false, e.getKey(), e.getValue());
            ask = Math.round(server.state.markets.get(pair).price * 1.1);
            book.addResting(pair, false, ask, 1);
        }
        ExchangeDealFragment deal = fragment(main, ExchangeDealFragment.class);
        main.findViewById(R.id.fl_spinner_type).performClick();
        ShadowLooper.idleMainLooper();
        SpinnerPopupView<?> types = ReflectionHelpers.getField(deal, "spinnerPopup");
        clickText(types.getContentView(), app().getResources().getStringArray(R.array.exchange_price_array)[1]);
        ((EditText) main.findViewById(R.id.et_num2)).setText("462");
        main.findViewById(R.id.tv_oper).performClick();
        later(600);
        Dialog confirm = waitForDialog(MarketConfirmDialog.class);
        assertEquals(ask, Double.parseDouble(((TextView) confirm.findViewById(R.id.tv_final_price)).getText().toString()), 1e-9);
        java.util.regex.Matcher warn = java.util.regex.Pattern.compile("([0-9.]+)%")
                .matcher(((TextView) confirm.findViewById(R.id.tv_content)).getText());
        assertTrue(warn.find());
        assertEquals(10, Double.parseDouble(warn.group(1)), 0.2);
        confirm.findViewById(R.id.tv_confirm).performClick();
        later(600);
        waitFor("the market buy filled", () -> server(() -> u.balances.get("USDT")) < 10000);
        assertEquals(10000 - 462, server(() -> u.balances.get("USDT")), 1);
    }

    /** The shop dialog's quantity: minus stops at one, plus asks for more; two vouchers over the points are refused. */
    @Test
    public void pointsShop_quantityStepsAndOverdraftRefused() {
        State.User u = signIn();
        Dialog d = openVoucher(u); // 100 points: enough for one voucher only
        EditText amount = d.findViewById(R.id.et_make_num);
        assertEquals("1", amount.getText().toString());
        assertFalse(d.findViewById(R.id.tv_make_deduct).isEnabled());
        d.findViewById(R.id.tv_make_plus).performClick();
        assertEquals(2, Double.parseDouble(amount.getText().toString()), 0);
        assertTrue(d.findViewById(R.id.tv_make_deduct).isEnabled());
        d.findViewById(R.id.tv_next).performClick();
        waitFor("the refusal", () -> "not enough points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10000.0, server(() -> u.balances.get("USDT")), 0);
    }

    /** The pair drawer on the Trade tab: picking another USDT pair switches the trade screen's market. */
    @Test
    public void pairDrawer_switchesTheTradeMarket() {
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(2).performClick();
        waitFor("the trade tab", () -> main.findViewById(R.id.tv_left_main) != null && main.findViewById(R.id.tv_left_main).isShown());
        TextView pair = main.findViewById(R.id.tv_left_main);
        String target = pair.getText().toString().equals("ETH/USDT") ? "LTC/USDT" : "ETH/USDT";
        pair.performClick();
        waitFor("the pair drawer", () -> fragment(main, LeftDialog.class) != null);
        LeftDialog left = fragment(main, LeftDialog.class);
        View drawer = left.getDialog().getWindow().getDecorView();
        clickText(drawer.findViewById(R.id.tab_left), "USDT");
        waitFor("the USDT pairs", () -> find(drawer, target) != null);
        clickText(drawer, target);
        waitFor("the market switched", () -> target.equals(pair.getText().toString()));
        assertFalse(left.getDialog() != null && left.getDialog().isShowing());
    }

    // ------------------------------------------------------------------ rules and mended slips

    /** ValidateDialog with an asset password: a non-empty but invalid password is refused (the || that was a &&). */
    @Test
    public void validateDialog_refusesAnInvalidAssetPassword() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<Object> submitted = new ArrayList<>();
        ValidateDialog d = new ValidateDialog(a, type -> null, pwd -> {
            submitted.add(pwd);
            return null;
        }, true);
        ValidateBean bean = new ValidateBean(true, false, false);
        d.resetBeanUi(bean, "a@b.c", "");
        d.show();
        ((EditText) d.findViewById(R.id.et_asset_pwd)).setText("abc");
        ((EditText) d.findViewById(R.id.et_code)).setText("123456");
        d.findViewById(R.id.tv_go).performClick();
        assertEquals(app().getString(R.string.login_pwd_error), ShadowToast.getTextOfLatestToast());
        assertTrue(submitted.isEmpty());
        ((EditText) d.findViewById(R.id.et_asset_pwd)).setText("Passw0rd1");
        debounce();
        d.findViewById(R.id.tv_go).performClick();
        assertEquals(1, submitted.size());
    }

    /** StepTouchView reads its dot spacing as a dimension: a tap lands on the dot the spacing puts there. */
    @Test
    public void stepTouchView_spacingIsADimension() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StepTouchView v = new StepTouchView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.StepTouchView_a04, "10dp").build());
        float d = a.getResources().getDisplayMetrics().density;
        v.measure(View.MeasureSpec.makeMeasureSpec((int) (400 * d), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        float[] got = {-1};
        v.setUpdateListener(p -> got[0] = p);
        // dot 1 spans 85.5dp..107.5dp with a 10dp spacing (91.5dp..107.5dp with the 4dp default)
        stroke(v, 88 * d, v.getHeight() / 2f);
        assertEquals(0.25f, got[0], 0.001f);
    }

    /** MineOrLibShareListDialog with no posters: tapping share does nothing (the bound that was off by one). */
    @Test
    public void posterPicker_withoutPostersIgnoresShare() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        MineOrLibShareListDialog d = new MineOrLibShareListDialog(a, new ArrayList<>(), "http://127.0.0.1/r", (key, url, bmp) -> {
            got.add(key);
            return null;
        }, "1", "2", "hi", "a", "b");
        d.show();
        d.findViewById(R.id.tvShare).performClick();
        assertTrue(got.isEmpty());
        assertTrue(d.isShowing());
    }

    /** SimpleKnowDialog with a box to tick: confirm with the box ticked runs the bound confirm action. */
    @Test
    public void knowDialog_confirmWithTheBoxTickedRunsTheAction() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<Boolean> got = new ArrayList<>();
        SimpleKnowDialog d = new SimpleKnowDialog(a, true).bindRight(b -> {
            got.add(b);
            return null;
        }).initBoxData("terms", "tick it", true);
        d.show();
        ((CheckBox) d.findViewById(R.id.ck_box)).setChecked(true);
        d.findViewById(R.id.confirm_btn).performClick();
        assertEquals(List.of(true), got);
        assertFalse(d.isShowing());
    }

    /** FuckMethodIDalog: a tapped row hands its method to the listener. */
    @Test
    public void methodList_rowTapReportsTheMethod() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        FuckMethodIDalog d = new FuckMethodIDalog(a, "7", "Pay with", new ArrayList<>(List.of(new MethodDialogBean("7", "Bank", 0, "m7"))),
                (amount, id, method, methodId, pwd) -> got.add(method + "/" + methodId));
        d.show();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) d.findViewById(R.id.rl_list)).getChildAt(0).performClick();
        assertEquals(List.of("7/m7"), got);
        assertFalse(d.isShowing());
    }

    /** ProgressDialogHandler: two shows before a dismiss leave no loading dialog up. */
    @Test
    public void progressHandler_oneDismissClosesOverlappingShows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHandler h = new ProgressDialogHandler(android.os.Looper.getMainLooper(), a, true);
        h.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS);
        h.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS);
        h.sendEmptyMessage(ProgressDialogHandler.DIS_PROGRESS);
        ShadowLooper.idleMainLooper();
        int loading = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoaddingDialog) assertFalse("loading dialog " + ++loading + " left up", d.isShowing());
        }
        assertTrue(loading > 0);
    }

    /** VerticalProgressLayout and the other drawn views in a scrolling parent (height unspecified) fit their content. */
    @Test
    public void verticalProgress_unspecifiedHeightFitsTheRows() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VerticalProgressLayout rows = new VerticalProgressLayout(a, null);
        rows.resetProgressData(List.of(new LibAssetResult("1 USDT", "in"), new LibAssetResult("today", "start")));
        MyCircleMapView circle = new MyCircleMapView(a);
        circle.init(new String[10]);
        for (View v : new View[]{rows, new IndicatorScaleView(a), new MapProgressView(a), circle}) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue(v.getClass().getSimpleName(), v.getMeasuredHeight() > 0);
        }
        assertEquals(2 * com.mivanix.work.baselib.utils.ScreenUtil.dip2px(a, 50f), rows.getMeasuredHeight());
    }

    /** CircleLoaddingView from a layout: each animation step redraws the view and moves the dots toward the centre. */
    @Test
    public void circleLoadding_animationStepRedraws() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CircleLoaddingView v = new CircleLoaddingView(a, Robolectric.buildAttributeSet().build());
        a.setContentView(v);
        ShadowLooper.idleMainLooper();
        ShadowView shadow = Shadows.shadowOf(v);
        shadow.clearWasInvalidated();
        ((android.animation.ValueAnimator) ReflectionHelpers.getField(v, "animator")).setCurrentPlayTime(500);
        assertTrue(shadow.wasInvalidated());
        assertTrue((float) ReflectionHelpers.getField(v, "ccCenterLeft") > (float) ReflectionHelpers.getField(v, "baseLeft"));
    }

    /** ProgressDialogHandler: a show after the activity is gone is skipped instead of crashing. */
    @Test
    public void progressHandler_showAfterTheActivityIsGoneIsSkipped() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHandler h = new ProgressDialogHandler(android.os.Looper.getMainLooper(), a, true);
        ((java.lang.ref.WeakReference<?>) ReflectionHelpers.getField(h, "contextActivity")).clear();
        h.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS);
        ShadowLooper.idleMainLooper();
        assertNull(ReflectionHelpers.getField(h, "dialog"));
    }

    /** VerticalProgressLayout in a full-width slot: it keeps the width for the text beside the icons. */
    @Test
    public void verticalProgress_keepsTheFullWidth() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VerticalProgressLayout rows = new VerticalProgressLayout(a, null);
        rows.resetProgressData(List.of(new LibAssetResult("1 USDT", "in"), new LibAssetResult("today", "start")));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        assertEquals(1000, rows.getMeasuredWidth());
    }

    /** HotRankView: a score set after the first layout widens the view to the new stars. */
    @Test
    public void hotRank_scoreAfterLayoutRemeasures() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HotRankView v = new HotRankView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.score_item_width, "10px")
                .addAttribute(R.attr.score_item_height, "10px").addAttribute(R.attr.score_item_spacing, "2px").build());
        a.setContentView(v);
        ShadowLooper.idleMainLooper();
        v.updateRankScore(4);
        ShadowLooper.idleMainLooper();
        assertEquals(4 * 10 + 3 * 2, v.getWidth());
    }

    /** MyRadioButton with a selector: checking it puts the drawable in its checked state. */
    @Test
    public void myRadioButton_checkedShowsTheCheckedDrawable() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        android.graphics.drawable.ColorDrawable on = new android.graphics.drawable.ColorDrawable(0xff00ff00);
        android.graphics.drawable.StateListDrawable icon = new android.graphics.drawable.StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_checked}, on);
        icon.addState(new int[0], new android.graphics.drawable.ColorDrawable(0xffff0000));
        MyRadioButton b = new MyRadioButton(a);
        b.setButtonDrawable(icon);
        b.setChecked(true);
        assertSame(on, icon.getCurrent());
    }

    /** The pair drawer rebuilt after a rotation has no pick callback: it closes instead of ignoring picks. */
    @Test
    public void pairDrawer_closesWhenRebuiltWithoutItsCallback() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(c);
        LeftDialog.newInstance(pair -> null, true).show(c.get().getSupportFragmentManager(), "left");
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment(c.get(), LeftDialog.class));
        c.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(fragment(c.get(), LeftDialog.class));
    }

    // ------------------------------------------------------------------ interactive views

    /** SmartRefreshLayout on the device list: a pull reloads the list from the server. */
    @Test
    public void smartRefresh_pullReloadsTheList() {
        State.User u = signIn();
        DeviceManagerActivity dm = safeOpens(R.id.tv_device, DeviceManagerActivity.class);
        RecyclerView list = dm.findViewById(R.id.rl_list);
        BaseListKtAdapter<?> rows = (BaseListKtAdapter<?>) list.getAdapter();
        View refresh = dm.findViewById(R.id.refreshLayout);
        waitFor("the first load (the list can be pulled once it has loaded)", refresh::isEnabled);
        assertEquals(0, rows.getDataSize());
        synchronized (server.state) { // meanwhile the user signs in on another phone
            u.devices.add(new java.util.HashMap<>(java.util.Map.of("device_id", "dev-2", "platform", "ios", "location", "Local",
                    "location_en", "Local", "ip", "127.0.0.1", "login_time", "2024-01-01T10:00:00")));
        }
        float x = refresh.getWidth() / 2f, dp = app().getResources().getDisplayMetrics().density;
        stroke(refresh, x, 20, x, 20 + 30 * dp, x, 20 + 150 * dp, x, 20 + 300 * dp, x, 20 + 450 * dp); // a pull down
        waitFor("the reloaded list", () -> rows.getDataSize() == 1);
    }

    /** After a login on a phone with a fingerprint, the fingerprint setup: a miss is counted, a match turns the lock on. */
    @Test
    public void fingerprint_missCountedThenMatchTurnsTheLockOn() {
        State.User u = server(() -> server.state.addUser("finger" + server.state.newId() + "@test.local", null, "Passw0rd!"));
        Context c = app();
        Shadows.shadowOf(c.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fm = c.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager finger = Shadow.extract(fm);
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        LoginActivity login = logIn(u);
        ZhiwenOpenActivity z = open(ZhiwenOpenActivity.class, started(login, ZhiwenOpenActivity.class));
        tap(z.findViewById(R.id.tv_open));
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowLooper.idleMainLooper();
        SpUtils sp = SpUtils.getInstance(c);
        assertEquals(1, sp.getInt("finger_failed_time", 0));
        assertEquals(c.getString(R.string.finger_validate, 3), ShadowToast.getTextOfLatestToast());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor("the lock turned on", () -> sp.getBoolean("fingerNeed", false));
        assertEquals(0, sp.getInt("finger_failed_time", 0));
        assertTrue(z.isFinishing());
    }

    // ------------------------------------------------------------------ steps

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the app's clock move on (delayed posts run on it). */
    private static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Waits out the two seconds a debounced button (SubClickListener, on the wall clock) ignores repeat taps for. */
    private static void debounce() {
        try {
            Thread.sleep(2050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Reads server state under its lock (the server's threads change it). */
    private static <T> T server(java.util.function.Supplier<T> r) {
        synchronized (server.state) {
            return r.get();
        }
    }

    /** Like signIn(), for a user whose identity is verified (the site lets only those trade). */
    private static State.User signInVerified() {
        State.User u;
        synchronized (server.state) {
            u = server.state.addUser("kyc" + server.state.newId() + "@test.local", null, "Passw0rd!");
            u.extra.put("identity_status", 2);
            u.extra.put("identity_authenticated", 1);
            server.state.issueToken(u);
        }
        UserInfo info = new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class);
        ((MyApplication) app()).loginByValidate(info);
        return u;
    }

    /** Home's Points tile: the points shop with 100 points earned (asset password set, identity verified); the 5 USDT voucher tapped. */
    private Dialog openVoucher(State.User u) {
        synchronized (server.state) {
            u.withdrawPassword = "123456";
            u.extra.put("identity_authenticated", 1);
        }
        IntegralMainActivity shop = opens(startMain(), R.id.ca_second, IntegralMainActivity.class);
        RecyclerView products = shop.findViewById(R.id.rl_list_exchange);
        waitFor("the products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        clickText(products, "5 USDT voucher");
        return waitForDialog(IntegralShopDialog.class);
    }

    private static String waitForCode(String account) {
        waitFor("a code sent to " + account, () -> server(() -> server.state.sentCodes.containsKey(account)));
        return server(() -> server.state.sentCodes.get(account));
    }

    private static Dialog waitForDialog(Class<? extends Dialog> cls) {
        try {
            waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        return ShadowDialog.getLatestDialog();
    }

    /** The drawer's login line: account and password typed, login tapped. */
    private LoginActivity logIn(State.User u) {
        LoginActivity login = drawerOpens(startMain(), R.id.tv_login, LoginActivity.class);
        ((ClearInputLayout) login.findViewById(R.id.et_username)).getEditText().setText(u.email);
        ((ClearInputLayout) login.findViewById(R.id.fuck_pwd)).getEditText().setText(u.password);
        tap(login.findViewById(R.id.tv_login));
        later(1100);
        return login;
    }

    private Dialog loginUntilSheet(State.User u) {
        logIn(u);
        return waitForDialog(LoginSheetDialog.class);
    }

    private static String token(State.User u) {
        return server(() -> u.token != null ? u.token : server.state.issueToken(u));
    }

    /** An OTC order the user bought from the stand-in merchant, paid and released (status 6), through the OTC API. */
    private static String finishedOtcOrder(State.User buyer) {
        State.User merchant = server(() -> server.state.findAccount("otc-merchant@localhost"));
        String ad = null;
        for (JsonElement e : api("GET", "otc-web/ads?tradeType=1&asset=USDT", buyer.token).getAsJsonObject().getAsJsonArray("logs")) {
            if (e.getAsJsonObject().get("pay_method").getAsString().contains("0")) ad = e.getAsJsonObject().get("ID").getAsString();
        }
        String no = api("POST", "otc-web/user/trade", buyer.token, "ad_id", ad, "type", "1", "amount", "20")
                .getAsJsonObject().getAsJsonObject("order").get("order_no").getAsString();
        String pm = api("GET", "otc-web/user/detail?orderNo=" + no, buyer.token).getAsJsonObject()
                .getAsJsonArray("pay_methods").get(0).getAsJsonObject().get("ID").getAsString();
        api("POST", "otc-web/user/update", buyer.token, "order_no", no, "action", "confirm", "pay_method_id", pm);
        api("POST", "otc-web/user/update", token(merchant), "order_no", no, "action", "confirm", "withdraw_password", "123456");
        return no;
    }

    /** The buyer's success screen, started with the intent the order-detail screen sends (NavigateToSuccessRunnable); rate tapped. */
    private static Dialog openRating(String orderNo) {
        Activity done = start(DealBuySuccessActivity.class, new Intent(app(), DealBuySuccessActivity.class).putExtra("asset", "USDT")
                .putExtra("order_no", orderNo).putExtra("enable_score", true).putExtra("amount_data", "20")
                .putExtra("total_data", "141").putExtra("symbol", "¥"));
        View evalue = done.findViewById(R.id.tv_evalue);
        assertTrue(evalue.isShown());
        evalue.performClick();
        return waitForDialog(EvalueDialog.class);
    }

    /** Taps the n-th star of the dialog's rating bar (stars are as wide as the bar is high, 4dp apart). */
    private static void tapStar(Dialog rate, int n) {
        View bar = rate.findViewById(R.id.rate_bar);
        float star = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        float gap = 4 * bar.getResources().getDisplayMetrics().density;
        stroke(bar, bar.getPaddingLeft() + (n - 1) * (star + gap) + star / 2, bar.getHeight() / 2f);
    }

    /** A call to the stand-in server as another client would make it; the answer's result. */
    private static JsonElement api(String method, String path, String token, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (form.length > 0) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    b.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(b.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(env.toString(), 0, env.get("code").getAsInt());
                return env.get("result");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of the given class anywhere under the activity, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return (T) findFragment(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static Fragment findFragment(List<Fragment> list, Class<?> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) return f;
            Fragment in = findFragment(f.getChildFragmentManager().getFragments(), cls);
            if (in != null) return in;
        }
        return null;
    }

    /** The shown TextView under root with exactly this text, or null. */
    private static TextView find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the text, or the nearest clickable view holding it (a list row). */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on screen: " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** One finger: down at the first point (x, y pairs), moving through the others, up at the last. */
    private static void stroke(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        int n = xy.length / 2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 1; i < n; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, xy[2 * i], xy[2 * i + 1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 16, MotionEvent.ACTION_UP, xy[2 * n - 2], xy[2 * n - 1], 0));
        ShadowLooper.idleMainLooper();
    }
}
