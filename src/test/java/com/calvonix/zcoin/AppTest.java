package com.calvonix.zcoin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvonix.zcoin.utils.Constants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.google.gson.Gson;

import stubserver.CoreRoutesAccess;
import stubserver.State;
import stubserver.StubServer;

/** Base of the app's tests: the stand-in server, the app's hosts pointed at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTest {
    protected static StubServer server;
    /** Held so that its level stays set: the server logs every request otherwise. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** One server for all the test classes of a sandbox: the app's singletons (HTTP client, sockets) keep pointing at it. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        // A crash on a background thread is reported, not turned into an exit of the test JVM.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.err.println("uncaught on " + t.getName());
            e.printStackTrace();
        });
        SERVER_LOG.setLevel(Level.WARNING);
        server = new StubServer();
        server.start(0);
        System.setProperty("zcoin.server", server.baseUrl());
        Constants.applyServer(server.baseUrl());
    }

    /** The user has allowed what the splash screen asks for (camera and storage). */
    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A user of the stand-in server, signed in to the app the way a finished login leaves it (token and user info stored
     * through MyApplication.loginByValidate).
     */
    public static State.User signIn() {
        State.User u;
        synchronized (server.state) {
            u = server.state.addUser("u" + server.state.newId() + "@test.local", null, "Passw0rd!");
            server.state.issueToken(u);
        }
        UserInfo info = new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).loginByValidate(info);
        return u;
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Asks the code dialog for the e-mail code, types it (and the asset password, if given) and submits. */
    protected static void enterEmailCode(State.User u, Dialog d, String assetPassword) {
        server.state.sentCodes.remove(u.email);
        d.findViewById(R.id.tv_code).performClick();
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) d.findViewById(R.id.et_code)).setText(server.state.sentCodes.get(u.email));
        if (assetPassword != null) ((EditText) d.findViewById(R.id.et_asset_pwd)).setText(assetPassword);
        d.findViewById(R.id.tv_go).performClick();
        waitFor("the submit", () -> true);
    }

    /** Splash → MainActivity, as the launcher starts the app. */
    protected static MainActivity main() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    protected static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static Predicate<View> textIs(String t) {
        return v -> v instanceof TextView && v.isShown() && t.contentEquals(((TextView) v).getText());
    }

    /** The first view under v (v included, depth first) that matches. */
    protected static View find(View v, Predicate<View> p) {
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
