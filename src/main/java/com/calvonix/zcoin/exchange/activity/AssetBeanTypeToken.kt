/*
 * Gson type token that captures AssetBean as a reflectable type for deserialization.
 */
package com.calvonix.zcoin.exchange.activity

import com.google.gson.reflect.TypeToken
import com.calvonix.zcoin.common_func.bean.AssetBean

internal class AssetBeanTypeToken : TypeToken<AssetBean>() {

}
