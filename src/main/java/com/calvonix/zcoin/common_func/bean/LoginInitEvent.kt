package com.calvonix.zcoin.common_func.bean

/*
desc  : 登录初始化事件.
*/
class LoginInitEvent {
    /**
     * Carries no fields; the event's type alone is the whole signal.
     */
    constructor()
}
