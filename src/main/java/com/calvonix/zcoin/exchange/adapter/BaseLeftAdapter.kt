/*
 * Abstract adapter base for lists of HomeCoin, handing the context and list to BaseListKtAdapter
 * with no retry callback.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.HomeCoin

abstract class BaseLeftAdapter(context: Context, list: ArrayList<HomeCoin>?) : BaseListKtAdapter<HomeCoin>(context, list, null) {

}
