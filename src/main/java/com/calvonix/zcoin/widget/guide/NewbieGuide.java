package com.calvonix.zcoin.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvonix.zcoin.widget.guide.model.GuidePage;
import com.calvonix.zcoin.widget.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that dims the screen except for highlighted views and shows guide layouts beside them,
 * page by page. A guide with a label is shown at most showCounts times (counted in preferences).
 */
public class NewbieGuide {

    private static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private int showCounts = 1;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int count) {
            this.showCounts = count;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /** Shows the first page once the screen is laid out, unless the guide was shown enough. */
        public void show() {
            if (label == null || pages.isEmpty()) {
                return;
            }
            final SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            final int shown = sp.getInt(label, 0);
            if (showCounts > 0 && shown >= showCounts) {
                return;
            }
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.post(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                sp.edit().putInt(label, shown + 1).apply();
                new GuideLayout(activity, pages, decor).showPage(0);
            });
        }
    }

    static class GuideLayout extends FrameLayout {
        private final List<GuidePage> pages;
        private final ViewGroup host;
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage current;
        private int index;

        GuideLayout(Context context, List<GuidePage> pages, ViewGroup host) {
            super(context);
            this.pages = pages;
            this.host = host;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(0xb2000000);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            setOnClickListener(v -> {
                if (current != null && current.isEverywhereCancelable()) {
                    showPage(index + 1);
                }
            });
        }

        void showPage(int i) {
            if (i >= pages.size()) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
                return;
            }
            index = i;
            current = pages.get(i);
            if (getParent() == null) {
                host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            removeAllViews();
            post(() -> {
                for (HighLight h : current.getHighLights()) {
                    com.calvonix.zcoin.widget.guide.model.RelativeGuide guide = h.getRelativeGuide();
                    if (guide != null) {
                        addView(guide.getGuideLayout(this, h.getRectF(this)));
                    }
                }
                invalidate();
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (current == null) {
                return;
            }
            for (HighLight h : current.getHighLights()) {
                RectF r = h.getRectF(this);
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(),
                                Math.max(r.width(), r.height()) / 2f, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.getRound(), h.getRound(), clearPaint);
                        break;
                    case RECTANGLE:
                    default:
                        canvas.drawRect(r, clearPaint);
                        break;
                }
            }
        }
    }
}
