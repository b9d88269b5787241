/*
 * Shows a list of InnerMsg items, each row displaying a local-time string built from created_at
 * and the title, with a dot drawable to the left of the title while the message is unread. The
 * base adapter calls onCreateViewHolderCommon to inflate each row and onBindCommonHolder to fill
 * it through bindData. A tap sets the item's read to 1 in memory and refreshes the whole list so
 * the dot disappears. It then opens InnerMsgDetailActivity with the item's id as the "id" extra.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.InnerMsg
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.personal.activity.InnerMsgDetailActivity

class InnerMsgListAdapter(
    context: Context,
    list: ArrayList<InnerMsg>?,
    callback: () -> Unit
) : BaseListKtAdapter<InnerMsg>(context, list, callback) {

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.bindData(getItem(position))
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_inner_msg_list, parent, false))

    }

    private inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val timeView: TextView = v.findViewById(R.id.tv_time)
        private val titleView: TextView = v.findViewById(R.id.tv_msg_title)
        private val strokeBgView: View = v.findViewById(R.id.ll_fuck_bg_test)

        /**
         * The backgrounds do not depend on the item, so they are styled once per holder rather
         * than on every bind; the sizes are converted from dp to pixels.
         */
        init {
            timeView.shapeBg(color = R.color.input_container, radius = ScreenUtil.dip2px(context, 2f))
            strokeBgView.strokeShapeBg(
                ScreenUtil.dip2px(context, 0.5f),
                R.color.panel_border,
                R.color.transparent,
                ScreenUtil.dip2px(context, 5f)
            )

            v.setOnClickListener(object : SubClickListener("", 1500) {
                override fun singleClick() {
                    // Returns when adapterPosition is not below dataSize, so a position of 3 with
                    // a dataSize of 3 does nothing.
                    if (dataSize <= adapterPosition) {
                        return
                    }
                    val item = getItem(adapterPosition)
                    // The flag is set before the refresh so that the rebind in bindData already
                    // sees the item as read and drops the dot.
                    item?.read=1
                    notifyDataSetChanged()
                    goToIntent(Intent(context, InnerMsgDetailActivity::class.java).also {
                        it.putExtra("id", item?.id)
                    })
                }
            })
        }

        fun bindData(msg: InnerMsg?) {
            msg?.let {
                timeView.text = StringUtil.convertTargetToLocalTimeAllLine(it.created_at)
                // Only a read value of exactly 1 counts as read, so any other value, such as 0,
                // shows the dot; passing null removes the left drawable from a recycled row.
                titleView.imgToLeft(if (it.read==1) null else R.drawable.shape_dot_msg)
                titleView.text = it.title
            }
        }
    }
}
