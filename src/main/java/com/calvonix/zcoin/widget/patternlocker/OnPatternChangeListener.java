package com.calvonix.zcoin.widget.patternlocker;

import java.util.List;

/** Told when a pattern starts, grows by a cell, is finished (finger up) and is cleared. */
public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
