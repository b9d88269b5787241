/*
 * Swaps a view for a placeholder in the same parent, at the same index and with the same layout
 * params, and swaps it back on hide(). skeletonView is non-null only while the placeholder is in
 * place, so a second show() does nothing and hide() without show() does nothing. The Builder
 * copies its settings into the screen and shows it at once.
 */
package com.calvonix.zcoin.widget.skeleton;

import android.view.View;
import android.view.ViewGroup;

/** Puts a placeholder layout where a view stands until hide() puts the view back. */
public class ViewSkeletonScreen implements SkeletonScreen {

    private final View actualView;
    private final int layoutRes;
    private final boolean shimmer;
    private final int duration;
    private final int shimmerColor;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        shimmer = builder.shimmer;
        duration = builder.duration;
        shimmerColor = builder.shimmerColor;
    }

    @Override
    public void show() {
        if (actualView == null || skeletonView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) actualView.getParent();
        // A detached view has nowhere to be swapped, so show() does nothing and skeletonView stays
        // null.
        if (parent == null) {
            return;
        }
        skeletonView = SkeletonBuilder.placeholder(actualView.getContext(), parent, layoutRes, shimmer, shimmerColor, duration);
        if (shimmer) {
            ((ShimmerLayout) skeletonView).startShimmerAnimation();
        }
        // Index and params are read before the removal, and re-adding at that index keeps sibling
        // order.
        int index = parent.indexOfChild(actualView);
        ViewGroup.LayoutParams lp = actualView.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(skeletonView, index, lp);
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (skeletonView instanceof ShimmerLayout) {
            ((ShimmerLayout) skeletonView).stopShimmerAnimation();
        }
        // If the placeholder has no parent, the real view is not re-added; skeletonView is cleared
        // either way.
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeViewAt(index);
            parent.addView(actualView, index, skeletonView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder extends SkeletonBuilder<Builder> {
        public Builder(View view) {
            super(view);
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
