/*
 * Handles a long press on the hash view by copying the record's transaction id to the clipboard
 * and showing a centered toast. It returns false without copying when tx_id is empty.
 */
package com.calvonix.zcoin.exchange.activity

import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.utils.XjToastUtils

internal class HashLongClickListener(private val data: RecordData, private val activity: TibiDetailActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if(TextUtils.isEmpty(data.tx_id))return false
        StringUtil.copy(activity.applicationContext, data.tx_id)
        XjToastUtils.showToastCenter(activity.getString(R.string.fb_copy_alert), activity)

        return true
    }
}
