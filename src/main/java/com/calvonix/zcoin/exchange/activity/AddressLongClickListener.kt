/*
 * Handles a long press on a withdrawal record's address by copying it to the clipboard and showing
 * a centered toast. The parts list comes from TibiDetailActivity, which splits the address on ":".
 */
package com.calvonix.zcoin.exchange.activity

import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.utils.XjToastUtils

internal class AddressLongClickListener(private val data: RecordData, private val parts : List<String>, private val activity: TibiDetailActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Returning false leaves the long press unconsumed when there is no address.
        if(TextUtils.isEmpty(data.address))return false
        // If there is a non-empty segment after the first colon, only the text before it is
        // copied. For example, "abc:123" copies "abc". Without a colon the split gives a single
        // part, so the full address is copied.
        val address = if(parts.size > 1 && !TextUtils.isEmpty(parts[1])){
            parts[0]
        }else{
            data.address
        }
        StringUtil.copy(activity.applicationContext, address)
        XjToastUtils.showToastCenter(activity.getString(R.string.fb_copy_alert), activity.applicationContext)

        return true
    }
}
