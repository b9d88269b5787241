/*
 * Reserves space after each item in getItemOffsets and fills that space with a rectangle in
 * onDraw. Both call hasDivider for each item, so the reserved gap and the drawn band always line
 * up.
 */
package com.calvonix.zcoin.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid-colour divider between the items of a linear list. Orientation 1 (VERTICAL) draws a band
 * under each item, 0 (HORIZONTAL) a band right of it. Items before {@link #setNoDividerPosition}
 * get none; the last item gets one only while drawLast is on (dividerType 1 turns it off).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean drawLast;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Divider thickness in pixels, used both for the offset and for the drawn band.
     */
    private int size = 1;
    private int noDividerPosition = 0;

    public DividerItemDecoration(int orientation) {
        this(orientation, true);
    }

    public DividerItemDecoration(int orientation, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        paint.setColor(0xffe5e5e5);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * dividerType 1 drops the last divider; any other value keeps it.
     */
    public DividerItemDecoration(int orientation, int dividerType) {
        this(orientation, dividerType != 1);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }


    public void setSize(int size) {
        this.size = size;
    }


    /** Items at adapter positions below this get no divider (headers, for instance). */
    public void setNoDividerPosition(int noDividerPosition) {
        this.noDividerPosition = noDividerPosition;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no divider.
        if (position == RecyclerView.NO_POSITION || position < noDividerPosition) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is 0, so only drawLast decides.
        int count = adapter == null ? 0 : adapter.getItemCount();
        // E.g. with 5 items and drawLast off, positions 0 to 3 get a divider and position 4 does
        // not.
        return drawLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Zero offsets keep items without a divider flush.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                // Starts past the right margin and follows the child's translation, so the band
                // moves with animated items.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                // Spans the list's height inside its top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // Mirrors the horizontal case on the other axis: the band sits below the bottom
                // margin, is shifted by translationY, and spans the padded width.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
