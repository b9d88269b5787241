/*
 * Holds the settings shared by both skeleton builders and inflates the placeholder view they show.
 * Each setter stores its value and returns the concrete builder type B, so chained calls keep the
 * subclass's own methods, such as ViewSkeletonScreen.Builder.show().
 */
package com.calvonix.zcoin.widget.skeleton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

/** What both skeleton builders take: the placeholder layout, and whether it shimmers, how fast and in which colour. */
public abstract class SkeletonBuilder<B extends SkeletonBuilder<B>> {
    final View view;
    /**
     * Layout id set by load(); placeholder() inflates it.
     */
    int layoutRes;
    boolean shimmer = true;
    int duration = 1000;
    /**
     * Default shimmer colour as ARGB: alpha 0x66 over white, a translucent white highlight.
     */
    int shimmerColor = 0x66ffffff;

    SkeletonBuilder(View view) {
        this.view = view;
    }

    public B load(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return self();
    }

    public B shimmer(boolean shimmer) {
        this.shimmer = shimmer;
        return self();
    }

    public B duration(int duration) {
        this.duration = duration;
        return self();
    }

    public B color(@ColorRes int colorRes) {
        // The colour resource is resolved at once with the view's context; with a null view the
        // default colour stays.
        if (view != null) {
            shimmerColor = ContextCompat.getColor(view.getContext(), colorRes);
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /** layoutRes inflated for parent; with shimmer, inside a ShimmerLayout of that colour and duration. */
    static View placeholder(Context context, ViewGroup parent, int layoutRes, boolean shimmer, int color, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!shimmer) {
            // Without shimmer, parent only supplies layout params and the layout is not attached,
            // so the caller adds the returned view itself.
            return inflater.inflate(layoutRes, parent, false);
        }
        ShimmerLayout layout = new ShimmerLayout(context);
        // With shimmer the layout is attached inside the ShimmerLayout, and the ShimmerLayout
        // becomes the returned root.
        inflater.inflate(layoutRes, layout, true);
        layout.setShimmerColor(color);
        layout.setShimmerAnimationDuration(duration);
        return layout;
    }
}
