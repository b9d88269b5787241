/*
 * Robolectric screen tests drive the personal, settings and security screens against the
 * in-process stub server. Most tests sign in a user held in server.state, reach a screen through
 * the drawer, the home tab or the security centre, act on its views, and then check both what the
 * screen shows and what the server recorded for that user. The two tests that swap a server route
 * restore the saved handler in a finally block, so later tests meet the normal route. The private
 * helpers at the end draw lock patterns, render QR camera frames, fill text fields and pick up
 * activities started for a result.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import com.calvonix.zcoin.personal.activity.*;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.widget.patternlocker.PatternLockerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivanix.work.baselib.utils.SpUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import stubserver.PersonalRoutes;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvonix.zcoin.personal.activity.AboutActivity;
import com.calvonix.zcoin.personal.activity.AcceptActivity;
import com.calvonix.zcoin.personal.activity.AssetPwdActivity;
import com.calvonix.zcoin.personal.activity.DeviceManagerActivity;
import com.calvonix.zcoin.personal.activity.FishActivity;
import com.calvonix.zcoin.personal.activity.GoogleKeyActivity;
import com.calvonix.zcoin.personal.activity.NotifyManagerActivity;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.personal.activity.SettingActivity;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.AccountRoutes;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Personal, settings and security, reached from the drawer and the home tab as the user reaches them. */
public class PersonalTest extends ScreenTest {

