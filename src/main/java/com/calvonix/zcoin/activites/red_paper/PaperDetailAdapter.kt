/*
 * Renders each row of a red-paper detail list with the record's phone_email, its draw_time
 * converted for display and its amount followed by the adapter's asset text. resetDetailData
 * stores the asset text and the lucky uid in fields that every bind reads. It does not redraw
 * anything, so rows bound earlier keep the old values until they are bound again.
 */
package com.calvonix.zcoin.activites.red_paper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.bean.PaperDetailRecord
import com.calvonix.zcoin.utils.DataUtils
import java.util.ArrayList

class PaperDetailAdapter(context: Context, list: ArrayList<PaperDetailRecord>?, callback: () -> Unit) :
    BaseListKtAdapter<PaperDetailRecord>(context, list, callback) {

    private var asset = ""
    private var luckUid = ""

    /**
     * Only stores the two values. Call it before rows bind, or refresh the list afterwards, for
     * the new values to appear.
     */
    fun resetDetailData(uid: String, asset: String) {
        this.asset = asset
        this.luckUid = uid
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val timeView: TextView = itemView.findViewById(R.id.tv_time)
        private val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        private val luckyView: TextView = itemView.findViewById(R.id.tv_lucky)

        fun bindView(data: PaperDetailRecord?) {
            // A null item returns early, so the views keep whatever a recycled holder showed
            // before.
            if (data == null) return
            // Only the lucky user's record shows the lucky marker
            if (luckUid == data.uid) luckyView.visit() else luckyView.hide(true)
            nameView.text = data.phone_email
            timeView.text = StringUtil.convertTargetToLocalDotDayAll(data.draw_time)
            // The amount goes through DataUtils.loadCommon, then a space and the shared asset are
            // appended. For example, a loadCommon result of "1.5" with asset "ABC" gives "1.5
            // ABC".
            amountView.text = "${DataUtils.loadCommon(data.amount)} $asset"
        }
    }

    /**
     * The cast holds because onCreateViewHolderCommon only ever creates MyViewHolder.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyViewHolder(mInflater.inflate(R.layout.item_paper_detail, parent, false))
}
