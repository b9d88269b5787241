/*
 * Starts the given activity class from the context through a plain explicit Intent.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {

    public static void go(Context context, Class activity) {
        context.startActivity(new Intent(context, activity));
    }
}
