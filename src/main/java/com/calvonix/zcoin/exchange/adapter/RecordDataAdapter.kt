/*
 * Binds fund records into rows as either deposits or withdrawals; isRecharge makes that choice
 * once for the whole adapter. setData fills each row and stores the record on its holder, so the
 * row click can open the matching detail screen with that record as the "obj" extra. Status codes
 * map to a label and a colour. Only withdrawals with status 0 or 1 expose the cancel area, and its
 * click passes the record to cancel_callback. retryCallback goes to the base adapter.
 */
package com.calvonix.zcoin.exchange.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.exchange.activity.RechargeDetailNewsActivity
import com.calvonix.zcoin.exchange.activity.TIbiDetailsNewsActivity
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.DataUtils

/**
 * 资金明细
 */
class RecordDataAdapter(
    var cancel_callback: ((RecordData)->Unit)?,
    context: Context, list: ArrayList<RecordData>?,
    var isRecharge:Boolean, retryCallback: () -> Unit
) : BaseListKtAdapter<RecordData>(context, list, retryCallback) {

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).setData(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_recorddata, parent, false))
    }

    init {
        context.resources.getStringArray(R.array.tixian_tag)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Last record bound to this holder; the row click reads it, so a recycled holder opens the
         * record it currently shows.
         */
        private var recordData: RecordData? = null

        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvAsset: TextView = itemView.findViewById(R.id.tv_asset)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvChain: TextView = itemView.findViewById(R.id.tv_chain)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        private val flCancel:View = itemView.findViewById(R.id.fl_cancel)

        init {
            // Set once when the holder is created: deposits use percent_high and withdrawals use
            // percent_low.
            tvAsset.textColor(if (isRecharge) R.color.percent_high else R.color.percent_low)
            itemView.setOnClickListener {
                val c =
                    if (isRecharge) RechargeDetailNewsActivity::class.java else TIbiDetailsNewsActivity::class.java
                goToIntent(Intent(context, c).apply {
                    putExtra("obj", recordData)
                    // The flag is added only for deposits; withdrawal intents carry just the
                    // record.
                    if (isRecharge) putExtra("isRecharge", isRecharge)
                })
            }
            flCancel.setOnClickListener {
                // The record is fetched at click time from the holder's current position, and a
                // null item does nothing.
                val item = getItem(adapterPosition)
                item?.apply {
                    cancel_callback?.invoke(this)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun setData(data: RecordData?) {
            // A null record is still stored, and the row views are left untouched.
            recordData = data
            data?.apply {
                tvName.text = asset
                // The text reads sign, space, formatted amount, space, asset. A 12.5 USDT
                // withdrawal starts with "- " and ends with " USDT", and the middle is whatever
                // the DataUtils formatting returns.
                tvAsset.text = "${if (isRecharge) "+" else "-"}\u0020${DataUtils.addThousandSeparator(DataUtils.loadCommon(amount.toString()))}\u0020$asset"
                tvTime.text = StringUtil.convertTargetToLocalReverseTime(CreatedAt)

                // The chain label is hidden when chain_name is null or empty, and a null name is
                // shown as empty text.
                tvChain.appear(!TextUtils.isEmpty(chain_name))
                tvChain.text = if (chain_name == null) "" else chain_name

                when {
                    !isRecharge -> {//非充值记录
                        // Holders are recycled, so the cancel area is hidden first and shown again
                        // only for status 0 or 1.
                        flCancel.hide(true)
                        var msg = ""
                        // A status outside 0 to 6 leaves the label empty and keeps whatever colour
                        // the view last had.
                        when (data.status) {
                            0 -> {
                                msg = context.getString(R.string.recharge_submit)
                                tvStatus.textColor(R.color.font_b1)
                                flCancel.visit()
                            }
                            1 -> {
                                msg = context.getString(R.string.deal_wait)
                                tvStatus.textColor(R.color.font_b1)
                                flCancel.visit()
                            }
                            2 -> {
                                msg = context.getString(R.string.deal_ok)
                                tvStatus.textColor(R.color.font_b1)
                            }
                            3 -> {
                                // Status 3 splits on wallet_status. "DONE" or "FailedNotRepeat"
                                // shows the finished label in font_b3, "INIT" shows the sent
                                // label, and any other value, null included, shows confirming.
                                if (data.wallet_status=="DONE"||data.wallet_status=="FailedNotRepeat") {
                                    msg = context.getString(R.string.pay_finish)
                                    tvStatus.textColor(R.color.font_b3)
                                } else if (data.wallet_status=="INIT"){
                                    msg = context.getString(R.string.deal_sended)
                                    tvStatus.textColor(R.color.font_b1)
                                }else {
                                    msg = context.getString(R.string.deal_confiriming)
                                    tvStatus.textColor(R.color.font_b1)
                                }

                            }
                            4 -> {
                                msg = context.getString(R.string.deal_failed)
                                tvStatus.textColor(R.color.font_b3)
                            }
                            5 -> {
                                msg = context.getString(R.string.fabi_ad_canced)
                                tvStatus.textColor(R.color.font_b3)
                            }
                            6 -> {
                                msg = context.getString(R.string.tibi_detail_fee_failure)
                                tvStatus.textColor(R.color.font_b3)
                            }
                        }
                        tvStatus.text = msg
                    }
                    else -> {//充值
                        // Deposits never show the cancel area.
                        flCancel.hide(true)
                        // Only statuses 1, 2 and 3 are mapped. Any other status keeps the label
                        // text and colour from this holder's previous binding.
                        when(data.status){
                            1->{
                                tvStatus.textColor(R.color.font_b1)
                                tvStatus.text = context.getString(R.string.pay_success)
                            }
                            2->{
                                tvStatus.textColor(R.color.font_b3)
                                tvStatus.text = context.getString(R.string.deal_confiriming)
                            }
                            3->{//充值失败
                                tvStatus.textColor(R.color.font_b3)
                                tvStatus.text = context.getString(R.string.recharge_failed)
                            }
                        }
                    }
                }
            }
        }
    }
}
