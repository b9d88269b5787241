/*
 * A vertical letter index bar that lays out a column of letters to fit its height and maps a
 * touch's y position to one letter. It reports each newly touched letter to a listener, shows it
 * in a popup dialog and redraws it highlighted. layoutLetters runs on each size change and sets
 * itemHeight and topPadding, which both onDraw and dispatchTouchEvent depend on. currentLetter is
 * shared state: touches set it, updateChooseText can set it from outside, and onDraw uses it to
 * pick the bold, enlarged paint.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.SiteUtils;

public class DLSideBar extends View {
    private static final int DEFAULT_SIDE_TEXT_COLOR = R.color.font_b1;
    private static final int DEFAULT_SIDE_TEXT_COLOR_CHOOSED = R.color.btn_or_special;
    private Paint normalPaint;
    private Paint selectedPaint;
    private int itemHeight;
    private int topPadding;
    private OnTouchingLetterChangedListener listener;
    private CharSequence[] letters;
    private Drawable background;
    private int normalColor;
    private int selectedColor;
    private float textSize;
    /**
     * Starts empty, so the first touch on any non-empty letter counts as a change.
     */
    private String currentLetter = "";
    private SideTextDialog sideTextDialog;
    private Context context;

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public DLSideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(attrs);
    }

    public DLSideBar(Context context) {
        super(context);
        this.context = context;
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(null);
    }

    public DLSideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(attrs);
    }

    /**
     * Letters missing or empty in the attributes fall back to A to Z plus "#", and a missing
     * background becomes transparent. The dialog is created here so it exists before any touch
     * arrives.
     */
    private void initAttributes(@Nullable AttributeSet attrs) {
        Resources resources = getResources();
        int defaultNormalColor = resources.getColor(DEFAULT_SIDE_TEXT_COLOR);
        int defaultSelectedColor = resources.getColor(DEFAULT_SIDE_TEXT_COLOR_CHOOSED);
        float defaultNormalTextSize = resources.getDimension(R.dimen.default_side_text_size);
        ColorDrawable defaultBackground = new ColorDrawable(Color.TRANSPARENT);
        // 索引对应 R.styleable.DLSideBar 中的属性位置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLSideBar);
        letters = typedArray.getTextArray(6);
        if (letters == null || letters.length <= 0) {
            letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                    "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        }
        normalColor = typedArray.getColor(7,
                defaultNormalColor);
        selectedColor = typedArray.getColor(8,
                defaultSelectedColor);
        textSize = typedArray.getDimension(9,
                defaultNormalTextSize);
        background = typedArray.getDrawable(5);
        if (background == null) {
            background = defaultBackground;
        }
        normalPaint.setColor(normalColor);
        normalPaint.setTypeface(Typeface.DEFAULT);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTypeface(Typeface.DEFAULT);
        selectedPaint.setFakeBoldText(true);
        typedArray.recycle();
        sideTextDialog = new SideTextDialog(context);
    }


    /**
     * Consumes every touch so the gesture stays with this view; the actual handling happens in
     * dispatchTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final String oldChoose = currentLetter;
        final OnTouchingLetterChangedListener listener = DLSideBar.this.listener;

        // Lifting the finger only dismisses the popup; currentLetter is kept, so the highlight
        // remains.
        if (action == MotionEvent.ACTION_UP) {
            if (sideTextDialog != null) {
                sideTextDialog.dismissFuck();
            }
        } else {
            // Touches in the vertical padding above or below the letter column are consumed with
            // no change.
            if (y > getHeight() - topPadding || y < topPadding) {
                return true;
            }
            // Maps y proportionally over the column height. Example: height 800, 27 letters and
            // topPadding 8, with y = 400, gives 392 / 784 × 27 = 13.5, which truncates to index
            // 13, "N".
            int sideIndex = (int) (((y - topPadding) / (getHeight() - (topPadding * 2))) * letters.length);

            if (sideIndex < 0 || sideIndex >= letters.length) {
                return true;
            }
            final String letter = letters[sideIndex].toString();
            // Only a change of letter notifies the listener, shows the popup, vibrates and
            // redraws, so sliding within one letter's slot fires once.
            if (!oldChoose.equals(letter)) {
                if (sideIndex >= 0 && sideIndex < letters.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letter);
                    }
                    if (sideTextDialog != null) {
                        sideTextDialog.showText(letters[sideIndex].toString());
                    }
                    //震动
                    SiteUtils.INSTANCE.vibrate();
                    this.currentLetter = letter;
                    invalidate();
                }

            }

        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();

        normalPaint.setTextSize(textSize);
        // The selected letter is drawn 1.2 times larger than the others.
        selectedPaint.setTextSize(textSize * 1.2f);
        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i].toString();
            Paint paint = letter.equals(currentLetter) ? selectedPaint : normalPaint;
            // Centres each letter on the right edge minus the right padding. textY is the baseline
            // at the bottom of slot i, because itemHeight is added once more.
            float pos = 0f - paint.measureText(letter) / 2f;
            float textX = mWidth - getPaddingRight() + pos;
            float textY = topPadding + (itemHeight * i) + itemHeight;
            canvas.drawText(letter, textX, textY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //直接使用测量规格给出的尺寸
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout is recomputed on every resize because drawing and touch mapping both use
        // itemHeight and topPadding.
        layoutLetters(letters);
    }

    /**
     * Ignored while the popup is showing, so an outside update cannot replace the letter under the
     * finger; passing the current letter causes no redraw.
     */
    public void updateChooseText(String text) {
        if (sideTextDialog.isShowing() || text.equals(currentLetter)) {
            return;
        }
        currentLetter = text;
        invalidate();
    }

    /**
     * A null or empty array keeps the existing letters; before the view has a height, nothing
     * changes, including the array.
     */
    public void updateLetters(String[] letters) {
        layoutLetters(letters);
        invalidate();
    }

    /**
     * Example: textSize 30 gives itemHeight 36. With 27 letters on an 800 px view, 972 exceeds
     * 800, so itemHeight becomes 800 / 27 = 29 and textSize becomes 29 / 1.2 ≈ 24.2. topPadding is
     * then (800 − 783) / 2 = 8. The reduced textSize is kept for later layouts.
     */
    private void layoutLetters(CharSequence[] letters) {
        if (getHeight() <= 0) {
            return;
        }
        if (letters != null && letters.length > 0) {
            this.letters = letters;
        }
        itemHeight = (int) (textSize * 1.2f);
        if (itemHeight * this.letters.length > getHeight()) {
            itemHeight = getHeight() / this.letters.length;
            textSize = itemHeight / 1.2f;
        }
        topPadding = Math.max(0, (getHeight() - (itemHeight * this.letters.length)) / 2);
    }

    /**
     * Receives the letter's string each time the touched letter changes, never on finger lift.
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
