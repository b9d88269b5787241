/*
 * Starts a skeleton setup by picking a builder from the argument's type, the RecyclerView builder
 * or the plain-view builder, which then configures and shows the placeholder.
 */
package com.calvonix.zcoin.widget.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Entry point: Skeleton.bind(list or view)....load(layout).show(). */
public class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
