package com.calvonix.zcoin.common_func.bean

/*
desc  : 行情界面行情刷新事件.
*/
/**刷新各行情*/
class MarketRefreshEvent {
    /**
     * No payload, so every instance is interchangeable; only its type matters.
     */
    constructor()
}
