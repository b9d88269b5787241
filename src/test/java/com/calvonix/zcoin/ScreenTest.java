package com.calvonix.zcoin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Base of the tests that walk the app's screens: the screens they open are closed after each test. */
public abstract class ScreenTest extends AppTest {
    protected final List<ActivityController<?>> screens = new ArrayList<>();
    protected ActivityController<MainActivity> mainScreen;

    @Before
    public void clearStarts() throws Exception {
        // ButterKnife's click guard is static and re-armed by a post on the clicked view: a click on a screen closed
        // before the post ran (an earlier test's) would leave every @OnClick of later tests dead
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier tests' starts
        }
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> c = screens.get(i);
            try {
                c.pause().stop().destroy();
            } catch (Throwable e) {
                if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Splash → MainActivity, as the launcher starts the app. */
    protected MainActivity startMain() {
        SplashActivity splash = open(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        screens.add(mainScreen);
        MainActivity main = mainScreen.get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    protected <T extends Activity> T open(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        screens.add(c);
        idle();
        return c.get();
    }

    /** Opens the drawer with the home tab's corner icon, taps the entry and opens the screen it starts. */
    protected <T extends Activity> T drawerOpens(MainActivity main, int entry, Class<T> cls) {
        openDrawerAndTap(main, entry);
        return open(cls, started(main, cls));
    }

    /** Taps the view of the screen and opens the screen the tap starts. */
    protected <T extends Activity> T opens(Activity from, int id, Class<T> cls) {
        tap(from.findViewById(id));
        return open(cls, started(from, cls));
    }

    /** Drawer → security centre → the entry: the screen it starts. */
    protected <T extends Activity> T safeOpens(int entry, Class<T> cls) {
        return opens(drawerOpens(startMain(), R.id.tv_safe, com.calvonix.zcoin.personal.activity.SafeActivity.class), entry, cls);
    }

    protected static void openDrawerAndTap(MainActivity main, int entry) {
        main.findViewById(R.id.iv_left).performClick();
        View root = decor(main); // the drawer slides while drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        assertTrue("the drawer is open", ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        tap(main.findViewById(R.id.ll_left).findViewById(entry));
    }

    /** The first start of the class (any start with null) among those the activity made. */
    protected static Intent started(Activity from, Class<?> cls) {
        idle();
        Intent i;
        while ((i = nextStarted(from)) != null) {
            if (cls == null || i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError((cls == null ? "nothing" : cls.getSimpleName()) + " started from " + from);
    }

    /** Clicks the view or its nearest clickable parent. */
    protected static void clickParent(View v) {
        assertReadable(v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertReadable(v);
        v.performClick();
        idle();
    }

    /** Fails on a view a user could not see or read: not shown, no size, or blank (no text, no picture). */
    protected static void assertReadable(View v) {
        assertNotNull(v);
        String id = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(id + " is not shown", v.isShown());
        assertTrue(id + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(id + " is blank", shows(v));
    }

    private static boolean shows(View v) {
        if (!v.isShown()) return false;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0) return true;
            for (Drawable d : t.getCompoundDrawables()) if (d != null) return true;
            return false;
        }
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
            return false;
        }
        return true;
    }

    /** The list row that holds the view. */
    protected static View row(View v) {
        assertNotNull(v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A click after the views' double-click guard has let go. */
    protected static void tap(View button) {
        assertReadable(button);
        sleep(1050);
        button.performClick();
        idle();
    }

    /** Runs the main looper with the clock moving (frames, posts). */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
