/*
 * Reserves a band of size pixels before each item from adapter position 1 on: left of the item in
 * a horizontal list and above it otherwise. onDraw fills that band with the paint colour.
 */
package com.calvonix.zcoin.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn above each item but the first (instead of below each item), so a list never ends
 * in a divider and a header row sits flush on top.
 */
public class DividerItemDecorationOther extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = 1;

    public DividerItemDecorationOther(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xffe5e5e5);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Covers position 0 and NO_POSITION (-1), so the first item and views without a position
        // get no gap.
        if (position <= 0) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(size, 0, 0, 0);
        } else {
            outRect.set(0, size, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses the same test as getItemOffsets, so bands are drawn only where space was
            // reserved.
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                // The band sits just outside the left margin, from right minus size to right,
                // inside the reserved offset.
                int right = child.getLeft() - lp.leftMargin;
                c.drawRect(right - size, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // Vertical case: the band ends at the top margin and reaches size pixels up into
                // the reserved gap.
                int bottom = child.getTop() - lp.topMargin;
                c.drawRect(parent.getPaddingLeft(), bottom - size,
                        parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            }
        }
    }
}
