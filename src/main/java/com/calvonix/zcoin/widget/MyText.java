/*
 * A text view that moves its right compound drawable by setting its bounds on each draw, before
 * TextView paints it.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyText extends AppCompatTextView {
    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyText(Context context) {
        super(context);
    }

    /**
     * 调整文本右侧图标的位置。
     * 图标位置使用drawable的bounds做，这样就可以随意定制了。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 下标2为右侧图标
        Drawable drawables[] = getCompoundDrawables();
        if (null != drawables) {
            Drawable drawable = drawables[2];
            if (null != drawable) {
                // The horizontal offset is half the gap between the text width and the view width,
                // negative when the text is narrower: 100 pixels of text in a 300 pixel view gives
                // a left of -100. Vertically the icon centers on the text size, so size 40 with a
                // 24 pixel icon spans 8 to 32.
                int textWidth = (int)getPaint().measureText(getText().toString());
                int textHeight = (int)getPaint().getTextSize();

                int drawWidth = drawable.getIntrinsicWidth();
                int drawHeight = drawable.getIntrinsicHeight();

                drawable.setBounds((textWidth - getWidth()) / 2, (textHeight - drawHeight) / 2,
                        (textWidth - getWidth()) / 2 + drawWidth, (textHeight + drawHeight) / 2);
            }
        }
        super.onDraw(canvas);
    }
}
