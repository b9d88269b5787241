/*
 * Abstract progress value whose natural ordering is descending: compareTo returns -1 when this
 * progress is larger, so sorting puts the highest progress first.
 */
package com.calvonix.zcoin.common_func.iter;

import androidx.annotation.NonNull;

public abstract class BaseProgress implements Comparable<BaseProgress> {

    /**
     * 获取Progress
     *
     * @return 进度
     */
    public abstract double getProgress();

    @Override
    public int compareTo(@NonNull BaseProgress mBaseProgress) {
        return getProgress() > mBaseProgress.getProgress()
                ? -1 : (getProgress() == mBaseProgress.getProgress() ? 0 : 1);
    }
}
