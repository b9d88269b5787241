/*
 * Declares how to read a pinned header's adapter position and its bounding Rect.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    int getPinnedHeaderPosition();

    Rect getPinnedHeaderRect();
}
