/*
 * Shows a full-screen overlay window that plays a ripple cross-fade over a given bitmap and
 * removes itself when the animation ends. The window manager, the view and the isShown flag are
 * static, so only one popup is tracked at a time. showPopupWindow builds the view, adds it to the
 * window manager with overlay layout params and sets isShown; hidePopupWindow removes it and
 * clears the flag. checkFloatPermission reports false while a popup is shown. Otherwise it asks
 * the platform whether this app may draw overlays, using a different check for each range of API
 * levels.
 */
package com.calvonix.zcoin.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mivanix.work.baselib.utils.LogUtils;
import com.calvonix.zcoin.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import r21nomi.com.glrippleview.GLRippleView;

public class WindowUtil {

    /**
     * Set true after addView and false after removeView; both checkFloatPermission and
     * hidePopupWindow test it.
     */
    public static Boolean isShown = false;
    // The view to show in the window.
    private static View popupView;

    // The window manager that hosts the popup view.
    private static WindowManager windowManager;

    private static Context appContext;


    /**
     * Inflates the ripple layout with the bitmap as its only background image and starts the
     * cross-fade at once. The animation-end listener calls hidePopupWindow, so the window closes
     * itself without any call from the caller.
     */
    private static View createPopupView(Context context,Bitmap bitmap) {
        LogUtils.i("WindowUtils", "setUp view");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_water, null);
        GLRippleView rpview = view.findViewById(R.id.rpview);

        rpview.setRippleOffset(0.003f);
        rpview.setVisibility(View.VISIBLE);

        ArrayList<Bitmap> bitmapArrayList=new ArrayList<>();

        bitmapArrayList.add(bitmap);
        rpview.addBackgroundImages(bitmapArrayList);

        rpview.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                WindowUtil.hidePopupWindow();
            }
        });

        rpview.startCrossFadeAnimation();

        return view;
    }


    /**
     * hide the popup window
     */
    public static void hidePopupWindow() {
        LogUtils.i("WindowUtils", "hide " + isShown + ", " + popupView);
        // isShown is only true after showPopupWindow has set windowManager and added the view, so
        // this guard keeps removeView from running on a view that is not attached.
        if (isShown && null != popupView) {
            LogUtils.i("WindowUtils", "hidePopupWindow");
            windowManager.removeView(popupView);
            isShown = false;
        }
    }

    /**
     * show the popup window
     */
    public static void showPopupWindow(Context context,Bitmap bitmap) {
        // The flag is set once the window has been added.
        LogUtils.i("WindowUtils", "showPopupWindow");

        // Get the application context.
        appContext = context.getApplicationContext();
        // Get the window manager.
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        // Only the latest view is kept, so hidePopupWindow removes only this one.
        popupView = createPopupView(context,bitmap);

        // Set the layout parameters of the window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use the
        // system error type.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Full-screen flags plus MATCH_PARENT in both directions let the ripple cover the whole
        // screen, and the transparent format shows through whatever the view does not paint.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Set the gravity of the window.
        params.gravity = Gravity.CENTER;
        // Add the view to the window.
        windowManager.addView(popupView, params);
        // Set only after addView returns, so if addView throws the flag stays false.
        isShown = true;
        LogUtils.i("WindowUtils", "add view");
    }

    public static boolean checkFloatPermission(Context context) {
        if (isShown) {
            LogUtils.i("WindowUtils", "return cause already shown");
            return false;
        }
        // Below API 19 the method reports permission as granted without checking.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            return true;
        }
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            // Query AppOpsManager via reflection for the overlay op (24)
            try {
                // Reads the AppOpsManager service name and its MODE_ALLOWED constant reflectively,
                // then compares checkOp's result for the calling uid and this package against
                // MODE_ALLOWED.
                Class cls = Class.forName("android.content.Context");
                Field serviceNameField = cls.getDeclaredField("APP_OPS_SERVICE");
                serviceNameField.setAccessible(true);
                Object obj = serviceNameField.get(cls);
                // If the service-name constant is not a String, the result is treated as no
                // permission.
                if (!(obj instanceof String)) {
                    return false;
                }
                String serviceName = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(context, serviceName);
                cls = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
                return result == modeAllowedField.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        }else {
            // From API 23 the public Settings.canDrawOverlays check is used.
            return Settings.canDrawOverlays(context);
        }

    }
}
