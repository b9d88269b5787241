package com.calvonix.zcoin.widget.patternlocker;

import android.graphics.Canvas;

/** Draws a hit cell, in its error look when isError. */
public interface IHitCellView {
    void draw(Canvas canvas, CellBean cell, boolean isError);
}
