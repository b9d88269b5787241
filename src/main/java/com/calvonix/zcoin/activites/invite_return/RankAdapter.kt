/*
 * Renders a ranking list in which each row shows a place, a username and a commission total.
 * onCreateViewHolderCommon inflates the rank layout into a RankViewHolder, and onBindCommonHolder
 * passes it the item. The holder reads its own adapterPosition to choose the place marker, and the
 * total uses the same PriceManager and DataUtils formatting as the reward lists.
 */
package com.calvonix.zcoin.activites.invite_return

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.personal.bean.RankBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class RankAdapter(context: Context, list: ArrayList<RankBean>?, callback: () -> Unit) : BaseListKtAdapter<RankBean>(context, list, callback) {
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RankViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_rank, parent, false)
        return RankViewHolder(view)
    }


    private inner class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rankView = view.findViewById<TextView>(R.id.tv_rank_view)
        private val accountView = view.findViewById<TextView>(R.id.tv_account)
        private val totalView = view.findViewById<TextView>(R.id.tv_total)

        fun bind(bean: RankBean?) {
            if (bean == null) return

            // The place comes from the holder's adapterPosition, not from the bean, so rows are
            // ranked by their order in the list.
            val position = adapterPosition
            // Positions 0 to 2 show a rank icon with empty text. From position 3 on, the icon is
            // cleared and the text is the formatted rank, so position 3 shows 4. Icon and text are
            // both set on every path because a recycled holder would otherwise keep an icon or
            // number from an earlier row.
            when (position) {
                0 -> {
                    rankView.imgToLeft(R.mipmap.icon_rank1)
                    rankView.text = ""
                }
                1 -> {
                    rankView.imgToLeft(R.mipmap.icon_rank2)
                    rankView.text = ""
                }
                2 -> {
                    rankView.imgToLeft(R.mipmap.icon_rank3)
                    rankView.text = ""
                }
                else -> {
                    rankView.imgToLeft(null)
                    rankView.text = context.getString(R.string.invite_index_tag_fuck, position + 1)
                }
            }
            accountView.text = bean.username
            val cnyStr = "0.0"
            // A positive commission is formatted to two decimals, either as stored when
            // isCnyRevert() is true or after convertCnyToOthers. Zero or a negative commission
            // shows "0.0".
            val money = when (bean.commission > 0.0) {
                true -> {
                    DataUtils.loadDecimal(if (PriceManager.isCnyRevert()) bean.commission else PriceManager.convertCnyToOthers(bean.commission), 2)
                }
                else -> {
                    cnyStr
                }
            }
            totalView.text = money

        }

    }
}
