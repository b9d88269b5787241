/*
 * Launches the app from SplashActivity under Robolectric and waits until it starts MainActivity.
 * It then builds MainActivity from that same intent and waits until the bottom navigation view is
 * shown. Once the screen is up, it draws the decor view into a bitmap saved as target/start.png
 * and prints every visible non-empty text. AppTest supplies the server, the permissions and the
 * polling.
 */
package com.calvonix.zcoin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The start command (README): the app from its launcher activity against the stand-in server, until MainActivity
 * shows its tabs; writes target/start.png and prints the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor("SplashActivity to start MainActivity", () -> {
            next[0] = nextStarted(splash.get());
            // Started intents without a component are printed and skipped, and polling goes on
            // until an explicit intent arrives.
            if (next[0] != null && next[0].getComponent() == null) System.out.println("started " + next[0]);
            return next[0] != null && next[0].getComponent() != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the screen qualifiers set
        // on AppTest.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream f = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("MainActivity is showing; screenshot: " + out.getAbsolutePath());
        for (String t : texts(root)) System.out.println("  " + t);
    }
}
