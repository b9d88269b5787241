/*
 * Draws a pull-down header whose visible height is the container's layout height, which starts at
 * 0. onMove() grows or shrinks it with the pull and switches the text between the normal and
 * release hints at a 60dp threshold. releaseAction() either snaps to that height and starts
 * refreshing or collapses. refreshComplete() records the time, which later state changes show, and
 * collapses back to normal.
 */
package com.calvonix.zcoin.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvonix.zcoin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of XRecyclerView: its height follows the pull; past its full height a
 * release refreshes. Shows the state text and the time of the last refresh.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private View container;
    private TextView statusTextView;
    private TextView lastRefreshTimeView;
    private int state = STATE_NORMAL;
    /**
     * Full header height, 60dp in pixels with the fraction dropped; it is both the refresh
     * threshold and the height held while refreshing.
     */
    private int measuredHeight;
    private Date lastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        container = LayoutInflater.from(getContext()).inflate(R.layout.listview_header, this, false);
        // Height 0 keeps the header hidden until a pull grows it.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusTextView = findViewById(R.id.refresh_status_textview);
        lastRefreshTimeView = findViewById(R.id.last_refresh_time);
        SimpleViewSwitcher progress = findViewById(R.id.listview_header_progressbar);
        if (progress != null) {
            // The switcher gets a plain ProgressBar and stays hidden until the refreshing state.
            ProgressBar bar = new ProgressBar(getContext());
            progress.setView(bar);
            progress.setVisibility(GONE);
        }
        measuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        if (lastRefreshTimeView != null) {
            lastRefreshTimeView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Only the refreshing state shows the progress indicator.
        View progress = findViewById(R.id.listview_header_progressbar);
        if (progress != null) {
            progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        }
        int text;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                text = R.string.widget_header_hint_release;
                break;
            case STATE_REFRESHING:
                text = R.string.widget_refreshing;
                break;
            case STATE_DONE:
                text = R.string.widget_refresh_done;
                break;
            default:
                text = R.string.widget_header_hint_normal;
                break;
        }
        if (statusTextView != null) {
            statusTextView.setText(text);
        }
        // The time text stays as inflated until the first completed refresh; after that each state
        // change rewrites it as month-day hour:minute.
        if (lastRefreshTimeView != null && lastRefreshTime != null) {
            lastRefreshTimeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(lastRefreshTime));
        }
    }

    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // Negative heights clamp to 0.
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    /** Follows a pull of delta pixels while not refreshing. */
    public void onMove(float delta) {
        // A collapsed header opens only on a downward delta and ignores an upward one; when open,
        // visible 50 with delta -20 gives 30.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only NORMAL and RELEASE_TO_REFRESH switch here; while refreshing or done, a pull
            // changes only the height.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Called on release: true when the pull went far enough to refresh. */
    public boolean releaseAction() {
        boolean refresh = false;
        // With a 60px threshold: released at 80 while not refreshing, the header starts
        // refreshing, snaps to 60 and returns true; released at 40 it collapses to 0 and returns
        // false; if it is already refreshing, it snaps back to 60 and returns false.
        if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        setVisibleHeight(state == STATE_REFRESHING ? measuredHeight : 0);
        if (state != STATE_REFRESHING) {
            setState(STATE_NORMAL);
        }
        return refresh;
    }

    public void startRefresh() {
        setState(STATE_REFRESHING);
        setVisibleHeight(measuredHeight);
    }

    public void refreshComplete() {
        lastRefreshTime = new Date();
        // DONE is set and then NORMAL at once, so the NORMAL hint text is what remains shown.
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
