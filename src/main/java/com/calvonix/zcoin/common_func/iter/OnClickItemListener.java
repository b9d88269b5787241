package com.calvonix.zcoin.common_func.iter;

/**
 * Identifies the clicked item by its title rather than its position.
 */
public interface OnClickItemListener {
    /**
     * 我点击了item
     *
     * @param title 标题
     */
    void clickItem(String title);
}
