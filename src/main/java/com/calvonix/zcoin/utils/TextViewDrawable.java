/*
 * Custom text view that resizes and positions its compound drawables from sizes given in XML. The
 * constructors read eight pixel dimensions and an align flag from the styled attributes. Each
 * layout pass then fetches the current left, top, right and bottom drawables, gives each non-null
 * one new bounds through setDrawable, and reinstalls them. A zero width or height falls back to
 * the drawable's intrinsic size. Turning align off shifts the side drawables upward by about half
 * the text block, and shifts the top drawable sideways by half the view's left coordinate.
 */
package com.calvonix.zcoin.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvonix.zcoin.R;

public class TextViewDrawable extends AppCompatTextView {

  /**
   * Target sizes in pixels for each side; 0 means the drawable's intrinsic size is used instead.
   */
  private int leftWidth, topWidth, rightWidth, bottomWidth;
  private int leftHeight, topHeight, rightHeight, bottomHeight;
  /**
   * True keeps every offset at zero; false makes setDrawable shift the left, top and right
   * drawables. Defaults to true both here and when the attribute is absent.
   */
  private boolean align = true;
  /**
   * Left edge of this view within its parent, saved at each layout and used only for the top
   * drawable's offset.
   */
  private int mLeft;

  public TextViewDrawable(Context context) {
    this(context, null);
  }

  public TextViewDrawable(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    // The indices read below are positions within R.styleable.TextViewDrawable, and each size
    // defaults to 0 when unset.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
    leftWidth = ta.getDimensionPixelSize(3, 0);
    topWidth = ta.getDimensionPixelSize(7, 0);
    rightWidth = ta.getDimensionPixelSize(5, 0);
    bottomWidth = ta.getDimensionPixelSize(1, 0);

    leftHeight = ta.getDimensionPixelSize(2, 0);
    topHeight = ta.getDimensionPixelSize(6, 0);
    rightHeight = ta.getDimensionPixelSize(4, 0);
    bottomHeight = ta.getDimensionPixelSize(0, 0);

    align = ta.getBoolean(8, true);
    // Recycling returns the TypedArray to its pool, so it must come after the last read.
    ta.recycle();
  }

  public TextViewDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    mLeft = left;
    Drawable[] drawables = getCompoundDrawables();
    Drawable leftDrawable, topDrawable, rightDrawable, bottomDrawable;
    // getCompoundDrawables returns a four-element array in left, top, right, bottom order, and any
    // slot may be null.
    leftDrawable = drawables[0];
    topDrawable = drawables[1];
    rightDrawable = drawables[2];
    bottomDrawable = drawables[3];

    if (null != leftDrawable) setDrawable(leftDrawable, 0, leftWidth, leftHeight);
    if (null != topDrawable) setDrawable(topDrawable, 1, topWidth, topHeight);
    if (null != rightDrawable) setDrawable(rightDrawable, 2, rightWidth, rightHeight);
    if (null != bottomDrawable) setDrawable(bottomDrawable, 3, bottomWidth, bottomHeight);

    // setCompoundDrawables uses the bounds already on each drawable, so reinstalling them is what
    // applies the new sizes.
    setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
  }

  /**
   * Takes effect only when setDrawable next runs, on the next layout pass; it does not request
   * layout itself.
   */
  public void setAlign(boolean align) {
    this.align = align;
  }

  @Override
  public void setCompoundDrawables(
      @Nullable Drawable left,
      @Nullable Drawable top,
      @Nullable Drawable right,
      @Nullable Drawable bottom) {
    super.setCompoundDrawables(left, top, right, bottom);
  }

  /**
   * @param drawable 需要绘制的图
   * @param type 绘制类型（左上右下）
   * @param width 宽度
   * @param height 高度
   */
  public void setDrawable(Drawable drawable, int type, int width, int height) {

    int l = 0, t = 0, r = 0, b = 0;
    // For example, a width of 0 on a 48 px icon gives a 48 px wide box, while 24 keeps 24.
    width = (width == 0) ? drawable.getIntrinsicWidth() : width;
    height = (height == 0) ? drawable.getIntrinsicHeight() : height;

    switch (type) {
      case 0:
        l = 0;
        // With align false, 3 lines and a 40 px line height: t = -120/2 + 40/2 = -40, so the box
        // runs from -40 to -40 + height.
        t = align ? 0 : (-getLineCount() * getLineHeight()) / 2 + getLineHeight() / 2;
        r = width;
        b = t + height;
        break;
      case 1:
        // With align false, mLeft 100 and width 24: l = -50 + 12 = -38 and r = -14.
        l = align ? 0 : -mLeft / 2 + width / 2;
        t = 0;
        r = l + width;
        b = t + height;
        break;
      case 2:
        l = 0;
        t = align ? 0 : (-getLineCount() * getLineHeight()) / 2 + getLineHeight() / 2;
        r = width;
        b = t + height;
        break;
      case 3:
        // l keeps its initial 0, so align has no effect on the bottom drawable.
        t = 0;
        r = width;
        b = t + height;
        break;
    }
    drawable.setBounds(l, t, r, b);
    requestLayout();
  }
}
