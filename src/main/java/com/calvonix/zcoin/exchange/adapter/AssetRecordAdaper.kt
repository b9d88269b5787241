/*
 * Binds transfer records for one account kind, chosen by comparing recordType with TransferType
 * values, into item_asset_record rows, and opens AssetDetailActivity when a row is tapped. The
 * base adapter supplies the list, the inflater, getItem and goToIntent; this class only creates
 * the holder and hands binding to it. Each row shows a type label, a signed amount with thousand
 * separators, the balance left, a status and a time. Deposit and withdraw rows take their status
 * and time from the record's detail object.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.exchange.activity.AssetDetailActivity
import com.calvonix.zcoin.otc.bean.TransferRecordBean
import com.calvonix.zcoin.utils.DataUtils

import java.util.ArrayList

/**
 * 资产记录
 */
class AssetRecordAdaper(
        var recordType: Int,
        context: Context,
        list: ArrayList<TransferRecordBean>?,
        retry: () -> Unit
) : BaseListKtAdapter<TransferRecordBean>(context, list, retry) {


    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(position)
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_asset_record, parent, false);
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val typeView: TextView = itemView.findViewById(R.id.tv_type)
        private val operationView: TextView = itemView.findViewById(R.id.tv_operation)
        private val dataView: TextView = itemView.findViewById(R.id.tv_data)
        private val timeView: TextView = itemView.findViewById(R.id.tv_time)
        private val leftView: TextView = itemView.findViewById(R.id.tv_left)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the record passed is the one shown now
                // even after the list shifts; a null item starts nothing.
                val item = getItem(adapterPosition);
                item?.let {
                    goToIntent(

                            Intent(context, AssetDetailActivity::class.java).apply {
                                putExtra("obj", item)
                                // This flag tells the detail screen whether the record comes from
                                // the bit account.
                                putExtra("isBibi", recordType == TransferType.TYPE_BIT.vaule)
                            })
                }
            }
        }


        /**
         * A null item binds nothing, so the views keep what they showed before.
         */
        fun bindView(poi: Int) {

            var item = getItem(poi)
            item?.apply {

                // Bit and lever records show the server's desc directly, fiat (TYPE_FAB) records
                // map business codes to local strings, and other record types set no type text
                // here.
                if (recordType == TransferType.TYPE_BIT.vaule || recordType == TransferType.TYPE_LEVER.vaule) {

                    typeView.text = desc

                } else if (recordType == TransferType.TYPE_FAB.vaule) {
                    // Business codes not listed fall back to the system label; for example,
                    // "withdraw" on a fiat record shows asset_detail_type_system.
                    when (business) {
                        "otc_transfer_in" -> typeView.text = context.getString(R.string.asset_in)
                        "otc_transfer_out" -> typeView.text = context.getString(R.string.asset_out)
                        "otc_unfreeze" -> typeView.text = context.getString(R.string.unfrezz)
                        "otc_buy" -> typeView.text = context.getString(R.string.otc_buy)
                        "otc_freeze" -> typeView.text = context.getString(R.string.otc_sale)
                        "trade" -> typeView.text = context.getString(R.string.asset_deal)
                        else -> typeView.text = context.getString(R.string.asset_detail_type_system)
                    }
                }


                // A null balance is passed as an empty string rather than "null".
                leftView.text = context.getString(R.string.left_balance, balance?:"")

                // The sign comes from convertFuhao, and the digits come from loadCommon then
                // addThousandSeparator, both applied to the same raw change value.
                dataView.text = StringUtil.convertFuhao(change) + DataUtils.addThousandSeparator(DataUtils.loadCommon(change))

                // Deposit and withdraw rows read status and time from detail; a missing detail
                // gives an empty status, since a null status matches no branch.
                if (business == "deposit") {
                    operationView.text =
                            when (detail?.status) {
                                1 -> context.getString(R.string.pay_finish)
                                2 -> context.getString(R.string.pay_loadding)
                                3 -> context.getString(R.string.recharge_failed)
                                else -> ""
                            }

                    timeView.text = StringUtil.convertTargetToLocalDotDayAll(detail?.time)

                } else if (business == "withdraw") {

                    operationView.text =
                            when (detail?.status) {
                                0 -> context.getString(R.string.recharge_submit)
                                1 -> context.getString(R.string.pay_loadding)
                                2 -> context.getString(R.string.tixian_ing)
                                // Status 3 is refined by the wallet state: DONE and
                                // FailedNotRepeat read as finished, INIT as sent, and anything
                                // else as confirming.
                                3 -> {

                                    detail?.let {

                                        when (it.wallet_status) {
                                            "DONE", "FailedNotRepeat" -> {
                                                context.getString(R.string.pay_finish)
                                            }
                                            "INIT" -> {
                                                context.getString(R.string.deal_sended)
                                            }
                                            else -> {
                                                context.getString(R.string.deal_confiriming)
                                            }
                                        } ?: context.getString(R.string.pay_finish)
                                    } ?: context.getString(R.string.pay_finish)
                                }
                                4 -> context.getString(R.string.tixian_fail)
                                5 -> context.getString(R.string.pay_cancel)
                                6 -> context.getString(R.string.pay_finish)
                                else -> ""
                            }

                    timeView.text = StringUtil.convertTargetToLocalDotDayAll(detail?.time)

                } else {
                    operationView.text = context.getString(R.string.pay_finish)
                    timeView.text = StringUtil.convertTargetToLocalDotDayAll(time)
                }
            }
        }

    }


}