    /**
     * Runs after every test and clears the lock state kept in SpUtils with synchronous saves. A
     * gesture or fingerprint lock turned on by one test would otherwise gate the next test's app
     * start.
     */
    @After
    public void resetLocks() {
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication()); // the locks and the password check time
        sp.syncSaveBoolean("gestureNeed", false);
        sp.syncSaveBoolean("fingerNeed", false);
        sp.syncSaveLong("validate_pwd_time", 0L);
        // gesture_time starts from zero here because gestureLockIsSetThenChecked expects exactly 1
        // after one wrong pattern.
        sp.syncSaveInt("gesture_time", 0);
    }

    // ---------------------------------------------------------------- settings hub

    @Test
    public void settingsClearCacheNotifySwitchAndLogout() throws Exception {
        State.User u = signIn();
        MainActivity main = startMain();
        // The cache is emptied first so the size label counts only the junk file written below.
        java.io.File cache = main.getCacheDir(), junk = new java.io.File(cache, "img/junk.bin");
        for (java.io.File f : cache.listFiles()) deleteTree(f);
        junk.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(junk)) {
            // The file holds 3 × 1024 × 1024 = 3,145,728 zero bytes, which the settings row shows
            // as "3.00MB". The same figure appears in the clear toast.
            out.write(new byte[3 * 1024 * 1024]);
        }
        SettingActivity set = drawerOpens(main, R.id.tv_setting, SettingActivity.class);
        TextView size = set.findViewById(R.id.tv_cache);
        assertEquals("3.00MB", size.getText().toString());
        tap(set.findViewById(R.id.tv_cache_layout));
        assertEquals(set.getString(R.string.clear_toast, "3.00MB"), ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        // After the clear the label shows "0K", and the file itself is gone.
        assertEquals("0K", size.getText().toString());

        NotifyManagerActivity notify = opens(set, R.id.tv_notify, NotifyManagerActivity.class);
        CheckBox otc = notify.findViewById(R.id.box_otc_phone);
        // The box is enabled and checked only once the server's settings have arrived. Setting 1
        // starts true for a new user, which is why it must be checked here.
        waitFor("the settings", () -> otc.isEnabled() && otc.isChecked());
        otc.performClick();
        // Unchecking the box must write false under key 1 in the user's settings on the server.
        waitFor("the setting saved", () -> Boolean.FALSE.equals(u.settings.get(1)));

        // Logout goes through a confirm dialog. After confirming, the Hawk token is gone and
        // MainActivity is started again.
        tap(set.findViewById(R.id.tv_exit));
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertNull(Hawk.get("token"));
        assertEquals(MainActivity.class.getName(), started(set, MainActivity.class).getComponent().getClassName());
    }

    @Test
    public void notifySettingsShowTheServerValuesWithPushOff() {
        State.User u = signIn();
        // The server holds setting 1 off while the system reports notifications disabled. The
        // screen must still follow the server's value for each box.
        u.settings.put(1, false);
        Shadows.shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity set = drawerOpens(startMain(), R.id.tv_setting, SettingActivity.class);
        NotifyManagerActivity notify = opens(set, R.id.tv_notify, NotifyManagerActivity.class);
        CheckBox otc = notify.findViewById(R.id.box_otc_phone), bit = notify.findViewById(R.id.box_bit_phone);
        // The wait is on enabled only, because this box is expected to stay unchecked.
        waitFor("the settings", otc::isEnabled);
        assertFalse("the server holds this one off", otc.isChecked());
        assertTrue(bit.isChecked());
    }

    // ---------------------------------------------------------------- about and legal

    @Test
    public void aboutOpensThePrivacyPolicy() {
        signIn();
        SettingActivity set = drawerOpens(startMain(), R.id.tv_setting, SettingActivity.class);
        AboutActivity about = opens(set, R.id.tv_about, AboutActivity.class);
        tap(about.findViewById(R.id.tv_privacy));
        Intent i = started(about, AcceptActivity.class);
        // The privacy link starts AcceptActivity with type 2.
        assertEquals(2, i.getIntExtra("type", 0));
        AcceptActivity accept = open(AcceptActivity.class, i);
        android.webkit.WebView web = accept.findViewById(com.mivanix.work.baselib.R.id.tv_content);
        // The page arrives through loadDataWithBaseURL, so the check reads the HTML it was given
        // rather than a URL.
        waitFor("the page", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>Privacy policy</h3>"));
        // Once the page is loaded, the wr_result view is not shown.
        assertFalse(accept.findViewById(R.id.wr_result).isShown());
    }

    // ---------------------------------------------------------------- security centre and devices

    @Test
    public void deviceIsTakenOfflineWithTheEmailCode() {
        State.User u = signIn();
        // The device list is changed under the state's lock, as in the other places that write
        // server.state lists directly.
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
        DeviceManagerActivity dm = safeOpens(R.id.tv_device, DeviceManagerActivity.class);
        View decor = decor(dm);
        waitFor("the device", () -> find(decor, textIs("iPhone")) != null);
        // Only a shown delete icon is tapped; hidden ones in the tree are skipped.
        tap(find(decor, v -> v.getId() == R.id.iv_del && v.isShown()));
        // Removing a device takes a confirm dialog first, then the e-mail code sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        idle();
        enterEmailCode(u, ShadowDialog.getLatestDialog(), null);
        waitFor("the device removed", () -> u.devices.isEmpty());
    }

    // ---------------------------------------------------------------- withdraw password

    @Test
    public void withdrawPasswordIsSet() {
        State.User u = signIn();
        AssetPwdActivity pwd = safeOpens(R.id.tv_asset_pwd, AssetPwdActivity.class);
        type(pwd, R.id.et_original, "Asset1234");
        type(pwd, R.id.et_new, "Asset1235");
        Dialog before = ShadowDialog.getLatestDialog();
        // The lambda taps Go each time it is evaluated, so the submit is retried until a new
        // dialog opens or the mismatch error text appears.
        waitFor("the code dialog", () -> {
            tap(pwd.findViewById(R.id.tv_go));
            return ShadowDialog.getLatestDialog() != before || pwd.getString(R.string.register_unequal) != null && errorShown(pwd);
        });
        // Asset1234 and Asset1235 differ, so the error must be on screen rather than a code
        // dialog.
        assertTrue("mismatched passwords are refused before any code", errorShown(pwd));
        type(pwd, R.id.et_new, "Asset1234");
        waitFor("the code dialog", () -> {
            tap(pwd.findViewById(R.id.tv_go));
            return ShadowDialog.getLatestDialog() != before;
        });
        enterEmailCode(u, ShadowDialog.getLatestDialog(), null);
        // After the e-mail code, the server must hold the matching new password.
        waitFor("the password saved", () -> "Asset1234".equals(u.withdrawPassword));
    }

    // ---------------------------------------------------------------- Google authenticator

    @Test
    public void googleAuthenticatorIsBoundWithTheCodeFromItsKey() {
        State.User u = signIn();
        GoogleKeyActivity g = safeOpens(R.id.tv_google_tag, GoogleKeyActivity.class);
        TextView key = g.findViewById(R.id.tv_key);
        waitFor("the key", () -> key.getText().length() > 0);
        String secret = null;
        // The key text is split on every run of characters outside A-Z and 2-7. The last piece of
        // 16 or more characters is taken as the TOTP secret.
        for (String w : key.getText().toString().split("[^A-Z2-7]+")) if (w.length() >= 16) secret = w;
        assertNotNull(key.getText().toString(), secret);
        // Any older code is dropped so that the wait below sees only a freshly sent one.
        server.state.sentCodes.remove(u.email);
        tap(g.findViewById(R.id.tv_code));
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) g.findViewById(R.id.et_code)).setText(server.state.sentCodes.get(u.email));
        ((EditText) g.findViewById(R.id.et_two)).setText(AccountRoutes.totpNow(secret));
        tap(g.findViewById(R.id.tv_go));
        // The wait ends on a successful bind or on any toast other than the loading one. A refusal
        // therefore stops the wait early, and the assert shows its text.
        waitFor("two-step bound", () -> u.twoStep || ShadowToast.getTextOfLatestToast() != null && !g.getString(R.string.loadding).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), u.twoStep);
    }

    // ---------------------------------------------------------------- anti-phishing code

    @Test
    public void antiPhishingCodeIsSet() {
        State.User u = signIn();
        FishActivity fish = fishCodeAsked("Blue42");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("an e-mail account has no SMS row", View.GONE, sheet.findViewById(R.id.ll_phone_code).getVisibility());
        enterEmailCode(u, sheet, null);
        waitFor("the code saved", () -> "Blue42".equals(u.extra.get("security_code")));
        // After the code is accepted the sheet closes and the screen moves on to SafeActivity.
        assertFalse(sheet.isShowing());
        started(fish, SafeActivity.class);
    }

    // ---------------------------------------------------------------- gesture lock

    @Test
    public void gestureLockIsSetThenChecked() {
        signIn();
        SafeActivity safe = drawerOpens(startMain(), R.id.tv_safe, SafeActivity.class);
        // Turning the switch on asks for the login password, then starts GesturePwdSetActivity for
        // a result.
        tap(safe.findViewById(R.id.ck_gesture));
        passwordDialog("Passw0rd!");
        Intent toSet = forResult(safe, GesturePwdSetActivity.class);
        GesturePwdSetActivity set = open(GesturePwdSetActivity.class, toSet);
        PatternLockerView lock = set.findViewById(R.id.pattern_lock_view);
        // Cells run 0-8 row by row. The path 0,1,2,5,8,7 crosses the top row, goes down the right
        // column and ends at the bottom middle, and it is stored as "012587".
        draw(lock, 0, 1, 2, 5, 8, 7);
        assertEquals(set.getString(R.string.gesture_again), ((TextView) set.findViewById(R.id.tvTip)).getText().toString());
        sleep(1000);
        draw(lock, 0, 1, 2, 5, 8, 7);
        assertEquals("012587", Hawk.get("gesture_pwd"));
        // Robolectric delivers no result on its own, so the set screen's RESULT_OK is handed back
        // to the security screen by hand.
        Shadows.shadowOf(safe).receiveResult(toSet, Activity.RESULT_OK, null);
        waitFor("the lock on", () -> SpUtils.getInstance(safe).getBoolean("gestureNeed", false));

        // a new start of the app, the session only in storage: the Assets tab's login gate (ValidateHelper) asks for the
        // gesture; a wrong pattern is counted, the right one passes and the tab opens
        ((MyApplication) RuntimeEnvironment.getApplication()).mUserInfo = null;
        // With mUserInfo cleared, the next start behaves like a fresh launch that has only the
        // stored session.
        MainActivity main = startMain();
        // Child 3 of the bottom navigation is the Assets tab, which is also pager page 3 below.
        tap(((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3));
        Intent toCheck = forResult(main, GestureValidateActivity.class);
        GestureValidateActivity check = open(GestureValidateActivity.class, toCheck);
        PatternLockerView lock2 = check.findViewById(R.id.pattern_lock_view);
        // 0,3,6,7,8,5 goes down the left column, along the bottom row and up to the right middle.
        // It is the wrong pattern, so the failure count reaches 1.
        draw(lock2, 0, 3, 6, 7, 8, 5);
        assertEquals(1, SpUtils.getInstance(safe).getInt("gesture_time", 0));
        sleep(1000);
        draw(lock2, 0, 1, 2, 5, 8, 7);
        waitFor("the check passed", check::isFinishing);
        // The check screen's own result code is passed on to MainActivity so that its gate can
        // open the tab.
        Shadows.shadowOf(main).receiveResult(toCheck, Shadows.shadowOf(check).getResultCode(), null);
        waitFor("the Assets tab", () -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vpager)).getCurrentItem() == 3);
    }

    // ---------------------------------------------------------------- fingerprint lock

    @Test
    public void fingerprintLockIsTurnedOn() {
        signIn();
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The device reports fingerprint hardware with one enrolled print. Without these, the
        // fingerprint switch would have nothing to validate against.
        Shadows.shadowOf(c.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(c.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        SafeActivity safe = drawerOpens(startMain(), R.id.tv_safe, SafeActivity.class);
        tap(safe.findViewById(R.id.ck_finger));
        passwordDialog("Passw0rd!");
        FingerValidateActivity fv = open(FingerValidateActivity.class, started(safe, FingerValidateActivity.class));
        // The current biometric prompt session succeeds, which must set fingerNeed and close the
        // validate screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor("the lock on", () -> SpUtils.getInstance(c).getBoolean("fingerNeed", false));
        assertTrue(fv.isFinishing());
    }

    // ---------------------------------------------------------------- QR login

    @Test
    public void qrLoginIsAuthorisedFromTheHomeScanner() throws Exception {
        State.User u = signIn();
        // issueQr registers a login QR on the server. Its status goes to 1 once scanned and to 2
        // once authorised.
        String qrid = PersonalRoutes.issueQr(server.state);
        MainActivity main = startMain();
        tap(main.findViewById(R.id.iv_capture));
        Intent toScan = started(main, CodeCaptureActivity.class);
        // The QR frame is queued in the camera before the scanner activity is created, so the
        // frame is there to decode when the scan starts.
        CameraManager.get().offerFrame(qr("{\"qrid\":\"" + qrid + "\"}"));
        CodeCaptureActivity scan = open(CodeCaptureActivity.class, toScan);
        Intent[] next = new Intent[1];
        // A one-cell array lets the lambda hand out the intent it found.
        waitFor("the login screen", () -> (next[0] = nextStarted(scan)) != null);
        assertEquals(AuthLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1L, ((Number) server.state.qrLogins.get(qrid).get("status")).longValue());
        AuthLoginActivity auth = open(AuthLoginActivity.class, next[0]);
        tap(auth.findViewById(R.id.tv_auth));
        waitFor("authorised", () -> ((Number) server.state.qrLogins.get(qrid).get("status")).intValue() == 2);
        // Authorising also records the signed-in user's id against the QR.
        assertEquals(u.id, ((Number) server.state.qrLogins.get(qrid).get("user_id")).longValue());
    }

    // ---------------------------------------------------------------- announcements

    @Test
    public void noticeBarOpensTheListAndANotice() {
        // No sign-in here: the notice bar shows for a signed-out user too.
        MainActivity main = startMain();
        View bar = main.findViewById(R.id.fl_msg);
        waitFor("the notices", bar::isShown);
        tap(bar);
        CommonListActivity list = open(CommonListActivity.class, started(main, CommonListActivity.class));
        View[] item = new View[1];
        // The notice is found by its exact title among the TextViews in the list's view tree.
        waitFor("the list", () -> (item[0] = find(decor(list), v -> v instanceof TextView && "New listing: LTC/USDT trading opens".contentEquals(((TextView) v).getText()))) != null);
        assertTrue(texts(decor(list)).toString(), item[0].isShown());
        RecyclerView rows = list.findViewById(R.id.rl_list); // a row once took the whole list height: one showed
        // At least three rows must be laid out, and the list must be taller than its first row.
        assertTrue("rows laid out: " + rows.getChildCount(), rows.getChildCount() >= 3 && rows.getHeight() > rows.getChildAt(0).getHeight());
        clickParent(item[0]);
        Intent i = started(list, NewsDetailActivity.class);
        NewsDetailActivity d = open(NewsDetailActivity.class, i);
        waitFor("the notice", () -> texts(decor(d)).contains("New listing: LTC/USDT trading opens"));
    }

    // ---------------------------------------------------------------- in-app messages

    @Test
    public void messageIsReadFromTheHomeBell() {
        State.User u = signIn();
        // The returned map is the server's own record of the message, so its "read" field changes
        // when the app marks it read.
        java.util.Map<String, Object> m = PersonalRoutes.message(server.state, u, "Deposit received", "<p>10 USDT arrived.</p>");
        MainActivity main = startMain();
        InnerMsgActivity inbox = opens(main, R.id.iv_msg_fuck_right, InnerMsgActivity.class);
        waitFor("the message", () -> find(decor(inbox), textIs("Deposit received")) != null);
        sleep(1600);
        clickParent(find(decor(inbox), textIs("Deposit received")));
        InnerMsgDetailActivity d = open(InnerMsgDetailActivity.class, started(inbox, InnerMsgDetailActivity.class));
        // Opening the detail must mark the message read on the server, changing read to 1.
        waitFor("read on the server", () -> ((Number) m.get("read")).intValue() == 1);
        assertNotNull(d);
    }

    // ---------------------------------------------------------------- community

    @Test
    public void communityOpensItsLinks() {
        signIn();
        CommunityActivity com = drawerOpens(startMain(), R.id.tv_commu, CommunityActivity.class);
        waitFor("the links", () -> find(decor(com), textIs("Telegram")) != null);
        row(find(decor(com), textIs("Telegram"))).performClick();
        Intent view = nextStarted(com);
        assertNotNull(view);
        // The Telegram row starts an intent whose data is the community link under the stub
        // server's base URL.
        assertEquals(server.baseUrl() + "community/telegram", String.valueOf(view.getData()));
    }

    @Test
    public void communityOffersARetryWhenItsListCannotBeRead() {
        signIn();
        // routeOf returns the handler now in place, which is kept for both the wrapped reply and
        // the restore.
        stubserver.StubServer.Route labels = stubserver.MarketBook.routeOf(server, "label/config");
        // the list comes bare, without its code/msg/result envelope
        server.route("label/config", c -> new stubserver.StubServer.Raw(labels.handle(c)));
        // com is declared final outside the try so that the lambdas after the finally can use it.
        final CommunityActivity com;
        try {
            com = drawerOpens(startMain(), R.id.tv_commu, CommunityActivity.class);
            waitFor("the retry", () -> find(decor(com), v -> v.getId() == R.id.tv_retry && v.isShown()) != null);
        } finally {
            // The normal route is back before the retry, so the retry gets a proper reply and the
            // links load.
            server.route("label/config", labels);
        }
        tap(find(decor(com), v -> v.getId() == R.id.tv_retry && v.isShown()));
        waitFor("the links", () -> find(decor(com), textIs("Telegram")) != null);
    }

    // ---------------------------------------------------------------- web pages

    @Test
    public void networkCheckLoadsTheSpeedPage() {
        signIn();
        SettingActivity set = drawerOpens(startMain(), R.id.tv_setting, SettingActivity.class);
        tap(set.findViewById(R.id.tv_net));
        Intent i = started(set, CheckNetActivity.class);
        // The speed page URL is DOWN_HOST followed by "mobile/speed", and the WebView must load
        // exactly that.
        assertEquals(Constants.DOWN_HOST + "mobile/speed", i.getStringExtra("url"));
        CheckNetActivity net = open(CheckNetActivity.class, i);
        android.webkit.WebView web = (android.webkit.WebView) find(decor(net), v -> v instanceof android.webkit.WebView);
        assertNotNull(web);
        waitFor("the page", () -> (Constants.DOWN_HOST + "mobile/speed").equals(Shadows.shadowOf(web).getLastLoadedUrl()));
    }

    // ---------------------------------------------------------------- redeem code

    /** The drawer's redeem entry opens ExchangeActivity; a code credits the balance once. */
    @Test
    public void redeemCodeCreditsTheBalanceOnce() {
        State.User u = signIn();
        // The balance is read before the redeem so the credit can be checked as a difference.
        double before = server.state.balance(u, "USDT");
        ExchangeActivity ex = drawerOpens(startMain(), R.id.tv_redeem, ExchangeActivity.class);
        ((EditText) ex.findViewById(R.id.et_code)).setText("WELCOME10");
        tap(ex.findViewById(R.id.tv_exchange));
        // WELCOME10 credits 10 USDT: for example, a before of 0 must become 10.
        waitFor("the credit", () -> server.state.balance(u, "USDT") == before + 10);
        ((EditText) ex.findViewById(R.id.et_code)).setText("WELCOME10");
        tap(ex.findViewById(R.id.tv_exchange));
        waitFor("the refusal", () -> "You already used this code".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance still equals before + 10, within 1e-9.
        assertEquals(before + 10, server.state.balance(u, "USDT"), 1e-9);
    }

    // ---------------------------------------------------------------- more activities

    @Test
    public void moreTileOpensTheActivitiesGrid() {
        signIn();
        MainActivity main = startMain();
        RecyclerView tiles = main.findViewById(R.id.rl_activity);
        // More than one tile is needed so that the last tile, "More", is a separate item.
        waitFor("the tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 1);
        int last = tiles.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled and idled first.
        tiles.scrollToPosition(last);
        idle();
        tap(tiles.findViewHolderForAdapterPosition(last).itemView); // the "More" tile ends the row
        Intent i = started(main, MoreRankActivity.class);
        // The More screen gets the tile list in the objlist extra.
        assertNotNull(i.getSerializableExtra("objlist"));
        MoreRankActivity more = open(MoreRankActivity.class, i);
        waitFor("the grid", () -> find(decor(more), textIs("Events")) != null);
        clickParent(find(decor(more), textIs("Events")));
        // The Events tile opens IndexBannerActivity with the h5/events page under the server base.
        assertEquals(server.baseUrl() + "h5/events", started(more, IndexBannerActivity.class).getStringExtra("url"));
    }

    @Test
    public void inviteRankShowsTheServersRanking() {
        // Each friend earns the inviter 30% of 10 USDT, which is 3. So ra with 5 friends shows
        // 15.00 and rb with 4 shows 12.00, with the e-mail masked after its "ra" or "rb" prefix.
        State.User a = inviter("ra", 5), b = inviter("rb", 4);
        RankActivity rank = open(RankActivity.class, rankIntent(signIn()));
        RecyclerView rows = rank.findViewById(R.id.rl_list);
        waitFor("the ranking", () -> rows.getChildCount() >= 2);
        assertEquals(java.util.Arrays.asList("ra***@test.local", "15.00"), texts(rows.getChildAt(0)));
        assertEquals(java.util.Arrays.asList("rb***@test.local", "12.00"), texts(rows.getChildAt(1)));
    }

    /** An expired session on the ranking goes to the login once (onTokenExpired once called itself for ever). */
    @Test
    public void inviteRankWithAnExpiredSessionAsksForALogin() {
        State.User u = signIn();
        // The intent is collected while the session is still valid, because reaching it passes
        // through several signed-in screens.
        Intent i = rankIntent(u);
        // tokenExpire is in Unix seconds; here it is set one minute in the past.
        u.tokenExpire = System.currentTimeMillis() / 1000 - 60;
        RankActivity rank = open(RankActivity.class, i);
        forResult(rank, com.calvonix.zcoin.login.activity.LoginActivity.class);
    }

    // ---------------------------------------------------------------- identity

    @Test
    public void identityFormIsSubmittedAndGoesOnToThePhotos() {
        State.User u = signIn();
        MainActivity main = startMain();
        NewIdentityActiivity form = drawerOpens(main, R.id.fl_identity, NewIdentityActiivity.class);
        idle();
        ((EditText) form.findViewById(R.id.et_name)).setText("Ada");
        ((EditText) form.findViewById(R.id.etMing)).setText("Lovelace");
        ((EditText) form.findViewById(R.id.etNameAll)).setText("Ada Lovelace");
        ((EditText) form.findViewById(R.id.etIdenNum)).setText("P1234567");
        // Submit is tapped on each check until the server has stored an identity number.
        waitFor("the submit", () -> {
            tap(form.findViewById(R.id.tvSubmit));
            return u.identity.get("number") != null;
        });
        Intent toPhotos = forResult(form, IdentitySubmitNewsActivity.class);
        // The photo step receives the identity ID that the server assigned.
        assertEquals(u.identity.get("ID"), toPhotos.getStringExtra("id"));
        assertEquals("P1234567", u.identity.get("number"));
    }

    // ---------------------------------------------------------------- error paths

    /** A code of the wrong length never leaves the sheet; a wrong one leaves the anti-phishing code unset and the screen says why. */
    @Test
    public void antiPhishingCodeRefusedWithAWrongCode() {
        State.User u = signIn();
        FishActivity fish = fishCodeAsked("Blue42");
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_code)).setText("123");
        // A three-digit code is refused on the device with the code_invalida toast, and the sheet
        // stays open.
        tap(d.findViewById(R.id.tv_go));
        assertEquals(fish.getString(R.string.code_invalida), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        tap(d.findViewById(R.id.tv_code));
        // A real code is sent so that the wrong "000000" is refused by the server rather than on
        // the device.
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) d.findViewById(R.id.et_code)).setText("000000");
        sleep(1050); // the sheet takes one tap in two seconds
        tap(d.findViewById(R.id.tv_go));
        waitFor("the refusal", () -> "Wrong e-mail code".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no anti-phishing code is stored, and the screen does not finish.
        assertNull(u.extra.get("security_code"));
        assertFalse(fish.isFinishing());
    }

    /** A card deleted from the bank picker, the picker left before the server answers: the answer reaches no closed screen. */
    @Test
    public void bankDeleteAnsweredAfterThePickerIsLeft() {
        State.User u = signIn();
        java.util.Map<String, Object> card = new java.util.HashMap<>();
        card.put("ID", "77");
        card.put("bank", "ICBC");
        synchronized (server.state) {
            u.banks.add(card);
        }
        // The current list and delete handlers are kept so they can be wrapped now and restored in
        // finally.
        stubserver.StubServer.Route list = stubserver.MarketBook.routeOf(server, "user/bank"), delete = stubserver.MarketBook.routeOf(server, "user/deleteBank");
        // arrived opens when the delete reaches the server. left holds the delete's answer until
        // the picker has been destroyed.
        java.util.concurrent.CountDownLatch arrived = new java.util.concurrent.CountDownLatch(1), left = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicInteger lists = new java.util.concurrent.atomic.AtomicInteger();
        server.route("user/bank", c -> {
            // Each list request is counted, so a reload started by the closed picker would show up
            // as a change.
            lists.incrementAndGet();
            return list.handle(c);
        });
        server.route("user/deleteBank", c -> {
            arrived.countDown();
            try {
                // The answer is held for at most ten seconds.
                left.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return delete.handle(c);
        });
        try {
            // list_type 8 opens the picker with the user's bank cards.
            CommonListActivity picker = open(CommonListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonListActivity.class).putExtra("list_type", 8));
            waitFor("the card", () -> find(decor(picker), textIs("ICBC")) != null);
            // A long press on the card row asks to delete it; confirming sends the request.
            row(find(decor(picker), textIs("ICBC"))).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            waitFor("the delete request", () -> arrived.getCount() == 0);
            // The picker is taken off the screen stack and driven through pause, stop and destroy
            // while the delete is still unanswered.
            screens.remove(screens.size() - 1).pause().stop().destroy();
            // The count is read before the answer is released, so any list request after this one
            // came from the closed picker.
            int asked = lists.get();
            left.countDown();
            waitFor("the delete", u.banks::isEmpty);
            // Several idle passes give any follow-up work started by the answer time to run before
            // the count is compared.
            for (int i = 0; i < 3; i++) idle();
            assertEquals("the closed picker asks for no list", asked, lists.get());
        } finally {
            server.route("user/bank", list);
            server.route("user/deleteBank", delete);
        }
    }

    /** The country spinner's row shows the area code and the name. */
    @Test
    public void countrySpinnerRowShowsCodeAndName() {
        com.calvonix.zcoin.personal.adapter.MyArrayAdapter a = new com.calvonix.zcoin.personal.adapter.MyArrayAdapter(RuntimeEnvironment.getApplication(), R.layout.item_layout_spinner);
        a.add(new com.calvonix.zcoin.common_func.bean.CountryBean("1", "+86", "中国", "China", "CN"));
        // The row joins the area code and the fourth constructor value with one space, giving "+86
        // 中国".
        assertEquals("+86 中国", ((TextView) a.getView(0, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()))).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The intent InviteNewActivity (from the activity centre in the drawer) sends when "more" of the ranking is tapped. */
    private Intent rankIntent(State.User u) {
        // The path runs from the drawer's activity centre to the invite page and then to its
        // "more" link.
        com.calvonix.zcoin.activites.ActivityMainActivity hub = drawerOpens(startMain(), R.id.fl_activity, com.calvonix.zcoin.activites.ActivityMainActivity.class);
        tap(hub.findViewById(R.id.fl_invite));
        com.calvonix.zcoin.activites.invite_return.InviteNewActivity home = open(com.calvonix.zcoin.activites.invite_return.InviteNewActivity.class,
                started(hub, com.calvonix.zcoin.activites.invite_return.InviteNewActivity.class));
        // The invite code shows as "ZC" followed by the user id; the wait means the invite index
        // has loaded.
        waitFor("the invite index", () -> ((TextView) home.findViewById(R.id.tv_code)).getText().toString().equals("ZC" + u.id));
        tap(home.findViewById(R.id.tv_more));
        return started(home, RankActivity.class);
    }

    /** A user who invited n friends (30% of their 10 USDT reward each). */
    private static State.User inviter(String name, int n) {
        // Users are added under the state's lock. newId keeps every e-mail unique, so the test can
        // add inviters again.
        synchronized (server.state) {
            State.User u = server.state.addUser(name + server.state.newId() + "@test.local", null, "Passw0rd!");
            // Each friend gets recommend_code "ZC" plus the inviter's id, which is what links the
            // friend to that inviter.
            for (int k = 0; k < n; k++) server.state.addUser("f" + server.state.newId() + "@test.local", null, "Passw0rd!").extra.put("recommend_code", "ZC" + u.id);
            return u;
        }
    }

    /** Security centre → anti-phishing code: types the code and submits it; the e-mail code dialog is then open. */
    private FishActivity fishCodeAsked(String code) {
        // The code is typed into the et_phone field of the anti-phishing screen.
        FishActivity fish = safeOpens(R.id.tv_fish_tag, FishActivity.class);
        type(fish, R.id.et_phone, code);
        Dialog before = ShadowDialog.getLatestDialog();
        // Go is tapped on each check until a dialog other than the one open before appears.
        waitFor("the code dialog", () -> {
            tap(fish.findViewById(R.id.tv_go));
            return ShadowDialog.getLatestDialog() != before;
        });
        return fish;
    }

    /** Types the login password into the safety dialog and confirms it (asked once in two minutes). */
    private static void passwordDialog(String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog there is nothing to fill, so the step is skipped.
        if (d == null) return;
        ((EditText) d.findViewById(R.id.et_input)).setText(password);
        d.findViewById(R.id.tv_sure).performClick();
        idle();
        // The dialog closes only after the password has been checked.
        waitFor("the password checked", () -> !d.isShowing());
    }

    /**
     * Waits for an activity started for a result of class cls and returns its intent.
     * getNextStartedActivityForResult consumes each entry, so earlier entries for other classes
     * are dropped on the way.
     */
    private static Intent forResult(Activity from, Class<?> cls) {
        Intent[] i = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(from).getNextStartedActivityForResult();
            if (r != null && r.intent.getComponent().getClassName().equals(cls.getName())) i[0] = r.intent;
            return i[0] != null;
        });
        return i[0];
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. listFiles returns
     * null for a plain file, which ends the recursion.
     */
    private static void deleteTree(java.io.File f) {
        java.io.File[] in = f.listFiles();
        if (in != null) for (java.io.File c : in) deleteTree(c);
        f.delete();
    }

    /** One finger drawing the cells (0-8, row by row) on the lock. */
    private static void draw(PatternLockerView lock, int... cells) {
        // All events share one down time and are spaced 16 ms apart, so the gesture reads as one
        // continuous stroke.
        long t = SystemClock.uptimeMillis();
        float[] xy = new float[cells.length * 2];
        for (int i = 0; i < cells.length; i++) {
            // Each cell maps to its centre. For example, cell 5 is column 2, row 1, so x is 2.5/3
            // of the width and y is 1.5/3 of the height.
            xy[2 * i] = lock.getWidth() / 3f * (cells[i] % 3 + 0.5f);
            xy[2 * i + 1] = lock.getHeight() / 3f * (cells[i] / 3 + 0.5f);
        }
        int n = cells.length;
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 1; i < n; i++) lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, xy[2 * i], xy[2 * i + 1], 0));
        // The up event lands on the last cell's centre. At least one cell is needed, since xy[0]
        // is read for the down.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 16, MotionEvent.ACTION_UP, xy[2 * n - 2], xy[2 * n - 1], 0));
        idle();
    }

    /** A camera frame showing the text as a QR code. */
    private static Bitmap qr(String text) throws Exception {
        // The matrix is 300 by 300. Set modules become opaque black pixels, and all others opaque
        // white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        return b;
    }

    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        // A ClearInputLayout wraps its EditText, so text goes to the inner field; any other id
        // must be an EditText itself.
        if (v instanceof ClearInputLayout) ((ClearInputLayout) v).getEditText().setText(text);
        else ((EditText) v).setText(text);
    }

    private static boolean errorShown(Activity a) {
        // The mismatch error counts as shown when a view in the tree carries the register_unequal
        // text.
        return find(decor(a), textIs(a.getString(R.string.register_unequal))) != null;
    }

}
