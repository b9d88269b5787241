/*
 * Uses the arrow refresh header from the xrecyclerview package and recolors its status label and
 * last-refresh-time label to font_b3 once the parent constructor has run.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.xrecyclerview.ArrowRefreshHeader;

public class RefreshHeader extends ArrowRefreshHeader {
    public RefreshHeader(Context context) {
        super(context);
        initTextColors();
    }

    /**
     * Both constructors call this after super, so the two TextViews are looked up only once the
     * parent constructor has finished.
     */
    private void initTextColors() {
        TextView refreshText = findViewById(R.id.refresh_status_textview);
        TextView refreshTime = findViewById(R.id.last_refresh_time);
        int fontColor = getResources().getColor(R.color.font_b3);
        refreshText.setTextColor(fontColor);
        refreshTime.setTextColor(fontColor);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextColors();
    }
}
