/*
 * Binds IntegralScoreDetailBean rows into item_integral_score_detail views. The bean's name and
 * its converted CreatedAt time go into formatted strings, and its points value is shown signed and
 * coloured by whether it is above zero.
 */
package com.calvonix.zcoin.activites.integral

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.IntegralScoreDetailBean
import com.calvonix.zcoin.ext.textColor

class IntegralScoreDetailAdapter(
    context: Context,
    list: ArrayList<IntegralScoreDetailBean>?,
    retrycallbcack: () -> Unit
) : BaseListKtAdapter<IntegralScoreDetailBean>(
    context, list, retrycallbcack
) {


    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleView: TextView = v.findViewById(R.id.tv_title)
        private val timeView: TextView = v.findViewById(R.id.tv_time)
        private val scoreView: TextView = v.findViewById(R.id.tv_score)

        /**
         * A null bean leaves the recycled row's views as they were.
         */
        fun bindView(bean: IntegralScoreDetailBean?) {
            bean?.let {
                titleView.text = context.getString(R.string.score_detail_oper, it.name)
                timeView.text = context.getString(R.string.score_detail_time,
                    StringUtil.convertTargetToLocalTimeAllStr(it.CreatedAt));
                val points = StringUtil.replaseNull(it.points, "0.0").toDouble()
                // Example: "5" becomes 5.0, shown as "+5.0" in yellow_txt; "-3" shows "-3.0" and 0
                // shows "0.0", both in font_b1, because only values above zero get the plus sign
                // and the yellow colour.
                scoreView.textColor(
                    if (points > 0) {
                        R.color.yellow_txt
                    } else {
                        R.color.font_b1
                    }
                )
                scoreView.text = "${if (points > 0) "+" else ""}$points"
            }
        }
    }


    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_integral_score_detail, parent, false))
    }


    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolderCommon creates nothing but MyViewHolder.
        val h = holder as MyViewHolder
        val cur = getItem(position)
        h.bindView(cur)
    }


}
