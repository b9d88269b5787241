// Stand-in for SimpleRatingBar (com.willy.ratingbar): the rating bar whose stars pop when the rating changes.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRating(float rating) {
        float old = getRating();
        super.setRating(rating);
        if (old != getRating() && isAttachedToWindow()) {
            setScaleX(1.15f);
            setScaleY(1.15f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }
}
