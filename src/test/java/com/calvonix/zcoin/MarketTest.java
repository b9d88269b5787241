/*
 * Robolectric tests that start the app against a stub server and check what the Home and Market
 * tabs, search, the favourites editor, the K-line screen, price alerts, chart sharing and the live
 * socket show. Each test opens the app through openMain and moves by clicking views. It then polls
 * with until, which runs the main looper for 20 ms before every check, so network replies and
 * layout passes land between checks. Changes to server.state are made while holding its lock. A
 * price or route that a test changes is put back in a finally block, so the tests that follow see
 * the defaults. Results are checked on views, on the intents started next, on screenshots, and on
 * the server's own records read through MarketBook.
 */
package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.common_func.bean.DepthBean;
import com.calvonix.zcoin.db.DBXManager;
import com.calvonix.zcoin.db.FavorDao;
import com.calvonix.zcoin.exchange.activity.EditFavorActivity;
import com.calvonix.zcoin.exchange.adapter.DepthAdapter2;
import com.calvonix.zcoin.exchange.adapter.RecAdapter;
import com.calvonix.zcoin.exchange.fragment.MarketNewFragment;
import com.calvonix.zcoin.im.KlineService;
import com.calvonix.zcoin.kline.KLineView;
import com.calvonix.zcoin.kline.KlineSharedDialog;
import com.calvonix.zcoin.kline.activity.KLinesActivity;
import com.calvonix.zcoin.kline.activity.KlineNotifyActivity;
import com.calvonix.zcoin.kline.bean.KData;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.personal.activity.CodeCaptureActivity;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.personal.activity.IndexBannerActivity;
import com.calvonix.zcoin.personal.activity.SearchActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ItemTouchAdapter;
import com.calvonix.zcoin.widget.MyUltraViewPager;
import com.calvonix.zcoin.widget.ParentFloatView;
import com.calvonix.zcoin.widget.ScaleRadioGroup;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import stubserver.MarketBook;
import stubserver.StubServer;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home and Market tabs, coin search, favourites, the K-line screen and the market socket. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest extends AppTest {

    /** A leveraged token (symbol class 27) for the ETF list. */
    @BeforeClass
    public static void addEtfMarket() {
        // Runs once, before any test, so BTC3L is one of the four USDT rows that
        // priceHeaderSortsAMarketUpThenDown counts. At 1.25 it is the cheapest of them, and it is
        // the only entry the ETF list shows.
        synchronized (server.state) {
            server.state.addMarket("BTC3L", "USDT", 1.25, "27");
        }
    }

    /** The app's database lives as long as the test JVM: each test starts, as a fresh install does, with no favourites or history. */
    @Before
    public void freshLocalMarketData() {
        // The favourites come back as one comma-joined string. The empty check matters because
        // splitting "" gives a single empty name, which would then be passed to favor.
        String fav = FavorDao.getFavorList();
        if (!fav.isEmpty()) for (String name : fav.split(",")) FavorDao.favor(name, false);
        // Clears the search history, so the history that searchFindsCoinsAndKeepsHotListAndHistory
        // reads holds only the pair that test opens.
        DBXManager.getInstance().removeHistory();
    }

    // ---------------- Home tab ----------------

    @Test
    public void homeTabShowsBannersNoticesTilesAndCoins() throws Exception {
        // The Market object is taken once. Its price is written under the state lock here and put
        // back in the finally below.
        State.Market btc = server.state.markets.get("BTC_USDT");
        synchronized (server.state) { btc.price = 41888.5; } // a price with decimals (BTC/USDT quotes two)
        MainActivity main;
        try {
            // The app is opened inside the try, so the price goes back to 42000 even when the wait
            // fails. Later tests expect that default ("42000.0" in the alert screen, "42,000.0" in
            // the favourites).
            main = openMain();
            until("the BTC card", () -> shows(main.findViewById(R.id.rl_rect), "41888.50"));
        } finally {
            synchronized (server.state) { btc.price = 42000; }
        }
        // The rest of the home checks use the refresh container as the root for the text search.
        View home = main.findViewById(R.id.home_refresh);
        // The first notice's title is taken from the server's state, so the check follows whatever
        // notices the stub holds.
        String notice = String.valueOf(server.state.notices.get(0).get("title"));
        // Waits for both the notice text and at least one coin card before reading the home texts
        // once for the assertions below.
        until("the home content", () -> texts(home).contains(notice) && ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildCount() > 0);
        List<String> shown = texts(home);
        // Only guides whose area is 1 are checked as fast entries. Integer.valueOf(1).equals is
        // false for a missing or non-Integer area, so those guides are skipped instead of failing.
        for (Map<String, Object> g : server.state.guides) {
            if (Integer.valueOf(1).equals(g.get("area"))) assertTrue("fast entry " + g.get("title"), shown.contains(g.get("title")));
        }
        assertTrue(shown.contains("Buy USDT"));
        // recommended coins: one card each, with the server's price
        assertEquals(server.state.recommended.size(), ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildCount());
        // the server's banners, their pictures loaded
        ViewGroup pages = ((MyUltraViewPager) main.findViewById(R.id.convenientBanner)).getViewPager();
        // The first page must be an ImageView with a drawable, which means the banner picture has
        // loaded, not just its slot.
        until("the banner pictures", () -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        // Draws the whole window to target/shots/home.png and keeps the bitmap for the colour
        // check.
        Bitmap shot = shot(main.getWindow().getDecorView(), "home");
        // More than 20 distinct sampled colours inside the cards' area means they drew more than a
        // plain background.
        assertTrue("the coin cards draw their price lines", colours(shot, main.findViewById(R.id.rl_rect)) > 20);

        // an activity tile opens its page; the scan icon the scanner; the avatar the drawer
        RecyclerView tiles = main.findViewById(R.id.rl_activity);
        // Waits until a tile reading "Events" is laid out, so the loop below has a child to click.
        until("the tiles", () -> shows(tiles, "Events"));
        // Clicks every laid-out tile whose texts include "Events".
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains("Events")) tiles.getChildAt(i).performClick();
        }
        // started takes the next started intent, so the clicks and checks below must stay paired
        // and in this order.
        assertEquals(server.baseUrl() + "h5/events", started(main, IndexBannerActivity.class).getStringExtra("url"));
        main.findViewById(R.id.fl_msg).performClick();
        started(main, CommonListActivity.class);
        main.findViewById(R.id.iv_capture).performClick();
        started(main, CodeCaptureActivity.class);
        main.findViewById(R.id.iv_left).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View decor = main.getWindow().getDecorView();
        // One frame bitmap is made before the loop and reused for every draw while waiting.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        until("the drawer", () -> {
            decor.draw(new Canvas(frame)); // the slide advances as frames are drawn
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
    }

    // ---------------- Market tab ----------------

    @Test
    public void marketTabFavouritesRegionsEtfAndBubble() throws Exception {
        // The signed-in user is needed to read this user's favourites from the server afterwards.
        State.User u = signIn();
        MainActivity main = openMain();
        // Index 1 of the bottom bar is the Market tab.
        tab(main, 1);
        Fragment market = fragment(main, MarketNewFragment.class);
        // no favourites yet: the recommended coins, all picked; adding makes them favourites here and on the server
        until("the recommended coins", () -> main.findViewById(R.id.scroll_view).isShown()
                && count(main.findViewById(R.id.fuck_rect)) == server.state.recommended.size());
        shot(main.getWindow().getDecorView(), "market_empty");
        // tv_go adds the picked recommended coins as favourites.
        main.findViewById(R.id.tv_go).performClick();
        // The favourites list is found through the child fragment tagged fav_fragment inside the
        // market fragment.
        View favList = child(market, "fav_fragment").requireView().findViewById(R.id.rl_list);
        until("the favourites list", () -> favList.isShown() && count(favList) == server.state.recommended.size());
        // The server side counts once every recommended coin is in this user's favourites. Other
        // favourites may be present too.
        until("the server's favourites", () -> MarketBook.of(server).favoritesOf(u).containsAll(server.state.recommended));
        // The price appears with grouping, "42,000.0". The failure message lists every text so a
        // format change is easy to see.
        assertTrue(texts(favList).toString(), shows(favList, "42,000.0"));
        Bitmap shot = shot(main.getWindow().getDecorView(), "market_fav");
        assertTrue("the favourites draw", colours(shot, favList) > 10);

        // markets by quote region: a page per quote asset with its coins
        topTab(market, 1);
        // Index 1 of the top switch is the markets-by-quote page, held by the child fragment
        // tagged stock_fragment.
        View stock = child(market, "stock_fragment").requireView();
        // Waits for both the BTC row and a row priced 70.0 to show before taking the screenshot.
        until("the USDT market", () -> shows(stock, "BTC") && shows(stock, "70.0"));
        shot(main.getWindow().getDecorView(), "market_usdt");

        // ETF list: only the leveraged tokens
        topTab(market, 2);
        // Index 2 of the top switch is the ETF page.
        View etf = child(market, "etf_fragment").requireView();
        // Exactly one row: BTC3L is the only market added with symbol class 27.
        until("the ETF list", () -> count(etf.findViewById(R.id.rl_list)) == 1);
        assertTrue(texts(etf).toString(), shows(etf, "BTC3L"));

        // the quick-actions bubble on a long press: remove a favourite
        topTab(market, 0);
        // Back on the favourites page, the same list view is used again.
        until("favourites again", () -> favList.isShown());
        RecyclerView rl = (RecyclerView) favList;
        // Position 0 must have a laid-out holder here. The long press opens the quick-actions
        // bubble.
        rl.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Takes the most recently shown popup from the application shadow.
        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        // In this bubble, tv_favor removes the favourite: the list and the server each end with
        // one fewer.
        bubble.getContentView().findViewById(R.id.tv_favor).performClick();
        until("one favourite fewer", () -> count(favList) == server.state.recommended.size() - 1);
        until("the server's favourites", () -> MarketBook.of(server).favoritesOf(u).size() == server.state.recommended.size() - 1);
    }

    @Test
    public void priceHeaderSortsAMarketUpThenDown() {
        // With no sign-in this runs on a signed-out start.
        MainActivity main = openMain();
        tab(main, 1);
        Fragment market = fragment(main, MarketNewFragment.class);
        topTab(market, 1);
        View stock = child(market, "stock_fragment").requireView();
        RecyclerView rows = stock.findViewById(R.id.rl_list);
        // Both counts must be 4: the adapter's count alone does not mean rows are laid out, and
        // firstRow needs row 0's holder.
        until("the USDT market", () -> count(rows) == 4 && rows.getChildCount() == 4);
        // Before any sort, the first row starts with "BTC".
        assertTrue(firstRow(rows).startsWith("BTC"));
        // The first click on the price header sorts cheapest first, so BTC3L at 1.25 comes to the
        // top.
        stock.findViewById(R.id.order_price).performClick();
        until("cheapest first", () -> firstRow(rows).startsWith("BTC3L"));
        stock.findViewById(R.id.order_price).performClick();
        // The second click reverses the order. "BTC /" with the space and slash matches the
        // BTC/USDT row and not BTC3L.
        until("dearest first", () -> firstRow(rows).startsWith("BTC /"));
    }

    // ---------------- coin search ----------------

    @Test
    public void searchFindsCoinsAndKeepsHotListAndHistory() throws Exception {
        MainActivity main = openMain();
        // The fake search box on the home tab only starts SearchActivity. The activity is built
        // here from the intent it started.
        main.findViewById(R.id.fuck_fake_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup().get();
        // One recycler holds matches, the hot list and the history, depending on the box's text.
        View list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.input_etview)).setText("ETH");
        // "ETH" matches two pairs, ETH/BTC and ETH/USDT.
        until("the matches", () -> count(list) == 2 && texts(list).containsAll(java.util.Arrays.asList("ETH/BTC", "ETH/USDT")));
        shot(search.getWindow().getDecorView(), "search");
        ((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("ETH_USDT", started(search, KLinesActivity.class).getStringExtra("name"));

        // an empty box: the server's hot coins, then the history with the pair just opened
        ((EditText) search.findViewById(R.id.input_etview)).setText("");
        // Clearing the box switches back to the hot list followed by a "Search history" section,
        // which now holds the pair opened above.
        until("hot list and history", () -> shows(list, "Search history") && shows(list, "ETH/USDT"));
        for (String hot : new String[]{"BTC", "ETH", "LTC"}) assertTrue(hot, texts(list).contains(hot));
        // iv_delete clears the history. The hot coins stay, as the next check confirms with BTC.
        search.findViewById(R.id.iv_delete).performClick();
        until("history cleared", () -> !shows(list, "ETH/USDT"));
        assertTrue(texts(list).contains("BTC"));

        // the opened pair's coin was reported: the next search screen ranks it above the busier BTC
        main.findViewById(R.id.fuck_fake_search).performClick();
        View hot = Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup().get().findViewById(R.id.recycler_view);
        // The contains check comes first because indexOf returns -1 for a missing entry. With that
        // guard, a smaller index means ETH is listed above BTC.
        until("ETH first", () -> texts(hot).contains("ETH") && texts(hot).indexOf("ETH") < texts(hot).indexOf("BTC"));
    }

    @Test
    public void searchSaysWhenNothingMatchesAndKeepsTheHotListOffline() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.fuck_fake_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.input_etview)).setText("XYZ");
        View none = search.findViewById(R.id.wr_result);
        // The no-match view must be shown and carry the app's own search_cant_find string.
        until("the no-match view", () -> none.isShown() && texts(none).contains(search.getString(R.string.search_cant_find)));
        // The hot list is held in the activity's companion object and outlives the screen, which
        // is finished next.
        until("the hot list is kept", () -> !SearchActivity.Companion.getMHotList().isEmpty());
        search.finish();

        // later, with the hot-search service down, the list the app kept is shown
        SearchActivity.Companion.getMHotList().clear();
        // The current handler is saved so the finally can put it back for the tests that follow.
        StubServer.Route hotSearch = MarketBook.routeOf(server, "hotSearch");
        // Every hot-search request now fails with HTTP 500.
        server.route("hotSearch", c -> {
            throw new StubServer.ApiError(500, "down");
        });
        try {
            main.findViewById(R.id.fuck_fake_search).performClick();
            SearchActivity again = Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup().get();
            View list = again.findViewById(R.id.recycler_view);
            // BTC, ETH and LTC still show with the service failing.
            until("the kept hot list", () -> texts(list).containsAll(java.util.Arrays.asList("BTC", "ETH", "LTC")));
        } finally {
            server.route("hotSearch", hotSearch);
        }
    }

    // ---------------- reorder favourites ----------------

    @Test
    public void reorderedFavouritesKeepTheirOrder() throws Exception {
        MainActivity main = openMain();
        tab(main, 1);
        Fragment market = fragment(main, MarketNewFragment.class);
        // tv_go only shows while there are no favourites yet, so this waits for the empty state.
        until("the recommended coins", () -> main.findViewById(R.id.tv_go).isShown());
        main.findViewById(R.id.tv_go).performClick();
        View favList = child(market, "fav_fragment").requireView().findViewById(R.id.rl_list);
        // Three favourites, and the edit icon shows next to them.
        until("the favourites", () -> count(favList) == 3 && main.findViewById(R.id.iv_edit).isShown());
        main.findViewById(R.id.iv_edit).performClick();
        EditFavorActivity edit = Robolectric.buildActivity(EditFavorActivity.class, started(main, EditFavorActivity.class)).setup().get();
        RecyclerView rows = edit.findViewById(R.id.rl_list);
        until("the rows", () -> count(rows) == 3);
        // The editor lists the favourites in the order they were added.
        assertEquals(java.util.Arrays.asList("BTC/USDT", "ETH/USDT", "LTC/USDT"), texts(rows));
        // drag LTC to the top (the drag helper moves it one place at a time), then Done
        ((ItemTouchAdapter) rows.getAdapter()).onItemMove(2, 1);
        ((ItemTouchAdapter) rows.getAdapter()).onItemMove(1, 0);
        // The header's right-hand text is Done. Pressing it saves the order and closes the editor,
        // as isFinishing then shows.
        edit.findViewById(R.id.base_header_txt_right).performClick();
        assertTrue(edit.isFinishing());
        // the market tab lists the favourites in the new order
        tab(main, 0);
        tab(main, 1);
        until("the new order", () -> shows(favList, "LTC") && texts(favList).get(0).startsWith("LTC"));
    }

    // ---------------- K-line chart ----------------

    @Test
    public void kLineChartWithDepthDealsAndCoinInfo() throws Exception {
        // Card 0 on the home tab is BTC/USDT, as the title check confirms.
        KLinesActivity k = openKLine(openMain(), 0);
        assertEquals("BTC/USDT", ((TextView) k.findViewById(R.id.base_header_title)).getText().toString());
        KLineView chart = k.findViewById(R.id.klv_main);
        // More than ten bars means the history query has answered. The kline.query method recorded
        // by the stub socket shows it came over the socket.
        until("bars", () -> chart.getDataSize() > 10);
        assertTrue(server.sockets.seenMethods.contains("kline.query"));
        until("the depth rows", () -> count(k, R.id.list_buy) > 0 && count(k, R.id.list_sale) > 0);
        // a new best bid pushed over the socket tops the buy book (left), not the sell book
        synchronized (server.state) {
            // true marks the bid side. 41990 sits below the 42000 last price, so it becomes the
            // new best bid.
            MarketBook.of(server).addResting("BTC_USDT", true, 41990, 1);
        }
        // The bid must reach the left, buy book in its grouped form and must not appear in the
        // sell book.
        until("the bid in the buy book", () -> shows(k.findViewById(R.id.list_buy), "41,990"));
        assertFalse(texts(k.findViewById(R.id.list_sale)).toString(), shows(k.findViewById(R.id.list_sale), "41,990"));
        synchronized (server.state) {
            // The same order is removed, so the shared book is as before for the tests that
            // follow.
            MarketBook.of(server).removeResting("BTC_USDT", true, 41990, 1);
        }
        Bitmap shot = shot(k.getWindow().getDecorView(), "kline");
        assertTrue("the chart draws candles", colours(shot, chart) > 20);

        // another resolution: daily bars
        com.google.android.material.tabs.TabLayout periods = k.findViewById(R.id.tab_left_tab);
        // Period tab 3 is daily: consecutive bars 86,400,000 ms apart, one day.
        periods.getTabAt(3).select();
        until("daily bars", () -> chart.getDataSize() > 2 && spacing(chart) == 86400_000L);
        // trades and coin info pages
        pageTab(k, 1);
        until("the trades", () -> count(k, R.id.recyclerView) > 0);
        pageTab(k, 2);
        until("the coin info", () -> "Bitcoin".contentEquals(((TextView) k.findViewById(R.id.tv_fullname)).getText()));
    }

    @Test
    public void moreResolutionChosenInLineModeLoadsItsBars() throws Exception {
        KLinesActivity k = openKLine(openMain(), 0);
        KLineView chart = k.findViewById(R.id.klv_main);
        com.google.android.material.tabs.TabLayout periods = k.findViewById(R.id.tab_left_tab);
        // Tab 0 is the line mode with one-minute bars, 60,000 ms apart.
        periods.getTabAt(0).select();
        until("minute bars in line mode", () -> chart.getDataSize() > 2 && spacing(chart) == 60_000L);
        // "More" -> 1H
        ((View) periods.getTabAt(4).getCustomView().getParent()).dispatchTouchEvent(up());
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        RecyclerView items = more.getContentView().findViewById(R.id.lv_ranking_classify);
        // Waits until the choices are laid out, so that child 3 exists.
        until("the choices", () -> items.getChildCount() > 3);
        // Child 3 of the choices is one hour, so bars end up 3,600,000 ms apart.
        items.getChildAt(3).performClick();
        until("hourly bars", () -> chart.getDataSize() > 2 && spacing(chart) == 3600_000L);
    }

    // ---------------- price alerts ----------------

    @Test
    public void priceAlertIsCreatedAndDeletedOnTheServer() throws Exception {
        // Alerts are stored per user on the server, so a user must be signed in.
        State.User u = signIn();
        KLinesActivity k = openKLine(openMain(), 0);
        k.findViewById(R.id.tv_alarm).performClick();
        KlineNotifyActivity alerts = Robolectric.buildActivity(KlineNotifyActivity.class, started(k, KlineNotifyActivity.class)).setup().get();
        // The screen opens with BTC/USDT's last price, 42000.
        until("the current price", () -> "42000.0".contentEquals(((TextView) alerts.findViewById(R.id.tv_price)).getText()));
        ((EditText) alerts.findViewById(R.id.etPriceIpnut)).setText("45000");
        alerts.findViewById(R.id.tvCreate).performClick();
        // One alert on the server after tapping Create.
        until("the alert on the server", () -> MarketBook.of(server).alertsOf(u).size() == 1);
        Map<String, Object> a = MarketBook.of(server).alertsOf(u).get(0);
        assertEquals("BTC_USDT", a.get("symbol"));
        assertEquals(45000.0, ((Number) a.get("param")).doubleValue(), 0);
        // 45000 is above 42000, so the server stores type 1.
        assertEquals("a price above the current one alerts on the way up", 1, a.get("type"));
        View list = alerts.findViewById(R.id.rl_list);
        // The row must be laid out with its delete button before it can be clicked.
        until("the alert row", () -> count(list) == 1 && list.findViewById(R.id.tv_delete) != null);
        shot(alerts.getWindow().getDecorView(), "alerts");
        list.findViewById(R.id.tv_delete).performClick();
        // Deleting from the row removes the alert on the server as well.
        until("deleted on the server", () -> MarketBook.of(server).alertsOf(u).isEmpty());
    }

    @Test
    public void priceAlertNeedsALoginAndAPriceTheServerAccepts() throws Exception {
        // Card 1 opens a pair whose last price shows as 2300.0. No one is signed in yet.
        KLinesActivity k = openKLine(openMain(), 1);
        Thread.sleep(600); // the app opens no second login screen within half a second of the last
        k.findViewById(R.id.tv_alarm).performClick();
        // Signed out, the bell opens the login screen instead of the alerts.
        started(k, LoginActivity.class);

        State.User u = signIn();
        Thread.sleep(2100); // logging in takes a moment (the bell takes one tap per two seconds)
        // After signing in, the same bell opens the alert screen.
        k.findViewById(R.id.tv_alarm).performClick();
        KlineNotifyActivity alerts = Robolectric.buildActivity(KlineNotifyActivity.class, started(k, KlineNotifyActivity.class)).setup().get();
        until("the current price", () -> "2300.0".contentEquals(((TextView) alerts.findViewById(R.id.tv_price)).getText()));
        ((EditText) alerts.findViewById(R.id.etPriceIpnut)).setText("0");
        alerts.findViewById(R.id.tvCreate).performClick();
        until("the refusal", () -> "bad price or operator".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MarketBook.of(server).alertsOf(u).isEmpty());
    }

    // ---------------- share a chart snapshot ----------------

    @Test
    public void chartSnapshotIsSharedAsAnImage() throws Exception {
        KLinesActivity k = openKLine(openMain(), 0);
        KLineView chart = k.findViewById(R.id.klv_main);
        // The share card shows a snapshot of the chart, so bars must be drawn first.
        until("bars", () -> chart.getDataSize() > 10);
        k.findViewById(R.id.iv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share button shows a KlineSharedDialog, found as the latest dialog.
        assertTrue(dialog instanceof KlineSharedDialog && dialog.isShowing());
        // A height of zero would mean the card has not been laid out yet, and shot cannot draw an
        // empty size.
        until("the share card", () -> dialog.findViewById(R.id.fl_img).getHeight() > 0);
        Bitmap card = shot(dialog.getWindow().getDecorView(), "share");
        assertTrue("the card shows the snapshot", colours(card, dialog.findViewById(R.id.iv_show)) > 20);
        RecyclerView targets = dialog.findViewById(R.id.rl_list);
        // Five share targets are listed.
        assertEquals(5, count(targets));
        File dir = new File(k.getExternalFilesDir(null), "exchangeDir");
        // The directory may not exist before the first share, so zero files is the starting count
        // then.
        int before = dir.exists() ? dir.list().length : 0;
        // Target 4, the last, saves the card as a file in exchangeDir.
        targets.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(before + 1, dir.list().length);
        byte[] png = java.nio.file.Files.readAllBytes(new File(dir, dir.list()[0]).toPath());
        // decodeByteArray returns null for bytes that are not an image it can read, so non-null
        // means a readable picture.
        assertNotNull("a PNG of the card", android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    // ---------------- live market socket ----------------

    @Test
    public void aTradeOnTheServerReachesTheChartAndTheMarketList() throws Exception {
        MainActivity main = openMain();
        KLinesActivity k = openKLine(main, 0);
        KLineView chart = k.findViewById(R.id.klv_main);
        until("bars", () -> chart.getDataSize() > 10);
        pageTab(k, 1);
        until("the trades", () -> count(k, R.id.recyclerView) > 0);
        // All three subscriptions must reach the stub before the trade, or the push would have no
        // listener.
        until("the subscriptions", () -> server.sockets.seenMethods.containsAll(java.util.Arrays.asList("kline.subscribe", "price.subscribe", "deals.subscribe")));
        synchronized (server.state) {
            // A fill at 43210 moves BTC_USDT's last price, its current bar and its trade list.
            MarketBook.of(server).recordFill("BTC_USDT", 43210, 0.5, true);
        }
        // The header price, the close of the last bar and the top trade each show the new price.
        until("the new price on the chart screen", () -> ((TextView) k.findViewById(R.id.tv_top)).getText().toString().startsWith("43210"));
        until("the last bar", () -> chart.getDataAll().get(chart.getDataSize() - 1).getClose() == 43210);
        until("the trade on top of the trades", () -> shows(k.findViewById(R.id.recyclerView), "43210"));
        // the home tab's coin card follows through the ticker poll
        until("the home card", () -> shows(main.findViewById(R.id.rl_rect), "43210"));
    }

    @Test
    public void floatingTickerFollowsTheSocket() throws Exception {
        // Lets the overlay-permission check pass under Robolectric, so the app adds the floating
        // ticker.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = openMain();
        tab(main, 1);
        Fragment market = fragment(main, MarketNewFragment.class);
        topTab(market, 1);
        View stock = child(market, "stock_fragment").requireView();
        until("the USDT market", () -> shows(stock, "ETH"));
        RecyclerView rows = stock.findViewById(R.id.rl_list);
        // Position 1 in the USDT market is ETH/USDT. Its long press opens the same quick-actions
        // bubble.
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_float in the bubble starts the floating ticker for that row.
        bubble.getContentView().findViewById(R.id.tv_float).performClick();
        try {
            until("the ticker's subscription", () -> server.sockets.seenMethods.contains("today.subscribe"));
            View ticker = overlay();
            // Both grouped and plain forms are accepted, because the ticker's number format is not
            // fixed here.
            until("the ticker", () -> shows(ticker, "2,300") || shows(ticker, "2300"));
            synchronized (server.state) {
                // A fill at 2345.5 on ETH_USDT must show up on the ticker through its today
                // subscription.
                MarketBook.of(server).recordFill("ETH_USDT", 2345.5, 1, false);
            }
            until("the ticker's new price", () -> shows(ticker, "2345.5") || shows(ticker, "2,345.5"));
        } finally {
            // Stops the float service even when a wait fails, so its overlay does not carry into
            // other tests.
            MyApplication.startFloatService(false);
        }
    }

    // ---------------- helpers ----------------

    private static String firstRow(RecyclerView rows) {
        // A missing holder means row 0 is not laid out. Returning "" then lets until's check fail
        // and retry instead of throwing.
        View first = rows.findViewHolderForAdapterPosition(0) == null ? null : rows.findViewHolderForAdapterPosition(0).itemView;
        return first == null || texts(first).isEmpty() ? "" : texts(first).get(0);
    }

    private static MotionEvent up() {
        // A bare ACTION_UP at 0,0 with zero down and event times is enough for the tab's touch
        // handler.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    }

    /** The floating ticker: the view the app added to the window manager as an overlay. */
    private static View overlay() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The shadow keeps every view added through this window manager, so the overlay can be
        // found among them.
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        // The first ParentFloatView is the floating ticker. Without one, the error lists what was
        // added.
        for (View v : shadow.getViews()) if (v instanceof ParentFloatView) return v;
        throw new AssertionError("no floating ticker among " + shadow.getViews());
    }

    /** SplashActivity, then the MainActivity it starts, showing its tabs. */
    private MainActivity openMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array lets the lambda hand the intent it saw back out.
        Intent[] next = new Intent[1];
        // Each nextStarted call takes the next started intent. Those without a component are
        // skipped until one names a class.
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so its extras are kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Waits until the bottom bar shows.
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        // a first start also opens the login screen; these jobs start from the tabs
        while (nextStarted(main) != null) {
        }
        // The login intent and any others started during setup have been drained, so callers'
        // started checks see only their own clicks.
        return main;
    }

    /** The market tab's favourites / markets / ETF switch, clicked as a user does. */
    private static void topTab(Fragment market, int i) {
        // The switch is the app's own TabLayout, clicked through the view that holds each tab's
        // custom view.
        TabLayout tabs = market.requireView().findViewById(R.id.rb_top_block);
        ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
        // The condition holds at once, so this passes through waitFor once without waiting on
        // anything.
        waitFor("top tab " + i, () -> true);
    }

    /** The next activity the given one started, checked to be of the class. */
    private static Intent started(Activity from, Class<?> cls) {
        // The intent is taken from the started queue, so a second call returns the one after it.
        Intent i = nextStarted(from);
        assertNotNull("nothing started from " + from, i);
        // A start without a component would fail here with a NullPointerException rather than an
        // assertion message.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Only the activity's top-level fragments are searched, and the first of the class is
        // returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Fragment child(Fragment parent, String tag) {
        // Looks the fragment up by tag in the parent's child manager. The assertion names the
        // missing tag.
        Fragment f = parent.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    private static void tab(MainActivity main, int i) {
        ((ScaleRadioGroup) main.findViewById(R.id.bnv_main)).getChildAt(i).performClick();
        waitFor("tab " + i, () -> true);
    }

    /** Clicks the home tab's recommended coin card and opens the K-line screen it starts (the service bound). */
    private static KLinesActivity openKLine(MainActivity main, int card) {
        // Waits until the card at that index exists.
        waitFor("coin cards", () -> ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildCount() > card);
        ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildAt(card).performClick();
        Intent intent = nextStarted(main);
        assertEquals(KLinesActivity.class.getName(), intent.getComponent().getClassName());
        // The binder is registered before the activity is built, so a bindService made during
        // setup receives it.
        bindKlineService();
        KLinesActivity k = Robolectric.buildActivity(KLinesActivity.class, intent).setup().get();
        // A positive width means the chart has been laid out, which the screenshot and the bar
        // checks need.
        waitFor("the K-line screen", () -> k.findViewById(R.id.klv_main).getWidth() > 0);
        return k;
    }

    /** The system side of bindService: KlineService created and its binder handed to whoever binds it. */
    private static void bindKlineService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly, and onBind's binder is what a bind to this component
        // name gets.
        KlineService service = Robolectric.buildService(KlineService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KlineService.class),
                service.onBind(new Intent(app, KlineService.class)));
    }

    private static int count(Activity a, int listId) {
        return count(a.findViewById(listId));
    }

    private static int count(View list) {
        // An adapter-less list counts as 0. A view that is not a RecyclerView throws
        // ClassCastException.
        RecyclerView.Adapter<?> ad = ((RecyclerView) list).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    /** Whether a visible text under the view contains the part. */
    private static boolean shows(View v, String part) {
        // Matches on substrings, so "BTC" is also found in "BTC3L" and "ETH/BTC".
        for (String t : texts(v)) if (t.contains(part)) return true;
        return false;
    }

    /** waitFor, letting the clock run so that layout passes (frames) happen between the checks. */
    private static void until(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            // Twenty ms of looper time per check lets posted work, animations and layouts advance
            // while waiting.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The K-line screen's depth / trades / info switch. */
    private static void pageTab(KLinesActivity k, int i) {
        // Child 0 of the material TabLayout is its strip, and the strip's children are the tab
        // views in order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) k.findViewById(R.id.tlTabLayout)).getChildAt(0);
        strip.getChildAt(i).performClick();
        waitFor("page " + i, () -> true);
    }

    /** Time between the chart's last two bars. */
    private static long spacing(KLineView chart) {
        List<KData> bars = chart.getDataAll();
        // Needs at least two bars. Each caller checks getDataSize() > 2 before it, and && stops
        // the call when that fails.
        return bars.get(bars.size() - 1).getTime() - bars.get(bars.size() - 2).getTime();
    }

    /** Draws the view tree into target/shots/NAME.png and returns the bitmap. */
    static Bitmap shot(View root, String name) throws Exception {
        // The root must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        new File("target/shots").mkdirs();
        try (FileOutputStream f = new FileOutputStream("target/shots/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        return bitmap;
    }

    /** Distinct colours the screenshot holds inside the view's area: a view that draws nothing has one. */
    static int colours(Bitmap shot, View v) {
        int[] at = new int[2];
        // The view's position in the window matches the screenshot's coordinates when the shot is
        // of the window's decor view.
        v.getLocationInWindow(at);
        Set<Integer> seen = new HashSet<>();
        // Every second row and column is sampled, a quarter of the pixels, clamped to the bitmap's
        // edges. A 100×40 view at 0,0 gives 50×20 = 1000 samples.
        for (int y = Math.max(0, at[1]); y < Math.min(shot.getHeight(), at[1] + v.getHeight()); y += 2) {
            for (int x = Math.max(0, at[0]); x < Math.min(shot.getWidth(), at[0] + v.getWidth()); x += 2) seen.add(shot.getPixel(x, y));
        }
        return seen.size();
    }

    /** The depth search finds the last of three ascending prices at its own index. */
    @Test
    public void depthSearchFindsTheLastPrice() {
        ArrayList<DepthBean> depths = new ArrayList<>(Arrays.asList(new DepthBean(1, 1), new DepthBean(2, 1), new DepthBean(3, 1)));
        // Among prices [1, 2, 3], price 3 is found at index 2.
        assertEquals(Integer.valueOf(2), DepthAdapter2.binarysearchKey(depths, 3));
    }

    /** The recommended panel given a new list picks the new symbols and reports that some are picked. */
    @Test
    public void recommendedPanelPicksTheNewList() {
        // A one-slot array carries the emptiness flag out of the callback.
        Boolean[] empty = new Boolean[1];
        RecAdapter rec = new RecAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), e -> { empty[0] = e; return Unit.INSTANCE; });
        // An adapter built with an empty list reports empty through the callback during
        // construction.
        assertTrue(empty[0]);
        rec.resetList(new ArrayList<>(Arrays.asList("BTC_USDT")));
        // resetList picks every symbol in the new list, so the list of picked coins holds BTC_USDT
        // and the callback reports not empty.
        assertEquals(Arrays.asList("BTC_USDT"), rec.getFavList());
        assertFalse(empty[0]);
    }
}
