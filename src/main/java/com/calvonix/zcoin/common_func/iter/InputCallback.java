package com.calvonix.zcoin.common_func.iter;

/**
 * Picking a coin, going back and cancelling search each get their own callback.
 */
public interface InputCallback {
    /**
     * 我点击了单个币种
     *
     * @param result 点击的币种
     */
    void clickGo(String result);

    /**
     * 我点击了返回
     */
    void clickBack();

    /**
     * 我取消了搜索
     */
    void cancelSearch();
}
