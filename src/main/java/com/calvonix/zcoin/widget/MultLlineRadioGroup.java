/*
 * Tracks the single checked button by view id in checkedId and reports changes through
 * setCheckedId, the one place that writes the id and calls the listener. User taps reach
 * childListener, calls from code go through check and clearCheck, and buttons are wired up as they
 * are added by onViewAdded and hookButtons. The protectFromCheckedChange flag is raised around
 * every programmatic setChecked, so each button's listener ignores changes the group makes itself
 * and unchecking one button does not re-enter the group logic.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * RadioGroup whose buttons wrap onto as many lines as they need (laid out by FlowLayout). Checking
 * one RadioButton (a child at any depth) unchecks the others; the listener hears every change of
 * the checked id.
 */
public class MultLlineRadioGroup extends FlowLayout {

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Example: A is checked and B is tapped; B's callback unchecks A with the flag raised, so A's
     * own callback returns at once, then it records B and notifies. A button turned off from
     * outside clears checkedId only if it was the recorded one.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange) {
            return;
        }
        protectFromCheckedChange = true;
        if (isChecked) {
            if (checkedId != View.NO_ID && checkedId != button.getId()) {
                setCheckedStateForView(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(button.getId());
        } else {
            protectFromCheckedChange = false;
            if (checkedId == button.getId()) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public MultLlineRadioGroup(Context context) {
        super(context);
    }

    public MultLlineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Re-checking the recorded id does nothing and fires no listener, but check of NO_ID always
     * notifies, even when nothing was checked.
     */
    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * Looks the id up among all descendants; an id that is missing or not a RadioButton is skipped
     * here, while the caller still records the id.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View v = findViewById(viewId);
        if (v instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) v).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    private void hookButtons(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // Buttons are tracked by id, so one without an id gets a generated one.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button that arrives already checked becomes the checked one, and the previously
            // recorded one is turned off.
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false);
                }
                protectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        hookButtons(child);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass; any other kind goes through generateLayoutParams(p),
        // which keeps margins when the source has them.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultLlineRadioGroup group, int checkedId);
    }
}
