package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * isSection and isMore default to false, so callers may omit them; every other field must be
 * given.
 */
data class HomeActivityBean(
    var area: Int,//判断位置信息，0在轮播下面，1 在公告上面
    var isSection: Boolean? = false,
    var isMore: Boolean? = false,
    var black_image: String?,
    var type: Int, // 链接类型,公告分类
    var title: String,//标题
    var url: String?,//跳转网页
    var image: String,
    var order: Int,
    var lang: String,//语言
    var copy: String?,
    var label: Int, //标签类型 活动 0，消息 1，公告 2
) : Serializable {

}
