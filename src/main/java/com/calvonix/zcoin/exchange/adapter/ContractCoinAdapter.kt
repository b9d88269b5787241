/*
 * Fills a RecyclerView list with one row per ContractAsset, using the inflater, item lookup and
 * retry handling that BaseListKtAdapter supplies. Each row shows the asset name with its account
 * equity, the floating profit or loss, and three margin figures. Tapping a row's "more" icon sends
 * that asset's name and a transfer flag to moreCallback.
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
import com.calvonix.zcoin.common_func.bean.ContractAsset
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.DataUtils

import java.util.ArrayList

/**
 * retrycallback is handed straight to the base class. moreCallback takes the asset name and
 * whether the asset has transfer type "2" in either direction.
 */
class ContractCoinAdapter(context: Context, list: ArrayList<ContractAsset>?, retrycallback: () -> Unit, var moreCallback: (String, Boolean) -> Unit) : BaseListKtAdapter<ContractAsset>(context, list, retrycallback){
    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_asset_contract, parent, false))
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        (holder as MyViewHolder).bindView(getItem(pos))
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.tv_name)
        private val moreView = itemView.findViewById<View>(R.id.iv_more)
        private val notView = itemView.findViewById<TextView>(R.id.tv_not)
        private val aviBondView = itemView.findViewById<TextView>(R.id.tv_avaiable)
        private val wtBondView = itemView.findViewById<TextView>(R.id.tv_wt_bond)
        private val hdBondView = itemView.findViewById<TextView>(R.id.tv_hd_bond)
        init {
            moreView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    // The position is read at click time rather than captured at bind time, so a
                    // row reused for another item reports the asset it currently shows. Because
                    // getItem is nullable, a missing asset sends no callback.
                    val asset = getItem(adapterPosition)
                    asset?.let {
                        // The flag is a substring test, so transfer_in_type "1,2" with
                        // transfer_out_type "1" gives true.
                        moreCallback(it.assetName, it.transfer_in_type.contains("2") || it.transfer_out_type.contains("2"))
                    }

                }
            })
        }
        fun bindView(bean: ContractAsset?){
            bean?.let {
                // Each null field is replaced with "0.0" by replaseNull before loadCommon formats
                // it. The name line is built from the contract_item_name format using the asset
                // name and equity.
                nameView.text = context.getString(R.string.contract_item_name, it.assetName, DataUtils.loadCommon(StringUtil.replaseNull(it.accountEquity, "0.0")))
                notView.text = DataUtils.loadCommon(StringUtil.replaseNull(it.floatProfitLoss, "0.0"))
                aviBondView.text = DataUtils.loadCommon(StringUtil.replaseNull(it.availableMargin,"0.0"))
                wtBondView.text = DataUtils.loadCommon(StringUtil.replaseNull(it.frozenInitMargin, "0.0"))
                hdBondView.text = DataUtils.loadCommon(StringUtil.replaseNull(it.initMargin, "0.0"))
            }
        }
    }
}
