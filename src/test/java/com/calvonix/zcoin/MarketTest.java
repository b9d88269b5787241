package com.calvonix.zcoin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.ScaleRadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest extends AppTest {
    @Test
    public void explore() throws Exception {
        MainActivity main = openMain();
        shot(main, "home");
        for (String t : texts(main.getWindow().getDecorView())) System.out.println("  H " + t);
        ((ScaleRadioGroup) main.findViewById(R.id.bnv_main)).getChildAt(1).performClick();
        waitFor("x", () -> true);
        shot(main, "market");
        for (String t : texts(main.getWindow().getDecorView())) System.out.println("  M " + t);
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

    static void shot(android.app.Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/shots").mkdirs();
        try (FileOutputStream f = new FileOutputStream("target/shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
