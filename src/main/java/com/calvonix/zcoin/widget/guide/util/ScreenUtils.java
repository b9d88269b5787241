package com.calvonix.zcoin.widget.guide.util;

import android.content.Context;
import android.util.TypedValue;

/** Screen measures used by the newbie guide and a few views. */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }


}
