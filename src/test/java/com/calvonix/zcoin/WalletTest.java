/*
 * Drives the wallet screens end to end under Robolectric against a stub server whose shared state
 * each test seeds, such as balances, deposits, withdrawals and market prices. The app's views are
 * then read and tapped. Most tests sign in a user, start MainActivity through SplashActivity, open
 * the Assets tab and follow each screen's started intent by building the next activity by hand.
 * Results that a real device would deliver between activities are fed back with receiveResult.
 * Assertions check both what is on screen and the server state it changed. The helpers at the end
 * retry taps until screens finish loading, and respect the buttons' tap-rate limits.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.exchange.activity.AppendAddressActivity;
import com.calvonix.zcoin.exchange.activity.AssetDetailActivity;
import com.calvonix.zcoin.exchange.activity.AssetRecordActivity;
import com.calvonix.zcoin.exchange.activity.BenifitShowActivity;
import com.calvonix.zcoin.exchange.activity.RechargeActivity;
import com.calvonix.zcoin.exchange.activity.RechargeDetailActivity;
import com.calvonix.zcoin.exchange.activity.RechargeDetailNewsActivity;
import com.calvonix.zcoin.exchange.activity.RecordDataActivity;
import com.calvonix.zcoin.exchange.activity.TIbiDetailsNewsActivity;
import com.calvonix.zcoin.exchange.activity.TibiActivity;
import com.calvonix.zcoin.exchange.activity.TibiConfirmActivity;
import com.calvonix.zcoin.exchange.activity.TibiSuccessActivity;
import com.calvonix.zcoin.exchange.fragment.AssetTotalNewFragment;
import com.calvonix.zcoin.exchange.widget.AssetShareListDialog;
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity;
import com.calvonix.zcoin.otc.ui.activity.TransferNoContractAcitivty;
import com.calvonix.zcoin.otc.ui.activity.TransferRecordViewActivity;
import com.calvonix.zcoin.otc.widget.FabRegisterDialog;
import com.calvonix.zcoin.personal.activity.CodeCaptureTibiActivity;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.personal.activity.WithDrawActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.widget.TibiTipDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivanix.work.baselib.utils.SpUtils;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import stubserver.AssetRoutes;
import stubserver.CoreRoutesAccess;
import stubserver.OtcRoutes;
import stubserver.State;
import stubserver.StubServer;

/** Assets and wallet: the Assets tab, asset detail, deposit, withdraw, records, transfer, profit analysis (the contract
 * pages, is off in this build: Constants.CONTRACT_FLAG). */
public class WalletTest extends AppTest {

    /** BTC/USDT back at its starting price after a test that moved it. */
    @After
    public void btcBackTo42000() {
        // Tests here set the price to 43000 under the same lock. Resetting it after every test
        // means the next one starts from the 42000 that the tests treat as yesterday's close.
        synchronized (server.state) {
            server.state.markets.get("BTC_USDT").price = 42000;
        }
    }

    /** Totals over the spot and fiat accounts, the lists, today's profit, and hiding the amounts. */
    @Test
    public void assetsTabShowsTotalsListsProfitAndHidesAmounts() {
        // signIn, server and waitFor come from AppTest. The user's maps are edited in place, and
        // the stub server reads them when the app asks.
        State.User u = signIn();
        // Clearing first leaves only the three balances below, so the total is exactly their sum.
        u.balances.clear();
        u.balances.put("BTC", 0.5);
        u.balances.put("USDT", 1000.0);
        u.otcBalances.put("USDT", 500.0);
        synchronized (server.state) {
            server.state.markets.get("BTC_USDT").price = 43000; // up 1000 on yesterday's close (42000)
        }
        // The tab is opened after the price change, so its first load already sees 43000.
        View root = assetsTab(startMain());
        TextView total = root.findViewById(R.id.tv_total_btc);
        // 0.5 BTC at 43000 + 1000 USDT spot + 500 USDT fiat = 23000 USDT = 0.53488372 BTC
        waitFor("the total", () -> "0.53488372".contentEquals(total.getText()));
        // The fiat equivalent is the same 23000 USDT total, formatted with a thousands separator
        // and two decimals.
        assertEquals("≈ 23,000.00 USD", text(root, R.id.tv_zhehe_txt));
        // The spot and fiat lists are separate RecyclerViews, and the same coin name (USDT)
        // appears in both.
        View spot = root.findViewById(R.id.recyclerView), fiat = root.findViewById(R.id.fab_recycler);
        waitFor("the spot rows", () -> row(spot, "BTC") != null && row(fiat, "USDT") != null);
        assertEquals("0.5", text(row(spot, "BTC"), R.id.tv_keyong));
        assertEquals("1,000", text(row(spot, "USDT"), R.id.tv_keyong));
        assertEquals("500", text(row(fiat, "USDT"), R.id.tv_keyong));
        // today's profit: the 0.5 BTC gained 500 USDT
        assertEquals(500, ((Number) AssetRoutes.of(server).analysis(u, 4, 0, 0, true).get("today_profit_loss_amount")).doubleValue(), 1e-9);
        waitFor("today's profit", () -> "+500.00".contentEquals(((TextView) root.findViewById(R.id.tv_today_txt)).getText()));
        assertTrue(root.findViewById(R.id.fl_today).isShown());

        // iv_visible toggles hiding. The choice is stored in SpUtils under "asset_Visible", and
        // the next line checks it is now false.
        root.findViewById(R.id.iv_visible).performClick();
        waitFor("hidden amounts", () -> "****".contentEquals(total.getText()));
        assertEquals("****", text(root, R.id.tv_today_txt));
        assertEquals("****", text(row(spot, "BTC"), R.id.tv_keyong));
        assertFalse(SpUtils.getInstance(RuntimeEnvironment.getApplication()).getBoolean("asset_Visible", true));
        // A second tap restores the real figures, which shows the toggle is reversible and not a
        // one-way mask.
        root.findViewById(R.id.iv_visible).performClick();
        waitFor("shown amounts", () -> "0.53488372".contentEquals(total.getText()));
    }

