package com.calvonix.zcoin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvonix.zcoin.exchange.activity.AssetDetailActivity;
import com.calvonix.zcoin.exchange.activity.AssetRecordActivity;
import com.calvonix.zcoin.exchange.activity.RechargeActivity;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.calvonix.zcoin.utils.DataUtils;
import com.mivanix.work.baselib.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import stubserver.AssetRoutes;
import stubserver.State;

/** Assets and wallet jobs W1-W8: the Assets tab, asset detail, deposit, withdraw, records, transfer, profit analysis, contract. */
public class WalletTest extends AppTest {

    /** W1: totals over the spot and fiat accounts, the lists, today's profit, and hiding the amounts. */
    @Test
    public void assetsTabShowsTotalsListsProfitAndHidesAmounts() {
        State.User u = signIn();
        u.balances.clear();
        u.balances.put("BTC", 0.5);
        u.balances.put("USDT", 1000.0);
        u.otcBalances.put("USDT", 500.0);
        View root = assetsTab(startMain());
        TextView total = root.findViewById(R.id.tv_total_btc);
        // 0.5 BTC at 42000 + 1000 USDT spot + 500 USDT fiat = 22500 USDT = 0.53571428 BTC
        waitFor("the total", () -> "0.53571428".contentEquals(total.getText()));
        assertEquals("≈ 22,500.00 USD", text(root, R.id.tv_zhehe_txt));
        View spot = root.findViewById(R.id.recyclerView), fiat = root.findViewById(R.id.fab_recycler);
        waitFor("the spot rows", () -> row(spot, "BTC") != null && row(fiat, "USDT") != null);
        assertEquals("0.5", text(row(spot, "BTC"), R.id.tv_keyong));
        assertEquals("1,000", text(row(spot, "USDT"), R.id.tv_keyong));
        assertEquals("500", text(row(fiat, "USDT"), R.id.tv_keyong));
        // today's profit is the server's figure for today
        Map<String, Object> today = AssetRoutes.of(server).analysis(u, 4, 0, 0, true);
        double profit = ((Number) today.get("today_profit_loss_amount")).doubleValue();
        String expected = (profit >= 0 ? "+" : "") + DataUtils.loadDecimal(profit, 2);
        waitFor("today's profit", () -> expected.contentEquals(((TextView) root.findViewById(R.id.tv_today_txt)).getText()));
        assertTrue(root.findViewById(R.id.fl_today).isShown());

        root.findViewById(R.id.iv_visible).performClick();
        waitFor("hidden amounts", () -> "****".contentEquals(total.getText()));
        assertEquals("****", text(root, R.id.tv_today_txt));
        assertEquals("****", text(row(spot, "BTC"), R.id.tv_keyong));
        assertFalse(SpUtils.getInstance(RuntimeEnvironment.getApplication()).getBoolean("asset_Visible", true));
        root.findViewById(R.id.iv_visible).performClick();
        waitFor("shown amounts", () -> "0.53571428".contentEquals(total.getText()));
    }


    /** W2: an asset's page from its row: balances and ledger; a ledger row opens its entry. */
    @Test
    public void assetRowOpensLedgerAndEntry() {
        State.User u = signIn();
        Map<String, Object> dep = AssetRoutes.of(server).deposit(u, "BTC", "1", 0.25, true);
        MainActivity main = startMain();
        View spot = assetsTab(main).findViewById(R.id.recyclerView);
        waitFor("the BTC row", () -> row(spot, "BTC") != null);
        row(spot, "BTC").performClick();
        AssetRecordActivity page = Robolectric.buildActivity(AssetRecordActivity.class, started(main, AssetRecordActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("1.25", text(root, R.id.tv_keyong));
        View ledger = root.findViewById(R.id.rl_list);
        waitFor("the ledger", () -> find(ledger, textIs("+0.25")) != null);
        assertNotNull(find(ledger, textIs("Deposit")));
        clickParent(find(ledger, textIs("+0.25")));
        AssetDetailActivity entry = Robolectric.buildActivity(AssetDetailActivity.class, started(page, AssetDetailActivity.class)).setup().get();
        View detail = entry.getWindow().getDecorView();
        assertEquals("+0.25 BTC", text(detail, R.id.tv_change));
        assertEquals(dep.get("tx_hash"), text(detail, R.id.tv_hash));
        assertEquals(page.getString(R.string.pay_finish), text(detail, R.id.tv_status));
    }


    /** W3: Deposit → coin picker → the coin's address and QR on a chain; a deposit to it shows in the balance. */
    @Test
    public void depositAddressWithQrAndCreditedDeposit() throws Exception {
        State.User u = signIn();
        ActivityController<MainActivity> mc = startMainController();
        MainActivity main = mc.get();
        View tab = assetsTab(main);
        tab.findViewById(R.id.tv_recharge).performClick();
        CommonListActivity picker = Robolectric.buildActivity(CommonListActivity.class, started(main, CommonListActivity.class)).setup().get();
        View list = picker.getWindow().getDecorView();
        waitFor("the coins", () -> find(list, textIs("USDT")) != null);
        mc.pause().stop();
        clickParent(find(list, textIs("USDT")));
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, started(picker, RechargeActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("the ERC20 address", () -> text(root, R.id.tv_address).startsWith("0x"));
        clickParent(find(root, textIs("TRC20")));
        waitFor("the TRC20 address", () -> text(root, R.id.tv_address).startsWith("T"));
        String address = text(root, R.id.tv_address);
        assertEquals(AssetRoutes.of(server).rechargeAddress(u, "USDT", "4"), address);
        assertEquals(address, decodeQr(((android.graphics.drawable.BitmapDrawable) ((ImageView) root.findViewById(R.id.iv_codeview)).getDrawable()).getBitmap()));

        AssetRoutes.of(server).depositTo(address, 25);
        mc.restart().resume();
        View spot = tab.findViewById(R.id.recyclerView);
        waitFor("the credited deposit", () -> row(spot, "USDT") != null && "10,025".equals(text(row(spot, "USDT"), R.id.tv_keyong)));
    }
    // ------------------------------------------------------------------ helpers

    /** The text a QR image holds (zxing, with a quiet zone added around the trimmed code). */
    static String decodeQr(Bitmap b) throws Exception {
        int pad = 8, w = b.getWidth() + 2 * pad, h = b.getHeight() + 2 * pad;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xffffffff);
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) px[(y + pad) * w + x + pad] = b.getPixel(x, y);
        BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        return new QRCodeReader().decode(bin).getText();
    }

    /** The intent the activity started for the class. */
    private static Intent started(android.app.Activity from, Class<?> cls) {
        Intent i = nextStarted(from);
        assertNotNull("nothing started from " + from, i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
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

    /** Clicks the view or its nearest clickable parent. */
    private static void clickParent(View v) {
        assertNotNull(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("the click", () -> true);
    }

    private ActivityController<MainActivity> startMainController() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        waitFor("the tabs", () -> c.get().findViewById(R.id.bnv_main).isShown());
        return c;
    }

    private MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    /** The Assets tab, the fourth of the bottom bar (behind login). */
    private View assetsTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        waitFor("the Assets tab", () -> main.findViewById(R.id.tv_total_btc) != null && main.findViewById(R.id.tv_total_btc).isShown());
        return main.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list row whose tv_name shows the name. */
    private static View row(View list, String name) {
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView n = g.getChildAt(i).findViewById(R.id.tv_name);
            if (n != null && name.contentEquals(n.getText())) return g.getChildAt(i);
        }
        return null;
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
