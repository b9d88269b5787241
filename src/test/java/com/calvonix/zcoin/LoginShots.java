package com.calvonix.zcoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calvonix.zcoin.login.activity.*;
import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginShots extends AppTest {
    @Test
    public void shots() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("main", () -> nextStarted(splash) != null);
        signIn();
        Class<?>[] cs = {LoginActivity.class, RegisterNewActivity.class, ForgetNewActivity.class, BindEmailActiivty.class, BindPhoneActivity.class,
                UpdatePwdActivity.class, BindDetailActivity.class, RegisterActivity.class, ForgetActivity.class, UpdateEmailActivity.class, UpdatePhoneActivity.class};
        for (Class<?> c : cs) {
            @SuppressWarnings("unchecked") Activity a = Robolectric.buildActivity((Class<Activity>) c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
            waitFor("x", () -> true);
            Thread.sleep(500);
            waitFor("x", () -> true);
            View root = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            try (FileOutputStream f = new FileOutputStream(new File("/tmp/shot_" + c.getSimpleName() + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
    }
}
