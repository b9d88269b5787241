package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.activites.ActivityMainActivity;
import com.calvonix.zcoin.activites.integral.IntegralExhangeListActivity;
import com.calvonix.zcoin.activites.integral.IntegralMainActivity;
import com.calvonix.zcoin.activites.integral.IntegralOrderListActivity;
import com.calvonix.zcoin.activites.integral.IntegralScoreDetailActivity;
import com.calvonix.zcoin.activites.integral.IntegralTaskActivity;
import com.calvonix.zcoin.activites.invite_return.InviteNewActivity;
import com.calvonix.zcoin.activites.invite_return.InviteRecordActivity;
import com.calvonix.zcoin.activites.invite_return.InviteRecordDetailActivity;
import com.calvonix.zcoin.activites.invite_return.InviteReturnRecordctivity;
import com.calvonix.zcoin.activites.libbao.LibMainActivity;
import com.calvonix.zcoin.activites.libbao.LibRecordDetailActivity;
import com.calvonix.zcoin.activites.libbao.LibSuccessActivity;
import com.calvonix.zcoin.activites.libbao.LibTransferActivity;
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity;
import com.calvonix.zcoin.activites.little_asset.LittleDetailActivity;
import com.calvonix.zcoin.activites.little_asset.LittleExchangeRecordActivity;
import com.calvonix.zcoin.activites.mine.MineDetailActivity;
import com.calvonix.zcoin.activites.mine.MineDetailLockActivity;
import com.calvonix.zcoin.activites.mine.MineFlexUnLockActivity;
import com.calvonix.zcoin.activites.mine.MineLockActivity;
import com.calvonix.zcoin.activites.mine.MineLockSuccessActivity;
import com.calvonix.zcoin.activites.mine.MineNewsMainActivity;
import com.calvonix.zcoin.activites.mine.MineRecordDetailActivity;
import com.calvonix.zcoin.activites.mine.MiningMainActivity;
import com.calvonix.zcoin.activites.newhand.HandSelectActivity;
import com.calvonix.zcoin.activites.newhand.HandTransferActivity;
import com.calvonix.zcoin.activites.newhand.MyCardActivity;
import com.calvonix.zcoin.activites.red_paper.PaperCoinSelectActivity;
import com.calvonix.zcoin.activites.red_paper.PaperDetailActivity;
import com.calvonix.zcoin.activites.red_paper.PaperShareActivity;
import com.calvonix.zcoin.activites.red_paper.RedPaperActivity;
import com.calvonix.zcoin.activites.red_paper.RedRecordActivity;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.personal.ImageNotShowShare;
import com.calvonix.zcoin.personal.activity.AssetPwdActivity;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.ShareDialog;
import com.calvonix.zcoin.widget.tablayout.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ActivityRoutes;
import stubserver.CoreRoutesAccess;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.*;

/** The activity pages, reached from the app's start against the stand-in server. */
public class ActivitiesTest extends AppTest {

    /** The Me drawer, opened by the Home tab's top-left icon; returns it once open (MeHelper binds it then). */
    private static View drawer(MainActivity main) {
        main.findViewById(R.id.iv_left).performClick();
        DrawerLayout d = main.findViewById(R.id.drawer_layout);
        await("the drawer open", () -> {
            d.computeScroll();          // the slide runs from draw passes (ViewDragHelper settles in computeScroll)
            return d.isDrawerOpen(Gravity.LEFT);
        });
        return main.findViewById(R.id.ll_left);
    }

    /** Clicks the view and builds the activity the click started. */
    private static <T extends Activity> T open(Activity from, View v, Class<T> cls) {
        v.performClick();
        return Robolectric.buildActivity(cls, awaitStarted(from, cls)).setup().get();
    }

    /** Splash → MainActivity → Me drawer → activity centre, for a signed-in user. */
    private ActivityMainActivity hub() {
        MainActivity main = main();
        return open(main, drawer(main).findViewById(R.id.fl_activity), ActivityMainActivity.class);
    }

