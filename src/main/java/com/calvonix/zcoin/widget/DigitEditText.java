/*
 * Decimal number EditText whose single InputFilter checks the text as it would read after each
 * edit and rejects any edit whose result breaks the rules. bindWatcher keeps at most one watcher
 * bound through it.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Decimal number input that refuses more than maxDecimal digits after the point (0 allows no
 * point at all) and a leading point.
 */
public class DigitEditText extends AppCompatEditText {

    /**
     * -1 means there is no limit on decimals.
     */
    private int maxDecimal = -1;
    private TextWatcher boundWatcher;

    public DigitEditText(Context context) {
        super(context);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Replaces the filter array, so this filter is the only one on the field.
        setFilters(new InputFilter[]{new DecimalFilter()});
    }

    public void setMaxDecimal(int maxDecimal) {
        this.maxDecimal = maxDecimal;
    }


    /** Sets the watcher told of every change, in place of the one bound before. */
    public void bindWatcher(TextWatcher watcher) {
        if (boundWatcher != null) {
            removeTextChangedListener(boundWatcher);
        }
        boundWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }

    private class DecimalFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // The whole text after the edit: the text before the changed range, the new
            // characters, then the rest.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            // Allows digits with at most one point, not starting with the point: "5." and "0.5"
            // pass, while ".5" and "1.2.3" do not. Returning an empty string drops the typed
            // characters.
            if (!result.matches("[0-9]*\\.?[0-9]*") || result.startsWith(".")) {
                return "";
            }
            int dot = result.indexOf('.');
            if (dot >= 0 && maxDecimal >= 0) {
                // With maxDecimal 2, "1.23" passes and "1.234" is refused; with 0, any point is
                // refused.
                if (maxDecimal == 0 || result.length() - dot - 1 > maxDecimal) {
                    return "";
                }
            }
            return null;
        }
    }
}
