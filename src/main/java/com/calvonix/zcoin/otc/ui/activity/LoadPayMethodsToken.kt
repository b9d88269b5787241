/*
 * Gson TypeToken subclass capturing the generic type ArrayList<OTCPayMethod?> for deserializing
 * lists.
 */
package com.calvonix.zcoin.otc.ui.activity

import com.google.gson.reflect.TypeToken
import com.calvonix.zcoin.otc.bean.OTCPayMethod

class LoadPayMethodsToken : TypeToken<java.util.ArrayList<OTCPayMethod?>?>()
