/*
 * Robolectric tests that drive the exchange app's trading screens against a stub server shared by
 * the whole class: the pair picker, the older pair list, limit, market and stop-limit orders, the
 * landscape form, the order list with single and batch cancel, order details, and a margin loan
 * and repayment. Each test launches screens through launch, which records their controllers in
 * started, so startAgain can destroy them in reverse order and put the server books and the saved
 * pair and layout back. Helpers climb from shown text to a clickable view or row, capture the
 * intents an activity starts and open the target by hand, and advance the main looper's clock. The
 * tests check server balances, locked funds and order records as well as what the app shows.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.db.FavorDao;
import com.calvonix.zcoin.exchange.activity.LeverAssetActivity;
import com.calvonix.zcoin.exchange.activity.LeverCoinActivity;
import com.calvonix.zcoin.exchange.activity.LeverHistoryActivity;
import com.calvonix.zcoin.exchange.activity.LeverOrderListActivity;
import com.calvonix.zcoin.exchange.activity.LeverPicActivity;
import com.calvonix.zcoin.exchange.activity.OrderDetailActivity;
import com.calvonix.zcoin.exchange.activity.OrderListActivity;
import com.calvonix.zcoin.exchange.fragment.AssetLeverFragment;
import com.calvonix.zcoin.exchange.fragment.ExchangeNewsFragment;
import com.calvonix.zcoin.exchange.fragment.LeftMenuFragment;
import com.calvonix.zcoin.exchange.fragment.LeverCoinFragment;
import com.calvonix.zcoin.exchange.fragment.OrderListRecordFragment;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.ScaleRadioGroup;
import com.google.gson.Gson;
import com.mivanix.work.baselib.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.CoreRoutesAccess;
import stubserver.MarketBook;
import stubserver.State;
import stubserver.StubServer;
import stubserver.TradeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Spot trading, orders and margin. */
public class TradeTest extends AppTest {
    /**
     * Controllers of every screen a test opened, oldest first. The list is static and shared by
     * all tests in the class, and startAgain empties it after each test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Builds and shows the activity as the system would for the intent; it is closed after the test. */
    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible. The
        // intent may be null, as openMain passes for the splash.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // The controller is recorded before the activity is returned, so teardown reaches it even
        // if the test fails right after.
        started.add(c);
        return c.get();
    }

    /**
     * The server lives for the whole class: its books, prices and open orders go back to the start after each test. SpUtils and
     * LabelUtil keep the last pair and form in statics: each test starts on BTC/USDT in portrait.
     */
    @After
    public void startAgain() {
        // closing the screens closes the app's socket too (MainActivity.onStop), so the next test starts with its own
        for (int i = started.size() - 1; i >= 0; i--) {
            // Screens are closed newest first, so each one stops before the screen that started
            // it.
            try {
                // A screen the app already finished may throw here. It is skipped, so the screens
                // opened before it still get closed.
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        // Emptying the list keeps the next test from destroying these controllers a second time.
        started.clear();
        // Puts the stub server's trade state back to its start, as the method's own comment
        // describes.
        TradeRoutes.of(server).reset();
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).syncSaveBoolean("key_deal_land", false);
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).asyncSaveStr("exchange_center", "BTC_USDT");
        com.calvonix.zcoin.utils.LabelUtil.INSTANCE.setMSelectCoin("");
    }

    /**
     * Checks the pair shown in the header, the dialog closing, the form's coin, the socket's depth
     * channel and the saved pair. The last three are polled because they change after the click
     * returns.
     */
    @Test
    public void pairPickerSwitchesTheMarket() throws Exception {
        MainActivity main = openMain();
        ExchangeNewsFragment trade = openTrade(main);
        View root = trade.getView();
        waitFor("BTC/USDT", () -> "BTC/USDT".contentEquals(((TextView) root.findViewById(R.id.tv_left_main)).getText()));
        root.findViewById(R.id.tv_left_main).performClick();
        // The fragment can be found by its tag before its view is built. Waiting for getView()
        // keeps the later clicks from searching a null root.
        waitFor("the pair dialog", () -> trade.getChildFragmentManager().findFragmentByTag("fuck_bit") != null
                && trade.getChildFragmentManager().findFragmentByTag("fuck_bit").getView() != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) trade.getChildFragmentManager().findFragmentByTag("fuck_bit");
        View d = dialog.getView();
        // Picks the USDT market tab first, so the USDT pairs are listed before the row is clicked.
        clickText(d, "USDT");
        waitFor("ETH/USDT in the USDT list", () -> find(d, textIs("ETH/USDT")) != null);
        clickText(d, "ETH/USDT");
        waitFor("the pair switched", () -> "ETH/USDT".contentEquals(((TextView) root.findViewById(R.id.tv_left_main)).getText()));
        // Passes when the dialog is detached, has no Dialog, or is no longer showing.
        assertFalse(dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing());
        // the order form now trades ETH and the socket follows the new pair
        waitFor("the form in ETH", () -> "ETH".contentEquals(((TextView) root.findViewById(R.id.tv_currency2)).getText()));
        // Looks at each connected socket client. A client passes when its "depth" subscription's
        // first argument is the new pair.
        waitFor("the ETH depth subscription", () -> server.sockets.clients.stream().anyMatch(c -> c.subscriptions.containsKey("depth")
                && c.subscriptions.get("depth").get(0).getAsString().equals("ETH_USDT")));
        // the pair is saved for the next start
        waitFor("the saved pair", () -> "ETH_USDT".equals(SpUtils.getInstance(main.getApplicationContext()).getString("exchange_center")));
    }

    /** The older pair list (started by nothing today) shows a market's coins and the favourites. */
    @Test
    public void leftMenuListsAMarketAndTheFavourites() {
        // The main screen only hosts the fragments added below, so they have an activity to attach
        // to.
        MainActivity main = openMain();
        // The favourite is stored before the fragment loads its list. The finally block removes it
        // so later tests start with no favourites.
        FavorDao.favor("ETH_USDT", true);
        try {
            LeftMenuFragment all = LeftMenuFragment.Companion.newInstance(1, "USDT", null, false);
            LeftMenuFragment fav = LeftMenuFragment.Companion.newInstance(3, null, null, false);
            // commitNow attaches both fragments to the content view at once, so requireView() is
            // valid inside the waits.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, all).add(android.R.id.content, fav).commitNow();
            waitFor("the USDT coins", () -> find(all.requireView(), textIs("BTC/USDT")) != null);
            waitFor("the favourite", () -> find(fav.requireView(), textIs("ETH/USDT")) != null);
        } finally {
            FavorDao.favor("ETH_USDT", false);
        }
    }

    /** A favourites search whose key holds a comma runs like any other: no favourite matches "ETH,", so the list empties. */
    @Test
    public void leftMenuFavouriteSearchTakesAComma() {
        MainActivity main = openMain();
        FavorDao.favor("ETH_USDT", true);
        try {
            LeftMenuFragment fav = LeftMenuFragment.Companion.newInstance(3, null, null, false);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fav).commitNow();
            waitFor("the favourite", () -> find(fav.requireView(), textIs("ETH/USDT")) != null);
            // The filter key lives on the companion object and is shared by every instance, so the
            // finally block puts it back to null.
            LeftMenuFragment.Companion.updateFilterKey("ETH,", false);
            // Reloads the list with the new key. The wait then checks that ETH/USDT has gone.
            fav.getCoinList();
            waitFor("no match", () -> find(fav.requireView(), textIs("ETH/USDT")) == null);
        } finally {
            LeftMenuFragment.Companion.updateFilterKey(null, false);
            FavorDao.favor("ETH_USDT", false);
        }
    }

    /**
     * Worked numbers: 0.1 BTC at 40000 freezes 0.1 × 40000 = 4000 USDT, leaving 10000 − 4000 =
     * 6000 free.
     */
    @Test
    public void limitOrderRestsFrozenAndACrossingLimitFills() throws Exception {
        State.User u = verifiedUser();
        View deal = orderForm();
        // a buy below the best ask rests on the book with its money frozen
        type(deal, R.id.et_num, "40000");
        type(deal, R.id.et_num2, "0.1");
        submit(deal, R.id.tv_oper);
        waitFor("the order on the server", () -> openOrders(u).size() == 1);
        Map<String, Object> o = openOrders(u).get(0);
        // The server stores this buy with side 2.
        assertEquals(2, ((Number) o.get("side")).intValue());
        assertEquals(40000, ((Number) o.get("price")).doubleValue(), 1e-9);
        assertEquals(6000, u.balances.get("USDT"), 1e-6);
        assertEquals(4000, u.locked.get("USDT"), 1e-6);
        RecyclerView list = deal.findViewById(R.id.rl_list);
        // The list shows the price with a thousands separator, as "40,000".
        waitFor("the open order in the list", () -> list.getAdapter().getItemCount() == 1 && find(list, textHas("40,000")) != null);
        // a sell at the best bid crosses the book and fills at once
        double bid;
        // The book is read under the server state's lock. The first key of the bid side (true) is
        // the price the sell is set to, so it crosses at once.
        synchronized (server.state) { bid = MarketBook.of(server).levels("BTC_USDT", true).firstKey(); }
        // rb_right switches the form from buy to sell.
        deal.findViewById(R.id.rb_right).performClick();
        type(deal, R.id.et_num, String.valueOf(bid));
        type(deal, R.id.et_num2, "0.2");
        submit(deal, R.id.tv_oper);
        // BTC goes from 1 to 1 − 0.2 = 0.8 once the sale fills.
        waitFor("the sale filled", () -> Math.abs(u.balances.get("BTC") - 0.8) < 1e-9);
        // Proceeds are 0.2 × bid less 0.2% fee. For a bid of 41000 that is 8200 × 0.998 = 8183.6,
        // giving 14183.6 USDT. The 40000 buy still rests, so one order stays open.
        assertEquals(6000 + 0.2 * bid * (1 - 0.002), u.balances.get("USDT"), 1e-6);
        assertEquals(1, openOrders(u).size());
    }

    /** A limit buy 7% over the last price (the site warns over 5%) asks first with the real gap; a buy 2.4% over goes straight out. */
    @Test
    public void limitOrderFarFromTheLastPriceAsksFirst() throws Exception {
        State.User u = verifiedUser();
        View deal = orderForm();
        // 44940 / 42000 = 1.07, so the dialog must show a 7.0% gap.
        type(deal, R.id.et_num, "44940"); // last 42000
        type(deal, R.id.et_num2, "0.1");
        submit(deal, R.id.tv_oper);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue("no warning", warning != null && warning.isShowing());
        assertTrue(texts(warning.getWindow().getDecorView()).toString(), texts(warning.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("7.0%")));
        // Cancelling sends nothing, so the USDT balance stays at 10000.
        warning.findViewById(R.id.cancel_btn).performClick();
        assertEquals(10000, u.balances.get("USDT"), 1e-9);
        // 43000 / 42000 ≈ 1.024, a 2.4% gap, below the warning level, so no dialog opens.
        type(deal, R.id.et_num, "43000");
        submit(deal, R.id.tv_oper);
        waitFor("the order out", () -> u.balances.get("USDT") < 10000);
        // No new dialog was made: the latest one is still the warning, now dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == warning && !warning.isShowing());
    }

    @Test
    public void landscapeTradesFromBothPanels() throws Exception {
        State.User u = verifiedUser();
        ExchangeNewsFragment trade = openTrade(openMain());
        // The portrait form has to be built before the container's menu can switch away from it.
        portrait(trade);
        // the container's "more" menu switches to the landscape form
        trade.getView().findViewById(R.id.iv_next).performClick();
        // The menu opens as a PopupWindow, so it is found through the application shadow's latest
        // popup, not the view tree.
        android.widget.PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(menu.getContentView(), "Landscape trading");
        Fragment[] f = new Fragment[1];
        // The one-element array lets the lambda hand the found fragment back to the test.
        waitFor("the landscape form", () -> (f[0] = trade.getChildFragmentManager().findFragmentByTag("exchange_land")) != null
                && f[0].getView() != null && f[0].getView().isShown());
        View buy = f[0].getView().findViewById(R.id.left_deal), sell = f[0].getView().findViewById(R.id.right_deal);
        // The buy panel shows the 10000 USDT balance and the sell panel the 1 BTC balance.
        waitFor("both balances", () -> text(buy, R.id.tv_tip2).contains("10000") && text(sell, R.id.tv_tip2).contains("1"));
        // the buy panel places a resting limit buy
        type(buy, R.id.et_num, "40000");
        type(buy, R.id.et_num2, "0.05");
        submit(buy, R.id.tv_oper);
        waitFor("the buy on the server", () -> openOrders(u).size() == 1);
        // 0.05 × 40000 = 2000 USDT frozen.
        assertEquals(2000, u.locked.get("USDT"), 1e-6);
        // the sell panel sells at the best bid, which fills
        double bid;
        synchronized (server.state) { bid = MarketBook.of(server).levels("BTC_USDT", true).firstKey(); }
        type(sell, R.id.et_num, String.valueOf(bid));
        type(sell, R.id.et_num2, "0.1");
        submit(sell, R.id.tv_oper);
        // 1 − 0.1 = 0.9 BTC left after the sale.
        waitFor("the sale filled", () -> Math.abs(u.balances.get("BTC") - 0.9) < 1e-9);
        // Free USDT was 10000 − 2000 = 8000 before the sale, plus 0.1 × bid less the 0.2% fee.
        assertEquals(8000 + 0.1 * bid * (1 - 0.002), u.balances.get("USDT"), 1e-6);
        // the choice is kept for the next start
        assertTrue(SpUtils.getInstance(trade.requireActivity()).getBoolean("key_deal_land", false));
    }

    @Test
    public void openOrdersCancelAndBatchCancelReleaseFunds() throws Exception {
        State.User u = verifiedUser();
        TradeRoutes trade = TradeRoutes.of(server);
        // Orders are placed straight on the server. The two BTC buys freeze 0.1 × 40000 + 0.1 ×
        // 39000 = 4000 + 3900 = 7900 USDT. The ETH order (side 1) freezes 2 ETH, not USDT.
        String first = (String) trade.placeFor(u, "BTC_USDT", 2, 1, 0.1, 40000).get("id");
        trade.placeFor(u, "BTC_USDT", 2, 1, 0.1, 39000);
        trade.placeFor(u, "ETH_USDT", 1, 1, 2, 3000);
        assertEquals(7900, u.locked.get("USDT"), 1e-6);
        OrderListActivity orders = openOrderList(u);
        RecyclerView list = orders.findViewById(R.id.vpager).findViewById(R.id.rl_list);
        // Both counts must be 3, so the rows are laid out as child views before rowOf searches
        // them.
        waitFor("three open orders", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // one order cancelled from its row
        View row = rowOf(list, "40000");
        row.findViewById(R.id.tv_cancel).performClick();
        // Status 3 is what a cancelled order carries here.
        waitFor("the order cancelled", () -> status(trade, u, first) == 3);
        // Cancelling the 40000 order releases its 4000: 7900 − 4000 = 3900 stays frozen and 10000
        // − 3900 = 6100 is free.
        assertEquals(3900, u.locked.get("USDT"), 1e-6);
        assertEquals(6100, u.balances.get("USDT"), 1e-6);
        waitFor("two rows left", () -> list.getAdapter().getItemCount() == 2);
        // the rest in one batch: edit mode selects them, the bar's cancel asks, the dialog confirms
        orders.findViewById(R.id.tv_right).performClick();
        waitFor("the batch bar", () -> orders.findViewById(R.id.ll_oper).isShown());
        orders.findViewById(R.id.ll_oper).findViewById(R.id.tv_cancel).performClick();
        // The batch cancel asks first, and the newest dialog is that confirmation.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        waitFor("all cancelled", () -> openOrders(u).isEmpty());
        assertEquals(0, u.locked.get("USDT"), 1e-6);
        assertEquals(0, u.locked.get("ETH"), 1e-6);
        assertEquals(10000, u.balances.get("USDT"), 1e-6);
        // The 2 frozen ETH come back, so the ETH balance is 10 again.
        assertEquals(10, u.balances.get("ETH"), 1e-6);
        // the history tab lists the three cancelled orders
        ((ViewPager) orders.findViewById(R.id.vpager)).setCurrentItem(1);
        // The history page's fragment may not have a view yet, so a null list counts as not yet
        // ready.
        waitFor("the history", () -> {
            RecyclerView h = historyList(orders);
            return h != null && h.getAdapter() != null && h.getAdapter().getItemCount() == 3;
        });
    }

    /**
     * Opens the trade tab and presses the form's "all orders" control. Robolectric only records
     * the start, so the recorded intent is checked and launched by hand.
     */
    private OrderListActivity openOrderList(State.User u) {
        MainActivity main = openMain();
        View deal = portrait(openTrade(main));
        deal.findViewById(R.id.tv_all).performClick();
        waitFor("x", () -> true);
        Intent next = nextStarted(main);
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        return launch(OrderListActivity.class, next);
    }

    /**
     * Returns the list of the first OrderListRecordFragment that has a view, or null if none does
     * yet.
     */
    private static RecyclerView historyList(OrderListActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof OrderListRecordFragment && f.getView() != null) return f.getView().findViewById(R.id.rl_list);
        return null;
    }

    /**
     * Climbs from the matching text view until its parent is the list, giving the row itself. It
     * fails the test if no shown text matches.
     */
    private static View rowOf(RecyclerView list, String text) {
        View v = find(list, textHas(text));
        assertNotNull("no row shows " + text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns the order's status code, or −1 if the user has no order with that id. In this file,
     * 3 means cancelled and 2 means filled.
     */
    private static int status(TradeRoutes trade, State.User u, String id) {
        for (Map<String, Object> o : trade.ordersOf(u)) if (id.equals(o.get("id"))) return ((Number) o.get("status")).intValue();
        return -1;
    }

    @Test
    public void marginBorrowRepayAndHistory() throws Exception {
        State.User u = verifiedUser();
        TradeRoutes trade = TradeRoutes.of(server);
        MainActivity main = openMain();
        // the Assets tab's last page is the margin account; its USDT row opens the account
        ((ScaleRadioGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        waitFor("the margin page", () -> find(main.getWindow().getDecorView(), textIs("Margin")) != null);
        clickText(main.getWindow().getDecorView(), "Margin");
        RecyclerView[] rows = new RecyclerView[1];
        waitFor("the margin assets", () -> {
            // Searches the children of every added top-level fragment. The last AssetLeverFragment
            // with a view found wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>())
                    if (c instanceof AssetLeverFragment && c.getView() != null)
                        rows[0] = c.getView().findViewById(R.id.recyclerView);
            return rows[0] != null && find(rows[0], textIs("USDT")) != null;
        });
        rowOf(rows[0], "USDT").performClick();
        // The row only records a start, so the LeverAssetActivity intent is taken from the main
        // screen and launched.
        LeverAssetActivity account = launch(LeverAssetActivity.class, started(main, LeverAssetActivity.class));
        // borrow 500 USDT
        account.findViewById(R.id.tv_lend_bit).performClick();
        LeverCoinActivity lend = launch(LeverCoinActivity.class, started(account, LeverCoinActivity.class));
        View borrowPage = leverPage(lend, 0);
        pickCoin(lend, borrowPage, "USDT");
        waitFor("the borrowing limit", () -> text(borrowPage, R.id.tv_content2).contains("USDT"));
        type(borrowPage, R.id.et_amount, "500");
        borrowPage.findViewById(R.id.tv_go).performClick();
        // Borrowing 500 sets both the debt (lended) and the margin wallet to 500.
        waitFor("the loan", () -> ((Number) trade.leverOf(u, "USDT").get("lended")).doubleValue() == 500);
        assertEquals(500, ((Number) trade.leverOf(u, "USDT").get("wallet")).doubleValue(), 1e-9);
        // repay 200 on the second page: the first hour's interest is paid before the principal
        ((ViewPager) lend.findViewById(R.id.vpager)).setCurrentItem(1);
        View repayPage = leverPage(lend, 1);
        pickCoin(lend, repayPage, "USDT");
        // What is owed is 500 principal plus 0.05 interest, which is 0.01% of 500 for the first
        // hour.
        waitFor("what is owed", () -> text(repayPage, R.id.tv_content1).contains("500.05"));
        type(repayPage, R.id.et_amount, "200");
        repayPage.findViewById(R.id.tv_go).performClick();
        // The 200 paid covers the 0.05 interest first, so 199.95 goes to the principal: 500.05 −
        // 199.95 = 300.05 still owed.
        waitFor("the repayment", () -> Math.abs(((Number) trade.leverOf(u, "USDT").get("lended")).doubleValue() - 300.05) < 1e-9);
        // the history opens on the page the user was on (repay) and lists the repayment
        lend.findViewById(R.id.base_header_right).performClick();
        Intent history = started(lend, LeverHistoryActivity.class);
        LeverHistoryActivity h = launch(LeverHistoryActivity.class, history);
        // The history opens on page 1, the repay page, because the user was on the second page.
        assertEquals(1, ((ViewPager) h.findViewById(R.id.vpager)).getCurrentItem());
        waitFor("the repayment record", () -> find(h.getWindow().getDecorView(), textHas("200")) != null);
    }

    /** The system rebuilds a margin screen (rotation, process death): its pages are restored and the app starts again at the splash. */
    @Test
    public void marginScreensRestartTheAppWhenRecreated() {
        // Only a signed-in session is needed. No order or balance is used.
        signIn();
        for (Class<? extends Activity> cls : Arrays.asList(LeverCoinActivity.class, LeverHistoryActivity.class, LeverOrderListActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup();
            started.add(c);
            // Drains the starts made during setup, so the only intent left after recreate is the
            // one recreate causes.
            while (nextStarted(c.get()) != null) {
            }
            // recreate() destroys and rebuilds the activity with its saved state, as the system
            // does on rotation or process death.
            c.recreate();
            assertTrue(c.get().isFinishing());
            assertEquals(SplashActivity.class.getName(), nextStarted(c.get()).getComponent().getClassName());
        }
    }

    /**
     * Waits until the activity records a start, checks that the target class is cls, and returns
     * the intent for launch.
     */
    private static Intent started(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (next[0] = nextStarted(from)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * i++ runs only for LeverCoinFragment instances, because && stops the check first. So index
     * counts those pages in fragment-manager order, and the page must also have a view.
     */
    private static View leverPage(LeverCoinActivity lend, int index) {
        View[] v = new View[1];
        waitFor("page " + index, () -> {
            int i = 0;
            for (Fragment f : lend.getSupportFragmentManager().getFragments())
                if (f instanceof LeverCoinFragment && i++ == index && f.getView() != null) v[0] = f.getView();
            return v[0] != null;
        });
        return v[0];
    }

    /** Taps the page's coin picker, picks the coin in LeverPicActivity and hands its result back. */
    private static void pickCoin(LeverCoinActivity lend, View page, String coin) {
        page.findViewById(R.id.tv_select_coin).performClick();
        // The picker is started for a result, so the request is read from the activity shadow's
        // for-result queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult req = Shadows.shadowOf(lend).getNextStartedActivityForResult();
        assertEquals(LeverPicActivity.class.getName(), req.intent.getComponent().getClassName());
        LeverPicActivity pic = launch(LeverPicActivity.class, req.intent);
        RecyclerView list = pic.findViewById(R.id.rl_list);
        waitFor("the coins", () -> find(list, textIs(coin)) != null);
        rowOf(list, coin).performClick();
        waitFor("x", () -> true);
        // Gives the picker's result code and data back to the margin screen, as the system would
        // after the picker finishes.
        Shadows.shadowOf(lend).receiveResult(req.intent, Shadows.shadowOf(pic).getResultCode(), Shadows.shadowOf(pic).getResultIntent());
        waitFor("the coin picked", () -> coin.equals(text(page, R.id.tv_coin_name)));
    }

    @Test
    public void orderDetailShowsTheDealsOfAFilledOrder() throws Exception {
        State.User u = verifiedUser();
        TradeRoutes trade = TradeRoutes.of(server);
        // A sell of 0.9 at 41700 matches resting bids straight away. dealsOf counts the fills
        // whose "order" field is this id.
        String id = (String) trade.placeFor(u, "BTC_USDT", 1, 1, 0.9, 41700).get("id");
        int deals = dealsOf(u, id);
        assertTrue(deals > 0);
        OrderListActivity orders = openOrderList(u);
        ((ViewPager) orders.findViewById(R.id.vpager)).setCurrentItem(1);
        RecyclerView[] history = new RecyclerView[1];
        waitFor("the filled order in the history", () -> (history[0] = historyList(orders)) != null && find(history[0], textHas("BTC")) != null);
        // Opens the first row of the history, which is this filled order.
        history[0].getChildAt(0).performClick();
        Intent next = started(orders, OrderDetailActivity.class);
        assertEquals(id, next.getStringExtra("id"));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, next);
        RecyclerView list = detail.findViewById(R.id.rv_fabi_sale_list);
        waitFor("the deals", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == deals);
        // The detail shows the full 0.9 as dealt.
        assertEquals("0.9", text(detail.getWindow().getDecorView(), R.id.tv_deal_num));
    }

    @Test
    public void ordersNeedIdentityAndEnoughBalance() throws Exception {
        // signIn alone leaves the identity unverified, so the first submit is blocked on the
        // device.
        State.User u = signIn();
        View deal = orderForm();
        type(deal, R.id.et_num, "40000");
        type(deal, R.id.et_num2, "1");
        // an unverified user is asked to verify first and nothing is sent
        submit(deal, R.id.tv_oper);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please verify your identity first"));
        // trades() is empty, so no order route was called while unverified.
        assertTrue(trades().isEmpty());
        // verified, an order beyond the balance is refused by the server and its message shown
        synchronized (server.state) { u.extra.put("identity_authenticated", 1); }
        ((MyApplication) RuntimeEnvironment.getApplication()).loginByValidate(
                new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class));
        // 1 BTC at 40000 needs 40000 USDT against a balance of 10000, so the server refuses it.
        submit(deal, R.id.tv_oper);
        waitFor("the server's answer", () -> "insufficient USDT balance".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Exactly one order route was called, the limit route, and nothing came before or after
        // it.
        assertEquals(Arrays.asList("user/trade/limit"), trades());
        assertTrue(openOrders(u).isEmpty());
        assertEquals(10000, u.balances.get("USDT"), 1e-9);
    }

    @Test
    public void marketOrdersFollowTheServersEstimate() throws Exception {
        State.User u = verifiedUser();
        // Removes every resting ask on BTC_USDT (the false side) under the server lock, so a
        // market buy has nothing to fill against.
        synchronized (server.state) {
            MarketBook book = MarketBook.of(server);
            for (Map.Entry<Double, Double> l : book.levels("BTC_USDT", false).entrySet()) book.removeResting("BTC_USDT", false, l.getKey(), l.getValue());
        }
        View deal = orderForm();
        chooseType(deal, "Market");
        // with nothing to buy from, the estimate stops the market buy before it is sent
        type(deal, R.id.et_num2, "1000");
        submit(deal, R.id.tv_oper);
        // The app calls the estimate route first. An empty estimate stops it before the market
        // order route.
        waitFor("the estimate", () -> trades().contains("user/trade/market/confirm"));
        waitFor("x", () -> true);
        // The list holds only the estimate call, so the buy itself was never sent.
        assertEquals(Arrays.asList("user/trade/market/confirm"), trades());
        // a market sell takes the bids at once
        deal.findViewById(R.id.rb_right).performClick();
        type(deal, R.id.et_num2, "0.5");
        submit(deal, R.id.tv_oper);
        waitFor("the sale filled", () -> Math.abs(u.balances.get("BTC") - 0.5) < 1e-9);
        // 0.5 BTC sold for more than 10000 + 0.5 × 41000 = 30500 USDT in total means the bids paid
        // above 41000 on average, after the fee.
        assertTrue(u.balances.get("USDT") > 10000 + 0.5 * 41000);
        assertTrue(openOrders(u).isEmpty());
    }

    @Test
    public void stopOrderWaitsForItsTrigger() throws Exception {
        State.User u = verifiedUser();
        View deal = orderForm();
        // Stop-limit adds the trigger field et_make_num: trigger 41900, limit price 41800, selling
        // 0.1 BTC.
        chooseType(deal, "Stop-limit");
        deal.findViewById(R.id.rb_right).performClick();
        type(deal, R.id.et_make_num, "41900");
        type(deal, R.id.et_num, "41800");
        type(deal, R.id.et_num2, "0.1");
        submit(deal, R.id.tv_oper);
        waitFor("the stop order", () -> openOrders(u).size() == 1);
        Map<String, Object> stop = openOrders(u).get(0);
        // The server records this stop with type 3 and operator 1.
        assertEquals(3, ((Number) stop.get("type")).intValue());
        assertEquals(1, ((Number) stop.get("operator")).intValue());
        // The 0.1 BTC is frozen as soon as the stop is placed, before any trigger.
        assertEquals(0.1, u.locked.get("BTC"), 1e-9);
        assertEquals(0.9, u.balances.get("BTC"), 1e-9);
        RecyclerView list = deal.findViewById(R.id.rl_list);
        // The open-orders list shows the trigger condition as "≤ 41900".
        waitFor("the stop order in the list", () -> find(list, textHas("≤ 41900")) != null);
        // another user's sale takes the price under the trigger: the stop becomes a limit sell, which fills
        State.User other;
        synchronized (server.state) {
            // A second user with 20 BTC is created under the lock, because the server's threads
            // share this state.
            other = server.state.addUser("seller@test.local", null, "Passw0rd!");
            other.balances.put("BTC", 20.0);
        }
        // Selling 5 at 41700 trades below 41900, which fires the stop. The asserts right after
        // need no wait, because the placement, the trigger and the fill are done on the server by
        // the time placeFor returns.
        TradeRoutes.of(server).placeFor(other, "BTC_USDT", 1, 1, 5, 41700);
        assertEquals(2, status(TradeRoutes.of(server), u, (String) stop.get("id")));
        assertEquals(0, u.locked.get("BTC"), 1e-9);
        // The stop sold 0.1 BTC at no less than its 41800 limit, so USDT is above 10000 + 0.1 ×
        // 41700.
        assertTrue(u.balances.get("USDT") > 10000 + 0.1 * 41700);
        waitFor("the stop order gone from the list", () -> find(list, textHas("≤ 41900")) == null);
    }

    /** The order routes the app called so far. */
    private static List<String> trades() {
        List<String> out = new ArrayList<>();
        // Keeps only the calls that start with user/trade/, in the order they were made.
        for (String c : TradeRoutes.of(server).calls) if (c.startsWith("user/trade/")) out.add(c);
        return out;
    }

    /**
     * Opens the type spinner, clicks the label in its popup, and waits until the form's type label
     * shows it.
     */
    private static void chooseType(View deal, String type) {
        deal.findViewById(R.id.fl_spinner_type).performClick();
        waitFor("x", () -> true);
        android.widget.PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(menu.getContentView(), type);
        waitFor("the " + type + " form", () -> type.equals(text(deal, R.id.tv_exchange_type)));
    }

    /**
     * Counts the user's fills that name this order id. The count is 0 if there are none.
     */
    private static int dealsOf(State.User u, String id) {
        int n = 0;
        for (Map<String, Object> f : TradeRoutes.of(server).fillsOf(u)) if (id.equals(f.get("order"))) n++;
        return n;
    }

    private ExchangeNewsFragment openTrade(MainActivity main) {
        ((ScaleRadioGroup) main.findViewById(R.id.bnv_main)).getChildAt(2).performClick();
        ExchangeNewsFragment[] f = new ExchangeNewsFragment[1];
        waitFor("the trade tab", () -> {
            for (Fragment x : main.getSupportFragmentManager().getFragments())
                if (x instanceof ExchangeNewsFragment && x.getView() != null && x.getView().isShown()) f[0] = (ExchangeNewsFragment) x;
            return f[0] != null;
        });
        return f[0];
    }

    /** A signed-in user whose identity the server has approved (the site requires it for trading). */
    private static State.User verifiedUser() {
        State.User u = signIn();
        synchronized (server.state) {
            // Both flags are set on the server before the user info below is read from it.
            u.extra.put("identity_authenticated", 1);
            u.extra.put("identity_status", 2);
        }
        UserInfo info = new Gson().fromJson(StubServer.GSON.toJson(CoreRoutesAccess.userInfo(u)), UserInfo.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).loginByValidate(info);
        return u;
    }

    /** Splash → Trade tab: the portrait order form, once it shows the user's 10000 USDT. */
    private View orderForm() {
        // Each call opens a new splash and main screen. startAgain closes them after the test.
        View deal = portrait(openTrade(openMain()));
        waitFor("the USDT balance on the form", () -> text(deal, R.id.tv_tip2).contains("10000"));
        return deal;
    }

    private View portrait(ExchangeNewsFragment trade) {
        Fragment[] f = new Fragment[1];
        // The portrait form is a child fragment tagged exchange_portrait. Its view is returned
        // once it exists.
        waitFor("the portrait form", () -> (f[0] = trade.getChildFragmentManager().findFragmentByTag("exchange_portrait")) != null
                && f[0].getView() != null);
        return f[0].getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        waitFor("the input", () -> true);
    }

    /**
     * Time of the last order press. It is static, so the gap also holds across tests in the same
     * run.
     */
    private static long lastPress;

    /** Presses the order button (which ignores a press within a second of the last one); the order goes out half a second later. */
    private static void submit(View form, int button) throws InterruptedException {
        // Worked example: a press at 1000 ms and now at 1500 ms gives 1000 + 1100 − 1500 = 600 ms
        // of real sleep. The extra 100 ms keeps clear of the one-second window.
        long wait = lastPress + 1100 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        form.findViewById(button).performClick();
        lastPress = System.currentTimeMillis();
        // 600 ms of looper time covers the half-second delay before the order goes out.
        later(600);
        View b = form.findViewById(button);
        // the answer may send a follow-up (a market order after its estimate) half a second later again
        waitFor("the answer", () -> {
            // Each poll moves the looper clock another 50 ms, so a delayed follow-up request can
            // go out. The poll stops when the button is not a ProgressButton or has stopped
            // loading.
            later(50);
            return !(b instanceof ProgressButton) || !((ProgressButton) b).isLoadding();
        });
    }

    private static void later(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> openOrders(State.User u) {
        synchronized (server.state) {
            // The records are copied under the lock, so callers can read them after it is
            // released. It asks for at most 100 records from offset 0, as passed.
            return new ArrayList<>((List<Map<String, Object>>) MarketBook.of(server).orders(u, null, false, 0, 100).get("records"));
        }
    }

    private static Predicate<View> textHas(String t) {
        // Matches only TextViews that are shown, so hidden copies of the same text are skipped.
        return v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(t);
    }

    /** Clicks the shown text or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View v = find(root, textIs(text));
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("the click", () -> true);
    }

    private MainActivity openMain() {
        // The splash is launched with no intent and is expected to start MainActivity. That intent
        // is then launched, and the test waits for the bottom tab bar.
        SplashActivity splash = launch(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next[0]);
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }
}
