package com.calvonix.zcoin;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import stubserver.State;

/** Assets and wallet jobs W1-W8. */
public class WalletTest extends AppTest {

    @Test
    public void assetsTab() {
        State.User u = signIn();
        MainActivity main = startMain();
        View root = assetsTab(main);
        try {
            waitFor("spot list", () -> texts(root).contains("USDT"));
        } finally {
            dump(root, "");
        }
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    private View assetsTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        waitFor("the click", () -> true);
        return main.getWindow().getDecorView();
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
