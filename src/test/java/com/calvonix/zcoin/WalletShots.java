package com.calvonix.zcoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvonix.zcoin.exchange.activity.RechargeActivity;
import com.calvonix.zcoin.exchange.activity.TibiActivity;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.State;

/** Scratch: screenshots of the wallet screens (not part of the suite). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletShots extends AppTest {
    @Test
    public void shots() throws Exception {
        State.User u = signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        waitFor("assets", () -> main.findViewById(R.id.tv_total_btc) != null && main.findViewById(R.id.tv_total_btc).isShown());
        waitFor("total", () -> !((TextView) main.findViewById(R.id.tv_total_btc)).getText().toString().contains("-"));
        shot(main, "assets");
        View tab = main.findViewById(R.id.app_bar_top).getRootView();
        main.findViewById(R.id.tv_recharge).performClick();
        CommonListActivity picker = Robolectric.buildActivity(CommonListActivity.class, nextStarted(main)).setup().get();
        Thread.sleep(1500); waitFor("", () -> true);
        shot(picker, "picker");
        Intent ri = new Intent(picker, RechargeActivity.class);
        waitFor("coins", () -> find(picker.getWindow().getDecorView(), "USDT") != null);
        clickUp(find(picker.getWindow().getDecorView(), "USDT"));
        RechargeActivity rech = Robolectric.buildActivity(RechargeActivity.class, nextStarted(picker)).setup().get();
        waitFor("addr", () -> ((TextView) rech.findViewById(R.id.tv_address)).getText().length() > 0);
        shot(rech, "recharge");
        rech.findViewById(R.id.base_header_right).performClick();
        com.calvonix.zcoin.exchange.activity.RecordDataActivity rec = Robolectric.buildActivity(com.calvonix.zcoin.exchange.activity.RecordDataActivity.class, nextStarted(rech)).setup().get();
        Thread.sleep(1000); waitFor("", () -> true);
        shot(rec, "records");
        Intent ti = new Intent(main, TibiActivity.class).putExtra("obj", (java.io.Serializable) null);
        main.findViewById(R.id.tv_tibi).performClick();
        Thread.sleep(500); waitFor("", () -> true);
        Intent n = nextStarted(main);
        System.out.println("TIBI next " + n);
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(3).performClick();
        Thread.sleep(2100);
        main.findViewById(R.id.tv_transfer).performClick();
        waitFor("", () -> true);
        Intent tr = nextStarted(main);
        System.out.println("XFER next " + tr);
        if (tr != null) {
            Activity t = Robolectric.buildActivity(com.calvonix.zcoin.otc.ui.activity.TransferActivity.class, tr).setup().get();
            Thread.sleep(1000); waitFor("", () -> true);
            shot(t, "transfer");
        }
        waitFor("btc row", () -> find(main.getWindow().getDecorView(), "BTC") != null);
        clickUp(find(main.getWindow().getDecorView(), "BTC"));
        Intent ar = nextStarted(main);
        Activity a = Robolectric.buildActivity(com.calvonix.zcoin.exchange.activity.AssetRecordActivity.class, ar).setup().get();
        Thread.sleep(1000); waitFor("", () -> true);
        shot(a, "assetrecord");
    }

    static View find(View v, String t) {
        if (v instanceof TextView && t.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), t); if (f != null) return f; }
        return null;
    }

    static void clickUp(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        waitFor("", () -> true);
    }

    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream("target/shot-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
    }
}
