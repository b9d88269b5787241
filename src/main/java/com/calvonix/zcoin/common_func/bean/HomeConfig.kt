package com.calvonix.zcoin.common_func.bean

import java.util.ArrayList

/**
 * 首页配置
 */
class HomeConfig(
    var article: Announce?,//文章公告
    var popup: ActivityNotifyBean?,//首次弹窗弹窗
    var guide: ArrayList<HomeActivityBean>?, // banner地下内容
    var banner: ArrayList<Banner>?,//banner
    var minor_guide: ArrayList<MinorGuide>?//arb配置
) {
}
