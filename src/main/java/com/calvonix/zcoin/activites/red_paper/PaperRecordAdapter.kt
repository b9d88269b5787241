/*
 * Shows a list of red-paper records in one of two modes fixed by isSend. Sent rows show created_at
 * and a status view, while received rows show draw_time. Every row shows the amount followed by
 * the record's own asset. isSend is read both when a holder is created and on every bind. Tapping
 * a row starts PaperDetailActivity with the record's order_no under the "id" extra.
 */
package com.calvonix.zcoin.activites.red_paper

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
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.bean.PaperRecordBean
import com.calvonix.zcoin.utils.DataUtils
import java.util.ArrayList

class PaperRecordAdapter(
    var isSend: Boolean,
    context: Context,
    list: ArrayList<PaperRecordBean>?,
    callback: () -> Unit
) :
    BaseListKtAdapter<PaperRecordBean>(context, list, callback) {

    private inner class PaperRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val statusView: TextView = itemView.findViewById(R.id.tv_share_status)
        private val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        private val timeView: TextView = itemView.findViewById(R.id.tv_time)

        fun bindView(bean: PaperRecordBean?) {
            bean ?: return
            // In send mode the status view gets visit() only when status is 0 and hide(true) for
            // any other value, so recycled rows are reset each time.
            if (isSend) {
                if (bean.status == 0) statusView.visit() else statusView.hide(true)
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(bean.created_at)
            } else {
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(bean.draw_time)
            }
            amountView.text = "${DataUtils.loadCommon(bean.amount)} ${bean.asset}"
        }

        /**
         * The status view's background uses a 0.5dp stroke and a 7.5dp value, both converted to
         * pixels. The "* 1.0f" makes the last argument a Float.
         */
        init {
            statusView.strokeShapeBg(
                ScreenUtil.dip2px(context, 0.5f),
                R.color.paper_border,
                R.color.paper_solid,
                (ScreenUtil.dip2px(context, 7.5f) * 1.0f)
            )
            // In receive mode the view is hidden here once, and bindView never touches it again,
            // so it stays hidden.
            if (isSend) statusView.visit() else statusView.hide(true)
            itemView.setOnClickListener {
                // A null item from getItem ends the click without navigating.
                val item = getItem(adapterPosition) ?: return@setOnClickListener
                val intent = Intent(context, PaperDetailActivity::class.java)
                intent.putExtra("id", item.order_no)
                goToIntent(intent)
            }
        }
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaperRecordViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PaperRecordViewHolder(mInflater.inflate(R.layout.item_paper_record, parent, false))

}
