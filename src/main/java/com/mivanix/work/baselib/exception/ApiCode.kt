package com.mivanix.work.baselib.exception

object ApiCode {

    /**
     * These are var, so they can be reassigned at runtime; isSuccess and isExpired read the
     * current values.
     */
    var SUCCESS = 0  //网络成功

    var SUCCESS_EXTRA = 200  //网络成功 备用

    var TOKEN_INVALID = 401//toke失效 通用

    var EXPIRED = 400//toke过期

    /**
     * Local codes 100001–100005 lie outside the HTTP status range, so they cannot clash with
     * HttpException codes.
     */
    val HTTP_UNAUTHOR_CODE = 100005  //token 失效 为401 需要刷新token

    val JSON_EXCEP = 100001  //数据解析异常

    val SSL_EXCEP = 100002  //https SSL 异常

    val NO_NET = 100003  //没网络 无法连接

    val HTTP_FORBIDDEN = 403  //禁止访问

    val HTTP_NOT_FOUND = 404  //返回页面错误

    val HTTP_TIMEOUT = 408  //超时

    val HTTP_NTERNAL_SERVER_ERROR = 500  //服务器内部错误

    val HTTP_BAD_GATEWAY = 502  //网关错误

    val HTTP_SERVICE_UNAVAILABLE = 503  //服务不可用

    val UNKNOWN = -1  //未知异常

}
