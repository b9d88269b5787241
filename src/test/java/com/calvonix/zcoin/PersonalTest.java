package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calvonix.zcoin.personal.activity.AboutActivity;
import com.calvonix.zcoin.personal.activity.AcceptActivity;
import com.calvonix.zcoin.personal.activity.AssetPwdActivity;
import com.calvonix.zcoin.personal.activity.DeviceManagerActivity;
import com.calvonix.zcoin.personal.activity.FishActivity;
import com.calvonix.zcoin.personal.activity.GoogleKeyActivity;
import com.calvonix.zcoin.personal.activity.NotifyManagerActivity;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.personal.activity.SettingActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.AccountRoutes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Personal, settings and security (jobs P1-P16), reached from the drawer and the home tab as the user reaches them. */
public class PersonalTest extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void clearStarts() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier tests' starts
        }
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> c = screens.get(i);
            try {
                c.pause().stop().destroy();
            } catch (Throwable e) {
                if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ---------------------------------------------------------------- P1 settings hub

    @Test
    public void settingsClearCacheNotifySwitchAndLogout() {
        State.User u = signIn();
        SettingActivity set = drawerOpens(startMain(), R.id.tv_setting, SettingActivity.class);
        set.findViewById(R.id.tv_cache_layout).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast() != null);

        set.findViewById(R.id.tv_notify).performClick();
        NotifyManagerActivity notify = open(NotifyManagerActivity.class, started(set, NotifyManagerActivity.class));
        CheckBox otc = notify.findViewById(R.id.box_otc_phone);
        waitFor("the settings", () -> otc.isEnabled() && otc.isChecked());
        otc.performClick();
        waitFor("the setting saved", () -> Boolean.FALSE.equals(u.settings.get(1)));

        set.findViewById(R.id.tv_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertNull(Hawk.get("token"));
        assertEquals(MainActivity.class.getName(), started(set, MainActivity.class).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- P2 about and legal

    @Test
    public void aboutOpensThePrivacyPolicy() {
        signIn();
        SettingActivity set = drawerOpens(startMain(), R.id.tv_setting, SettingActivity.class);
        set.findViewById(R.id.tv_about).performClick();
        AboutActivity about = open(AboutActivity.class, started(set, AboutActivity.class));
        tap(about.findViewById(R.id.tv_privacy));
        Intent i = started(about, AcceptActivity.class);
        assertEquals(2, i.getIntExtra("type", 0));
        AcceptActivity accept = open(AcceptActivity.class, i);
        waitFor("the page", () -> !accept.findViewById(R.id.wr_result).isShown());
    }

    // ---------------------------------------------------------------- P3 security centre and devices

    @Test
    public void deviceIsTakenOfflineWithTheEmailCode() {
        State.User u = signIn();
        synchronized (server.state) {
            java.util.Map<String, Object> d = new java.util.HashMap<>();
            d.put("device_id", "other-phone");
            d.put("platform", "iPhone");
            d.put("location", "Local");
            d.put("location_en", "Local");
            d.put("ip", "10.0.0.2");
            d.put("login_time", "2024-01-02T03:04:05");
            u.devices.add(d);
        }
        SafeActivity safe = drawerOpens(startMain(), R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.tv_device).performClick();
        DeviceManagerActivity dm = open(DeviceManagerActivity.class, started(safe, DeviceManagerActivity.class));
        View decor = decor(dm);
        waitFor("the device", () -> find(decor, textIs("iPhone")) != null);
        tap(find(decor, v -> v.getId() == R.id.iv_del && v.isShown()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        idle();
        enterEmailCode(u, ShadowDialog.getLatestDialog(), null);
        waitFor("the device removed", () -> u.devices.isEmpty());
    }

    // ---------------------------------------------------------------- P4 withdraw password

    @Test
    public void withdrawPasswordIsSet() {
        State.User u = signIn();
        SafeActivity safe = drawerOpens(startMain(), R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.tv_asset_pwd).performClick();
        AssetPwdActivity pwd = open(AssetPwdActivity.class, started(safe, AssetPwdActivity.class));
        type(pwd, R.id.et_original, "Asset1234");
        type(pwd, R.id.et_new, "Asset1235");
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor("the code dialog", () -> {
            tap(pwd.findViewById(R.id.tv_go));
            return ShadowDialog.getLatestDialog() != before || pwd.getString(R.string.register_unequal) != null && errorShown(pwd);
        });
        assertTrue("mismatched passwords are refused before any code", errorShown(pwd));
        type(pwd, R.id.et_new, "Asset1234");
        waitFor("the code dialog", () -> {
            tap(pwd.findViewById(R.id.tv_go));
            return ShadowDialog.getLatestDialog() != before;
        });
        enterEmailCode(u, ShadowDialog.getLatestDialog(), null);
        waitFor("the password saved", () -> "Asset1234".equals(u.withdrawPassword));
    }

    // ---------------------------------------------------------------- P5 Google authenticator

    @Test
    public void googleAuthenticatorIsBoundWithTheCodeFromItsKey() {
        State.User u = signIn();
        SafeActivity safe = drawerOpens(startMain(), R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.tv_google_tag).performClick();
        GoogleKeyActivity g = open(GoogleKeyActivity.class, started(safe, GoogleKeyActivity.class));
        TextView key = g.findViewById(R.id.tv_key);
        waitFor("the key", () -> key.getText().length() > 0);
        String secret = null;
        for (String w : key.getText().toString().split("[^A-Z2-7]+")) if (w.length() >= 16) secret = w;
        assertNotNull(key.getText().toString(), secret);
        server.state.sentCodes.remove(u.email);
        tap(g.findViewById(R.id.tv_code));
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) g.findViewById(R.id.et_code)).setText(server.state.sentCodes.get(u.email));
        ((EditText) g.findViewById(R.id.et_two)).setText(AccountRoutes.totpNow(secret));
        tap(g.findViewById(R.id.tv_go));
        waitFor("two-step bound", () -> u.twoStep);
    }

    // ---------------------------------------------------------------- P6 anti-phishing code

    @Test
    public void antiPhishingCodeIsSet() {
        State.User u = signIn();
        SafeActivity safe = drawerOpens(startMain(), R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.tv_fish_tag).performClick();
        FishActivity fish = open(FishActivity.class, started(safe, FishActivity.class));
        type(fish, R.id.et_phone, "Blue42");
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor("the code dialog", () -> {
            tap(fish.findViewById(R.id.tv_go));
            return ShadowDialog.getLatestDialog() != before;
        });
        enterEmailCode(u, ShadowDialog.getLatestDialog(), null);
        waitFor("the code saved", () -> "Blue42".equals(u.extra.get("security_code")));
        started(fish, SafeActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity startMain() {
        SplashActivity splash = open(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = open(MainActivity.class, next[0]);
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    /** Opens the drawer with the home tab's corner icon, taps the entry and opens the screen it starts. */
    private <T extends Activity> T drawerOpens(MainActivity main, int entry, Class<T> cls) {
        main.findViewById(R.id.iv_left).performClick();
        View root = decor(main); // the drawer slides while drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
        assertTrue("the drawer is open", ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        tap(main.findViewById(R.id.ll_left).findViewById(entry));
        return open(cls, started(main, cls));
    }

    private <T extends Activity> T open(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        screens.add(c);
        idle();
        return c.get();
    }

    /** Asks the code dialog for the e-mail code, types it (and the asset password, if given) and submits. */
    private static void enterEmailCode(State.User u, Dialog d, String assetPassword) {
        server.state.sentCodes.remove(u.email);
        d.findViewById(R.id.tv_code).performClick();
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) d.findViewById(R.id.et_code)).setText(server.state.sentCodes.get(u.email));
        if (assetPassword != null) ((EditText) d.findViewById(R.id.et_asset_pwd)).setText(assetPassword);
        d.findViewById(R.id.tv_go).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof ClearInputLayout) ((ClearInputLayout) v).getEditText().setText(text);
        else ((EditText) v).setText(text);
    }

    private static boolean errorShown(Activity a) {
        return find(decor(a), textIs(a.getString(R.string.register_unequal))) != null;
    }

    /** A tap on a button that takes one tap a second (SubClickListener). */
    private static void tap(View button) {
        assertNotNull(button);
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.performClick();
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The intent the activity started for the class (earlier starts of other screens are skipped). */
    private static Intent started(Activity from, Class<?> cls) {
        Intent i;
        while ((i = nextStarted(from)) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started from " + from);
    }

    private static Predicate<View> textIs(String t) {
        return v -> v instanceof TextView && v.isShown() && t.contentEquals(((TextView) v).getText());
    }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }
}
