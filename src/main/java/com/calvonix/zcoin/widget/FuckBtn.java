/*
 * Lets a plain text view act as the floating button that the sheet library animates: show places
 * the view at the given translation offsets and makes it visible, while hide only makes it
 * invisible, so the view keeps its size and its place in the layout.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gordonwong.materialsheetfab.AnimatedFab;

/** Hidden anchor button that MaterialSheetFab morphs into its sheet and back. */
public class FuckBtn extends AppCompatTextView implements AnimatedFab {

    public FuckBtn(Context context) {
        super(context);
    }

    public FuckBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuckBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        show(0f, 0f);
    }

    @Override
    public void show(float translationX, float translationY) {
        setTranslationX(translationX);
        setTranslationY(translationY);
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }
}
