package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The draggable floating title button of the Lib screen: a MyFloattingButton. */
public class Fab extends MyFloattingButton {

    public Fab(Context context) {
        super(context);
    }

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
