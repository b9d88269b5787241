/*
 * Ignores the height spec from its parent and measures against a huge AT_MOST height. The layout
 * manager therefore lays out every row, and the view takes the full height of its rows.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView that lays out all its rows (full height), for use inside a scrolling page. */
public class ExactlyRecyclerView extends RecyclerView {

    public ExactlyRecyclerView(Context context) {
        super(context);
    }

    public ExactlyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExactlyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a MeasureSpec.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expand);
    }
}