    /** An asset's page from its row: balances and ledger; a ledger row opens its entry. */
    @Test
    public void assetRowOpensLedgerAndEntry() {
        State.User u = signIn();
        // The returned map holds the deposit's tx_hash, which the entry screen is expected to
        // show. The balance shown next is 1.25, which is 1 + 0.25, so the user starts with 1 BTC.
        Map<String, Object> dep = AssetRoutes.of(server).deposit(u, "BTC", "1", 0.25, true);
        MainActivity main = startMain();
        View spot = assetsTab(main).findViewById(R.id.recyclerView);
        waitFor("the BTC row", () -> row(spot, "BTC") != null);
        row(spot, "BTC").performClick();
        // The row click only records an intent. The page is built from that intent, so it gets the
        // same extras the app passed.
        AssetRecordActivity page = Robolectric.buildActivity(AssetRecordActivity.class, started(main, AssetRecordActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("1.25", text(root, R.id.tv_keyong));
        View ledger = root.findViewById(R.id.rl_list);
        waitFor("the ledger", () -> find(ledger, textIs("+0.25")) != null);
        assertNotNull(find(ledger, textIs("Deposit")));
        // The amount text itself is not clickable, so the click goes to its row.
        clickParent(find(ledger, textIs("+0.25")));
        AssetDetailActivity entry = Robolectric.buildActivity(AssetDetailActivity.class, started(page, AssetDetailActivity.class)).setup().get();
        View detail = entry.getWindow().getDecorView();
        assertEquals("+0.25 BTC", text(detail, R.id.tv_change));
        assertEquals(dep.get("tx_hash"), text(detail, R.id.tv_hash));
        assertEquals(page.getString(R.string.pay_finish), text(detail, R.id.tv_status));
    }

    /** Deposit → coin picker → the coin's address and QR on a chain; a deposit to it shows in the balance. */
    @Test
    public void depositAddressWithQrAndCreditedDeposit() throws Exception {
        State.User u = signIn();
        // The controller is kept so that MainActivity can be paused and restarted around the
        // deposit screen, as when another activity covers it.
        ActivityController<MainActivity> mc = startMainController();
        MainActivity main = mc.get();
        View tab = assetsTab(main);
        tab.findViewById(R.id.tv_recharge).performClick();
        // Stopping MainActivity while the picker and deposit screens are in front lets
        // restart().resume() later trigger the tab's refresh on return.
        mc.pause().stop();
        RechargeActivity page = pickCoin(main, "USDT", RechargeActivity.class);
        View root = page.getWindow().getDecorView();
        // The address loads asynchronously. The first chain shown gives an address starting with
        // "0x", the usual ERC20 form.
        waitFor("the ERC20 address", () -> text(root, R.id.tv_address).startsWith("0x"));
        clickParent(find(root, textIs("TRC20")));
        waitFor("the TRC20 address", () -> text(root, R.id.tv_address).startsWith("T"));
        String address = text(root, R.id.tv_address);
        // The address on screen must equal the one the server assigned to this user for USDT on
        // chain "4".
        assertEquals(AssetRoutes.of(server).rechargeAddress(u, "USDT", "4"), address);
        // The QR bitmap is decoded back to text, which proves the image encodes the same address
        // and not just any QR.
        assertEquals(address, decodeQr(((BitmapDrawable) ((ImageView) root.findViewById(R.id.iv_codeview)).getDrawable()).getBitmap()));

        // Crediting the address on the server side stands in for an incoming on-chain transfer.
        // Going from 10000 to 10,025 means the 25 was added to the user's starting USDT.
        AssetRoutes.of(server).depositTo(address, 25);
        mc.restart().resume();
        View spot = tab.findViewById(R.id.recyclerView);
        waitFor("the credited deposit", () -> row(spot, "USDT") != null && "10,025".equals(text(row(spot, "USDT"), R.id.tv_keyong)));
    }

    /** The withdraw screen's address book: add an address scanned from a QR code, then pick it. */
    @Test
    public void addressBookAddsScannedAddressAndFillsWithdrawForm() throws Exception {
        State.User u = withdrawUser();
        TibiActivity tibi = openWithdraw(startMain(), "USDT");
        // Picking TRC20 first makes the address book and the add screen open for that chain, which
        // the add screen's tv_chain confirms.
        clickParent(find(decor(tibi), textIs("TRC20")));
        tibi.findViewById(R.id.tv_select).performClick();
        // The address book is opened for a result. Its intent is kept so that its result can later
        // be delivered back to the withdraw screen with the same request.
        Intent toBook = Shadows.shadowOf(tibi).getNextStartedActivityForResult().intent;
        WithDrawActivity book = Robolectric.buildActivity(WithDrawActivity.class, toBook).setup().get();
        book.findViewById(R.id.tv_add_address).performClick();
        Intent toAdd = Shadows.shadowOf(book).getNextStartedActivityForResult().intent;
        AppendAddressActivity add = Robolectric.buildActivity(AppendAddressActivity.class, toAdd).setup().get();
        assertEquals("TRC20", text(decor(add), R.id.tv_chain));

        // the scanner reads the QR code the camera sees
        add.findViewById(R.id.iv_saomiao).performClick();
        Intent toScan = Shadows.shadowOf(add).getNextStartedActivityForResult().intent;
        // The frame is offered before the scanner activity is built, so it is available when the
        // scanner starts reading.
        CameraManager.get().offerFrame(qr(TRC20_ADDRESS)); // what the camera sees
        CodeCaptureTibiActivity scan = Robolectric.buildActivity(CodeCaptureTibiActivity.class, toScan).setup().get();
        // The scanner finishes itself once it has read a code. Its result intent then carries the
        // decoded text back to the add screen.
        waitFor("the scan", scan::isFinishing);
        Shadows.shadowOf(add).receiveResult(toScan, Activity.RESULT_OK, Shadows.shadowOf(scan).getResultIntent());
        assertEquals(TRC20_ADDRESS, text(decor(add), R.id.et_address));
        ((EditText) add.findViewById(R.id.et_remark_tag)).setText("cold wallet");
        add.findViewById(R.id.tv_button).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        // The save asks for verification. With a null asset password, only the e-mail code is
        // filled in.
        enterEmailCode(u, codes, null);
        waitFor("the saved address", add::isFinishing);
        // The server now holds exactly one address for the user, which is the scanned one.
        assertEquals(1, AssetRoutes.of(server).addresses(u).size());
        assertEquals(TRC20_ADDRESS, AssetRoutes.of(server).addresses(u).get(0).get("address"));

        Shadows.shadowOf(book).receiveResult(toAdd, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        View rows = book.findViewById(R.id.rl_list);
        waitFor("the address row", () -> find(rows, textIs("cold wallet")) != null);
        // Picking a row finishes the book with a result, and the next lines hand that result to
        // the withdraw screen.
        clickParent(find(rows, textIs("cold wallet")));
        assertTrue(book.isFinishing());
        Shadows.shadowOf(tibi).receiveResult(toBook, Activity.RESULT_OK, Shadows.shadowOf(book).getResultIntent());
        assertEquals(TRC20_ADDRESS, text(decor(tibi), R.id.ev_address_fuck));
        assertEquals("cold wallet", text(decor(tibi), R.id.tv_mark));
    }

    /** A withdrawal typed in, confirmed with the asset password and the e-mail code: recorded, the amount frozen. */
    @Test
    public void withdrawalIsConfirmedRecordedAndFrozen() {
        // The user has 10000 USDT (see the 9950 below), and their asset password is set and known
        // to the app.
        State.User u = withdrawUser();
        TibiActivity tibi = openWithdraw(startMain(), "USDT");
        fillWithdraw(tibi, "TRC20", "50");
        // submitWithdraw returns the confirm screen's intent, after getting past the risk notice
        // if it appears.
        Intent toConfirm = submitWithdraw(tibi);
        TibiConfirmActivity confirm = Robolectric.buildActivity(TibiConfirmActivity.class, toConfirm).setup().get();
        assertEquals(TRC20_ADDRESS, text(decor(confirm), R.id.tv_address));
        assertEquals("50 USDT", text(decor(confirm), R.id.tv_address_amount));
        confirm.findViewById(R.id.tv_go).performClick();
        // This time the asset password is entered along with the e-mail code.
        enterEmailCode(u, ShadowDialog.getLatestDialog(), ASSET_PASSWORD);
        waitFor("the withdrawal", () -> !AssetRoutes.of(server).records(u, true).isEmpty());
        Map<String, Object> w = AssetRoutes.of(server).records(u, true).get(0);
        assertEquals(TRC20_ADDRESS, w.get("address"));
        assertEquals(50.0, ((Number) w.get("amount")).doubleValue(), 1e-9);
        // The 50 leaves the available balance (10000 to 9950) and moves into locked funds. It does
        // not vanish.
        assertEquals(9950.0, server.state.balance(u, "USDT"), 1e-9);
        assertEquals(50.0, u.locked.get("USDT"), 1e-9);
        waitFor("the success screen", confirm::isFinishing);
        // the success screen asks for feedback on the withdrawal
        Robolectric.buildActivity(TibiSuccessActivity.class, started(confirm, TibiSuccessActivity.class)).setup();
        Dialog feedback = ShadowDialog.getLatestDialog();
        clickParent(find(feedback.getWindow().getDecorView(), textIs("Processing takes too long")));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("still pending");
        // tapOnce waits out the one-tap-per-second guard so that this click is not dropped.
        tapOnce(feedback.findViewById(R.id.tv_button));
        waitFor("the feedback", () -> !AssetRoutes.of(server).feedback.isEmpty());
        // The server records the chosen feedback item as "2", the id the app sends for the picked
        // reason.
        assertEquals("2", AssetRoutes.of(server).feedback.get(0).get("items"));
    }

    /** Deposit and withdraw history from the deposit screen, a deposit's detail, and a withdrawal cancelled (funds released). */
    @Test
    public void recordsShowDetailsAndCancelWithdrawal() {
        State.User u = signIn();
        // Setup gives balance 10000 + 30 = 10030, and then the withdrawal freezes 50, giving 9980
        // available and 50 locked.
        AssetRoutes.of(server).deposit(u, "USDT", "4", 30, true);
        AssetRoutes.of(server).withdrawal(u, "USDT", "4", TRC20_ADDRESS, 50);
        MainActivity main = startMain();
        assetsTab(main).findViewById(R.id.tv_recharge).performClick();
        RechargeActivity deposit = pickCoin(main, "USDT", RechargeActivity.class);
        // base_header_right on the deposit screen opens the deposit and withdraw records.
        deposit.findViewById(R.id.base_header_right).performClick();
        RecordDataActivity records = Robolectric.buildActivity(RecordDataActivity.class, started(deposit, RecordDataActivity.class)).setup().get();
        View root = decor(records);
        waitFor("the deposit", () -> find(root, textIs("+ 30.0 USDT")) != null);
        clickParent(find(root, textIs("+ 30.0 USDT")));
        Intent toDetail = started(records, RechargeDetailNewsActivity.class);
        RechargeDetailNewsActivity detail = Robolectric.buildActivity(RechargeDetailNewsActivity.class, toDetail).setup().get();
        assertTrue(texts(decor(detail)).contains("+30.0 USDT"));
        // the older detail screen shows the same record
        RechargeDetailActivity older = Robolectric.buildActivity(RechargeDetailActivity.class, new Intent(toDetail).setClass(records, RechargeDetailActivity.class)).setup().get();
        assertTrue(texts(decor(older)).containsAll(Arrays.asList("+30.0 USDT", text(decor(detail), R.id.tvStatus), text(decor(detail), R.id.tvHash))));

        ((TabLayout) records.findViewById(R.id.tab)).getTabAt(1).select();
        waitFor("the withdrawal", () -> find(root, textIs("- 50.0 USDT")) != null);
        clickParent(find(root, textIs("- 50.0 USDT")));
        TIbiDetailsNewsActivity wd = Robolectric.buildActivity(TIbiDetailsNewsActivity.class, started(records, TIbiDetailsNewsActivity.class)).setup().get();
        assertEquals(TRC20_ADDRESS, text(decor(wd), R.id.tv_address));
        assertEquals("-50.0 USDT", text(decor(wd), R.id.tv_amount));
        wd.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Status 5 is what the server sets on a cancelled withdrawal. The 50 is then released, so
        // available goes back to 10030 and locked to 0.
        waitFor("the cancel", () -> ((Number) AssetRoutes.of(server).records(u, true).get(0).get("status")).intValue() == 5);
        assertEquals(10030.0, server.state.balance(u, "USDT"), 1e-9);
        assertEquals(0.0, u.locked.get("USDT"), 1e-9);
        // The status is compared with the app's own string resource, so this holds in any locale
        // the resources provide.
        waitFor("the cancelled status", () -> wd.getString(R.string.fabi_ad_canced).equals(text(decor(wd), R.id.tv_status)));
    }

    /** After the records screen is recreated (a rotation), a search still filters the list on screen. */
    @Test
    public void recordsSearchAfterRecreateFiltersShownList() {
        State.User u = signIn();
        AssetRoutes.of(server).deposit(u, "USDT", "4", 30, true);
        AssetRoutes.of(server).deposit(u, "BTC", "1", 0.25, true);
        // RecordDataActivity is built directly from an application-context intent, so no deposit
        // screen is needed in front of it.
        ActivityController<RecordDataActivity> rc = Robolectric.buildActivity(RecordDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordDataActivity.class)).setup();
        waitFor("the deposits", () -> find(decor(rc.get()), textIs("+ 30.0 USDT")) != null);
        // recreate() destroys the activity and builds a new instance, as a rotation does. Views
        // from before must not be used after this.
        rc.recreate();
        // rc.get() now returns the new instance, so root below is the new window's decor.
        RecordDataActivity records = rc.get();
        View root = decor(records);
        waitFor("the deposits again", () -> find(root, textIs("+ 30.0 USDT")) != null);
        ((EditText) records.findViewById(R.id.fl_select)).setText("BTC");
        records.findViewById(R.id.tv_search).performClick();
        // The filter must both show the BTC row and drop the USDT row from the list on screen.
        waitFor("only the BTC deposit", () -> find(root, textIs("+ 0.25 BTC")) != null && find(root, textIs("+ 30.0 USDT")) == null);
    }

    /**
     * On the Assets tab's fiat page, a verified user without an OTC account taps Transfer, makes the account in the sheet
     * that opens and lands on the transfer screen for users without a contract account; fiat → exchange and back, the records.
     */
    @Test
    public void transfersBetweenAccountsWithRecords() {
        State.User u = signIn();
        // identity_authenticated is set before relogin so that the app's stored user also carries
        // it.
        u.extra.put("identity_authenticated", 1); // the OTC account needs a verified identity
        relogin(u);
        // The OTC account state is held statically on FabitNewsActivity's companion. Clearing it
        // makes the tab check again, and the wait below covers that check.
        FabitNewsActivity.Companion.setFabiInfo(null); // a new process: the OTC account not checked yet (an earlier test's stays)
        MainActivity main = startMain();
        View tab = assetsTab(main);
        waitFor("the OTC account check", () -> FabitNewsActivity.Companion.fabiInfoValue() != null);
        // The tab's clickable parent is clicked, because TabLayout selects on the tab view's
        // click.
        clickParent(((TabLayout) tab.findViewById(R.id.tab_title)).getTabAt(1).view); // the fiat page
        tapOnce(tab.findViewById(R.id.tv_transfer));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the OTC account sheet", sheet instanceof FabRegisterDialog && sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.et_nick)).setText("Wallet" + u.id);
        ((EditText) sheet.findViewById(R.id.et_communication)).setText("13800000008");
        tapOnce(sheet.findViewById(R.id.tv_open));
        // Two conditions are needed: the server must have opened the account, and the sheet must
        // have closed itself. Only then does the transfer screen start.
        waitFor("the OTC account", () -> OtcRoutes.of(server).accountOpen(u) && !sheet.isShowing());
        TransferNoContractAcitivty t = Robolectric.buildActivity(TransferNoContractAcitivty.class, started(main, TransferNoContractAcitivty.class)).setup().get();
        waitFor("the assets", () -> text(decor(t), R.id.et_coin).length() > 0);
        t.findViewById(R.id.et_coin).performClick();
        // Tapping the coin field opens a bottom list dialog, and pick chooses USDT in it.
        pick(ShadowDialog.getLatestDialog(), "USDT");
        assertEquals("USDT", text(decor(t), R.id.et_coin));

        transfer(t, "50"); // fiat → exchange: the screen opens from the fiat account the user chose
        // The fiat side starts at 1000 USDT. Moving 50 to the exchange gives 950 there and 10050
        // on the exchange.
        waitFor("the transfer out of fiat", () -> Double.valueOf(950).equals(u.otcBalances.get("USDT")));
        assertEquals(10050.0, server.state.balance(u, "USDT"), 1e-9);

        // iv_convert swaps the direction, so the next transfer goes from the exchange to fiat: 20
        // back gives 970 and 10030.
        t.findViewById(R.id.iv_convert).performClick();
        transfer(t, "20"); // exchange → fiat
        waitFor("the transfer back", () -> Double.valueOf(970).equals(u.otcBalances.get("USDT")));
        assertEquals(10030.0, server.state.balance(u, "USDT"), 1e-9);

        t.findViewById(R.id.base_header_right).performClick();
        TransferRecordViewActivity records = Robolectric.buildActivity(TransferRecordViewActivity.class, started(t, TransferRecordViewActivity.class)).setup().get();
        View rows = records.findViewById(R.id.rl_list);
        waitFor("the two records", () -> ((ViewGroup) rows).getChildCount() >= 2);
        // The records list the newest first, so the 20 transfer is in row 0 and the 50 in row 1.
        assertEquals(Arrays.asList("20", "50"), Arrays.asList(text(((ViewGroup) rows).getChildAt(0), R.id.tv_amount),
                text(((ViewGroup) rows).getChildAt(1), R.id.tv_amount)));
    }

    /** Profit analysis from the Assets tab: today's figure and the three charts of the 7-day window, drawn (screenshot). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profitAnalysisDrawsCharts() throws Exception {
        State.User u = signIn();
        // An ETH deposit gives the analysis something to chart beyond the starting balances.
        AssetRoutes.of(server).deposit(u, "ETH", "2", 5, true);
        BenifitShowActivity b = openProfitAnalysis(startMain());
        // The expected figure is read from the server and formatted with the app's own DataUtils
        // calls, so the check matches the screen's formatting exactly.
        Map<String, Object> week = AssetRoutes.of(server).analysis(u, 1, 0, 0, true);
        String today = DataUtils.addThousandSeparator(DataUtils.loadDecimal(((Number) week.get("today_profit_loss_amount")).doubleValue(), 2));
        waitFor("today's profit", () -> today.equals(text(decor(b), R.id.tv_benifit)));
        for (int id : new int[]{R.id.rate_layout, R.id.trend_layout, R.id.detail_layout}) {
            // Each chart is the first child of base_bar_bottom inside its layout.
            View chart = ((ViewGroup) b.findViewById(id).findViewById(R.id.base_bar_bottom)).getChildAt(0);
            assertTrue(chart.isShown() && chart.getHeight() > 0);
            // A drawn chart shows more than three sampled colours, which rules out an empty or
            // single-colour view.
            assertTrue("chart " + b.getResources().getResourceEntryName(id) + " is blank", colours(chart) > 3);
        }
        View root = decor(b);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The whole-window screenshot is written as a PNG under target, for inspection after the
        // run.
        try (FileOutputStream f = new FileOutputStream("target/wallet-profit.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /** A tap on the right half of today's bar in the daily profit chart selects that day (it took the next day, none past the last). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profitBarTapSelectsTheTappedDay() {
        State.User u = signIn();
        // Holding only 1 BTC at 43000 makes today's bar a gain of 1000, drawn in the gain colour.
        u.balances.clear();
        u.balances.put("BTC", 1.0);
        synchronized (server.state) {
            server.state.markets.get("BTC_USDT").price = 43000; // today's bar: up 1000 on yesterday's close
        }
        BenifitShowActivity b = openProfitAnalysis(startMain());
        View chart = ((ViewGroup) b.findViewById(R.id.detail_layout).findViewById(R.id.base_bar_bottom)).getChildAt(0);
        // This is the exact ARGB value of a gain bar. Pixels are compared for equality, so
        // anti-aliased edges do not match.
        int green = 0xff2abeaa;
        int[] at = new int[2]; // the rightmost pixel of the rightmost gain bar
        // Each retry advances the main looper by 100 ms and redraws, so the search runs while the
        // bars are still animating in.
        waitFor("the bars", () -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the bars grow for 500 ms
            Bitmap shot = shot(chart);
            // Columns are scanned right to left. The first green pixel found is in the rightmost
            // column that has any, and it sits at that column's topmost green row.
            for (int x = shot.getWidth() - 1; x >= 0; x--)
                for (int y = 0; y < shot.getHeight(); y++)
                    if (shot.getPixel(x, y) == green) { at[0] = x; at[1] = y; return true; }
            return false;
        });
        // Idling 600 ms, more than the 500 ms growth, makes the bar reach its final size before
        // the tap.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The touch lands on the found pixel's centre at its right edge, which is the right half
        // of the last bar.
        chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0] + 0.5f, at[1], 0));
        // A selected bar is drawn in another colour, so the pixel no longer being the gain colour
        // shows the tapped bar was selected.
        assertTrue("the tapped bar is not selected", shot(chart).getPixel(at[0], at[1]) != green);
    }

    /**
     * Renders the view at its current size into a fresh ARGB bitmap, for reading pixels back. It
     * needs a laid-out view of non-zero size.
     */
    private static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    // ------------------------------------------------------------------ rules and error paths

    /** The share card takes the current rate from the rate series, also when the per-day detail is empty. */
    @Test
    public void profitShareUsesTheRateSeries() {
        State.User u = signIn();
        AssetRoutes.of(server).deposit(u, "ETH", "2", 5, true);
        // This makes the server answer the analysis without the per-day detail, so the share card
        // can only use the rate series.
        AssetRoutes.of(server).analysisWithoutDetail = true;
        try {
            BenifitShowActivity b = openProfitAnalysis(startMain());
            List<?> rates = (List<?>) AssetRoutes.of(server).analysis(u, 1, 0, 0, true).get("profit_loss_rate");
            // The expected rate is the last entry of the profit_loss_rate list, formatted to two
            // decimals with " %".
            double last = ((Number) ((Map<?, ?>) rates.get(rates.size() - 1)).get("rate")).doubleValue();
            waitFor("the figures", () -> text(decor(b), R.id.tv_rate).contains("%"));
            b.findViewById(R.id.base_header_right).performClick();
            AssetShareListDialog share = (AssetShareListDialog) ShadowDialog.getLatestDialog();
            assertEquals(DataUtils.loadDecimal(last, 2) + " %", share.getTotal_rate());
        } finally {
            AssetRoutes.of(server).analysisWithoutDetail = false;
        }
    }

    /** Withdraw: an amount over the balance is refused on the form; a wrong e-mail code is refused and nothing moves. */
    @Test
    public void withdrawRefusesOverBalanceAndWrongCode() {
        State.User u = withdrawUser();
        TibiActivity tibi = openWithdraw(startMain(), "USDT");
        // 10000.5 is just over the 10000 balance. The refusal toast quotes the available 10000,
        // and nothing is started.
        fillWithdraw(tibi, "TRC20", "10000.5");
        tapWithdraw(tibi);
        assertEquals(tibi.getString(R.string.keyong_only, "10000"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(tibi));

        ((EditText) tibi.findViewById(R.id.et_nm)).setText("50");
        TibiConfirmActivity confirm = Robolectric.buildActivity(TibiConfirmActivity.class, submitWithdraw(tibi)).setup().get();
        confirm.findViewById(R.id.tv_go).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        codes.findViewById(R.id.tv_code).performClick();
        // Waiting until a code has been sent to the e-mail makes "000000" a wrong code and not a
        // missing one.
        waitFor("the e-mail code", () -> server.state.sentCodes.containsKey(u.email));
        ((EditText) codes.findViewById(R.id.et_code)).setText("000000");
        ((EditText) codes.findViewById(R.id.et_asset_pwd)).setText(ASSET_PASSWORD);
        codes.findViewById(R.id.tv_go).performClick();
        waitFor("the refusal", () -> "Wrong e-mail code".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal there is no withdrawal record, the balance stays 10000, the confirm
        // screen stays open and the dialog stays up for another try.
        assertTrue(AssetRoutes.of(server).records(u, true).isEmpty());
        assertEquals(10000.0, server.state.balance(u, "USDT"), 1e-9);
        assertFalse(confirm.isFinishing());
        assertTrue(codes.isShowing());
    }

    /** The withdraw risk notice: agreeing needs all four boxes, then the confirm screen opens and the user is not asked again. */
    @Test
    public void withdrawRiskNoticeNeedsAllBoxesAndIsRememberedPerUser() {
        State.User u = withdrawUser();
        TibiActivity tibi = openWithdraw(startMain(), "USDT");
        fillWithdraw(tibi, "TRC20", "50");
        tapWithdraw(tibi);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("no risk notice: " + ShadowToast.getTextOfLatestToast(), tip instanceof TibiTipDialog);
        View agree = tip.findViewById(R.id.tvAgree);
        // The three tip boxes alone leave Agree disabled. It turns on only once cKRead is checked
        // too.
        for (int id : new int[]{R.id.cKTip1, R.id.cKTip2, R.id.cKTip3}) ((CheckBox) tip.findViewById(id)).setChecked(true);
        assertFalse(agree.isEnabled());
        ((CheckBox) tip.findViewById(R.id.cKRead)).setChecked(true);
        assertTrue(agree.isEnabled());
        agree.performClick();
        started(tibi, TibiConfirmActivity.class);
        // Agreeing stores the user's id in the Hawk set under KEY_TIBI_CONFIRM. That set is what
        // makes the notice per user.
        assertTrue(Hawk.<Set<String>>get(Constants.KEY_TIBI_CONFIRM).contains(String.valueOf(u.id)));
        // The 2050 ms wait clears the Withdraw button's two-second guard. The same dialog stays
        // the latest, so no new notice opens and the confirm screen starts directly.
        tapOnce(tibi.findViewById(R.id.tv_go), 2050);
        assertSame(tip, ShadowDialog.getLatestDialog());
        started(tibi, TibiConfirmActivity.class);
    }

    /** A chain whose address rule is missing stops the submit (it used to toast and go on to the confirm screen). */
    @Test
    public void emptyChainRegexStopsWithdrawSubmit() {
        withdrawUser();
        // chainRegex sets the TRC20 rule to an empty string and returns the previous rule, which
        // the finally block puts back.
        String old = AssetRoutes.chainRegex("USDT", "TRC20", "");
        try {
            TibiActivity tibi = openWithdraw(startMain(), "USDT");
            // on a chain with a rule, a TRC20 address is refused as malformed: the account's settings are in
            fillWithdraw(tibi, "ERC20", "50");
            tapWithdraw(tibi);
            assertEquals(tibi.getString(R.string.tibi_rule_error), ShadowToast.getTextOfLatestToast());
            fillWithdraw(tibi, "TRC20", "50");
            Dialog before = ShadowDialog.getLatestDialog();
            int toasts = ShadowToast.shownToastCount();
            // Exactly one new toast (the loading text), no started activity and no new dialog:
            // with the empty rule, the submit stops here.
            tapOnce(tibi.findViewById(R.id.tv_go));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(tibi.getString(R.string.loadding), ShadowToast.getTextOfLatestToast());
            assertEquals(null, nextStarted(tibi));
            assertTrue(ShadowDialog.getLatestDialog() == before);
        } finally {
            AssetRoutes.chainRegex("USDT", "TRC20", old);
        }
    }

    /**
     * One server answer, one meaning: a user whose only check is the phone (user/security type 1) is asked for the phone
     * code, and nothing else, by the withdraw screen, the add-address screen and the address book's verification switch.
     */
    @Test
    public void securityTypeMeansTheSameOnAllThreeScreens() {
        State.User u = withdrawUser();
        // A phone number is set on the user so that an SMS code can be sent to it.
        u.mobile = "1380000" + u.id;
        u.securityOff.add(0); // e-mail check off: the answer is [{type 1}]
        relogin(u);
        TibiActivity tibi = openWithdraw(startMain(), "USDT");
        fillWithdraw(tibi, "TRC20", "50");
        // The confirm intent carries the ValidateBean as "obj2". Its flags show the withdraw
        // screen asks for the phone code alone.
        ValidateBean asked = (ValidateBean) submitWithdraw(tibi).getSerializableExtra("obj2");
        assertTrue(asked.isPhone && !asked.isEmail && !asked.isTwoStep);

        tibi.findViewById(R.id.tv_select).performClick();
        WithDrawActivity book = Robolectric.buildActivity(WithDrawActivity.class, Shadows.shadowOf(tibi).getNextStartedActivityForResult().intent).setup().get();
        book.findViewById(R.id.tv_add_address).performClick();
        Intent toAdd = Shadows.shadowOf(book).getNextStartedActivityForResult().intent;
        AppendAddressActivity add = Robolectric.buildActivity(AppendAddressActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_address)).setText(TRC20_ADDRESS);
        ((EditText) add.findViewById(R.id.et_remark_tag)).setText("phone only");
        // Tapped every 1550 ms, so each tap is past the add button's guard, until the dialog
        // reflects the settings.
        Dialog codes = codeDialog(add.findViewById(R.id.tv_button), 1550);
        assertPhoneOnly(codes);
        codes.findViewById(R.id.tv_phone_code).performClick();
        // The SMS code the server sent is read from sentCodes and typed in, so the save passes
        // verification.
        waitFor("the SMS code", () -> server.state.sentCodes.containsKey(u.mobile));
        ((EditText) codes.findViewById(R.id.et_phone_code)).setText(server.state.sentCodes.get(u.mobile));
        codes.findViewById(R.id.tv_go).performClick();
        waitFor("the saved address", add::isFinishing);

        Shadows.shadowOf(book).receiveResult(toAdd, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        View rows = book.findViewById(R.id.rl_list);
        waitFor("the address row", () -> find(rows, textIs("phone only")) != null);
        View row = find(rows, textIs("phone only"));
        while (row.findViewById(R.id.fl_oper) == null) row = (View) row.getParent();
        row.findViewById(R.id.fl_oper).performClick();
        // The list item is matched by the app's tibi_adr_free_tag string. It opens a verification
        // dialog that must also be phone-only.
        pick(ShadowDialog.getLatestDialog(), book.getString(R.string.tibi_adr_free_tag));
        assertPhoneOnly(ShadowDialog.getLatestDialog());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the button until the code dialog it opens has the account's settings (before, every row shows). */
    private static Dialog codeDialog(View button, long tapEveryMs) {
        // A one-element array lets the lambda keep the latest dialog across retries.
        Dialog[] d = new Dialog[1];
        waitFor("the code dialog", () -> {
            // The previous attempt's dialog is dismissed before tapping again, so repeated tries
            // do not stack dialogs.
            if (d[0] != null) d[0].dismiss();
            tapOnce(button, tapEveryMs);
            d[0] = ShadowDialog.getLatestDialog();
            // A hidden ll_email row means the dialog has applied the account's settings. Until
            // then it shows every row.
            return d[0] != null && d[0].isShowing() && d[0].findViewById(R.id.ll_email).getVisibility() != View.VISIBLE;
        });
        return d[0];
    }

    /**
     * Phone-only means the phone code row is visible while the e-mail and Google rows are gone.
     */
    private static void assertPhoneOnly(Dialog codes) {
        assertEquals(View.VISIBLE, codes.findViewById(R.id.ll_phone_code).getVisibility());
        assertEquals(View.GONE, codes.findViewById(R.id.ll_email).getVisibility());
        assertEquals(View.GONE, codes.findViewById(R.id.fl_google).getVisibility());
    }

    private BenifitShowActivity openProfitAnalysis(MainActivity main) {
        // tv_any_enter on the Assets tab starts BenifitShowActivity, and the helper builds it from
        // that intent.
        assetsTab(main).findViewById(R.id.tv_any_enter).performClick();
        return Robolectric.buildActivity(BenifitShowActivity.class, started(main, BenifitShowActivity.class)).setup().get();
    }

    /** How many different colours the view draws. */
    private static int colours(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        Set<Integer> seen = new HashSet<>();
        // Every second pixel in each direction is sampled, which is a quarter of the pixels.
        // Distinct ARGB values are counted, so gradients and anti-aliasing add to the count.
        for (int y = 0; y < b.getHeight(); y += 2) for (int x = 0; x < b.getWidth(); x += 2) seen.add(b.getPixel(x, y));
        return seen.size();
    }

    /** Types the amount and taps Transfer (a button that takes one tap in two seconds). */
    private static void transfer(Activity t, String amount) {
        ((EditText) t.findViewById(R.id.et_num)).setText(amount);
        // The 2050 ms wait exceeds the two-second window, so back-to-back transfers are not
        // swallowed.
        tapOnce(t.findViewById(R.id.tv_go), 2050);
    }

    /** Picks the item showing the text in a bottom list dialog. */
    private static void pick(Dialog d, String item) {
        View v = d.getWindow().getDecorView();
        // Dialog items may bind after it shows, so the helper waits for the text before clicking.
        waitFor("the item " + item, () -> find(v, textIs(item)) != null);
        clickParent(find(v, textIs(item)));
    }

    /** Stores the user's current account (as a finished login does), e.g. after the server changed it. */
    private static void relogin(State.User u) {
        // The server's user info is turned into JSON with the stub's Gson and parsed back into the
        // app's UserInfo. loginByValidate then stores it as after a real login.
        UserInfo info = new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).loginByValidate(info);
    }

    /** Taps Withdraw until the form has its account settings (it says "loading" before). */
    private static void tapWithdraw(TibiActivity tibi) {
        // Each try records the toast count and latest dialog, then taps. It succeeds on a new
        // dialog, a pending started activity, or a new toast that is not the loading text.
        waitFor("the withdraw tap", () -> {
            int toasts = ShadowToast.shownToastCount();
            Dialog d = ShadowDialog.getLatestDialog();
            tapOnce(tibi.findViewById(R.id.tv_go));
            // peekNextStartedActivity leaves the intent in place, so callers can still take it
            // with nextStarted or started.
            return ShadowDialog.getLatestDialog() != d || Shadows.shadowOf(tibi).peekNextStartedActivity() != null
                    || ShadowToast.shownToastCount() > toasts && !tibi.getString(R.string.loadding).equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Taps Withdraw on the form; the risk notice (first time) is agreed to. The intent of the confirm screen. */
    private static Intent submitWithdraw(TibiActivity tibi) {
        Dialog before = ShadowDialog.getLatestDialog();
        tapWithdraw(tibi);
        // A user who already agreed to the risk notice goes straight to the confirm screen, so no
        // notice handling is needed.
        Intent next = nextStarted(tibi);
        if (next != null) return next;
        assertTrue("no risk notice; toast: " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() != before);
        Dialog tip = ShadowDialog.getLatestDialog();
        // All four boxes are checked, because Agree stays disabled until cKRead is checked along
        // with the tips.
        for (int id : new int[]{R.id.cKTip1, R.id.cKTip2, R.id.cKTip3, R.id.cKRead}) ((CheckBox) tip.findViewById(id)).setChecked(true);
        tip.findViewById(R.id.tvAgree).performClick();
        waitFor("the confirm screen", () -> true);
        return started(tibi, TibiConfirmActivity.class);
    }

    /** A tap on a button that takes one tap a second (SubClickListener). */
    private static void tapOnce(View button) {
        // 1050 ms is just over the one-second window of the button's click guard.
        tapOnce(button, 1050);
    }

    private static void tapOnce(View button, long afterMs) {
        try {
            // A real sleep is used because the wait is measured in wall time, not looper time.
            Thread.sleep(afterMs);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, not a silently skipped wait.
            throw new AssertionError(e);
        }
        // A button disabled during a request is waited on, so the click is not lost.
        waitFor("the button enabled", button::isEnabled);
        button.performClick();
        // Idling the main looper runs what the click posted before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The address is typed into forms and encoded as the scanned QR. The password is what
     * withdrawUser sets on the server user.
     */
    static final String TRC20_ADDRESS = "TJRabPrwbZy45sbavfcjinPJC18kjpRTv8", ASSET_PASSWORD = "Asset1234";

    /** A signed-in user who has set the asset password a withdrawal asks for. */
    private static State.User withdrawUser() {
        State.User u = signIn();
        // The asset password is set on the server and then pushed into the app by relogin, because
        // the withdraw flow checks it on the app side.
        u.withdrawPassword = ASSET_PASSWORD;
        relogin(u);
        return u;
    }

    /** The coin picker the activity opened (CommonListActivity): picks the coin; the screen it opens for it. */
    private static <T extends Activity> T pickCoin(Activity from, String coin, Class<T> next) {
        // The picker is built from the intent the calling screen started, and the intent it starts
        // must target the given class.
        CommonListActivity picker = Robolectric.buildActivity(CommonListActivity.class, started(from, CommonListActivity.class)).setup().get();
        // The coin list loads from the server, so the helper waits for the coin's row.
        waitFor("the coins", () -> find(decor(picker), textIs(coin)) != null);
        clickParent(find(decor(picker), textIs(coin)));
        return Robolectric.buildActivity(next, started(picker, next)).setup().get();
    }

    /** Picks the chain and types the TRC20 address and the amount into the withdraw form. */
    private static void fillWithdraw(TibiActivity tibi, String chain, String amount) {
        // The chain is picked before the address is typed, since the address rule checked on
        // submit depends on the chain.
        clickParent(find(decor(tibi), textIs(chain)));
        ((EditText) tibi.findViewById(R.id.ev_address_fuck)).setText(TRC20_ADDRESS);
        ((EditText) tibi.findViewById(R.id.et_nm)).setText(amount);
    }

    /** Assets tab → Withdraw → the coin picker → the coin's withdraw screen. */
    private TibiActivity openWithdraw(MainActivity main, String coin) {
        assetsTab(main).findViewById(R.id.tv_tibi).performClick();
        TibiActivity tibi = pickCoin(main, coin, TibiActivity.class);
        // The form is ready when tv_coin_name shows the picked coin.
        waitFor("the withdraw form", () -> coin.contentEquals(((TextView) tibi.findViewById(R.id.tv_coin_name)).getText()));
        return tibi;
    }

    /** A camera frame showing the text as a QR code. */
    static Bitmap qr(String text) throws Exception {
        // A 300 by 300 QR matrix is drawn pixel by pixel as opaque black and white, which is
        // enough contrast for the scanner.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        return b;
    }

    /** The text a QR image holds (zxing, with a quiet zone added around the trimmed code). */
    static String decodeQr(Bitmap b) throws Exception {
        // An 8-pixel white margin is added on every side: a 300 by 300 image becomes 316 by 316,
        // with pixel (x, y) at index (y + 8) * 316 + x + 8.
        int pad = 8, w = b.getWidth() + 2 * pad, h = b.getHeight() + 2 * pad;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xffffffff);
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) px[(y + pad) * w + x + pad] = b.getPixel(x, y);
        // HybridBinarizer turns the RGB pixels into black and white before QRCodeReader decodes
        // them. Decoding throws if no QR code is found.
        BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        return new QRCodeReader().decode(bin).getText();
    }

    /** The intent the activity started for the class. */
    private static Intent started(Activity from, Class<?> cls) {
        // The next started intent must exist and name the expected class, and both are asserted.
        Intent i = nextStarted(from);
        assertNotNull("nothing started from " + from, i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Clicks the view or its nearest clickable parent. */
    private static void clickParent(View v) {
        assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("the click", () -> true);
    }

    private ActivityController<MainActivity> startMainController() {
        // The app is entered through SplashActivity, as on a real launch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The intent is stored in the array while it is checked. It must have a component before
        // MainActivity is built from it.
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // The bottom bar being shown means MainActivity has finished its start-up layout.
        waitFor("the tabs", () -> c.get().findViewById(R.id.bnv_main).isShown());
        return c;
    }

    private MainActivity startMain() {
        return startMainController().get();
    }

    /** The Assets tab, the fourth of the bottom bar (behind login): its page. */
    private View assetsTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        waitFor("the Assets tab", () -> main.findViewById(R.id.tv_total_btc) != null && main.findViewById(R.id.tv_total_btc).isShown());
        // The first AssetTotalNewFragment's root view is returned. Lookups through it stay within
        // the Assets page, while other tabs' fragments are also attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AssetTotalNewFragment) return f.getView();
        throw new AssertionError("no Assets page");
    }

    private static String text(View root, int id) {
        // It throws if the id is missing or is not a TextView, which fails the test at that
        // lookup.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list row whose tv_name shows the name. */
    private static View row(View list, String name) {
        // Only direct children are searched. A child without tv_name is skipped, and null is
        // returned when no row matches.
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView n = g.getChildAt(i).findViewById(R.id.tv_name);
            if (n != null && name.contentEquals(n.getText())) return g.getChildAt(i);
        }
        return null;
    }
}
