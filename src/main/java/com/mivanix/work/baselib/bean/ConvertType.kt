package com.mivanix.work.baselib.bean

enum class ConvertType {
    SINGLE,//只是返回单个中的data 数据
    LIST,//返回baseresp 再加data 的数据
}
