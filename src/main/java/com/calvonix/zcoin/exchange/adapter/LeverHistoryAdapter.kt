/*
 * Lists lever history records in one of three row layouts: lend, repayment or fee. The
 * constructor's lever_type is returned as the view type for every position, so the whole list uses
 * one layout. onCreateViewHolderCommon picks that layout by comparing the type with
 * LeverHistoryActivity's TYPE_IN and TYPE_OUT. Each holder implements IDataBind, which lets
 * onBindCommonHolder pass the item at a position to whichever holder was created. The list, retry
 * callback and item access come from BaseListKtAdapter.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.LeverHistory
import com.calvonix.zcoin.exchange.activity.LeverHistoryActivity
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.DataUtils

class LeverHistoryAdapter(
    context: Context, list: ArrayList<LeverHistory>?,
    retry: () -> Unit, lever_type: Int
) : BaseListKtAdapter<LeverHistory>(context, list, retry) {


    /**
     * Public and mutable; every position reports its current value as the view type.
     */
    var lever_type = lever_type
    override fun getChildViewType(position: Int): Int {
        return lever_type
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IDataBind).bindData(getItemData(position))
    }

    /**
     * Any value other than TYPE_IN or TYPE_OUT falls through to the fee layout.
     */
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LeverHistoryActivity.TYPE_IN) {
            val vv = mInflater.inflate(R.layout.item_lend_history, parent, false)
            return LendViewHolder(vv)
        } else if (viewType == LeverHistoryActivity.TYPE_OUT) {
            val vv = mInflater.inflate(R.layout.item_back_history, parent, false)
            return BackViewHolder(vv)
        } else {
            val vv = mInflater.inflate(R.layout.item_fee_history, parent, false)
            return FeeViewHolder(vv)
        }
    }


    /**
     * Lend record row showing the asset, lend time, lent amount and status.
     */
    inner class LendViewHolder(vv: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(vv), IDataBind {
        private val nameView = vv.findViewById<TextView>(R.id.tv_name)
        private val timeView = vv.findViewById<TextView>(R.id.tv_time)
        private val amountView = vv.findViewById<TextView>(R.id.tv_Lend_amount)
        private val statusView = vv.findViewById<TextView>(R.id.tv_status)

        override fun bindData(data: LeverHistory?) {
            data?.let {
                nameView.text = it.asset
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(it.lend_time)
                // A null amount is shown as the formatted value of 0.0 instead of being left
                // blank.
                amountView.text = DataUtils.loadCommon(it.lend_amount?.toDouble() ?: 0.0)
                // Status codes 1, 2 and 3 map to the success, in-progress and failed texts; any
                // other code shows an empty status.
                statusView.text = when (it.status) {
                    1 -> context.getString(R.string.lever_success)
                    2 -> context.getString(R.string.tixian_ing)
                    3 -> context.getString(R.string.deal_failed)
                    else -> ""
                }
                // Only failed records (status 3) take font_b3; every other code, unknown ones
                // included, uses font_b1. Because the colour is set on every bind, a recycled row
                // never keeps an earlier row's colour.
                statusView.textColor(if (it.status == 3) R.color.font_b3 else R.color.font_b1)

            }
        }
    }

    /**
     * Repayment record row: repaid principal, fee and total each default to 0.0 when null, with
     * the same status mapping and colours as the lend row.
     */
    inner class BackViewHolder(vv: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(vv), IDataBind {
        private val nameView = vv.findViewById<TextView>(R.id.tv_name)
        private val timeView = vv.findViewById<TextView>(R.id.tv_time)
        private val amountView = vv.findViewById<TextView>(R.id.tv_back_amount)
        private val feeView = vv.findViewById<TextView>(R.id.tv_back_fee)
        private val totalView = vv.findViewById<TextView>(R.id.tv_back_total)
        private val statusView = vv.findViewById<TextView>(R.id.tv_status)

        override fun bindData(data: LeverHistory?) {
            data?.let {
                nameView.text = it.asset
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(it.back_time)
                amountView.text = DataUtils.loadCommon(it.backed_lend_amount?.toDouble() ?: 0.0)
                feeView.text = DataUtils.loadCommon(it.backed_fee_amount?.toDouble() ?: 0.0)
                totalView.text = DataUtils.loadCommon(it.total_back_amount?.toDouble() ?: 0.0)
                statusView.text = when (it.status) {
                    1 -> context.getString(R.string.lever_success)
                    2 -> context.getString(R.string.tixian_ing)
                    3 -> context.getString(R.string.deal_failed)
                    else -> ""
                }
                statusView.textColor(if (it.status == 3) R.color.font_b3 else R.color.font_b1)
            }
        }
    }

    /**
     * Fee record row; unlike the other two, it has no status view.
     */
    inner class FeeViewHolder(vv: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(vv), IDataBind {
        private val nameView = vv.findViewById<TextView>(R.id.tv_name)
        private val timeView = vv.findViewById<TextView>(R.id.tv_time)
        private val feeHourView = vv.findViewById<TextView>(R.id.tv_fee_hour)
        private val feeView = vv.findViewById<TextView>(R.id.tv_fee)

        override fun bindData(data: LeverHistory?) {
            data?.let {
                nameView.text = it.asset
                timeView.text = StringUtil.convertTargetToLocalDotDayAll(it.fee_time)
                feeView.text = DataUtils.loadCommon(it.fee?.toDouble() ?: 0.0)
                // The hourly fee gets the same formatting as the other amounts, then a percent
                // sign appended; a null value shows as the formatted 0.0 followed by %.
                feeHourView.text = "${DataUtils.loadCommon(it.fee_hour?.toDouble() ?: 0.0)}%"
            }
        }
    }


    /**
     * Shared binding contract, so onBindCommonHolder needs only one cast for all three holder
     * types.
     */
    interface IDataBind {
        fun bindData(data: LeverHistory?)
    }
}
