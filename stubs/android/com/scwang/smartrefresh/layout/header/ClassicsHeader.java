// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic text header (state and last update time).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the library's ClassicsHeader, this stub shows no arrow or progress image, only the title
 * line and the last-update line.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_LASTTIME = "Last update %s";

    private final TextView titleText;
    private final TextView lastUpdateText;
    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        setMinimumHeight(height);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setText(REFRESH_HEADER_PULLING);
        lastUpdateText = new TextView(context);
        lastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        lastUpdateText.setVisibility(GONE);
        addView(titleText);
        addView(lastUpdateText);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateLastTime();
        return this;
    }

    public CharSequence getTitleText() {
        return titleText.getText();
    }

    private void updateLastTime() {
        if (enableLastTime && lastTime != null) {
            lastUpdateText.setText(String.format(REFRESH_HEADER_LASTTIME,
                    new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(lastTime)));
            lastUpdateText.setVisibility(VISIBLE);
        } else {
            lastUpdateText.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                titleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                titleText.setText(REFRESH_HEADER_FINISH);
                // The time is stamped on every RefreshFinish state, whether or not the refresh
                // succeeded, and is kept only in this instance, so the last-update line stays
                // hidden until the first finish. The library's header saves the time in shared
                // preferences and updates it only after a successful finish.
                lastTime = new Date();
                updateLastTime();
                break;
            default:
                titleText.setText(REFRESH_HEADER_PULLING);
                break;
        }
    }
}
