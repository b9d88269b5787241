/*
 * A radio button that paints its button drawable itself, centered horizontally and placed
 * vertically by the view's gravity. The setButtonDrawable overrides keep the drawable in a field
 * instead of handing it to RadioButton. onDraw places it with setBounds after the normal draw, and
 * drawableStateChanged keeps its state in step with the view.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {

    private int buttonDrawableRes;

    private Drawable buttonDrawable;

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonDrawable != null) {
            // Top gravity, or any gravity other than bottom and center_vertical, leaves y at 0.
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int buttonHeight = buttonDrawable.getIntrinsicHeight();
            final int buttonWidth = buttonDrawable.getIntrinsicWidth();

            int y = 0;
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    y = getHeight() - buttonHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    y = (getHeight() - buttonHeight) / 2;
                    break;
                default:break;
            }
            // The icon is always centered horizontally: a 24 pixel icon in a 100 pixel wide view
            // starts at x 38.
            int x = (getWidth() - buttonWidth) / 2;

            buttonDrawable.setBounds(x, y, x + buttonWidth, y + buttonHeight);
            buttonDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // RadioButton only updates the drawable it holds itself, so this one follows checked here.
        if (buttonDrawable != null && buttonDrawable.setState(getDrawableState())) {
            invalidate();
        }
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        // A null drawable leaves the current one in place, and only the state refresh below runs.
        if (d != null) {
            if (buttonDrawable != null) {
                // The old drawable loses its callback and scheduled work, so it can no longer
                // invalidate this view.
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }
            d.setCallback(this);
            d.setState(getDrawableState());
            d.setVisible(getVisibility() == VISIBLE, false);
            buttonDrawable = d;
            buttonDrawable.setState(null);
            // The view is made at least as tall as the icon.
            setMinHeight(buttonDrawable.getIntrinsicHeight());
        }

        refreshDrawableState();
    }

    @Override
    public void setButtonDrawable(int resid) {
        // Repeating the same nonzero resource skips reloading; 0 passes null on, which keeps the
        // current drawable.
        if (resid != 0 && resid == buttonDrawableRes) {
            return;
        }

        buttonDrawableRes = resid;

        Drawable d = null;
        if (buttonDrawableRes != 0) {
            d = getResources().getDrawable(buttonDrawableRes);
        }
        setButtonDrawable(d);
    }
}
