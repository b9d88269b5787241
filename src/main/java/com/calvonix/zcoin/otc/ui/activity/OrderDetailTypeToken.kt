/*
 * Captures the nullable OTCOrderDetail type for Gson deserialization.
 */
package com.calvonix.zcoin.otc.ui.activity

import com.google.gson.reflect.TypeToken
import com.calvonix.zcoin.otc.bean.OTCOrderDetail

class OrderDetailTypeToken : TypeToken<OTCOrderDetail?>() {

}
