package com.calvonix.zcoin;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.calvonix.zcoin.personal.activity.CommonListActivity;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.widget.tablayout.TabLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

public class WidgetDebug extends AppTest {
    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void share() {
        signIn();
        com.calvonix.zcoin.activites.libbao.LibMainActivity lib = Robolectric.buildActivity(com.calvonix.zcoin.activites.libbao.LibMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.calvonix.zcoin.activites.libbao.LibMainActivity.class)).setup().get();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); try { Thread.sleep(40);} catch (Exception e) {} }
        lib.findViewById(R.id.tv_share).performClick();
        for (int i = 0; i < 60; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); try { Thread.sleep(50);} catch (Exception e) {} }
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        dump(d.getWindow().getDecorView(), "");
        ViewPager p = d.findViewById(R.id.convenientBanner);
        for (int i = 0; i < p.getChildCount(); i++) System.out.println("TAG " + p.getChildAt(i).findViewById(R.id.iv_fuck).getTag());
    }

    public void drawer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = nextStarted(splash)) != null && next[0].getComponent() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor("the tabs", () -> main.findViewById(R.id.bnv_main).isShown());
        ((ViewGroup) main.findViewById(R.id.bnv_main)).getChildAt(2).performClick();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); try { Thread.sleep(40);} catch (Exception e) {} }
        main.findViewById(R.id.tv_left_main).performClick();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); try { Thread.sleep(40);} catch (Exception e) {} }
        android.app.Dialog d = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager().findFragmentByTag("fuck_bit")).getDialog();
        dump(d.getWindow().getDecorView(), "");
    }

}
