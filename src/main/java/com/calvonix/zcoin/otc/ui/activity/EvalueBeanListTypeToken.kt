/*
 * Captures the ArrayList<EvalueBean> generic type so that Gson can rebuild a typed list from JSON.
 */
package com.calvonix.zcoin.otc.ui.activity

import com.google.gson.reflect.TypeToken
import com.calvonix.zcoin.common_func.bean.EvalueBean

class EvalueBeanListTypeToken : TypeToken<ArrayList<EvalueBean>>() {

}
