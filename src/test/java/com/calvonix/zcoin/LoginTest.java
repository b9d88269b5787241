/*
 * Drives the app's sign-in, registration, password-reset and security-binding screens under
 * Robolectric against a stub server, and asserts on the server's recorded state (users, tokens,
 * sent codes, captchas) as well as on the views. A test starts the app with startApp or
 * securityCentre. It moves between activities by reading the next started Intent from the shadow
 * application and building that activity with open, which records each controller in screens for
 * teardown. Verification dialogs are filled by fillCodes, which asks the server for every code row
 * the dialog shows and reads the code back from sentCodes. Waiting goes through await, settle and
 * idle, which advance the main looper so that posted UI work and server answers can run. fresh
 * must run before each test so that no login, captcha or queued Intent from an earlier test leaks
 * in.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.login.activity.BindDetailActivity;
import com.calvonix.zcoin.login.activity.BindEmailActiivty;
import com.calvonix.zcoin.login.activity.BindPhoneActivity;
import com.calvonix.zcoin.login.activity.CodeValidateActivity;
import com.calvonix.zcoin.login.activity.ForgetNewActivity;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.login.activity.RegisterNewActivity;
import com.calvonix.zcoin.login.activity.UpdateEmailActivity;
import com.calvonix.zcoin.login.activity.UpdatePhoneActivity;
import com.calvonix.zcoin.login.activity.UpdatePwdActivity;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.utils.LoginManager;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.LoginSheetDialog;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.TibiDialog;
import com.calvonix.zcoin.widget.ValidateDialog;
import com.google.gson.Gson;
import com.mivanix.work.baselib.utils.SpUtils;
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
import java.util.function.BooleanSupplier;

import stubserver.AccountRoutes;
import stubserver.CoreRoutesAccess;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login and account: login with its two-step sheet, register, forgotten password, security bindings. */
public class LoginTest extends AppTest {
    /**
     * Controllers of every activity built through open, in build order; closeScreens walks the
     * list backwards so that later screens are torn down before the screens that launched them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void fresh() {
        MyApplication.loginExit(); // each test starts signed out
        LoginManager.setLAST_LOGIN_TIME(0); // the previous test's login screen (a process static, in wall-clock time)
        // Captchas issued in earlier tests are dropped, so captchaShows waits only for images
        // fetched in this test; otherwise its containsAll check could wait on ids that no screen
        // will load again.
        server.state.captchas.clear();
        // The served-image record is cleared together with the captchas, because captchaShows
        // compares one against the other.
        AccountRoutes.captchaImagesServed.clear();
        // Intents still queued from an earlier test would otherwise be read by assertStarted or
        // waitStarted as this test's starts.
        drainStarted();
    }

    @After
    public void closeScreens() {
        // Clears the forced captcha text set by captchaShows so that later tests are served
        // ordinary captchas.
        AccountRoutes.captchaText = null;
        // Reverse order destroys the newest screen first, the way a back stack unwinds.
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Any throwable is swallowed so that one failing teardown does not stop the remaining
            // controllers from being destroyed.
            try {
                screens.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // a screen that already finished
            }
        }
    }

    // ----------------------------------------------------------------

    @Test
    public void passwordLoginFromTheAssetsTab() {
        // newUser gives every user the password Passw0rd!, which is typed below; this user has no
        // phone.
        State.User u = newUser("l1@test.local", null);
        MainActivity main = startApp();
        assertFalse(main.isLogin());
        // Tab index 3 is the assets tab; the test expects a tap there while signed out to start
        // LoginActivity, which assertStarted checks.
        tab(main, 3);
        LoginActivity login = open(LoginActivity.class, assertStarted(LoginActivity.class));
        typeLogin(login, u.email, "Passw0rd!");
        // finishLogin skips the setup screen that follows a login, so LoginActivity finishes and
        // control returns to MainActivity.
        finishLogin(login);
        // The ViewPager has to end on page 3, the tab the login was started from.
        await("the asset tab after login", () -> page(main) == 3);
        // The token issued by the stub server must be the one the app stored in Hawk.
        assertEquals(u.token, Hawk.get("token"));
        // The server records the device once per successful login; one entry means a single login
        // took place.
        assertEquals("the device is recorded", 1, u.devices.size());
    }

    @Test
    public void twoStepSheetWhenTheServerAsks() {
        State.User u = newUser("l1two@test.local", null);
        // twoStep with a fresh secret makes the server ask for a second step, which the app shows
        // as LoginSheetDialog.
        u.twoStep = true;
        u.twoStepSecret = AccountRoutes.newSecret();
        MainActivity main = startApp();
        tab(main, 3);
        LoginActivity login = open(LoginActivity.class, assertStarted(LoginActivity.class));
        typeLogin(login, u.email, "Passw0rd!");
        LoginSheetDialog sheet = waitForDialog(LoginSheetDialog.class);
        // The e-mail row shows alongside two-step because this user's e-mail verification is still
        // on; wrongTwoStepCodeKeepsTheSheetOpen switches it off and sees only the two-step row.
        assertEquals("email,two-step", rows(sheet));
        // The server withholds the token until the second step passes.
        assertNull("no session before the second step", u.token);
        fillCodes(sheet, u);
        tap(sheet.findViewById(R.id.tv_go));
        finishLogin(login);
        await("the asset tab after login", () -> page(main) == 3);
        assertEquals(u.token, Hawk.get("token"));
    }

    // ----------------------------------------------------------------

    @Test
    public void registerByPhoneThenLoggedIn() {
        LoginActivity login = loginFromDrawer();
        // The link span in the login tip leads to registration.
        clickSpan(login.findViewById(R.id.tv_tip));
        RegisterNewActivity reg = open(RegisterNewActivity.class, assertStarted(RegisterNewActivity.class));
        // Fragment 0 of the register screen is the phone form, so its views are looked up on the
        // fragment's view and not on the activity.
        View form = reg.getSupportFragmentManager().getFragments().get(0).getView();
        // The area code arrives asynchronously, so the form is filled only after +86 shows.
        await("the country", () -> texts(form.findViewById(R.id.tv_phone_area)).contains("+86"));
        ((ClearInputLayout) form.findViewById(R.id.tv_phone)).setText("13900000002");
        ((ClearInputLayout) form.findViewById(R.id.tv_pwd)).setText("Secret123");
        ((EditText) form.findViewById(R.id.tv_img_input)).setText(captchaShows("4821"));
        // captchaShows has already waited for the captcha image, so the typed answer matches the
        // captcha this register request sends.
        tap(form.findViewById(R.id.tv_register));
        // waitStarted is used rather than assertStarted because the code screen starts only after
        // the server has answered the register request.
        CodeValidateActivity code = open(CodeValidateActivity.class, waitStarted(CodeValidateActivity.class));
        ((EditText) code.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("13900000002"));
        // Typing the code alone leads to registration, with no extra tap; the account exists only
        // once the server accepts the code.
        await("the registration", () -> server.state.findAccount("13900000002") != null);
        State.User u = server.state.findAccount("13900000002");
        // The server stores the password exactly as typed on the form.
        assertEquals("Secret123", u.password);
        // The app-side session is set asynchronously after registration, so it is awaited before
        // the token is compared.
        await("the session", () -> ((MyApplication) RuntimeEnvironment.getApplication()).getUserInfo() != null);
        assertEquals(u.token, Hawk.get("token"));
    }

    @Test
    public void registerWithTheInvitationCodeTheSiteRequires() {
        State.User referrer = newUser("referrer@test.local", null);
        // Makes the invitation code mandatory; the finally block resets it, because fresh does not
        // reset site settings and later tests share the server.
        server.state.site.put("recommend_code_force", 1);
        try {
            clickSpan(loginFromDrawer().findViewById(R.id.tv_tip));
            RegisterNewActivity reg = open(RegisterNewActivity.class, assertStarted(RegisterNewActivity.class));
            View form = reg.getSupportFragmentManager().getFragments().get(0).getView();
            await("the country", () -> texts(form.findViewById(R.id.tv_phone_area)).contains("+86"));
            ((ClearInputLayout) form.findViewById(R.id.tv_phone)).setText("13900000012");
            ((ClearInputLayout) form.findViewById(R.id.tv_pwd)).setText("Secret123");
            ((EditText) form.findViewById(R.id.tv_img_input)).setText(captchaShows("4822"));
            // The invite row must be opened before its input can be filled.
            form.findViewById(R.id.ll_invite).performClick();
            ((ClearInputLayout) form.findViewById(R.id.et_invite_code)).setText("ZC" + referrer.id);
            tap(form.findViewById(R.id.tv_register));
            CodeValidateActivity code = open(CodeValidateActivity.class, waitStarted(CodeValidateActivity.class));
            ((EditText) code.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("13900000012"));
            await("the registration", () -> server.state.findAccount("13900000012") != null);
            // The stored recommend_code proves the registration carried the code through to the
            // server.
            assertEquals("ZC" + referrer.id, server.state.findAccount("13900000012").extra.get("recommend_code"));
        } finally {
            server.state.site.put("recommend_code_force", 0);
        }
    }

    // ----------------------------------------------------------------

    @Test
    public void forgottenPasswordIsResetWithTheEmailCode() {
        State.User u = newUser("l3@test.local", null);
        LoginActivity login = loginFromDrawer();
        // The forget link opens the reset screen, where the account, new password and captcha are
        // entered together.
        login.findViewById(R.id.tv_forget).performClick();
        ForgetNewActivity forget = open(ForgetNewActivity.class, assertStarted(ForgetNewActivity.class));
        ((ClearInputLayout) forget.findViewById(R.id.et_username)).setText(u.email);
        ((ClearInputLayout) forget.findViewById(R.id.tv_pwd)).setText("NewPass99");
        ((EditText) forget.findViewById(R.id.tv_img_input)).setText(captchaShows("7313"));
        tap(forget.findViewById(R.id.tv_next));
        // Only the e-mail row is expected because this user was created without a phone.
        ValidateDialog dialog = waitForDialog(ValidateDialog.class);
        assertEquals("email", rows(dialog));
        fillCodes(dialog, u);
        tap(dialog.findViewById(R.id.tv_go));
        // The password changes on the server only after the dialog's code has been checked.
        await("the new password", () -> "NewPass99".equals(u.password));
        // After the reset the app returns to the login screen.
        waitStarted(LoginActivity.class);
    }

    // ----------------------------------------------------------------

    @Test
    public void phoneVerificationSwitchesOffAndOnWithItsBoundNumber() {
        State.User u = newUser("l4@test.local", "13900000004");
        SafeActivity safe = securityCentre(u);
        // With a phone bound, the phone tag opens that binding's detail screen; bindPhoneCodeSent
        // shows it opening Bind phone for a user without one.
        safe.findViewById(R.id.tv_phoe_tag).performClick();
        BindDetailActivity detail = open(BindDetailActivity.class, assertStarted(BindDetailActivity.class));
        // The detail screen shows the bound number as stored on the server.
        assertEquals(u.mobile, ((TextView) detail.findViewById(R.id.tv_data)).getText().toString());
        View check = detail.findViewById(R.id.iv_checkbox);
        // The checkbox stays disabled until the security states have loaded, and tap would fail on
        // a disabled view.
        await("the switches", check::isEnabled);
        tap(check);
        Dialog codes = waitForDialog(TibiDialog.class);
        // Both rows show because the user has an e-mail and a phone and both verifications are
        // still on.
        assertEquals("email,phone", rows(codes));
        fillCodes(codes, u);
        tap(codes.findViewById(R.id.tv_go));
        // securityOff holds the type numbers the user has switched off; 1 is the phone.
        await("phone verification off", () -> u.securityOff.contains(1));
        // The icon is checked through the resource it was created from, because a drawable cannot
        // be compared with R.mipmap.off directly.
        await("the switch shows off", () -> Shadows.shadowOf(((ImageView) check).getDrawable()).getCreatedFromResId() == R.mipmap.off);
        // The second tap turns the phone verification back on; no dialog is filled on this path.
        tap(check);
        await("phone verification on", () -> !u.securityOff.contains(1));
    }

    // ----------------------------------------------------------------

    @Test
    public void bindEmailAsksForThePhoneCode() {
        State.User u = newUser(null, "13900000005");
        SafeActivity safe = securityCentre(u);
        safe.findViewById(R.id.tv_email_tag).performClick();
        BindEmailActiivty bind = open(BindEmailActiivty.class, assertStarted(BindEmailActiivty.class));
        ((ClearInputLayout) bind.findViewById(R.id.et_email)).setText("l5@test.local");
        // The code button sends a code to the address typed above; sentCodes is keyed by that
        // address.
        tap(bind.findViewById(R.id.tv_code));
        await("the e-mail code", () -> server.state.sentCodes.containsKey("l5@test.local"));
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("l5@test.local"));
        // tapForDialog taps again while the screen is still loading and answers without a dialog.
        Dialog codes = tapForDialog(bind.findViewById(R.id.tv_go), TibiDialog.class);
        assertEquals("the user's only verification is the phone (type 1)", "phone", rows(codes));
        // fillCodes sends the phone code to u.mobile, the only row shown.
        fillCodes(codes, u);
        tap(codes.findViewById(R.id.tv_go));
        // The address becomes the user's e-mail only after the dialog's phone code has been
        // accepted.
        await("the bound e-mail", () -> "l5@test.local".equals(u.email));
        // A successful binding returns to the security centre.
        waitStarted(SafeActivity.class);
    }

    // ----------------------------------------------------------------

    @Test
    public void bindPhoneWithTheEmailCode() {
        State.User u = newUser("l6@test.local", null);
        BindPhoneActivity bind = bindPhoneCodeSent(u, "13900000006");
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("13900000006"));
        // The phone's SMS code is typed on the screen itself; the dialog then asks for the
        // existing e-mail code.
        Dialog codes = tapForDialog(bind.findViewById(R.id.tv_go), TibiDialog.class);
        assertEquals("email", rows(codes));
        fillCodes(codes, u);
        tap(codes.findViewById(R.id.tv_go));
        await("the bound phone", () -> "13900000006".equals(u.mobile));
        // The country code is stored without the plus sign the picker shows.
        assertEquals("86", u.countryCode);
    }

    @Test
    public void bindPhoneCodeButtonWaitsOutItsCountdown() {
        State.User u = newUser("l6wait@test.local", null);
        BindPhoneActivity bind = bindPhoneCodeSent(u, "13900000016");
        // While it counts down, the button's text is a number of seconds, such as 59s, which the
        // regex matches.
        await("the countdown", () -> ((TextView) bind.findViewById(R.id.tv_code)).getText().toString().matches("\\d+s"));
        // The countdown started by the first send keeps the button disabled, so no second SMS can
        // be asked for.
        assertFalse("no second code during the countdown", bind.findViewById(R.id.tv_code).isEnabled());
    }

    @Test
    public void bindPhoneDialogCodeButtonKeepsItsCountdownWhenReopened() {
        State.User u = newUser("l6again@test.local", null);
        BindPhoneActivity bind = bindPhoneCodeSent(u, "13900000026");
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("13900000026"));
        Dialog codes = tapForDialog(bind.findViewById(R.id.tv_go), TibiDialog.class);
        // Sending the e-mail code from the dialog starts the dialog's own countdown.
        tap(codes.findViewById(R.id.tv_code));
        // The dialog's code goes to the user's e-mail because e-mail is this user's only
        // verification.
        await("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        // Cancel hides the dialog rather than discarding it, which the identity check below
        // depends on.
        tap(codes.findViewById(R.id.tv_cancel));
        assertFalse(codes.isShowing());
        // The second tap must return the same dialog instance, so the countdown state it holds
        // survives the cancel.
        assertTrue(codes == tapForDialog(bind.findViewById(R.id.tv_go), TibiDialog.class));
        // The button is still disabled, meaning the countdown was not restarted or reset by
        // reopening.
        assertFalse("no second code during the countdown", codes.findViewById(R.id.tv_code).isEnabled());
    }

    // ----------------------------------------------------------------

    @Test
    public void changeEmailFromItsDetailThenLogInAgain() {
        State.User u = newUser("l7@test.local", "13900000007");
        // bindDetail opens the detail screen of the bound e-mail from the security centre.
        BindDetailActivity detail = bindDetail(u, R.id.tv_email_tag);
        detail.findViewById(R.id.tv_update).performClick();
        UpdateEmailActivity update = open(UpdateEmailActivity.class, assertStarted(UpdateEmailActivity.class));
        // awaitLoaded waits for the loading placeholder to go, because fields filled before the
        // screen loads its data could be overwritten.
        awaitLoaded(update);
        ((ClearInputLayout) update.findViewById(R.id.et_email)).setText("l7new@test.local");
        tap(update.findViewById(R.id.tv_code));
        await("the new e-mail's code", () -> server.state.sentCodes.containsKey("l7new@test.local"));
        ((EditText) update.findViewById(R.id.et_code)).setText(server.state.sentCodes.get("l7new@test.local"));
        // The new e-mail's code is typed on the screen; the dialog that follows asks for codes on
        // the old bindings.
        tap(update.findViewById(R.id.tv_go));
        Dialog codes = waitForDialog(TibiDialog.class);
        assertEquals("email,phone", rows(codes));
        fillCodes(codes, u);
        tap(codes.findViewById(R.id.tv_go));
        await("the new e-mail", () -> "l7new@test.local".equals(u.email));
        // Changing the e-mail ends the session and sends the user back to log in.
        waitStarted(LoginActivity.class);
        // The app itself must also report signed out, not only show the login screen.
        assertFalse("signed out", ((MyApplication) RuntimeEnvironment.getApplication()).isLogin());
    }

    // ----------------------------------------------------------------

    @Test
    public void changePhoneFromItsDetailThenLogInAgain() {
        State.User u = newUser("l8@test.local", "13900000008");
        BindDetailActivity detail = bindDetail(u, R.id.tv_phoe_tag);
        detail.findViewById(R.id.tv_update).performClick();
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class, assertStarted(UpdatePhoneActivity.class));
        awaitLoaded(update);
        // The area code comes from the loaded data; +86 matches the country code stored for this
        // user.
        assertEquals("+86", ((TextView) update.findViewById(R.id.tv_phone_area)).getText().toString());
        ((ClearInputLayout) update.findViewById(R.id.et_phone)).setText("13900000088");
        tap(update.findViewById(R.id.tv_code));
        await("the new phone's code", () -> server.state.sentCodes.containsKey("13900000088"));
        ((EditText) update.findViewById(R.id.et_phone_code)).setText(server.state.sentCodes.get("13900000088"));
        tap(update.findViewById(R.id.tv_go));
        Dialog codes = waitForDialog(TibiDialog.class);
        assertEquals("email,phone", rows(codes));
        fillCodes(codes, u);
        tap(codes.findViewById(R.id.tv_go));
        await("the new phone", () -> "13900000088".equals(u.mobile));
        // Changing the phone ends the session, as changing the e-mail does.
        waitStarted(LoginActivity.class);
    }

    // ----------------------------------------------------------------

    @Test
    public void changeLoginPasswordThenLogInAgain() {
        State.User u = newUser("l9@test.local", null);
        SafeActivity safe = securityCentre(u);
        safe.findViewById(R.id.tv_login).performClick();
        UpdatePwdActivity update = open(UpdatePwdActivity.class, assertStarted(UpdatePwdActivity.class));
        ((EditText) update.findViewById(R.id.et_original)).setText("Passw0rd!");
        ((EditText) update.findViewById(R.id.et_new)).setText("Changed77");
        ((EditText) update.findViewById(R.id.et_confirm)).setText("Changed77");
        // The old password is checked by the server; no verification dialog is expected on this
        // path.
        tap(update.findViewById(R.id.tv_submit));
        await("the new password", () -> "Changed77".equals(u.password));
        // Changing the password clears the user's token on the server.
        assertNull("the old session is over", u.token);
        waitStarted(LoginActivity.class);
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() {
        State.User u = newUser("wrong@test.local", null);
        MainActivity main = startApp();
        tab(main, 3);
        LoginActivity login = open(LoginActivity.class, assertStarted(LoginActivity.class));
        typeLogin(login, u.email, "Wrong0pass");
        // The toast text is the server's message, shown as it arrived.
        await("the refusal", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        // The login button is disabled while the request runs and must be enabled again after the
        // refusal.
        assertTrue("the button is back", login.findViewById(R.id.tv_login).isEnabled());
        assertFalse(login.isFinishing());
        assertFalse(main.isLogin());
        assertNull(u.token);
    }

    @Test
    public void wrongRegistrationCodeIsRefusedAndCanBeRetyped() {
        clickSpan(loginFromDrawer().findViewById(R.id.tv_tip));
        RegisterNewActivity reg = open(RegisterNewActivity.class, assertStarted(RegisterNewActivity.class));
        ((ViewGroup) ((ViewGroup) reg.findViewById(R.id.tab_left)).getChildAt(0)).getChildAt(1).performClick(); // the e-mail tab
        // Gives the tab switch time to create the e-mail fragment's view before it is looked up.
        idle(500);
        // Fragment 1 is the e-mail form; fragment 0 is still the phone form.
        View form = reg.getSupportFragmentManager().getFragments().get(1).getView();
        ((ClearInputLayout) form.findViewById(R.id.tv_email)).setText("fresh@test.local");
        ((ClearInputLayout) form.findViewById(R.id.tv_pwd)).setText("Secret123");
        ((EditText) form.findViewById(R.id.tv_img_input)).setText(captchaShows("1357"));
        tap(form.findViewById(R.id.tv_register));
        CodeValidateActivity code = open(CodeValidateActivity.class, waitStarted(CodeValidateActivity.class));
        EditText field = code.findViewById(R.id.et_code);
        String sent = server.state.sentCodes.get("fresh@test.local");
        // Picks a code certain to differ from the sent one: 222222 when the sent code happens to
        // be 111111, otherwise 111111.
        field.setText(sent.equals("111111") ? "222222" : "111111");
        await("the refusal", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not create the account.
        assertNull(server.state.findAccount("fresh@test.local"));
        // The field is emptied and enabled again so the user can retype without leaving the
        // screen.
        assertTrue("cleared for another try", field.isEnabled() && field.getText().length() == 0);
        // Retyping the right code on the same screen completes the registration.
        field.setText(sent);
        await("the registration", () -> server.state.findAccount("fresh@test.local") != null);
    }

    @Test
    public void wrongTwoStepCodeKeepsTheSheetOpen() {
        State.User u = newUser("twowrong@test.local", null);
        u.twoStep = true;
        u.twoStepSecret = AccountRoutes.newSecret();
        // Switching the e-mail verification (type 0) off leaves only the two-step row on the
        // sheet.
        u.securityOff.add(0);
        LoginActivity login = loginFromDrawer();
        typeLogin(login, u.email, "Passw0rd!");
        LoginSheetDialog sheet = waitForDialog(LoginSheetDialog.class);
        assertEquals("two-step", rows(sheet));
        // The valid code is computed only to choose a different one; 111111 is used when the valid
        // code happens to be 000000.
        String right = AccountRoutes.totpNow(u.twoStepSecret);
        ((EditText) sheet.findViewById(R.id.et_two)).setText(right.equals("000000") ? "111111" : "000000");
        sheet.findViewById(R.id.tv_go).performClick();
        await("the refusal", () -> "Wrong two-step code".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet stays open after the refusal so the user can type the code again.
        assertTrue(sheet.isShowing());
        // The server issues no token for a failed second step, and the app stays signed out.
        assertNull(u.token);
        assertFalse(((MyApplication) RuntimeEnvironment.getApplication()).isLogin());
    }

    /** One server answer, one meaning: user/security type 0 is the e-mail, 1 the phone, 2 two-step, on every screen. */
    @Test
    public void securityCentreShowsEachVerificationOnItsOwnRow() {
        State.User u = newUser("rows@test.local", "13900000010");
        u.securityOff.add(1); // the phone is bound but its verification is off
        SafeActivity safe = securityCentre(u);
        // bind_open on the e-mail row and bind_close on the phone row show that each status was
        // read from its own type number.
        assertEquals(safe.getString(R.string.bind_open), ((TextView) safe.findViewById(R.id.tv_email_status)).getText().toString());
        assertEquals(safe.getString(R.string.bind_close), ((TextView) safe.findViewById(R.id.tv_phone)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static State.User newUser(String email, String phone) {
        // Uses the same lock on server.state that the other helpers take before changing the
        // shared state.
        synchronized (server.state) {
            // Every user gets the password Passw0rd!, which tests type when logging in or as the
            // original password.
            return server.state.addUser(email, phone, "Passw0rd!");
        }
    }

    /** The user is signed in (as a finished login leaves the app) and opens the security centre from the drawer. */
    private SafeActivity securityCentre(State.User u) {
        synchronized (server.state) {
            // The token is issued on the server and the same user's info is handed to
            // loginByValidate, so app and server agree on a session without going through the
            // login screens.
            server.state.issueToken(u);
        }
        // The server's user-info object is serialised with the stub's Gson and parsed back into
        // the app's UserInfo, so the app receives only the fields its own type maps.
        UserInfo info = new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).loginByValidate(info);
        MainActivity main = startApp();
        openDrawer(main).findViewById(R.id.tv_safe).performClick();
        // Gives the drawer click time to start SafeActivity before assertStarted reads the queue.
        idle(100);
        SafeActivity safe = open(SafeActivity.class, assertStarted(SafeActivity.class));
        // The security states are loaded once texts finds exactly one text in the e-mail status
        // view.
        await("the security states", () -> texts(safe.findViewById(R.id.tv_email_status)).size() == 1);
        return safe;
    }

    /** The detail screen of a bound verification, from its row in the security centre. */
    /** Opens Bind phone from the security centre, types the number and waits for its SMS code. */
    private BindPhoneActivity bindPhoneCodeSent(State.User u, String phone) {
        // The phone tag opens Bind phone here because this user has no phone; with a phone bound,
        // the same tag opens the detail screen.
        securityCentre(u).findViewById(R.id.tv_phoe_tag).performClick();
        BindPhoneActivity bind = open(BindPhoneActivity.class, assertStarted(BindPhoneActivity.class));
        // The area code loads asynchronously; the number is typed only once +86 shows.
        await("the country", () -> "+86".equals(((TextView) bind.findViewById(R.id.tv_phone_area)).getText().toString()));
        ((ClearInputLayout) bind.findViewById(R.id.et_phone)).setText(phone);
        tap(bind.findViewById(R.id.tv_code));
        // Returns only after the server has recorded a code for this number, so callers can read
        // it from sentCodes.
        await("the SMS code", () -> server.state.sentCodes.containsKey(phone));
        return bind;
    }

    /**
     * Opens the detail screen of a bound verification; row is the id of that verification's tag in
     * the security centre, such as tv_email_tag or tv_phoe_tag.
     */
    private BindDetailActivity bindDetail(State.User u, int row) {
        securityCentre(u).findViewById(row).performClick();
        return open(BindDetailActivity.class, assertStarted(BindDetailActivity.class));
    }

    /** The code rows a verification dialog shows. */
    private static String rows(Dialog d) {
        // The order is fixed as email, phone, two-step, so the result can be compared as a string;
        // a dialog showing the e-mail and phone rows gives "email,phone".
        List<String> out = new ArrayList<>();
        // isShown is true only when the view and all its ancestors are visible, so a row inside a
        // hidden container counts as absent.
        if (d.findViewById(R.id.ll_email).isShown()) out.add("email");
        if (d.findViewById(R.id.ll_phone_code).isShown()) out.add("phone");
        if (d.findViewById(R.id.fl_google).isShown()) out.add("two-step");
        return String.join(",", out);
    }

    /** The user asks for each code the dialog shows and types it (the two-step code from the authenticator). */
    private static void fillCodes(Dialog d, State.User u) {
        // rows and ids run in parallel: index 0 is the e-mail row with its send button and input,
        // index 1 the phone row.
        String[][] rows = {{"email", u.email}, {"phone", u.mobile}};
        // The same view ids are looked up on every verification dialog, so each dialog class must
        // use these ids.
        int[][] ids = {{R.id.tv_code, R.id.et_code}, {R.id.tv_phone_code, R.id.et_phone_code}};
        String shown = rows(d);
        for (int i = 0; i < 2; i++) {
            // Rows not shown are skipped; contains on the joined string is enough because no row
            // name is part of another.
            if (!shown.contains(rows[i][0])) continue;
            String to = rows[i][1];
            // The previous code is removed first, so the await below passes only once this tap has
            // sent a new one.
            server.state.sentCodes.remove(to);
            tap(d.findViewById(ids[i][0]));
            await("the " + rows[i][0] + " code", () -> server.state.sentCodes.containsKey(to));
            ((EditText) d.findViewById(ids[i][1])).setText(server.state.sentCodes.get(to));
        }
        // The two-step code is computed from the user's secret at this moment, not sent, so it is
        // typed last, after any waits for sent codes.
        if (shown.contains("two-step")) ((EditText) d.findViewById(R.id.et_two)).setText(AccountRoutes.totpNow(u.twoStepSecret));
    }

    /** The user opens the side drawer with the home tab's corner icon and taps its login line. */
    private LoginActivity loginFromDrawer() {
        // The login line is in the side drawer, which must be open before its views can be
        // clicked.
        openDrawer(startApp()).findViewById(R.id.tv_login).performClick();
        // Lets the click start LoginActivity before assertStarted drains the queue.
        idle(100);
        return open(LoginActivity.class, assertStarted(LoginActivity.class));
    }

    /** Opens the side drawer with the home tab's corner icon; the drawer's views. */
    private static View openDrawer(MainActivity main) {
        main.findViewById(R.id.iv_left).performClick();
        View root = main.getWindow().getDecorView();
        // A canvas backed by a bitmap the size of the decor view; createBitmap rejects a width or
        // height of zero, so the window must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty rounds of 16 ms, about a second in all, give the slide time to finish.
        for (int i = 0; i < 60; i++) { // the drawer slides open while drawn
            idle(16);
            root.draw(canvas);
        }
        // The drawer's root view, whose children the callers click.
        return main.findViewById(R.id.ll_left);
    }

    /** The captcha images the server hands out show the given text; waits until the app has fetched the images it was given. */
    private static String captchaShows(String text) {
        // Images served from now on show text; captchas already issued are rewritten below so
        // their answers match as well.
        AccountRoutes.captchaText = text;
        synchronized (server.state) {
            // An issued captcha keeps its id but takes text as its answer, so an image the app
            // already holds need not be fetched again.
            server.state.captchas.replaceAll((id, old) -> text);
        }
        // Passes only once at least one captcha is issued and every issued id has had its image
        // served, so the app is showing an image whose answer is text.
        await("the captcha images", () -> !server.state.captchas.isEmpty()
                && AccountRoutes.captchaImagesServed.containsAll(server.state.captchas.keySet()));
        // Returns text so that a call can sit inside setText.
        return text;
    }

    /** A tap on an enabled view. */
    private static void tap(View v) {
        // A button the app has disabled, for example during a countdown, fails here with the
        // view's class name instead of being clicked.
        assertTrue(v.getClass().getSimpleName() + " is disabled", v.isEnabled());
        v.performClick();
        // Gives the click's posted work 100 ms of looper time.
        idle(100);
    }

    /** Taps the view until it opens the dialog: a screen still loading answers "loading" and the user taps again. */
    private static <T extends Dialog> T tapForDialog(View v, Class<T> cls) {
        // At most 10 taps, each followed by up to 25 settles of 40 ms, about a second of real
        // time, before the final await.
        for (int i = 0; i < 10 && !showing(cls); i++) {
            tap(v);
            for (int k = 0; k < 25 && !showing(cls); k++) settle(40);
        }
        await(cls.getSimpleName(), () -> showing(cls));
        // The latest dialog is returned; showing has already checked that it is an instance of cls
        // and is on screen.
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    private static boolean showing(Class<? extends Dialog> cls) {
        // Only the most recent dialog counts, so an older dialog of the same class still open
        // beneath it does not match.
        return cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
    }

    /** A tap on the link in a text. */
    private static void clickSpan(TextView tv) {
        // The cast to Spanned requires the text to carry spans; the search covers the whole text.
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.getText().length(), ClickableSpan.class);
        assertTrue("no link in " + tv.getText(), spans.length > 0);
        // Only the first link is followed, so a text with several links always leads to the first.
        spans[0].onClick(tv);
        idle(100);
    }

    private static Intent waitStarted(Class<?> cls) {
        // A one-element array lets the lambda keep the Intent it read.
        Intent[] i = new Intent[1];
        // Each poll consumes one queued start; starts of other classes are discarded until one for
        // cls comes, so an earlier unrelated start cannot satisfy the wait.
        await(cls.getSimpleName(), () -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && i[0].getComponent() != null && cls.getName().equals(i[0].getComponent().getClassName()));
        return i[0];
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the new activity through creation to a resumed, visible state before it is
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so that closeScreens can tear the activity down after the test.
        screens.add(c);
        return c.get();
    }

    /** The app from its launcher activity until MainActivity shows its tabs. */
    private MainActivity startApp() {
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).syncSaveBoolean("is_first", false); // a returning user
        // The splash screen is built with a null Intent.
        SplashActivity splash = open(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        // The Intent the splash screen starts is polled until it names a component, then used to
        // build MainActivity.
        await("SplashActivity to start MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = open(MainActivity.class, next[0]);
        // The bottom navigation is shown only once MainActivity has set up its tabs.
        await("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    private static void typeLogin(LoginActivity login, String account, String password) {
        ((ClearInputLayout) login.findViewById(R.id.et_username)).setText(account);
        ((ClearInputLayout) login.findViewById(R.id.fuck_pwd)).setText(password);
        // tap fails first if the login button is disabled.
        tap(login.findViewById(R.id.tv_login));
        idle(1500); // the login leaves a second after the tap
    }

    /** The login opens the gesture (or fingerprint) setup for request 33; the user skips it and the login closes. */
    private static void finishLogin(LoginActivity login) {
        ShadowActivity.IntentForResult[] setup = new ShadowActivity.IntentForResult[1];
        // Ends either when the login has finished by itself or when it has started an activity for
        // result with request code 33.
        await("the lock setup after login", () -> login.isFinishing()
                || (setup[0] = Shadows.shadowOf(login).getNextStartedActivityForResult()) != null && setup[0].requestCode == 33);
        if (!login.isFinishing()) {
            // Answering the setup with RESULT_CANCELED is the skip that lets the login close.
            Shadows.shadowOf(login).receiveResult(setup[0].intent, Activity.RESULT_CANCELED, null);
        }
        // Gives the cancelled result time to be handled before the finish is asserted.
        idle(200);
        // The login must be finishing by either path.
        assertTrue(login.isFinishing());
    }

    private static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(position).performClick();
        // Lets the tab click switch pages before the caller looks at them.
        idle(100);
    }

    private static int page(MainActivity main) {
        // The ViewPager's current item is the page index that tab positions select.
        return ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem();
    }

    /** Lets the given real time pass with the main looper running, as a user waiting would. */
    private static void settle(long ms) {
        // Runs on wall-clock time, unlike idle, which only moves the looper's clock, so work
        // outside the main looper has real time to finish.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // The looper is advanced between sleeps so that results arriving meanwhile are handled
            // on the main thread.
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
    }

    private static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs every task due
        // within that span.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void drainStarted() {
        // Empties the queue of started activities; the loop body is intentionally empty.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not this step's
        }
    }

    /** The activity the app started last is of the given class (earlier ones are skipped). */
    private static Intent assertStarted(Class<?> cls) {
        Intent last = null;
        // Reads the queue to its end so that the last start is checked; if a screen started A and
        // then B, only B is compared with cls.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        assertNotNull(cls.getSimpleName() + " was not started", last);
        // A last start of any other class fails, even when cls was started earlier in the same
        // queue.
        assertEquals(cls.getName(), last.getComponent().getClassName());
        return last;
    }

    private static <T extends Dialog> T waitForDialog(Class<T> cls) {
        // Same check as tapForDialog's loop, with no tapping, for dialogs the screen opens by
        // itself.
        await(cls.getSimpleName(), () -> showing(cls));
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** waitFor, telling the last toast when it times out. */
    private static void await(String what, BooleanSupplier condition) {
        try {
            // waitFor reports a timeout as an AssertionError, which is caught and rethrown with
            // more detail.
            waitFor(what, condition);
        } catch (AssertionError e) {
            // The last toast is added because the app reports refusals as toasts, which often
            // explains a wait that never ends.
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Waits until the screen's loading placeholder is gone. */
    private static void awaitLoaded(Activity a) {
        // Searches the whole decor view, so a placeholder anywhere on the screen keeps the wait
        // going.
        await(a.getClass().getSimpleName() + " loaded", () -> !placeholderShown(a.getWindow().getDecorView()));
    }

    private static boolean placeholderShown(View v) {
        // A placeholder counts only while isShown is true, so a hidden placeholder is treated as
        // loaded.
        if (v instanceof PlaceViewKt) return v.isShown();
        if (v instanceof ViewGroup) {
            // Depth-first search that stops at the first shown placeholder.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (placeholderShown(((ViewGroup) v).getChildAt(i))) return true;
        }
        // Any view that is neither a placeholder nor a group adds nothing to the search.
        return false;
    }
}
