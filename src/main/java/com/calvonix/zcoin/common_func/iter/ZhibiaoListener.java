/*
 * Callback that reports a clicked item by its integer position.
 */
package com.calvonix.zcoin.common_func.iter;

public interface ZhibiaoListener {
    void clickZhibiao(int position);
}
