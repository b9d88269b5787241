package com.calvonix.zcoin.common_func.bean

/**
 * 站内通知信息
 */
data class InnerMsg (
    var id:String,		// 	数字	信息id
    var title: String,		//	字符串	信息标题
    var read: Int,	        //	数字	是否读取 1:已读 0:未读
    var created_at: String	//	日期	创建时间
)
