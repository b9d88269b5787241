/*
 * Gson TypeToken subclass capturing the generic type ArrayList<OTCKind?> for deserializing lists.
 */
package com.calvonix.zcoin.otc.ui.activity

import com.google.gson.reflect.TypeToken
import com.calvonix.zcoin.common_func.bean.OTCKind

class LoadAssetKindsToken : TypeToken<java.util.ArrayList<OTCKind?>?>()
