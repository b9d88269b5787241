package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.login.activity.CodeValidateActivity;
import com.calvonix.zcoin.login.activity.ForgetNewActivity;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.login.activity.RegisterNewActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.LoginSheetDialog;
import com.calvonix.zcoin.widget.ValidateDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AccountRoutes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login and account (jobs L1-L9): login with its two-step sheet, register, forgotten password, security bindings. */
public class LoginTest extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void fresh() {
        MyApplication.loginExit(); // each test starts signed out
        drainStarted();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen that already finished
            }
        }
    }

    // ---------------------------------------------------------------- L1

    @Test
    public void passwordLoginFromTheAssetsTab() {
        State.User u = newUser("l1@test.local", null);
        MainActivity main = startApp();
        tab(main, 3);
        LoginActivity login = open(LoginActivity.class, assertStarted(LoginActivity.class));
        typeLogin(login, u.email, "Passw0rd!");
        finishLogin(login);
        waitFor("the asset tab after login", () -> page(main) == 3);
        assertEquals(u.token, Hawk.get("token"));
        assertEquals("the device is recorded", 1, u.devices.size());
    }

    @Test
    public void twoStepSheetWhenTheServerAsks() {
        State.User u = newUser("l1two@test.local", null);
        u.twoStep = true;
        u.twoStepSecret = AccountRoutes.newSecret();
        MainActivity main = startApp();
        tab(main, 3);
        LoginActivity login = open(LoginActivity.class, assertStarted(LoginActivity.class));
        typeLogin(login, u.email, "Passw0rd!");
        LoginSheetDialog sheet = waitForDialog(LoginSheetDialog.class);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.fl_google).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_email).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_phone_code).getVisibility());
        assertEquals("no session before the second step", null, u.token);
        sheet.findViewById(R.id.tv_code).performClick();
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) sheet.findViewById(R.id.et_code)).setText(server.state.sentCodes.get(u.email));
        ((EditText) sheet.findViewById(R.id.et_two)).setText(AccountRoutes.totpNow(u.twoStepSecret));
        sheet.findViewById(R.id.tv_go).performClick();
        finishLogin(login);
        waitFor("the asset tab after login", () -> page(main) == 3);
        assertEquals(u.token, Hawk.get("token"));
    }

    // ---------------------------------------------------------------- L2

    @Test
    public void registerByPhoneThenLoggedIn() {
        LoginActivity login = loginFromDrawer();
        clickSpan(login.findViewById(R.id.tv_tip));
        RegisterNewActivity reg = open(RegisterNewActivity.class, assertStarted(RegisterNewActivity.class));
        View form = reg.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor("the country", () -> texts(form.findViewById(R.id.tv_phone_area)).contains("+86"));
        ((ClearInputLayout) form.findViewById(R.id.tv_phone)).setText("13900000002");
        ((ClearInputLayout) form.findViewById(R.id.tv_pwd)).setText("Secret123");
        ((EditText) form.findViewById(R.id.tv_img_input)).setText(captchaShows("4821"));
        tap(form.findViewById(R.id.tv_register));
        CodeValidateActivity code = open(CodeValidateActivity.class, waitStarted(CodeValidateActivity.class));
        ((EditText) code.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("13900000002"));
        waitFor("the registration", () -> server.state.findAccount("13900000002") != null);
        State.User u = server.state.findAccount("13900000002");
        assertEquals("Secret123", u.password);
        waitFor("the session", () -> ((MyApplication) RuntimeEnvironment.getApplication()).getUserInfo() != null);
        assertEquals(u.token, Hawk.get("token"));
    }

    // ---------------------------------------------------------------- L3

    @Test
    public void forgottenPasswordIsResetWithTheEmailCode() {
        State.User u = newUser("l3@test.local", null);
        LoginActivity login = loginFromDrawer();
        login.findViewById(R.id.tv_forget).performClick();
        ForgetNewActivity forget = open(ForgetNewActivity.class, assertStarted(ForgetNewActivity.class));
        ((ClearInputLayout) forget.findViewById(R.id.et_username)).setText(u.email);
        ((ClearInputLayout) forget.findViewById(R.id.tv_pwd)).setText("NewPass99");
        ((EditText) forget.findViewById(R.id.tv_img_input)).setText(captchaShows("7313"));
        tap(forget.findViewById(R.id.tv_next));
        ValidateDialog dialog = waitForDialog(ValidateDialog.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_email).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_phone_code).getVisibility());
        tap(dialog.findViewById(R.id.tv_code));
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.state.sentCodes.get(u.email));
        tap(dialog.findViewById(R.id.tv_go));
        waitFor("the new password", () -> "NewPass99".equals(u.password));
        waitStarted(LoginActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private static State.User newUser(String email, String phone) {
        synchronized (server.state) {
            return server.state.addUser(email, phone, "Passw0rd!");
        }
    }

    /** The user opens the side drawer and taps its login line. */
    private LoginActivity loginFromDrawer() {
        com.calvonix.zcoin.utils.LoginManager.getInstance().setListener(new MyApplication.AppLoginOper() {
            @Override
            protected void goToLogin(android.content.Context ctx, java.util.Map<String, Boolean> map, boolean needResult, Integer code) {
                new Throwable("DEBUG goToLogin " + ctx).printStackTrace();
                super.goToLogin(ctx, map, needResult, code);
            }
        });
        MainActivity main = startApp();
        System.err.println("DEBUG last login " + (System.currentTimeMillis() - com.calvonix.zcoin.utils.LoginManager.getLAST_LOGIN_TIME()));
        main.findViewById(R.id.iv_left).performClick();
        idle(500);
        View tl = main.findViewById(R.id.ll_left).findViewById(R.id.tv_login);
        System.err.println("DEBUG tv_login " + tl + " listener=" + Shadows.shadowOf(tl).getOnClickListener() + " text=" + ((TextView) tl).getText());
        tl.performClick();
        idle(100);
        System.err.println("DEBUG isLogin=" + main.isLogin() + " app=" + ((MyApplication) RuntimeEnvironment.getApplication()).isLogin() + " token=" + Hawk.get("token"));
        return open(LoginActivity.class, assertStarted(LoginActivity.class));
    }

    /** The captcha images the server has handed out show the given text. */
    private static String captchaShows(String text) {
        waitFor("a captcha", () -> !server.state.captchas.isEmpty());
        synchronized (server.state) {
            server.state.captchas.replaceAll((id, old) -> text);
        }
        return text;
    }

    /** A tap on an enabled view. */
    private static void tap(View v) {
        assertTrue(v.getClass().getSimpleName() + " is disabled", v.isEnabled());
        v.performClick();
        idle(100);
    }

    /** A tap on the link in a text. */
    private static void clickSpan(TextView tv) {
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.getText().length(), ClickableSpan.class);
        assertTrue("no link in " + tv.getText(), spans.length > 0);
        spans[0].onClick(tv);
        idle(100);
    }

    private static Intent waitStarted(Class<?> cls) {
        Intent[] i = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && i[0].getComponent() != null && cls.getName().equals(i[0].getComponent().getClassName()));
        return i[0];
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The app from its launcher activity until MainActivity shows its tabs. */
    private MainActivity startApp() {
        SplashActivity splash = open(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor("SplashActivity to start MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = open(MainActivity.class, next[0]);
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    private static void typeLogin(LoginActivity login, String account, String password) {
        ((ClearInputLayout) login.findViewById(R.id.et_username)).setText(account);
        ((ClearInputLayout) login.findViewById(R.id.fuck_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        idle(1500);
    }

    /** The login opens the gesture (or fingerprint) setup for request 33; the user skips it and the login closes. */
    private static void finishLogin(LoginActivity login) {
        ShadowActivity.IntentForResult[] setup = new ShadowActivity.IntentForResult[1];
        waitFor("the lock setup after login", () -> login.isFinishing()
                || (setup[0] = Shadows.shadowOf(login).getNextStartedActivityForResult()) != null && setup[0].requestCode == 33);
        if (!login.isFinishing()) {
            Shadows.shadowOf(login).receiveResult(setup[0].intent, Activity.RESULT_CANCELED, null);
        }
        idle(200);
        assertTrue(login.isFinishing());
    }

    private static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(position).performClick();
        idle(100);
    }

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem();
    }

    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void drainStarted() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not this step's
        }
    }

    /** The activity the app started last is of the given class (earlier ones are skipped). */
    private static Intent assertStarted(Class<?> cls) {
        Intent last = null;
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        assertNotNull(cls.getSimpleName() + " was not started", last);
        assertEquals(cls.getName(), last.getComponent().getClassName());
        return last;
    }

    private static <T extends Dialog> T waitForDialog(Class<T> cls) {
        waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }
}
