package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.exchange.fragment.MarketNewFragment;
import com.calvonix.zcoin.im.KlineService;
import com.calvonix.zcoin.kline.KLineView;
import com.calvonix.zcoin.kline.activity.KLinesActivity;
import com.calvonix.zcoin.personal.activity.CodeCaptureActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ScaleRadioGroup;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.MarketBook;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs M1-M8: Home and Market tabs, coin search, favourites, the K-line screen and the market socket. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest extends AppTest {

    /** A leveraged token (symbol class 27) for the ETF list. */
    @BeforeClass
    public static void addEtfMarket() {
        synchronized (server.state) {
            server.state.addMarket("BTC3L", "USDT", 1.25, "27");
        }
    }

    // ---------------- M1 Home tab ----------------

    @Test
    public void homeTabShowsBannersNoticesTilesAndCoins() throws Exception {
        MainActivity main = openMain();
        View home = main.findViewById(R.id.home_refresh);
        String notice = String.valueOf(server.state.notices.get(0).get("title"));
        waitFor("the home content", () -> texts(home).contains(notice) && ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildCount() > 0);
        List<String> shown = texts(home);
        for (Map<String, Object> g : server.state.guides) {
            if (Integer.valueOf(1).equals(g.get("area"))) assertTrue("fast entry " + g.get("title"), shown.contains(g.get("title")));
        }
        assertTrue(shown.contains("Buy USDT"));
        // recommended coins: one card each, with the server's price
        assertEquals(server.state.recommended.size(), ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildCount());
        assertTrue(shown.contains("42000"));
        Bitmap shot = shot(main.getWindow().getDecorView(), "home");
        assertTrue("the coin cards draw their price lines", colours(shot, main.findViewById(R.id.rl_rect)) > 20);

        main.findViewById(R.id.iv_capture).performClick();
        assertEquals(CodeCaptureActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    // ---------------- M2 Market tab ----------------

    @Test
    public void marketTabFavouritesRegionsEtfAndBubble() throws Exception {
        State.User u = signIn();
        MainActivity main = openMain();
        tab(main, 1);
        Fragment market = fragment(main, MarketNewFragment.class);
        // no favourites yet: the recommended coins, all picked; adding makes them favourites here and on the server
        waitFor("the recommended coins", () -> main.findViewById(R.id.scroll_view).isShown()
                && count(main.findViewById(R.id.fuck_rect)) == server.state.recommended.size());
        shot(main.getWindow().getDecorView(), "market_empty");
        main.findViewById(R.id.tv_go).performClick();
        View favList = child(market, "fav_fragment").requireView().findViewById(R.id.rl_list);
        waitFor("the favourites list", () -> favList.isShown() && count(favList) == server.state.recommended.size());
        waitFor("the server's favourites", () -> MarketBook.of(server).favoritesOf(u).containsAll(server.state.recommended));
        assertTrue(texts(favList).toString(), texts(favList).contains("42,000.0"));
        Bitmap shot = shot(main.getWindow().getDecorView(), "market_fav");
        assertTrue("the favourites draw", colours(shot, favList) > 10);

        // markets by quote region: a page per quote asset with its coins
        topTab(market, 1);
        View stock = child(market, "stock_fragment").requireView();
        waitFor("the USDT market", () -> texts(stock).containsAll(java.util.Arrays.asList("USDT", "BTC", "70.0")));
        shot(main.getWindow().getDecorView(), "market_usdt");

        // ETF list: only the leveraged tokens
        topTab(market, 2);
        View etf = child(market, "etf_fragment").requireView();
        waitFor("the ETF list", () -> count(etf.findViewById(R.id.rl_list)) == 1);
        assertTrue(texts(etf).toString(), texts(etf).contains("1.25"));

        // the quick-actions bubble on a long press: remove a favourite
        topTab(market, 0);
        waitFor("favourites again", () -> favList.isShown());
        RecyclerView rl = (RecyclerView) favList;
        rl.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        bubble.getContentView().findViewById(R.id.tv_favor).performClick();
        waitFor("one favourite fewer", () -> count(favList) == server.state.recommended.size() - 1);
        waitFor("the server's favourites", () -> MarketBook.of(server).favoritesOf(u).size() == server.state.recommended.size() - 1);
    }

    // ---------------- M5 K-line chart ----------------

    @Test
    public void kLineChartDrawsBarsFromTheSocket() throws Exception {
        KLinesActivity k = openKLine(openMain(), 0);
        assertEquals("BTC/USDT", ((TextView) k.findViewById(R.id.base_header_title)).getText().toString());
        KLineView chart = k.findViewById(R.id.klv_main);
        waitFor("bars", () -> chart.getDataSize() > 10);
        assertTrue(server.sockets.seenMethods.contains("kline.query"));
        waitFor("the depth rows", () -> count(k, R.id.list_buy) > 0 && count(k, R.id.list_sale) > 0);
        Bitmap shot = shot(k.getWindow().getDecorView(), "kline");
        assertTrue("the chart draws candles", colours(shot, chart) > 20);
    }

    // ---------------- helpers ----------------

    /** SplashActivity, then the MainActivity it starts, showing its tabs. */
    private MainActivity openMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    /** The market tab's favourites / markets / ETF switch, clicked as a user does. */
    private static void topTab(Fragment market, int i) {
        TabLayout tabs = market.requireView().findViewById(R.id.rb_top_block);
        ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
        waitFor("top tab " + i, () -> true);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Fragment child(Fragment parent, String tag) {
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
        waitFor("coin cards", () -> ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildCount() > card);
        ((ViewGroup) main.findViewById(R.id.rl_rect)).getChildAt(card).performClick();
        Intent intent = nextStarted(main);
        assertEquals(KLinesActivity.class.getName(), intent.getComponent().getClassName());
        bindKlineService();
        KLinesActivity k = Robolectric.buildActivity(KLinesActivity.class, intent).setup().get();
        waitFor("the K-line screen", () -> k.findViewById(R.id.klv_main).getWidth() > 0);
        return k;
    }

    /** The system side of bindService: KlineService created and its binder handed to whoever binds it. */
    private static void bindKlineService() {
        Application app = RuntimeEnvironment.getApplication();
        KlineService service = Robolectric.buildService(KlineService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KlineService.class),
                service.onBind(new Intent(app, KlineService.class)));
    }

    private static int count(Activity a, int listId) {
        return count(a.findViewById(listId));
    }

    private static int count(View list) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) list).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    /** Draws the view tree into target/shots/NAME.png and returns the bitmap. */
    static Bitmap shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/shots").mkdirs();
        try (FileOutputStream f = new FileOutputStream("target/shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        return bitmap;
    }

    /** Distinct colours the screenshot holds inside the view's area: a view that draws nothing has one. */
    static int colours(Bitmap shot, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Set<Integer> seen = new HashSet<>();
        for (int y = Math.max(0, at[1]); y < Math.min(shot.getHeight(), at[1] + v.getHeight()); y += 2) {
            for (int x = Math.max(0, at[0]); x < Math.min(shot.getWidth(), at[0] + v.getWidth()); x += 2) seen.add(shot.getPixel(x, y));
        }
        return seen.size();
    }
}
