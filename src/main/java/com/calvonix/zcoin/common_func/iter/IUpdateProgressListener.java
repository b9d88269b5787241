package com.calvonix.zcoin.common_func.iter;

/**
 * Receives a float progress used to reposition the text.
 */
public interface IUpdateProgressListener {
    /**
     * 刷新text的position
     *
     * @param progress 进度
     */
    void updatePosition(float progress);
}
