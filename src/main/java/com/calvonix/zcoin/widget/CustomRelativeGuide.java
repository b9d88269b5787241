/*
 * A relative guide that keeps the base margin placement but, for TOP or BOTTOM gravity, sets the
 * horizontal margins the superclass computed to 0, so the guide view is not shifted sideways.
 */
package com.calvonix.zcoin.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calvonix.zcoin.widget.guide.model.RelativeGuide;

public class CustomRelativeGuide extends RelativeGuide {
    public CustomRelativeGuide(int direction, int padding) {
        super(direction, padding);
    }

    @Override
    protected void offsetMargin(MarginInfo info, ViewGroup parent, View view) {
        super.offsetMargin(info, parent, view);
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            info.leftMargin = 0;
            info.rightMargin = 0;
        }

    }


}
