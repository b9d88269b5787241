/*
 * Renders MineRecordDetail records as RecyclerView rows, using one of three layouts chosen by a
 * single adapter-wide mode (dataType) rather than by anything in each item. getChildViewType turns
 * that mode into a view type, onCreateViewHolderCommon inflates the matching layout and holder,
 * and onBindCommonHolder passes the item to that holder's bindData. Because every non-null row
 * gets the same type, the caller sets the mode with updqteDataType before the list is bound. The
 * three holders share the same label rule: goods_type 1 gives the flexible string, and anything
 * else gives the day-cycle string built from cycle.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.MineRecordDetail
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.DataUtils

class MineDetailAdapter(context: Context, list: ArrayList<MineRecordDetail>?,callback:()->Unit)
    :BaseListKtAdapter<MineRecordDetail>(
    context,
    list,callback
) {

    /**
     * View type constants are deliberately not in mode order: investType=1, withdrawType=2,
     * benefitType=3.
     */
    private val investType = 1
    private val benefitType = 3
    private val withdrawType = 2
    /**
     * Mode shared by all rows; it starts at 1, so an adapter that is never given a mode shows
     * investment rows.
     */
    private var dataType = 1

    override fun getChildViewType(position: Int): Int {
        // Null items fall through to the base class's view type; non-null items all take the view
        // type of the current mode.
        return if (getItem(position) != null) {
            when(dataType){

                // Mode 1 maps to investType (1), mode 2 to withdrawType (2), and any other mode to
                // benefitType (3). For example, mode 5 gives view type 3 and the benefit layout.
                1->{
                    investType
                }

                2->{
                   withdrawType
                }

                else->{
                    benefitType
                }
            }


        } else super.getChildViewType(position)
    }

    /**
     * Only the three holder types declared here are bound; any other holder the base class creates
     * is left untouched.
     */
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InvestViewHolder) {
            holder.bindData(getItem(position))
        }else if (holder is BeniViewHolder){
            holder.bindData(getItem(position))
        }else if (holder is WithdrawViewHolder){
            holder.bindData(getItem(position))
        }
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gets the invest layout and 3 the benefit layout; every other value,
        // including 2, gets the withdraw layout.
        return if (viewType==investType) {
            InvestViewHolder(
                mInflater.inflate(
                    R.layout.item_mine_detail_invest,
                    parent,
                    false
                )
            )
        }else if (viewType == benefitType){
            BeniViewHolder(mInflater.inflate(R.layout.item_mine_detail_benifit, parent,false))
        }else{
            WithdrawViewHolder(mInflater.inflate(R.layout.item_mine_detail_back, parent,false))
        }
    }

    override fun resetEmptyStr(): String {
        return context.getString(R.string.lib_empty_str)

    }

    /**
     * Only stores the mode and does not refresh the list, so rows already on screen keep their old
     * layout until the caller rebinds.
     */
    fun updqteDataType(type: Int){
        dataType = type
    }

    override fun resetEmptyIcon(): Int {
        return R.mipmap.icon_no_mine_detail

    }


    inner class InvestViewHolder(view:View):RecyclerView.ViewHolder(view){
        private val titleView = view.findViewById<TextView>(R.id.tv_title)
        private val amountView = view.findViewById<TextView>(R.id.tv_amount)
        private val lockTimeView = view.findViewById<TextView>(R.id.tv_lock_time)
        private val unlockTimeView = view.findViewById<TextView>(R.id.tv_unlock_time)
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val labelView = view.findViewById<TextView>(R.id.tv_label)

        init {
             // The label background is styled once per holder, with 1dp converted to pixels,
             // rather than on every bind.
             labelView.shapeBg(R.color.light_blue,ScreenUtil.dip2px(context,1f))
        }

        fun bindData(data: MineRecordDetail?){
            // A null item binds nothing, so the views keep whatever they held before.
            if (data != null) {
                titleView.text = data.goods_name
                lockTimeView.text = StringUtil.convertTargetToLocalTimeAllLine(data.deposit_time)
                labelView.text = if (data.goods_type==1) {
                    context.getString(R.string.mine_flex)
                }else{
                    context.getString(R.string.lib_day_cycle,data.cycle)
                }
                // Amount and asset are joined without a space, so amount 100 with asset USDT shows
                // "100USDT".
                amountView.text = "${data.amount}${data.asset}"
                unlockTimeView.text = StringUtil.convertTargetToLocalTimeAllLine(data.unlock_time)
                // Every branch sets both colour and text, so a recycled row never keeps the
                // previous item's status colour. Status 0 is failed, 2 is full, 3 is partial, 4 is
                // in progress, and any other value, including 1, shows successful lock.
                when(data.status){
                    0->{
                        statusView.textColor(R.color.percent_low)
                        statusView.text = context.getString(R.string.mine_invest_failed)
                    }
                    2->{
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.mine_invest_all)
                    }
                    3->{
                        statusView.textColor(R.color.font_b3)
                        statusView.text = context.getString(R.string.mine_inverst_part)
                    }
                    4->{
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.mine_invest_ing)
                    }
                    else->{
                        statusView.textColor(R.color.percent_high)
                        statusView.text = context.getString(R.string.mine_success_locck)
                    }
                }

            }
        }
    }


    inner class WithdrawViewHolder(view: View):RecyclerView.ViewHolder(view){
        /**
         * The withdraw layout reuses the tv_unlock_time view and shows only the unlock time.
         */
        private val timeView = view.findViewById<TextView>(R.id.tv_unlock_time)
        private val statusView = view.findViewById<TextView>(R.id.tv_status)
        private val titleView = view.findViewById<TextView>(R.id.tv_title)
        private val amountView = view.findViewById<TextView>(R.id.tv_amount)
        private val labelView = view.findViewById<TextView>(R.id.tv_label)

        init {
            labelView.shapeBg(R.color.light_blue,ScreenUtil.dip2px(context,1f))
        }

        fun bindData(data: MineRecordDetail?){
            if (data != null) {
                titleView.text = data.goods_name
                amountView.text = "${data.amount}${data.asset}"
                labelView.text = if (data.goods_type==1) {
                    context.getString(R.string.mine_flex)
                }else{
                    context.getString(R.string.lib_day_cycle,data.cycle)
                }
                timeView.text = StringUtil.convertTargetToLocalTimeAllLine(data.unlock_time)
                // Status 0 is unlocking, 1 is successful unlock, and every other value is failed.
                when(data.status){
                    0->{
                        statusView.textColor(R.color.font_b1)
                        statusView.text = context.getString(R.string.mineb_back_unlocking)
                    }
                    1->{
                        statusView.textColor(R.color.percent_high)
                        statusView.text = context.getString(R.string.mine_success_unlock)
                    }
                    else->{
                        statusView.textColor(R.color.percent_low)
                        statusView.text = context.getString(R.string.mine_back_failed)
                    }
                }

            }

        }
    }

    inner class BeniViewHolder(view: View):RecyclerView.ViewHolder(view){
        private val titleView = view.findViewById<TextView>(R.id.tv_title)
        private val amountView = view.findViewById<TextView>(R.id.tv_amount)
        private val timeView = view.findViewById<TextView>(R.id.tv_beni_time)
        private val lockBitView = view.findViewById<TextView>(R.id.tv_lock_bit)
        private val lockLimitView = view.findViewById<TextView>(R.id.tv_lock_limit)
        private val labelView = view.findViewById<TextView>(R.id.tv_label)

        init {
            labelView.shapeBg(R.color.light_blue,ScreenUtil.dip2px(context,1f))
        }

        fun bindData(data: MineRecordDetail?){
            if (data != null) {
                titleView.text = data.goods_name
                // The headline amount is invest_amount formatted by DataUtils.loadCommon, with
                // null treated as 0.0. The raw amount is shown separately in lockBitView.
                amountView.text = "${DataUtils.loadCommon(data.invest_amount ?: 0.0)} ${data.asset}"
                labelView.text = if (data.goods_type==1) {
                    context.getString(R.string.mine_flex)
                }else{
                    context.getString(R.string.lib_day_cycle,data.cycle)
                }
                timeView.text = StringUtil.convertTargetToLocalTimeAllLine(data.interval_time)
                lockBitView.text = "${data.amount} ${data.asset}"
                // Copies the label's text, so it must run after labelView.text is set above.
                lockLimitView.text = labelView.text.toString()
            }
        }

    }
}
