/*
 * Binds invite records into RecyclerView rows, each showing the invited user's name, a time and a
 * status label. The base adapter supplies inflation and item lookup, while this class creates the
 * row holder and maps the record's status code to text and colour.
 */
package com.calvonix.zcoin.activites.invite_return

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.bean.InviteRecordBean

class InviteRecordAdapter(context: Context, list: ArrayList<InviteRecordBean>?, callback: () -> Unit) :
    BaseListKtAdapter<InviteRecordBean>(context, list, callback) {

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as InviteRecordHolder
        // A null item leaves the recycled row showing whatever it bound before.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            mInflater.inflate(R.layout.item_invite_record, parent, false)
        return InviteRecordHolder(view)
    }


    private inner class InviteRecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val friView: TextView = view.findViewById(R.id.tv_fri)
        private val timeView: TextView = view.findViewById(R.id.tv_time)
        private val statusView: TextView = view.findViewById(R.id.tv_status)

        fun bind(bean: InviteRecordBean?) {
            bean?.run {
                friView.text = recommend_user_name
                // Status 3 shows "/" instead of a time, and status 0 is also set to "/" below, so
                // only other codes show the converted real_time.
                timeView.text =
                    if (status == 3) "/" else StringUtil.convertTargetToLocalDayLine(
                        real_time,
                    )
                // Codes 0 and 1 use font_b1, and every other code, including 3, falls to the else
                // branch with font_b3 and the unuseful label; for example, status 2 shows its
                // converted time with the unuseful label.
                when (status) {
                    0 -> {
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.invite_record_unidentity)
                        timeView.text = "/"
                    }
                    1 -> {
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.invite_record_useful)
                    }
                    else -> {
                        statusView.textColor(R.color.font_b3)
                        statusView.text = context.getString(R.string.invite_record_unuseful)
                    }
                }

            }


        }
    }

}
