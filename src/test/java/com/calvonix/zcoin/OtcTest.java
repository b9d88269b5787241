package com.calvonix.zcoin;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** OTC jobs O1-O12: the hub, trading on ads, orders and their actions, merchant ads, chat and the OTC settings. */
public class OtcTest extends AppTest {

    /** O1: Home's OTC tile opens the hub; the ads follow the side, the pay-method filter and the currency. */
    @Test
    public void hubShowsAdsBySideFilterAndCurrency() {
        signIn();
        MainActivity main = startMain();
        // the first fast entry of the Home tab is the server's label-5 tile "OTC"
        waitFor("the OTC tile", () -> "OTC".contentEquals(((TextView) main.findViewById(R.id.tv_fast_first)).getText()));
        main.findViewById(R.id.ca_first).performClick();
        Intent next = nextStarted(main);
        assertEquals(FabitNewsActivity.class.getName(), next.getComponent().getClassName());
        FabitNewsActivity hub = Robolectric.buildActivity(FabitNewsActivity.class, next).setup().get();
        View root = hub.getWindow().getDecorView();
        await("the merchant's sell ads", () -> shows(root, "¥ 7.05") && shows(root, "¥ 7.10"));

        hub.findViewById(R.id.rb_otc_sale).performClick();
        await("the merchant's buy ad", () -> shows(root, "¥ 6.95") && !shows(root, "¥ 7.05"));
        hub.findViewById(R.id.rb_otc_buy).performClick();
        await("the sell ads again", () -> shows(root, "¥ 7.10"));

        hub.findViewById(R.id.iv_filter).performClick();
        await("the filter drawer", () -> ((androidx.drawerlayout.widget.DrawerLayout) hub.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        hub.findViewById(R.id.ck_zfb).performClick();
        hub.findViewById(R.id.tv_filter).performClick();
        await("only the Alipay ad", () -> shows(root, "¥ 7.05") && !shows(root, "¥ 7.10"));

        hub.findViewById(R.id.tv_currency).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "USD");
        await("the USD ad", () -> shows(root, "$ 1.02") && !shows(root, "¥ 7.05"));
        assertEquals("USD", ((TextView) hub.findViewById(R.id.tv_currency)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Like waitFor, but lets the main looper's clock run on, so delayed posts (skeleton screens, debounces) happen. */
    private static void await(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "")
                + (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null ? " adapter=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getClass().getSimpleName() + "/" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() + " lm=" + ((androidx.recyclerview.widget.RecyclerView) v).getLayoutManager()+ " lr=" + v.isLayoutRequested() + " att=" + v.isAttachedToWindow() + " kids=" + ((ViewGroup) v).getChildCount() + " frozen=" + ((androidx.recyclerview.widget.RecyclerView) v).isLayoutSuppressed() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    /** A shown TextView's text contains the string. */
    private static boolean shows(View root, String part) {
        return find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) != null;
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

    /** Clicks the shown text or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View v = find(root, textIs(text));
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("the click", () -> true);
    }
}
