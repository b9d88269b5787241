/*
 * Tells Glide callers whether a request may start. It returns false for a null context, or for an
 * Activity (found by unwrapping ContextWrappers) that is finishing or destroyed, and true
 * otherwise.
 */
package com.calvonix.zcoin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Glide must not start a request for an activity that is finishing or destroyed.
 */
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context == null) return false;
        Context c = context;
        // Unwraps down to an Activity. The loop stops on a null or self-referencing base so it
        // cannot spin, and a non-activity context ends as true.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
