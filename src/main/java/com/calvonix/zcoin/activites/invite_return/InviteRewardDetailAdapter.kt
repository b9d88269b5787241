/*
 * Renders each invite-reward detail record as one list row showing its asset, a money value, an
 * amount and a colored status. onCreateViewHolderCommon inflates the row layout into a
 * DetailViewHolder, and onBindCommonHolder passes that holder the item at the bound position to
 * fill in. The money text comes from PriceManager and DataUtils, and the status code picks both
 * the label and its color.
 */
package com.calvonix.zcoin.activites.invite_return

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.personal.bean.InviteDetailBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class InviteRewardDetailAdapter(context: Context, list: ArrayList<InviteDetailBean>?, callback: () -> Unit) : BaseListKtAdapter<InviteDetailBean>(context, list, callback) {
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolderCommon is the only place here that builds
        // holders, and it always returns a DetailViewHolder.
        val viewHolder = holder as DetailViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_invite_detail, parent, false)
        return DetailViewHolder(view)
    }

    private inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val assetView = view.findViewById<TextView>(R.id.tv_asset)
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val moneyView = view.findViewById<TextView>(R.id.tv_money)
        private val amountView = view.findViewById<TextView>(R.id.tv_num)

        /**
         * Accepts a nullable bean because getItem is passed straight through; a null bean sets
         * nothing on the row.
         */
        fun bind(bean: InviteDetailBean?) {
            if (bean == null) return

            assetView.text = bean.assets

            val cnyStr = "0.0"
            // Only a strictly positive value is formatted to two decimals. It is used as stored
            // when isCnyRevert() is true, and otherwise goes through convertCnyToOthers first.
            // Zero or a negative value such as -3.5 shows the literal "0.0".
            val money = when (bean.convert_cnt_amount > 0.0) {
                true -> {
                    DataUtils.loadDecimal(if (PriceManager.isCnyRevert()) bean.convert_cnt_amount else PriceManager.convertCnyToOthers(bean.convert_cnt_amount), 2)
                }
                else -> {
                    cnyStr
                }
            }

            moneyView.text = money
            amountView.text = DataUtils.loadCommon(bean.amount)
            // Status 1 shows the success label in font_b3 and 0 shows the not-yet label in
            // font_b1; any other code, such as 2 or -1, falls to the failed label in red.
            when (bean.status) {
                1 -> {
                    statusView.text = context.getString(R.string.invite_record_reward_success)
                    statusView.textColor(R.color.font_b3)
                }
                0 -> {
                    statusView.text = context.getString(R.string.invite_record_reward_not)
                    statusView.textColor(R.color.font_b1)
                }

                else -> {
                    statusView.text = context.getString(R.string.invite_record_reward_failed)
                    statusView.textColor(R.color.special_redcolor)

                }
            }
        }

    }
}
