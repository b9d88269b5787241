// Stand-in for transitionseverywhere's Recolor (its published build needs the old support library): animates a view's
// solid background colour and a TextView's text colour between two scenes, over the platform transition framework.
package com.transitionseverywhere;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Unlike the library's Recolor, which builds on the library's own Transition classes, this stub
 * extends the platform android.transition.Transition, so it works only with the platform
 * transition framework.
 */
public class Recolor extends Transition {
    private static final String BACKGROUND = "recolor:background";
    private static final String TEXT_COLOR = "recolor:textColor";

    private void capture(TransitionValues values) {
        if (values.view.getBackground() instanceof ColorDrawable) {
            values.values.put(BACKGROUND, ((ColorDrawable) values.view.getBackground()).getColor());
        }
        if (values.view instanceof TextView) {
            values.values.put(TEXT_COLOR, ((TextView) values.view).getCurrentTextColor());
        }
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        capture(values);
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        capture(values);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        if (start == null || end == null) return null;
        AnimatorSet set = new AnimatorSet();
        Object b0 = start.values.get(BACKGROUND), b1 = end.values.get(BACKGROUND);
        if (b0 != null && b1 != null && !b0.equals(b1)) {
            ObjectAnimator a = ObjectAnimator.ofInt(end.view, "backgroundColor", (Integer) b0, (Integer) b1);
            a.setEvaluator(new ArgbEvaluator());
            set.playTogether(a);
        }
        Object t0 = start.values.get(TEXT_COLOR), t1 = end.values.get(TEXT_COLOR);
        if (t0 != null && t1 != null && !t0.equals(t1)) {
            ObjectAnimator a = ObjectAnimator.ofInt(end.view, "textColor", (Integer) t0, (Integer) t1);
            a.setEvaluator(new ArgbEvaluator());
            set.playTogether(a);
        }
        return set.getChildAnimations().isEmpty() ? null : set;
    }
}
