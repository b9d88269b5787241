/*
 * Shows a list of LibRecordDetail records in one of three row layouts (invest, withdraw or
 * benefit), chosen for the whole list at once by dataType. The base adapter asks getChildViewType
 * for each row's type. onCreateViewHolderCommon then inflates the matching holder, and
 * onBindCommonHolder hands the item to that holder's bindData. Because dataType is shared by all
 * rows, updqteDataType has to be called before the rows are created or refreshed. The empty-state
 * text and icon are supplied through two overrides.
 */
package com.calvonix.zcoin.activites.libbao

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.LibRecordDetail
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.DataUtils

class LibDetailAdapter(
    context: Context,
    list: ArrayList<LibRecordDetail>?,
    callback: () -> Unit
) :
    BaseListKtAdapter<LibRecordDetail>(context, list, callback) {

    /**
     * View-type numbers match dataType for invest (1) and withdraw (2), but benefit uses 3 and is
     * picked for every other dataType value.
     */
    private val investType = 1
    private val benifitType = 3
    private val withdrawType = 2

    // 1 selects the invest layout, 2 the withdraw layout, anything else the benefit layout
    private var dataType = 1

    /**
     * Every non-null item gets the same type, taken from dataType alone. For example, dataType 5
     * falls to the last branch and yields benifitType 3. Null items get whatever type the base
     * class returns.
     */
    override fun getChildViewType(position: Int): Int {
        return if (getItem(position) != null) {
            if (dataType == 1) investType else if (dataType == 2) withdrawType else benifitType
        } else super.getChildViewType(position)
    }

    /**
     * Dispatch goes by the holder's class, not by viewType. A holder of any other class is left
     * unbound here.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InvestViewHolder) {
            holder.bindData(getItem(position))
        } else if (holder is BeniViewHolder) {
            holder.bindData(getItem(position))
        } else if (holder is WithdrawViewHolder) {
            holder.bindData(getItem(position))
        }
    }

    /**
     * Any viewType other than 1 or 3 inflates the withdraw layout, so 2 and any unexpected value
     * both land here.
     */
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == investType) {
            InvestViewHolder(mInflater.inflate(R.layout.item_lib_detail_invest, parent, false))
        } else if (viewType == benifitType) {
            BeniViewHolder(mInflater.inflate(R.layout.item_lib_detail_benifit, parent, false))
        } else {
            WithdrawViewHolder(mInflater.inflate(R.layout.item_lib_detail_back, parent, false))
        }
    }

    inner class InvestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val assetView = view.findViewById<TextView>(R.id.tv_asset)
        private val timeView = view.findViewById<TextView>(R.id.tv_time)
        private val typeView = view.findViewById<TextView>(R.id.tv_type)
        private val cycleView = view.findViewById<TextView>(R.id.tv_unlcok_time)
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val titleView = view.findViewById<TextView>(R.id.tv_title)
        private val labelView = view.findViewById<TextView>(R.id.tv_label)

        /**
         * Runs once when the holder is created, not on every bind. It gives the label a light blue
         * shape background with a size of 1 dp converted to pixels.
         */
        init {
            labelView.shapeBg(R.color.light_blue, ScreenUtil.dip2px(context,1f))
        }

        /**
         * With null data nothing is written, so a recycled row keeps the text from its previous
         * item.
         */
        fun bindData(data: LibRecordDetail?) {
            if (data != null) {
                titleView.text = data.goods_name
                assetView.text = "${DataUtils.loadCommon(data.amount)} ${data.asset}"
                timeView.text = StringUtil.convertTargetToLocalTimeAllLine(data.deposit_time)
                // is_auto is compared as the string "1"; any other value, including null, shows
                // the self-invest text.
                typeView.text = if (data.is_auto == "1") context.getString(R.string.lib_invest_fu) else context.getString(R.string.lib_invest_self)
                // goods_type 1 shows the list tag. Any other value formats the day-cycle string
                // with cycle, e.g. cycle 30 fills its placeholder with 30.
                labelView.text = if(data.goods_type == 1) context.getString(R.string.lib_list_tag) else context.getString(R.string.lib_day_cycle,data.cycle)
                cycleView.text = if(data.goods_type == 1) context.getString(R.string.lib_flex_type) else context.getString(R.string.lib_day_cycle,data.cycle)
                // Status 3 is partial, 2 is all, 4 is in progress and 0 is failed; every other
                // value, including 1, shows success. Each branch sets both colour and text, so a
                // recycled row never keeps the previous item's colour.
                when (data.status) {
                    3 -> {
                        statusView.textColor(R.color.font_b3)
                        statusView.text = context.getString(R.string.lib_inverst_part)
                    }
                    2 -> {
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.lib_invest_all)
                    }
                    4 -> {
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.lib_invest_ing)
                    }
                    0 -> {
                        statusView.textColor(R.color.percent_low)
                        statusView.text = context.getString(R.string.lib_invest_failed)
                    }
                    else -> {
                        statusView.textColor(R.color.percent_high)
                        statusView.text = context.getString(R.string.lib_invest_success)
                    }
                }
            }
        }
    }

    inner class BeniViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val amountView = view.findViewById<TextView>(R.id.tv_amount)
        private val timeView = view.findViewById<TextView>(R.id.tv_beni_time)
        private val titleView = view.findViewById<TextView>(R.id.tv_title)
        private val labelView = view.findViewById<TextView>(R.id.tv_label)
        private val lockBitView = view.findViewById<TextView>(R.id.tv_lock_bit)
        private val lockLimitView = view.findViewById<TextView>(R.id.tv_lock_limit)

        init {
            labelView.shapeBg(R.color.light_blue, ScreenUtil.dip2px(context,1f))
        }

        fun bindData(data: LibRecordDetail?) {
            data?.let {
                titleView.text = it.goods_name
                // A null payout_amount is formatted as 0.0, so the row still shows a number
                // followed by the earning asset.
                amountView.text = "${DataUtils.loadCommon(it.payout_amount?:0.0)} ${it.earning_asset}"
                labelView.text = if(it.goods_type == 1) context.getString(R.string.lib_list_tag) else context.getString(R.string.lib_day_cycle,it.cycle)
                timeView.text = StringUtil.convertTargetToLocalTimeAllLine(it.interval_time)
                // invest_amount is printed as it stands rather than through DataUtils.loadCommon.
                lockBitView.text = "${it.invest_amount} ${it.asset}"
                // Copies the label text just set above, so this line must stay after the label
                // assignment.
                lockLimitView.text = "${labelView.text}"
            }
        }
    }

    inner class WithdrawViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val amountView = view.findViewById<TextView>(R.id.tv_amount)
        private val timeView = view.findViewById<TextView>(R.id.tv_unlock_time)
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val titleView = view.findViewById<TextView>(R.id.tv_title)
        private val labelView = view.findViewById<TextView>(R.id.tv_label)

        init {
            labelView.shapeBg(R.color.light_blue, ScreenUtil.dip2px(context,1f))
        }

        fun bindData(data: LibRecordDetail?) {
            if (data != null) {
                titleView.text = data.goods_name
                // Amount and asset are joined with no space and without the loadCommon formatting
                // used in the invest row.
                amountView.text = "${data.amount}${data.asset}"
                labelView.text = if(data.goods_type == 1) context.getString(R.string.lib_list_tag) else context.getString(R.string.lib_day_cycle,data.cycle)
                timeView.text = StringUtil.convertTargetToLocalTimeAllLine(data.unlock_time)
                // Status 0 shows unlocking and 1 shows unlocked; any other value shows the failed
                // text and colour.
                when (data.status) {
                    0 -> {
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.mineb_back_unlocking)
                    }
                    1 -> {
                        statusView.textColor(R.color.percent_high)
                        statusView.text = context.getString(R.string.mine_success_unlock)
                    }
                    else -> {
                        statusView.textColor(R.color.percent_low)
                        statusView.text = context.getString(R.string.mine_back_failed)
                    }
                }
            }
        }
    }

    /**
     * Text the base adapter uses when the list has no records.
     */
    override fun resetEmptyStr(): String {
        return context.getString(R.string.lib_empty_str)
    }

    /**
     * Icon resource paired with the empty-state text above.
     */
    override fun resetEmptyIcon(): Int {
        return R.mipmap.icon_no_mine_detail
    }

    /**
     * Only stores the value; rows already bound keep their old layout until the adapter is
     * refreshed and getChildViewType is asked again.
     */
    fun updqteDataType(type: Int) {
        dataType = type
    }
}
