/*
 * Replaces the edit text's normal drawing: init restricts input and hides the cursor and
 * background, and onDraw, which never calls the parent drawing, paints six rounded boxes with one
 * typed digit in each. The text itself stays in the normal editable buffer and is read back
 * trimmed through getFuckText.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-box code input (e.g. a Google authenticator code): digits only, at most six, each drawn in
 * its own box.
 */
public class PasswordInputEdt extends AppCompatEditText {

    private static final int COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PasswordInputEdt(Context context) {
        super(context);
        init();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        // The digit colour is read once here, while the focus highlight reads the current text
        // colour at each draw.
        textPaint.setColor(getCurrentTextColor());
        setMinHeight((int) dp(48));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** The code typed so far. */
    public String getFuckText() {
        return getText() == null ? "" : getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = dp(8);
        // Boxes are square, as large as the height and the width less five gaps allow, and the row
        // is centred. Example at one pixel per dp: 360 by 60 gives (360 - 40) / 6 = 53.3 per box,
        // left 0 and top 3.3.
        float size = Math.min(getHeight(), (getWidth() - gap * (COUNT - 1)) / COUNT);
        float left = (getWidth() - size * COUNT - gap * (COUNT - 1)) / 2f;
        float top = (getHeight() - size) / 2f;
        String text = getFuckText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            // The box for the next digit is outlined in the text colour while focused; with all
            // six filled, none is.
            boxPaint.setColor(i == text.length() && hasFocus() ? getCurrentTextColor() : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, dp(4), dp(4), boxPaint);
            if (i < text.length()) {
                // Offsets by half of ascent plus descent so the glyph is centred vertically in the
                // box.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
