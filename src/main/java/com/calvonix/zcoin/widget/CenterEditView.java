/*
 * An edit text that, while empty and unfocused, centers its left compound drawable and hint
 * together as one block; otherwise it resets the padding and draws normally.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * function:Custom EditText for central display
 */
public class CenterEditView extends AppCompatEditText {
    public CenterEditView(Context context) {
        super(context);
    }

    public CenterEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        if (TextUtils.isEmpty(text.trim()) && !isFocused()) {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables != null) {
                Drawable drawableLeft = drawables[0];
                if (drawableLeft != null) {
                    String hint = getHint().toString().trim();
                    float textWidth = getPaint().measureText(hint);
                    int drawablePadding = getCompoundDrawablePadding();
                    float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
                    // The right padding narrows the content to the combined width, then the canvas
                    // shifts by half the free space: width 400, hint 100, icon 40 and gap 10 give
                    // padding 250 and a shift of 125.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
                // Without a left drawable this draws with the padding left unchanged and no
                // centering shift.
                super.onDraw(canvas);
            }
        } else {
            setPadding(0, 0, 0, 0);
            super.onDraw(canvas);
        }
    }
}
