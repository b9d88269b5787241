package com.calvonix.zcoin.common_func.iter;

/**
 * Same as OnClickItemListener, but identifies the item by position instead.
 */
public interface OnClickItemListener2 {
    /**
     * 我点击了item
     *
     * @param position 点击的item
     */
    void clickItem(int position);
}
