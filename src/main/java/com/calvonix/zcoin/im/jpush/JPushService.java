/*
 * Extends the JPush common service without adding or overriding any behaviour.
 */
package com.calvonix.zcoin.im.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