    private static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        return open(from, from.findViewById(viewId), cls);
    }

    private static String started(Activity from) {
        Intent i = nextStarted(from);
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** The hub shows every entry the server switches on and opens each screen; red packets first ask for an asset password. */
    @Test
    public void a1_hub() {
        signIn();
        ActivityMainActivity hub = hub();
        for (int id : new int[]{R.id.fl_paper, R.id.tv_lib, R.id.tv_mime, R.id.fl_little, R.id.fl_invite})
            assertTrue(hub.findViewById(id).isShown());
        hub.findViewById(R.id.fl_paper).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(started(hub));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.confirm_btn).performClick();
        assertEquals(AssetPwdActivity.class.getName(), started(hub));
        Object[][] entries = {{R.id.tv_lib, LibMainActivity.class}, {R.id.tv_mime, MineNewsMainActivity.class},
                {R.id.fl_little, LittleAssetActivity.class}, {R.id.fl_invite, InviteNewActivity.class}};
        for (Object[] e : entries) {
            hub.findViewById((Integer) e[0]).performClick();
            assertEquals(((Class<?>) e[1]).getName(), started(hub));
        }
    }

    /** Home's Points entry → sign in, tasks pay, the mall exchanges points for USDT, orders, history and tasks show it. */
    @Test
    public void a2_points() {
        State.User u = signIn();
        u.twoStep = true;                                   // the security task pays 50
        u.extra.put("identity_authenticated", 1);           // the identity task pays 50
        MainActivity main = main();
        IntegralMainActivity pts = open(main, main.findViewById(R.id.ca_second), IntegralMainActivity.class);
        await("the points homepage", () -> text(pts, R.id.tv_avaliable).startsWith("100"));
        pts.findViewById(R.id.tv_mark_btn).performClick();
        await("the sign-in", () -> text(pts, R.id.tv_avaliable).startsWith("110"));
        assertEquals(110, routes().points(u), 0);
        assertFalse(pts.findViewById(R.id.tv_mark_btn).isEnabled());

        IntegralExhangeListActivity mall = open(pts, pts.findViewById(R.id.tv_exchange_more), IntegralExhangeListActivity.class);
        row(mall.findViewById(R.id.rl_list), 0).performClick();   // "5 USDT voucher", 100 points
        Dialog shop = ShadowDialog.getLatestDialog();
        shop.findViewById(R.id.tv_next).performClick();
        await("the exchange", () -> routes().points(u) == 10);
        assertEquals(10005, server.state.balance(u, "USDT"), 1e-9);

        IntegralOrderListActivity orders = open(mall, mall.findViewById(R.id.tv_more_order), IntegralOrderListActivity.class);
        await("the order", () -> shows(orders, "5 USDT voucher"));
        IntegralScoreDetailActivity history = open(pts, pts.findViewById(R.id.tv_score_detail), IntegralScoreDetailActivity.class);
        await("the history", () -> shows(history, "Exchange 5 USDT voucher"));
        IntegralTaskActivity tasks = open(pts, pts.findViewById(R.id.tv_more_score), IntegralTaskActivity.class);
        await("the tasks", () -> shows(tasks, "Daily sign-in"));
    }

    /** Points rules: the homepage's sign-in task signs in on the spot, the mining task opens mining (same switch as the
     *  hub), and a product dearer than the balance is refused before any dialog. */
    @Test
    public void points_tasks_and_refused_exchange() {
        State.User u = signIn();
        MainActivity main = main();
        IntegralMainActivity pts = open(main, main.findViewById(R.id.ca_second), IntegralMainActivity.class);
        RecyclerView tasks = pts.findViewById(R.id.rl_more_score_list);
        await("the task list", () -> has(row(tasks, 0), "Daily sign-in"));
        row(tasks, 0).findViewById(R.id.tv_btn).performClick();
        await("signed in by the task", () -> routes().points(u) == 10);
        assertNull(started(pts));
        assertTrue(has(row(tasks, 4), "Start mining"));
        row(tasks, 4).findViewById(R.id.tv_btn).performClick();
        assertEquals(MiningMainActivity.class.getName(), started(pts));

        Dialog before = ShadowDialog.getLatestDialog();
        row(pts.findViewById(R.id.rl_list_exchange), 0).performClick();       // 100 points, 10 held
        assertEquals(pts.getString(R.string.score_not_enough), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Two friends (one invited by the other) pay the inviter's commission; home, records, details, payouts and the poster. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                              // the poster's pixels are drawn
    public void a3_invite() throws Exception {
        State.User u = signIn();
        State.User v = invitee(u), w = invitee(v);
        InviteNewActivity home = open(hub(), R.id.fl_invite, InviteNewActivity.class);
        await("the invite code", () -> text(home, R.id.tv_code).equals("ZC" + u.id));
        assertEquals(10004, server.state.balance(u, "USDT"), 1e-9);      // 30% + 10% of 10 USDT
        await("the index", () -> text(home, R.id.tv_p_p1).contains("1"));
        assertEquals("10  %", text(home, R.id.tv_p_lv2));                // the second level: 10%, one friend
        assertEquals("1 people", text(home, R.id.tv_p_p2));

        InviteRecordActivity records = open(home, R.id.tv_total_tag, InviteRecordActivity.class);
        await("the invitees", () -> shows(records, v.email.substring(0, 2) + "***") && shows(records, w.email.substring(0, 2) + "***"));
        InviteRecordDetailActivity details = open(home, R.id.tv_yester, InviteRecordDetailActivity.class);
        await("the commission", () -> shows(details, "USDT"));
        InviteReturnRecordctivity payouts = open(home, R.id.tv_total_tag2, InviteReturnRecordctivity.class);
        String paid = payouts.getString(R.string.invite_record_reward_success);
        await("the payouts", () -> texts(row(payouts.findViewById(R.id.rl_list), 1)).contains(paid));

        home.findViewById(R.id.tv_share_img).performClick();             // the invite poster
        await("the poster", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog poster = ShadowDialog.getLatestDialog();
        ViewPager pager = poster.findViewById(R.id.convenientBanner);
        await("the poster's pictures", () -> pager.getChildCount() > 1
                && Boolean.TRUE.equals(pager.getChildAt(0).findViewById(R.id.iv_fuck).getTag())
                && Boolean.TRUE.equals(pager.getChildAt(1).findViewById(R.id.iv_fuck).getTag()));
        assertTrue("the poster has a size", pager.getWidth() > 0 && pager.getHeight() > 0);
        Bitmap drawn = Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888);
        pager.draw(new Canvas(drawn));
        assertTrue("the poster draws", painted(drawn));

        poster.findViewById(R.id.tv_share).performClick();                // save: the picture goes to the share sheet
        ShadowLooper.idleMainLooper();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        java.lang.reflect.Field method = ShareDialog.class.getDeclaredField("shareMethod");
        method.setAccessible(true);
        Bitmap saved = ((ImageNotShowShare) method.get(share)).getBm();
        assertTrue("the saved poster has pixels", saved != null && painted(saved));
    }

    /** Whether any pixel of the picture is painted (a blank view draws nothing). */
    private static boolean painted(Bitmap b) {
        for (int y = 0; y < b.getHeight(); y += 2)
            for (int x = 0; x < b.getWidth(); x += 2) if (Color.alpha(b.getPixel(x, y)) != 0) return true;
        return false;
    }

    /** Lib savings: put 100 USDT into the flexible product, take 40 out from "my holdings"; the records list the deposit. */
    @Test
    public void a4_lib() {
        State.User u = signIn();
        LibMainActivity lib = open(hub(), R.id.tv_lib, LibMainActivity.class);
        RecyclerView goods = lib.findViewById(R.id.fuck_pager).findViewById(R.id.rl_list);
        LibTransferActivity in = open(lib, row(goods, 0).findViewById(R.id.tv_btn), LibTransferActivity.class);
        transfer(in, "100");
        assertEquals(9900, server.state.balance(u, "USDT"), 1e-9);
        assertEquals(100, routes().invested(u, "l1"), 1e-9);

        MainActivity main = main();                          // the Assets tab's finance page lists the holding
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        await("the Assets tab", () -> main.findViewById(R.id.tab_title) != null);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_title)).getTabAt(2).select();
        await("the finance row", () -> shows(main, "USDT flexible"));

        lib = reopen(lib);                                   // the holdings tab loads with the page
        ((TabLayout) lib.findViewById(R.id.tl_tab_layout)).getTabAt(1).select();
        ViewPager pager = lib.findViewById(R.id.fuck_pager);
        RecyclerView mine = pager.getChildAt(1).findViewById(R.id.rl_list);
        LibTransferActivity out = open(lib, row(mine, 0).findViewById(R.id.tv_btn_out), LibTransferActivity.class);
        transfer(out, "40");
        assertEquals(9940, server.state.balance(u, "USDT"), 1e-9);
        assertEquals(60, routes().invested(u, "l1"), 1e-9);

        LibRecordDetailActivity records = open(lib, R.id.tv_detail_go, LibRecordDetailActivity.class);
        await("the records", () -> shows(records, "USDT flexible"));
    }

    /** The "my holdings" tab of a user with none shows its empty state (the list's search filter runs as on a device). */
    @Test
    @Config(shadows = DeviceFilter.class)
    public void lib_noHoldingsShowsEmpty() throws InterruptedException {
        signIn();
        LibMainActivity lib = open(hub(), R.id.tv_lib, LibMainActivity.class);
        ViewPager pager = lib.findViewById(R.id.fuck_pager);                // it does not swipe: the tabs page it
        ((ViewGroup) ((ViewGroup) lib.findViewById(R.id.tl_tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        await("the holdings page", () -> pager.getCurrentItem() == 1);
        View mine = pager.getChildAt(1);
        await("the empty state", () -> mine.findViewById(R.id.iv_nodata) != null && mine.findViewById(R.id.iv_nodata).isShown());
        Thread.sleep(500); // the filter's own thread, then its answer on the main one
        await("the empty state kept", () -> mine.findViewById(R.id.iv_nodata).isShown());
    }

    /** Filter as on a device: filtering on its own thread, the results posted to the caller's (Robolectric's ShadowFilter runs
     *  both inside filter(), where a request callback that calls it catches what they throw). */
    @Implements(android.widget.Filter.class)
    public static class DeviceFilter {
    }

    /** Lib rules: more than the balance is flagged on the form; less than the product's minimum is refused by the server. */
    @Test
    public void lib_transfer_refused() {
        State.User u = signIn();
        LibMainActivity lib = open(hub(), R.id.tv_lib, LibMainActivity.class);
        RecyclerView goods = lib.findViewById(R.id.fuck_pager).findViewById(R.id.rl_list);
        await("BTC 15 days", () -> texts(row(goods, 2)).contains("BTC"));
        LibTransferActivity in = open(lib, row(goods, 2).findViewById(R.id.tv_btn), LibTransferActivity.class);
        await("the balance", () -> text(in, R.id.tv_avalible).length() > 0);
        ((EditText) in.findViewById(R.id.et_num)).setText("5");
        assertEquals(in.getString(R.string.paper_account_not_enough), text(in, R.id.tv_avalible));
        ((EditText) in.findViewById(R.id.et_num)).setText("0.0001");
        in.findViewById(R.id.tv_btn).performClick();
        await("the refusal", () -> "at least 0.001 BTC".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(in));
        assertEquals(1, server.state.balance(u, "BTC"), 1e-12);
    }

    /** A 0.5 LTC balance (35 USDT) is turned into USDT less the 2% fee; the records and their detail show it. */
    @Test
    public void a5_small_exchange() {
        State.User u = signIn();
        synchronized (server.state) {
            u.balances.put("LTC", 0.5);
        }
        LittleAssetActivity little = open(hub(), R.id.fl_little, LittleAssetActivity.class);
        exchangeSmall(little, "LTC");
        await("the exchange", () -> server.state.balance(u, "LTC") == 0);
        assertEquals(10000 + 35 * 0.98, server.state.balance(u, "USDT"), 1e-6);

        LittleExchangeRecordActivity records = open(little, R.id.base_header_right, LittleExchangeRecordActivity.class);
        LittleDetailActivity detail = open(records, row(records.findViewById(R.id.rl_list), 0), LittleDetailActivity.class);
        await("the detail", () -> shows(detail, "LTC"));
    }

    /** Small balances: after 98 USDT of LTC today, 23 USDT of ETH would pass the 100 USDT daily limit: refused, nothing moves. */
    @Test
    public void small_exchange_over_daily_limit() throws InterruptedException {
        State.User u = signIn();
        synchronized (server.state) {
            u.balances.put("LTC", 1.4);
            u.balances.put("ETH", 0.01);
        }
        LittleAssetActivity little = open(hub(), R.id.fl_little, LittleAssetActivity.class);
        exchangeSmall(little, "LTC");
        await("the LTC exchange", () -> server.state.balance(u, "LTC") == 0);
        RecyclerView list = little.findViewById(R.id.rl_list);
        await("only ETH left", () -> list.getAdapter().getItemCount() == 1 && texts(row(list, 0)).contains("ETH"));
        row(list, 0).performClick();
        Thread.sleep(2100);                                         // the button takes one tap per 2 s (wall clock)
        little.findViewById(R.id.tv_exchange_btn).performClick();
        await("the refusal", () -> little.getString(R.string.little_over_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));    // no confirm dialog this time
        assertEquals(0.01, server.state.balance(u, "ETH"), 1e-12);
    }

    /** A session that has run out by the time the exchange is asked for goes to the login (it once only dropped it). */
    @Test
    public void small_exchange_expired_session_asks_for_login() {
        State.User u = signIn();
        synchronized (server.state) {
            u.balances.put("LTC", 0.5);
        }
        LittleAssetActivity little = open(hub(), R.id.fl_little, LittleAssetActivity.class);
        rowWith(little.findViewById(R.id.rl_list), "LTC").performClick();
        u.tokenExpire = System.currentTimeMillis() / 1000 - 60;
        little.findViewById(R.id.tv_exchange_btn).performClick();
        awaitStarted(little, com.calvonix.zcoin.login.activity.LoginActivity.class);
    }

    /** Mining, the new flow: lock 1 ETH in the flexible ETH pool from the hot list, unlock 0.4, and the records list the lock. */
    @Test
    public void a6_mining() {
        State.User u = signIn();
        MineNewsMainActivity home = open(hub(), R.id.tv_mime, MineNewsMainActivity.class);
        await("the skeleton replaced", () -> home.findViewById(R.id.fuck_pager) != null);
        ViewPager pager = home.findViewById(R.id.fuck_pager);
        RecyclerView hot = pager.getChildAt(0).findViewById(R.id.rl_list);
        await("the ETH pool", () -> texts(row(hot, 0)).contains("ETH pool"));
        MineDetailLockActivity lock = open(home, row(hot, 0), MineDetailLockActivity.class);
        await("the balance", () -> text(lock, R.id.tv_avalible).contains("10"));
        ((EditText) lock.findViewById(R.id.et_input)).setText("1");
        lock.findViewById(R.id.tv_lock).performClick();
        await("the lock", () -> server.state.balance(u, "ETH") == 9);
        assertEquals(1, routes().invested(u, "m6"), 1e-9);

        MineFlexUnLockActivity unlock = open(lock, R.id.tv_unlock, MineFlexUnLockActivity.class);
        await("the locked amount", () -> text(unlock, R.id.tv_avalible_unlock).contains("1"));
        ((EditText) unlock.findViewById(R.id.et_input)).setText("0.4");
        unlock.findViewById(R.id.tv_unlock).performClick();
        await("the unlock", () -> Math.abs(server.state.balance(u, "ETH") - 9.4) < 1e-9);

        // earnings start at the next midnight: two days on, the first whole day is paid; its row names the amount
        // invested (MineRecordDetail.invest_amount)
        routes().passDays(u, 2);
        MineRecordDetailActivity records = open(home, R.id.tv_record_go, MineRecordDetailActivity.class);
        await("the lock record", () -> shows(records, "ETH pool"));
        records.findViewById(R.id.tv_side_type).performClick();
        PopupWindow sides = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(recycler(sides.getContentView()), 2).performClick();                // earnings
        RecyclerView logs = records.findViewById(R.id.rl_list);
        await("the earnings row", () -> ((TextView) row(logs, 0).findViewById(R.id.tv_amount)).getText().toString().startsWith("0.6 ETH"));
        records.findViewById(R.id.tv_side_type).performClick();
        row(recycler(sides.getContentView()), 1).performClick();                // unlock records (their rows once looked up the wrong time view)
        await("the unlock row", () -> {
            TextView time = row(logs, 0).findViewById(R.id.tv_unlock_time);
            return time != null && time.length() > 0 && ((TextView) row(logs, 0).findViewById(R.id.tv_amount)).getText().toString().startsWith("0.4");
        });
    }

    /** Clearing the "0" of "0." leaves "." in the lock amount: no amount yet, the lock stays off (it once crashed). */
    @Test
    public void a6_mining_partial_amount() {
        signIn();
        MineNewsMainActivity home = open(hub(), R.id.tv_mime, MineNewsMainActivity.class);
        MineDetailLockActivity lock = ethLock(home);
        EditText amount = lock.findViewById(R.id.et_input);
        amount.setText("0.");
        amount.getText().delete(0, 1);
        assertEquals(".", amount.getText().toString());
        assertFalse(lock.findViewById(R.id.tv_lock).isEnabled());
    }

    /** The mining page's total locked is in the chosen currency: 1 ETH (2300 USDT) reads 2300 USD. */
    @Test
    public void a6_mining_total_in_display_currency() {
        State.User u = signIn();
        MineNewsMainActivity home = open(hub(), R.id.tv_mime, MineNewsMainActivity.class);
        MineDetailLockActivity lock = ethLock(home);
        ((EditText) lock.findViewById(R.id.et_input)).setText("1");
        lock.findViewById(R.id.tv_lock).performClick();
        await("the lock", () -> server.state.balance(u, "ETH") == 9);
        MineNewsMainActivity again = reopen(home);
        await("the total locked", () -> again.findViewById(R.id.tv_lock_data) != null && text(again, R.id.tv_lock_data).startsWith("2300"));
    }

    /** A digit typed before the point of an amount whose decimals are full is taken: 1.12345678 → 11.12345678. */
    @Test
    public void a6_lock_amount_takes_a_digit_before_the_point() {
        signIn();
        EditText amount = ethLock(open(hub(), R.id.tv_mime, MineNewsMainActivity.class)).findViewById(R.id.et_input);
        amount.setText("1.12345678");
        amount.getText().insert(0, "1");
        assertEquals("11.12345678", amount.getText().toString());
    }

    /** The ETH pool's lock screen, reached from the hot list, once it shows the balance. */
    private static MineDetailLockActivity ethLock(MineNewsMainActivity home) {
        await("the skeleton replaced", () -> home.findViewById(R.id.fuck_pager) != null);
        RecyclerView hot = ((ViewPager) home.findViewById(R.id.fuck_pager)).getChildAt(0).findViewById(R.id.rl_list);
        await("the ETH pool", () -> texts(row(hot, 0)).contains("ETH pool"));
        MineDetailLockActivity lock = open(home, row(hot, 0), MineDetailLockActivity.class);
        await("the balance", () -> text(lock, R.id.tv_avalible).contains("10"));
        return lock;
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Mining, the older flow: Home's Mining tile → the flexible list → detail → lock 1 ETH through the captcha → success screen. */
    @Test
    public void a6_mining_older_flow() {
        State.User u = signIn();
        MainActivity main = main();
        MiningMainActivity home = open(main, tile(main, "Mining"), MiningMainActivity.class);
        RecyclerView flex = (RecyclerView) ((ViewPager) home.findViewById(R.id.fuck_pager)).getChildAt(0);
        await("the ETH pool", () -> has(row(flex, 0), "ETH pool"));
        MineDetailActivity detail = open(home, row(flex, 0), MineDetailActivity.class);
        ScreenTest.tap(awaitBound(detail, R.id.tv_lock));
        MineLockActivity lock = Robolectric.buildActivity(MineLockActivity.class, awaitStarted(detail, MineLockActivity.class)).setup().get();
        await("the balance", () -> text(lock, R.id.tv_avalible).contains("10"));
        ((EditText) lock.findViewById(R.id.et_num)).setText("1");
        lock.findViewById(R.id.tv_btn).performClick();                 // the captcha passes, then JoinActivity
        awaitStarted(lock, MineLockSuccessActivity.class);
        assertEquals(9, server.state.balance(u, "ETH"), 1e-9);
        assertEquals(1, routes().invested(u, "m6"), 1e-9);
    }

    /** A Home tile (the grid under the banner) by its title. */
    private static View tile(MainActivity main, String title) {
        RecyclerView tiles = main.findViewById(R.id.rl_activity);
        await("the tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            if (texts(row(tiles, i)).contains(title)) return row(tiles, i);
        }
        throw new AssertionError("no tile " + title);
    }

    /** The view once the screen has data behind it (its click listener is bound with the data). */
    private static View awaitBound(Activity a, int id) {
        await("view bound", () -> a.findViewById(id) != null && a.findViewById(id).hasOnClickListeners());
        return a.findViewById(id);
    }

    /** My cards: the Lib card's "use now" opens Lib; the newcomer product takes the card (picked on the select screen) and it moves to "used". */
    @Test
    public void a7_cards() {
        State.User u = signIn();
        MainActivity main = main();
        MyCardActivity cards = open(main, drawer(main).findViewById(R.id.tv_card), MyCardActivity.class);
        RecyclerView unused = cards.getFragments()[0].getView().findViewById(R.id.rl_list);
        await("the Lib card", () -> texts(row(unused, 0)).contains("100 USDT Lib experience card"));
        LibMainActivity lib = open(cards, row(unused, 0).findViewById(R.id.tv_use_now), LibMainActivity.class);

        RecyclerView goods = lib.findViewById(R.id.fuck_pager).findViewById(R.id.rl_list);
        await("the newcomer product", () -> texts(row(goods, 1)).contains("USDT"));
        HandTransferActivity transfer = open(lib, row(goods, 1).findViewById(R.id.tv_btn), HandTransferActivity.class);
        assertFalse(transfer.findViewById(R.id.tv_btn).isEnabled());
        ScreenTest.tap(transfer.findViewById(R.id.tv_select));
        Intent pick = nextStarted(transfer);
        HandSelectActivity select = Robolectric.buildActivity(HandSelectActivity.class, pick).setup().get();
        row(select.findViewById(R.id.rl_list), 0).performClick();
        assertTrue(select.isFinishing());
        Shadows.shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());
        assertTrue(transfer.findViewById(R.id.tv_btn).isEnabled());
        ScreenTest.tap(transfer.findViewById(R.id.tv_btn));
        await("the card used", () -> transfer.isFinishing());
        assertEquals("2", routes().cards(u).get(0)[1]);

        MyCardActivity again = reopen(cards);              // the lists load with the page
        ((ViewPager) again.findViewById(R.id.vpager)).setCurrentItem(1);
        RecyclerView used = again.getFragments()[1].getView().findViewById(R.id.rl_list);
        await("the used card", () -> texts(row(used, 0)).contains("100 USDT Lib experience card"));
    }

    /** Send 10 USDT in 3 red packets (asset password), share it, a friend opens one, the records and the detail show it. */
    @Test
    public void a8_red_packets() throws Exception {
        State.User u = signIn();
        assetPassword(u, "Asset1234");
        RedPaperActivity send = redPacketForm("10", "3");
        send.findViewById(R.id.tv_go).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_asset_pwd)).setText("Asset1234");
        pwd.findViewById(R.id.tv_go).performClick();
        Intent shared = awaitStarted(send, PaperShareActivity.class);
        assertEquals(9990, server.state.balance(u, "USDT"), 1e-9);
        String id = routes().packets(u).get(0)[0];
        assertEquals(id, shared.getStringExtra("id"));

        PaperShareActivity share = Robolectric.buildActivity(PaperShareActivity.class, shared).setup().get();
        await("the poster with its QR code", () -> ((ImageView) share.findViewById(R.id.iv_code)).getDrawable() != null);
        share.findViewById(R.id.tv_link).performClick();
        await("the share sheet", () -> ShadowDialog.getLatestDialog() != pwd && ShadowDialog.getLatestDialog().isShowing());
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rl_list), 0).performClick();
        await("the packet marked shared", () -> "1".equals(routes().packets(u).get(0)[4]));

        State.User friend = signInElsewhere();
        String drawn = open(shared.getStringExtra("url"), friend);          // the friend opens the link
        assertTrue(drawn, drawn.contains("\"code\":0"));

        RedRecordActivity records = open(send, R.id.base_header_right, RedRecordActivity.class);
        ViewPager tabs = records.findViewById(R.id.vpager);
        tabs.setCurrentItem(1);                                               // "sent"
        RecyclerView given = tabs.getChildAt(1).findViewById(R.id.rl_list);
        PaperDetailActivity detail = open(records, row(given, 0), PaperDetailActivity.class);
        await("the friend's draw", () -> shows(detail, friend.email.substring(0, 2) + "***"));
    }

    /** Red packet rules: more packets than the server allows are stopped on the form; a wrong asset password is refused. */
    @Test
    public void red_packet_refused() {
        State.User u = signIn();
        assetPassword(u, "Asset1234");
        RedPaperActivity send = redPacketForm("10", "101");
        Dialog before = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.tv_go).performClick();
        assertEquals(send.getString(R.string.paper_max, 100), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        ((EditText) send.findViewById(R.id.et_paper_num)).setText("3");
        send.findViewById(R.id.tv_go).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_asset_pwd)).setText("Wrong1234");
        pwd.findViewById(R.id.tv_go).performClick();
        await("the refusal", () -> "asset password wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(send));
        assertEquals(10000, server.state.balance(u, "USDT"), 1e-9);
    }

    /** The activity centre's red packet form with USDT picked and the amount and count typed. */
    private RedPaperActivity redPacketForm(String amount, String count) {
        RedPaperActivity send = open(hub(), R.id.fl_paper, RedPaperActivity.class);
        await("the themes", () -> text(send, R.id.tvWish).length() > 0);
        pickCoin(send, "USDT");
        ((EditText) send.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) send.findViewById(R.id.et_paper_num)).setText(count);
        return send;
    }

    /** Picks the asset on the coin screen the form opens for a result. */
    private static void pickCoin(RedPaperActivity send, String asset) {
        send.findViewById(R.id.flSelect).performClick();
        Intent pick = nextStarted(send);
        PaperCoinSelectActivity coins = Robolectric.buildActivity(PaperCoinSelectActivity.class, pick).setup().get();
        rowWith(coins.findViewById(R.id.rl_list), asset).performClick();
        Shadows.shadowOf(send).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(coins).getResultIntent());
        assertEquals(asset, text(send, R.id.tv_asset));
    }

    /** Ticks the asset's row and confirms the exchange in the dialog that follows the valuation. */
    private static void exchangeSmall(LittleAssetActivity little, String asset) {
        rowWith(little.findViewById(R.id.rl_list), asset).performClick();
        assertTrue(little.findViewById(R.id.tv_exchange_btn).isEnabled());
        little.findViewById(R.id.tv_exchange_btn).performClick();
        await("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
    }

    /** The first list row showing the text, once the list has data. */
    private static View rowWith(RecyclerView rv, String text) {
        View[] hit = new View[1];
        await("a row with " + text, () -> {
            if (rv.getAdapter() == null) return false;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && !(h.itemView instanceof PlaceViewKt) && texts(h.itemView).contains(text)) {
                    hit[0] = h.itemView;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** The user sets an asset password and the app's user info says so (as after the asset password screen). */
    private static void assetPassword(State.User u, String pwd) {
        synchronized (server.state) {
            u.withdrawPassword = pwd;
        }
        UserInfo info = new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).loginByValidate(info);
    }

    /** Another user of the server with a session (on another device), for requests made outside this app. */
    private static State.User signInElsewhere() {
        synchronized (server.state) {
            State.User v = server.state.addUser("d" + server.state.newId() + "@test.local", null, "Passw0rd!");
            server.state.issueToken(v);
            return v;
        }
    }

    /** A GET on the server as the given user; the answer's body. */
    private static String open(String url, State.User as) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("token", as.token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The same screen opened again (the user leaves it and comes back from where it was reached). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T reopen(T a) {
        return (T) Robolectric.buildActivity(a.getClass(), a.getIntent()).setup().get();
    }

    private static Intent awaitStarted(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        await(cls.getSimpleName() + " started", () -> (next[0] = nextStarted(from)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Types the amount, submits, and waits for the success screen the transfer starts. */
    private static void transfer(LibTransferActivity t, String amount) {
        await("the balance", () -> text(t, R.id.tv_avalible).length() > 0);
        ((EditText) t.findViewById(R.id.et_num)).setText(amount);
        assertTrue(t.findViewById(R.id.tv_btn).isEnabled());
        t.findViewById(R.id.tv_btn).performClick();
        await("the success screen", () -> LibSuccessActivity.class.getName().equals(started(t)));
    }

    private static State.User invitee(State.User by) {
        synchronized (server.state) {
            State.User v = server.state.addUser("f" + server.state.newId() + "@test.local", null, "Passw0rd!");
            v.extra.put("recommend_code", "ZC" + by.id);
            return v;
        }
    }

    /** waitFor, with the main clock moving on so layout passes and animations run. */
    private static void await(String what, BooleanSupplier cond) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }

    private static boolean has(View v, String part) {
        for (String t : texts(v)) if (t.contains(part)) return true;
        return false;
    }

    /** Whether a visible text of the screen contains the part. */
    private static boolean shows(Activity a, String part) {
        for (String t : texts(a.getWindow().getDecorView())) if (t.contains(part)) return true;
        return false;
    }

    private static ActivityRoutes routes() {
        return ActivityRoutes.of(server);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The item view at a list position (scrolled to, as a user would), once the list has laid it out with data (not its
     *  loading/empty place view). */
    private static View row(RecyclerView rv, int pos) {
        await("row " + pos, () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            if (h == null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos) rv.scrollToPosition(pos);
            return h != null && !(h.itemView instanceof PlaceViewKt);
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}
