package com.calvonix.zcoin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.app.Dialog;

import com.calvonix.zcoin.activites.ActivityMainActivity;
import com.calvonix.zcoin.activites.invite_return.InviteNewActivity;
import com.calvonix.zcoin.activites.libbao.LibMainActivity;
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity;
import com.calvonix.zcoin.activites.mine.MineNewsMainActivity;
import com.calvonix.zcoin.personal.activity.AssetPwdActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/** Jobs A1-A8: the activity pages, reached from the app's start against the stand-in server. */
public class ActivitiesTest extends AppTest {

    /** Splash → MainActivity, as the launcher starts the app. */
    private MainActivity main() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        return main;
    }

    /** The Me drawer, opened by the Home tab's top-left icon; returns it once open (MeHelper binds it then). */
    private static View drawer(MainActivity main) {
        main.findViewById(R.id.iv_left).performClick();
        androidx.drawerlayout.widget.DrawerLayout d = main.findViewById(R.id.drawer_layout);
        waitFor("the drawer open", () -> {
            // the slide runs from draw passes (ViewDragHelper settles in computeScroll)
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            d.computeScroll();
            return d.isDrawerOpen(android.view.Gravity.LEFT);
        });
        return main.findViewById(R.id.ll_left);
    }

    /** Clicks the view and builds the activity the click started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, View v, Class<T> cls) {
        v.performClick();
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> (next[0] = nextStarted(from)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** Splash → MainActivity → Me drawer → activity centre (A1), for a signed-in user. */
    private ActivityMainActivity hub() {
        MainActivity main = main();
        return open(main, drawer(main).findViewById(R.id.fl_activity), ActivityMainActivity.class);
    }

    private static String started(Activity from) {
        Intent i = nextStarted(from);
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** A1: the hub shows every entry the server switches on and opens each screen; red packets first ask for an asset password. */
    @Test
    public void a1_hub() {
        signIn();
        ActivityMainActivity hub = hub();
        for (int id : new int[]{R.id.fl_paper, R.id.tv_lib, R.id.tv_mime, R.id.fl_little, R.id.fl_invite})
            assertTrue(hub.findViewById(id).isShown());
        hub.findViewById(R.id.fl_paper).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(started(hub));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.confirm_btn).performClick();
        assertEquals(AssetPwdActivity.class.getName(), started(hub));
        Object[][] entries = {{R.id.tv_lib, LibMainActivity.class}, {R.id.tv_mime, MineNewsMainActivity.class},
                {R.id.fl_little, LittleAssetActivity.class}, {R.id.fl_invite, InviteNewActivity.class}};
        for (Object[] e : entries) {
            hub.findViewById((Integer) e[0]).performClick();
            assertEquals(((Class<?>) e[1]).getName(), started(hub));
        }
    }
}
