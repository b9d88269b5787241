/*
 * Renders invite rebate records as list rows, each with a local date, a commission value and a
 * colored status. onCreateViewHolderCommon inflates the record layout into a ReturnViewHolder, and
 * onBindCommonHolder passes it the item at the bound position. The commission goes through
 * PriceManager for the currency choice and DataUtils for two-decimal text, and the status code
 * selects the label and its color.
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
import com.calvonix.zcoin.personal.bean.InviteRewardRecord
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class InviteRewardReturnAdapter(context: Context, list: ArrayList<InviteRewardRecord>?, callback: () -> Unit) : BaseListKtAdapter<InviteRewardRecord>(context, list, callback) {
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because this adapter creates only ReturnViewHolder instances.
        val viewHolder = holder as ReturnViewHolder
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_reward_record, parent, false)
        return ReturnViewHolder(view)
    }

    private inner class ReturnViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val timeView = view.findViewById<TextView>(R.id.tv_time)
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val moneyView = view.findViewById<TextView>(R.id.tv_money)
        /**
         * Accepts a nullable record from getItem; a null record leaves the row's views unchanged.
         */
        fun bind(record: InviteRewardRecord?) {
            if (record == null) return
            // rebate_time is turned into display text by StringUtil.convertTargetToLocalDayLine.
            timeView.text = StringUtil.convertTargetToLocalDayLine(record.rebate_time)
            val cnyStr = "0.0"
            // A positive commission is formatted to two decimals. It is used as stored when
            // isCnyRevert() is true, and otherwise goes through convertCnyToOthers first. Zero or
            // a negative commission shows "0.0".
            val money = when (record.commission > 0.0) {
                true -> {
                    DataUtils.loadDecimal(if (PriceManager.isCnyRevert()) record.commission else PriceManager.convertCnyToOthers(record.commission), 2)
                }
                else -> {
                    cnyStr
                }
            }
            moneyView.text = money

            // Codes 0 through 3 all share the not-yet label in font_b1. Code 4 shows the partial
            // label and code 5 the success label, both in font_b3. Any other code, such as 6 or
            // -1, shows the failed label in red. Every branch sets both text and color, so a
            // recycled row never keeps an earlier row's color.
            when (record.status) {
                0 -> {
                    statusView.textColor(R.color.font_b1)
                    statusView.text = context.getString(R.string.invite_record_reward_not)
                }

                1 -> {
                    statusView.textColor(R.color.font_b1)
                    statusView.text = context.getString(R.string.invite_record_reward_not)
                }

                2 -> {
                    statusView.textColor(R.color.font_b1)
                    statusView.text = context.getString(R.string.invite_record_reward_not)
                }
                3 -> {
                    statusView.textColor(R.color.font_b1)
                    statusView.text = context.getString(R.string.invite_record_reward_not)
                }

                4 -> {
                    statusView.textColor(R.color.font_b3)
                    statusView.text = context.getString(R.string.invite_status_part)
                }

                5 -> {
                    statusView.textColor(R.color.font_b3)
                    statusView.text = context.getString(R.string.invite_record_reward_success)
                }

                else -> {
                    statusView.text = context.getString(R.string.invite_record_reward_failed)
                    statusView.textColor(R.color.special_redcolor)
                }
            }
        }

    }
}
