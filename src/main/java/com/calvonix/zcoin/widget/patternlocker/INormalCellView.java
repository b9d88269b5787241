package com.calvonix.zcoin.widget.patternlocker;

import android.graphics.Canvas;

/** Draws a cell that is not hit. */
public interface INormalCellView {
    void draw(Canvas canvas, CellBean cell);
}
