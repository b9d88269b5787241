/*
 * Callback that receives the entered password, wrapped in a CommonPwd, when the user submits.
 */
package com.calvonix.zcoin.common_func.iter;

import com.calvonix.zcoin.common_func.bean.CommonPwd;

public interface IObtainMsgListener {
    /**
     * 认证
     *
     * @param commonPwd 输入的密码
     */
    void submit(CommonPwd commonPwd);
}
