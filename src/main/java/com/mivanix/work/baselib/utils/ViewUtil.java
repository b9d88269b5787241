/*
 * Applies colour and pixel-size spans to a caller's Spannable over a checked half-open range, and
 * sets compound drawables on a TextView at their intrinsic size. It also shows or hides the soft
 * keyboard through InputMethodManager. Each public method returns early when its view or span is
 * null.
 */
package com.mivanix.work.baselib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Span and compound-drawable helpers.
 */
public class ViewUtil {

    /**
     * Colours [start, end) of span (text is the caller's source string and is not needed here).
     */
    public static <T extends Spannable> T getForground(T span, String text, int color, int start, int end) {
        if (span == null) return null;
        // An out-of-range or empty range returns the span unchanged instead of throwing. For
        // example, start 2 and end 2 is empty and sets nothing. SPAN_EXCLUSIVE_EXCLUSIVE leaves
        // text later inserted at either edge uncoloured.
        if (start < 0 || end > span.length() || start >= end) return span;
        span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Sets the text size (px) of [start, end).
     */
    public static <T extends Spannable> T setPartTextSize2(T span, int start, int end, int sizePx) {
        if (span == null) return null;
        if (start < 0 || end > span.length() || start >= end) return span;
        // AbsoluteSizeSpan with a single int treats the size as raw pixels, so callers must
        // convert dp themselves.
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A resource id of 0 yields null, which clears that side. Bounds are set to the intrinsic size
     * because setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's
     * existing bounds as given.
     */
    private static Drawable load(TextView view, int res) {
        if (res == 0) return null;
        Drawable d = view.getContext().getResources().getDrawable(res);
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    public static void setDrawableRight(TextView view, int res) {
        if (view == null) return;
        // The nulls passed for the other three sides clear anything already there, so every setter
        // in this class replaces all four sides at once.
        view.setCompoundDrawables(null, null, load(view, res), null);
    }

    public static void setDrawableLeft(TextView view, int res) {
        if (view == null) return;
        view.setCompoundDrawables(load(view, res), null, null, null);
    }

    public static void setDrawableTop(TextView view, int res) {
        if (view == null) return;
        view.setCompoundDrawables(null, load(view, res), null, null);
    }

    public static void setDrawableLeftAndRight(TextView view, int left, int right) {
        if (view == null) return;
        view.setCompoundDrawables(load(view, left), null, load(view, right), null);
    }

    /**
     * This applies the same intrinsic sizing as load, but to a drawable the caller already holds,
     * and it changes that drawable's bounds in place.
     */
    private static Drawable bounded(Drawable d) {
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    public static void setDrawableLeft(TextView view, Drawable drawable) {
        if (view == null) return;
        view.setCompoundDrawables(bounded(drawable), null, null, null);
    }

    public static void setDrawableRight(TextView view, Drawable drawable) {
        if (view == null) return;
        view.setCompoundDrawables(null, null, bounded(drawable), null);
    }

    public static void setDrawableTop(TextView view, Drawable drawable) {
        if (view == null) return;
        view.setCompoundDrawables(null, bounded(drawable), null, null);
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {
        if (view == null) return;
        // Focus is taken first because showSoftInput targets the view that has input focus;
        // without it the keyboard may not open.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
