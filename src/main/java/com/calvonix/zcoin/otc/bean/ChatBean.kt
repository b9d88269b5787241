/*
 * Wraps an optional JPush IM Message with chat order info; unlike the other beans, it is not
 * Serializable.
 */
package com.calvonix.zcoin.otc.bean

import cn.jpush.im.android.api.model.Message

class ChatBean(
    var msg_count: Int = 0,
    var nickname: String = "",
    var j_msg_id: String,
    var info: ChatOrderInfo?,
    var msg: Message?
)
