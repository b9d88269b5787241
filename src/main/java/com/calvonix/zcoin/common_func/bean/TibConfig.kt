/*
 * Config record whose fixed_target_asset text is parsed as a JSON object into fixedMap during
 * construction.
 */
package com.calvonix.zcoin.common_func.bean

import org.json.JSONObject

data class TibConfig(
    var status: Int,
    var deduction_asset: String,
    var target_asset: String,
    var rate: Double,
    var fixed_target_asset: String){

    var fixedMap: HashMap<String, Double> = hashMapOf()
    init {
        fixed_target_asset?.let {
           // For example {"a":2} gives fixedMap a→2.0; malformed JSON or a non-numeric value
           // throws JSONException from the constructor.
           val obj = JSONObject(it)
            val keys = obj.keys()
            while (keys.hasNext()){
                val next = keys.next()
                fixedMap.put(next,obj.getDouble(next))
            }

        }
    }
}
