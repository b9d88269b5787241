package com.calvonix.zcoin.common_func.bean

/*
desc  : 登录事件.
*/

data class LoginEvent(var login_or_exit: Boolean, var isFromValidate: Boolean)
