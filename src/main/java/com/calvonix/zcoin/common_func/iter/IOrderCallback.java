/*
 * Callback a receiver implements to learn that a load-more pass has finished.
 */
package com.calvonix.zcoin.common_func.iter;

public interface IOrderCallback {
    /**
     * 我加载更多完成了
     */
    void loadMoreComplete();
}
