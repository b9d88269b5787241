/*
 * Animates a number inside text from zero to its value. run finds the first number with a regex,
 * splits the text into prefix, number and suffix, and drives a ValueAnimator whose frames show the
 * scaled value in the current format. Every run ends on a final text built from the number as
 * typed, with commas removed and, on request, put back by withThousands. Starting a new run or
 * detaching the view cancels the running animator.
 */
package com.calvonix.zcoin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that counts its number up from zero to the value shown: "≈ 1,234.56 USD" runs through
 * the number with {@link #getFormat()} and ends on the given text, with the number written with
 * thousands separators (danceText) or without them (danceNoThousand).
 */
public class DanceView extends AppCompatTextView {

    /**
     * An optional minus, a digit, then digits or commas, then an optional fraction.
     */
    private static final Pattern NUMBER = Pattern.compile("-?[0-9][0-9,]*(\\.[0-9]+)?");
    private static final long DURATION = 800;

    /**
     * Used only for the frames in between: with text "5", the frames read "2.50" and so on, but
     * the last one shows "5".
     */
    private String format = "%.2f";
    private ValueAnimator animator;

    public DanceView(Context context) {
        super(context);
    }

    public DanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** Counts up to the number in text, written with thousands separators. */
    public void danceText(String text) {
        run(text, true);
    }

    /** Counts up to the number in text, written as it is. */
    public void danceNoThousand(String text) {
        run(text, false);
    }

    /** Counts up to the number already shown. */
    public void dance() {
        // Counts without separators, so a shown "1,234" ends as "1234".
        run(getText() == null ? "" : getText().toString(), false);
    }

    private void run(String text, final boolean thousands) {
        // Cancelling fires the old animator's listener, which sets the previous final text before
        // this run starts.
        if (animator != null) {
            animator.cancel();
        }
        if (text == null) {
            text = "";
        }
        Matcher m = NUMBER.matcher(text);
        if (!m.find()) {
            setText(text);
            return;
        }
        final String prefix = text.substring(0, m.start());
        final String suffix = text.substring(m.end());
        // Commas are dropped so BigDecimal can parse the number: "1,234.56" becomes "1234.56".
        final String raw = m.group().replace(",", "");
        final BigDecimal target;
        try {
            target = new BigDecimal(raw);
        } catch (NumberFormatException e) {
            setText(text);
            return;
        }
        final String finalText = prefix + (thousands ? withThousands(raw) : raw) + suffix;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            if (f >= 1f) {
                setText(finalText);
                return;
            }
            String shown;
            try {
                // Locale.US keeps '.' as the decimal point, which withThousands looks for; e.g.
                // 1234.56 at f = 0.5 prints "617.28".
                shown = String.format(Locale.US, format, target.doubleValue() * f);
            } catch (RuntimeException e) {
                // A format the value cannot fill falls back to two decimals.
                shown = String.format(Locale.US, "%.2f", target.doubleValue() * f);
            }
            setText(prefix + (thousands ? withThousands(shown) : shown) + suffix);
        });
        // End and cancel both settle on the final text, so an interrupted count never stays on a
        // partial value.
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setText(finalText);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                setText(finalText);
            }
        });
        animator.start();
    }

    private static String withThousands(String number) {
        boolean negative = number.startsWith("-");
        String n = negative ? number.substring(1) : number;
        int dot = n.indexOf('.');
        String intPart = dot < 0 ? n : n.substring(0, dot);
        String frac = dot < 0 ? "" : n.substring(dot);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before digit i when the number of digits left from i is a multiple of
            // three. So "1234567" gets commas before the 2 and the 5, giving "1,234,567"; the sign
            // and the fraction are kept apart.
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return (negative ? "-" : "") + sb + frac;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
