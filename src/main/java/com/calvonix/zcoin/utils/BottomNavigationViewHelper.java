/*
 * Changes a BottomNavigationView in place. disableShiftMode first sets every menu item's icon to a
 * fixed 20dp square, then uses reflection to set the menu view's private mShiftingMode flag to
 * false. Both steps expect the navigation view's first child to be a BottomNavigationMenuView.
 * Reflection failures are logged under the tag BNVHelper and otherwise ignored, so the icon
 * resizing still takes effect.
 */
package com.calvonix.zcoin.utils;

import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calvonix.zcoin.R;

import java.lang.reflect.Field;

/**
 * 解除bottomBar的动画效果
 */
public class BottomNavigationViewHelper {

    /**
     * Walks the item views of child 0 and sets each icon's layout width and height to 20dp in
     * pixels for the current display density, for example 40 px at density 2.0. Every item must
     * contain a view with id R.id.icon.
     */
    private static void resizeMenuIcons(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        for (int index = 0; index < menuView.getChildCount(); index++) {
            View icon = menuView.getChildAt(index).findViewById(R.id.icon);
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            final DisplayMetrics metrics = navigationView.getContext().getResources().getDisplayMetrics();
            final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
            final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
            params.height = height;
            params.width = width;
            // Setting the params again makes the icon request a new layout with the changed size.
            icon.setLayoutParams(params);
        }
    }


    public static void disableShiftMode(BottomNavigationView bnvNavigation) {
        // 缩小图标，通过findViewById解决
        resizeMenuIcons(bnvNavigation);

        BottomNavigationMenuView menuView = null;
        menuView = (BottomNavigationMenuView) bnvNavigation.getChildAt(0);
        try {
            // The field is looked up on the menu view's runtime class; if that class declares no
            // mShiftingMode, the NoSuchFieldException branch logs it.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Turning access back off affects only this Field object, not the value already
            // written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "没有mShiftingMode这个成员变量", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "无法修改mShiftingMode的值", e);
        }
    }

}
