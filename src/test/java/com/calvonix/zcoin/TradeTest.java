package com.calvonix.zcoin;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvonix.zcoin.exchange.fragment.ExchangeNewsFragment;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ScaleRadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Spot trading, orders and margin: jobs T1-T6. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeTest extends AppTest {
    @Test
    public void pairPickerSwitchesTheMarket() throws Exception {
        MainActivity main = openMain();
        ExchangeNewsFragment trade = openTrade(main);
        View root = trade.getView();
        waitFor("BTC/USDT", () -> "BTC/USDT".contentEquals(((TextView) root.findViewById(R.id.tv_left_main)).getText()));
        root.findViewById(R.id.tv_left_main).performClick();
        waitFor("the pair dialog", () -> trade.getChildFragmentManager().findFragmentByTag("fuck_bit") != null
                && trade.getChildFragmentManager().findFragmentByTag("fuck_bit").getView() != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) trade.getChildFragmentManager().findFragmentByTag("fuck_bit");
        View d = dialog.getView();
        clickText(d, "USDT");
        try { waitFor("ETH/USDT in the USDT list", () -> find(d, textIs("ETH/USDT")) != null); } finally { dump(d, ""); }
        clickText(d, "ETH/USDT");
        waitFor("the pair switched", () -> "ETH/USDT".contentEquals(((TextView) root.findViewById(R.id.tv_left_main)).getText()));
        assertFalse(dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing());
        // the order form now trades ETH and the socket follows the new pair
        waitFor("the form in ETH", () -> "ETH".contentEquals(((TextView) root.findViewById(R.id.tv_currency2)).getText()));
        waitFor("the ETH depth subscription", () -> server.sockets.clients.stream().anyMatch(c -> c.subscriptions.containsKey("depth")
                && c.subscriptions.get("depth").get(0).getAsString().equals("ETH_USDT")));
    }

    private ExchangeNewsFragment openTrade(MainActivity main) {
        ((ScaleRadioGroup) main.findViewById(R.id.bnv_main)).getChildAt(2).performClick();
        ExchangeNewsFragment[] f = new ExchangeNewsFragment[1];
        waitFor("the trade tab", () -> {
            for (androidx.fragment.app.Fragment x : main.getSupportFragmentManager().getFragments())
                if (x instanceof ExchangeNewsFragment && x.getView() != null && x.getView().isShown()) f[0] = (ExchangeNewsFragment) x;
            return f[0] != null;
        });
        return f[0];
    }

    public void explore() throws Exception {
        signIn();
        MainActivity main = openMain();
        ((ScaleRadioGroup) main.findViewById(R.id.bnv_main)).getChildAt(2).performClick();
        waitFor("x", () -> true);
        Thread.sleep(1500);
        waitFor("x", () -> true);
        shot(main, "trade");
        dump(main.getWindow().getDecorView(), "");
    }

    static void shot(android.app.Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new java.io.File("target/shots").mkdirs();
        try (java.io.FileOutputStream f = new java.io.FileOutputStream("target/shots/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    private static java.util.function.Predicate<View> textIs(String t) {
        return v -> v instanceof TextView && v.isShown() && t.contentEquals(((TextView) v).getText());
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the shown text or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View v = find(root, textIs(text));
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("the click", () -> true);
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private MainActivity openMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }
}
