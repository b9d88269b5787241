/*
 * Spaces RecyclerView items apart and can paint the gaps. getItemOffsets reserves `space` pixels
 * on both sides along the scroll axis for plain linear layouts, and on all four sides for grids
 * and other managers. onDraw repeats the same layout-manager checks to choose a routine: a
 * vertical list gets a bar below each child, a horizontal list a bar right of each child, and a
 * grid gets either drawGridDividers or drawGridEdges depending on layoutMode. Bars use the
 * Drawable from the second constructor or the Paint from the color constructors; with neither set,
 * only empty gaps remain.
 */
package com.calvonix.zcoin.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSpace extends RecyclerView.ItemDecoration {

    /**
     * Pixels added to each reserved side by getItemOffsets, and the thickness of every bar drawn.
     */
    private int space;
    /**
     * Set only by the Drawable constructor; when non-null it is stretched to each bar's bounds and
     * drawn.
     */
    private Drawable divider;
    /**
     * Created only by the two color constructors and stays null otherwise, so each draw routine
     * checks it before use.
     */
    private Paint paint;

    // 0 正常  1 左右间距一致
    private int layoutMode;

    // 分割线颜色
    private int color = 0xffffffff;
    /**
     * Offsets only: divider and paint both stay null, so onDraw reserves gaps but fills none.
     */
    public RecyclerSpace(int space) {
        this.space = space;
    }
    public RecyclerSpace(int space, Drawable divider){
        this.space = space;
        this.divider = divider;
    }
    /**
     * Builds a fill paint in the given ARGB color; layoutMode stays 0, so grids go to
     * drawGridDividers.
     */
    public RecyclerSpace(int space, int color) {
        this.space = space;
        this.color = color;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // With FILL style, drawRect ignores the stroke width, so bars are exactly `space` thick.
        paint.setStrokeWidth(space * 2);
    }

    /**
     * Same as the color constructor, but mode picks the grid routine: 0 gives drawGridDividers and
     * any other value gives drawGridEdges.
     */
    public RecyclerSpace(int space, int color, int mode) {
        this.space = space;
        this.color = color;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        paint.setStrokeWidth(space * 2);
        this.layoutMode = mode;
    }

    /**
     * For example, with space 8 a vertical-list item gets 8 above and 8 below, so two neighbours
     * end up 16 apart and each drawn bar fills half of that gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Without a layout manager, outRect is left as passed in.
            if (parent.getLayoutManager() != null) {
                // GridLayoutManager extends LinearLayoutManager, so it is excluded explicitly to
                // send grids to the four-sided branch.
                if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                    LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                    if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        outRect.set(space, 0, space, 0);
                    } else {
                        outRect.set(0, space, 0, space);
                    }
                } else {
                    outRect.set(space, space, space, space);
                }
            }
    }

    /**
     * Drawn beneath the items, so bars show only inside the gaps reserved by getItemOffsets.
     * HORIZONTAL orientation calls drawVertical, which draws upright bars between columns, and
     * vertical lists call drawHorizontal.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    drawVertical(c, parent);
                } else {
                    drawHorizontal(c, parent);
                }
            } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
                if (layoutMode == 0) {
                    drawGridDividers(c, parent);
                }else{
                    drawGridEdges(c, parent);
                }
            }
        }
    }

    /**
     * 横向绘制
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each bar spans the RecyclerView's inner width and starts at the child's bottom margin
        // edge; e.g. child bottom 200, margin 0, space 8 gives a bar from y 200 to 208.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // 循环将绘制内容发往缓冲区
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // RecyclerView gives its children RecyclerView.LayoutParams, which makes the margin
            // lookup possible.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + space;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                // 把内容从缓冲区发往屏幕
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 竖向绘制
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Mirror of drawHorizontal for horizontal lists: each bar runs the full inner height and
        // sits just right of the child's right margin edge.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + space;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                // 把内容从缓冲区发往屏幕
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Works on visible children by index, not adapter position: a bottom bar goes under children
     * below lastLineItemNum, and a right bar goes after each child except indices spanCount-1,
     * 2*spanCount-1 and so on. E.g. spanCount 3 and 7 children: rownNum 1, lastLineFirstItemIndex
     * 3, lastLineItemNum 3, so children 0 to 2 get bottom bars; with 2 children both get them.
     */
    private void drawGridDividers(Canvas c, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();

        // 根据总数算出除最后一行外的行数
        int rownNum = parent.getChildCount() / gridLayoutManager.getSpanCount() - 1;
        // 获取最后一行第一个Item再列表中的位置
        int lastLineFirstItemIndex = (rownNum < 1 ? 1 : rownNum) * gridLayoutManager.getSpanCount();
        // 判断最后一行Item的数量是不是小于列表的列数
        int lastLineItemNum = parent.getChildCount() < gridLayoutManager.getSpanCount() ? parent.getChildCount() : lastLineFirstItemIndex;

        // 循环将绘制内容发往缓冲区
        int endLineIndex = gridLayoutManager.getSpanCount() - 1;
        // 遍历所有的item
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 绘制底下和右边的间隔
            // 绘制每一个Item底下的
            // 如果这个Item的位置小于最后这个Item的位置
            if (i < lastLineItemNum) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + space;
                final int left = child.getLeft() - params.leftMargin;
                // The bottom bar runs `space` past the child's right edge so it meets the same
                // child's right bar at the corner.
                final int right = child.getRight() + params.rightMargin + space;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    // 把内容从缓冲区发往屏幕
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
            // 绘制每一行的最后一列的右边
            // 如果不是改行的最后一个就绘制右边
            if (i != endLineIndex) {
                final int top = child.getTop() - params.topMargin;
                // The right bar likewise runs `space` below the child to cover that corner.
                final int bottom = child.getBottom() + params.bottomMargin + space;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + space;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    // 把内容从缓冲区发往屏幕
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                // A row end gets no right bar; endLineIndex then moves on by spanCount children to
                // the next row's last column.
                endLineIndex += gridLayoutManager.getSpanCount();
            }
        }
    }


    /**
     * Draws a bottom bar and a right bar for every child, a top bar over the first columnSize
     * children and a left bar at each row start, framing the grid on all sides. Many extents are
     * rebuilt from child size, margins and the row or column index rather than read from the
     * child's edges.
     */
    private void drawGridEdges(Canvas c, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();

        final int columnSize = gridLayoutManager.getSpanCount();
        // 循环将绘制内容发往缓冲区
        // 遍历所有的item
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 绘制每一个Item底下的
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + space;
            // The horizontal extent comes from the column index: leftMargin 0, padding 0, space 8
            // and width 100 at i = 1 give left 8 and right 8 + 200 + 8 = 216.
            final int left = params.leftMargin + child.getPaddingLeft() + space;
            final int right = left + child.getMeasuredWidth() * (i + 1) + space * i;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                // 把内容从缓冲区发往屏幕
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }


            // 绘制每一个Item的右边
            final int top2 = (params.topMargin + space) * ((i / gridLayoutManager.getSpanCount()) + 1);
            // top2 and bottom2 scale with the row index i / spanCount: row 1 with topMargin 0,
            // space 8 and height 100 gives top2 16 and bottom2 224.
            final int bottom2 = (child.getMeasuredHeight() + space) * ((i / gridLayoutManager.getSpanCount()) + 1) + space;
            final int left2 = child.getRight() + params.rightMargin;
            final int right2 = left2 + space;
            if (divider != null) {
                divider.setBounds(left2, top2, right2, bottom2);
                // 把内容从缓冲区发往屏幕
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left2, top2, right2, bottom2, paint);
            }

            // Only the first columnSize children get a `space`-tall top bar starting at the
            // child's top plus its top margin.
            if (i < columnSize) {
                final int top3 = child.getTop() + params.topMargin;
                final int bottom3 = top3 + space;
                final int left3 = (params.leftMargin + space) * (i + 1);
                final int right3 = left3 + child.getMeasuredWidth() * (i + 1) + space * i;
                if (divider != null) {
                    divider.setBounds(left3, top3, right3, bottom3);
                    // 把内容从缓冲区发往屏幕
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left3, top3, right3, bottom3, paint);
                }
            }

            // Children at an index that is a multiple of columnSize start a row and get a left bar
            // at their left edge plus margin, with the same row-based height as the right bar.
            if (i % columnSize == 0) {
                final int top4 = (params.topMargin + space) * ((i / gridLayoutManager.getSpanCount()) + 1);
                final int bottom4 = (child.getMeasuredHeight() + space) * ((i / gridLayoutManager.getSpanCount()) + 1) + space;
                final int left4 = child.getLeft() + params.leftMargin;
                final int right4 = left4 + space;
                if (divider != null) {
                    divider.setBounds(left4, top4, right4, bottom4);
                    // 把内容从缓冲区发往屏幕
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left4, top4, right4, bottom4, paint);
                }
            }
        }
    }

    /**
     * Returns the color given to a color constructor, or the white default.
     */
    public int getColor() {
        return color;
    }

    /**
     * Updates only the field read by getColor; the Paint keeps the color it was built with.
     */
    public void setColor(@ColorRes int color) {
        this.color = color;
    }
}
