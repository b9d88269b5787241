package com.calvonix.zcoin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Navigation-bar measurements used to size web pages and popups.
 */
public class WebHelper {

    /** Height of the system navigation bar resource (px), 0 when the system has none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the navigation bar takes room on screen (real size larger than usable size). */
    public static boolean isNavigationBarShown(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        if (wm == null) return false;
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point real = new Point();
        display.getSize(size);
        display.getRealSize(real);
        return real.y > size.y || real.x > size.x;
    }

    /** Navigation bar height when it takes room on screen, else 0. */
    public static int getNavigationBarHeightIfRoom(Context context) {
        if (context instanceof Activity && isNavigationBarShown((Activity) context)) {
            return getNavigationBarHeight(context);
        }
        return 0;
    }
}
