/*
 * Lists small asset balances, each with a checkbox, and tracks which ones are selected. The
 * selection lives in mStatusMap, keyed by asset name, and is filled either by checkAll or by
 * tapping a row. bindView reads the map back, so recycled rows show the right checked state. Every
 * change is reported through check_callback with the selected count, two amounts and the checked
 * flag.
 */
package com.calvonix.zcoin.activites.little_asset

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.LittleAsset
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.DataUtils

/**
 * checkAll sends the summed amounts to check_callback, while a row tap sends only the tapped row's
 * own amounts.
 */
class LittleExchangeAdapter(
        context: Context,
        data_list: ArrayList<LittleAsset>?,
        retry_callback: () -> Unit,
        var check_callback: (select_num: Int, total_value: Double, total_exchange: Double, is_all_flag: Boolean) -> Unit) : BaseListKtAdapter<LittleAsset>(context, data_list, retry_callback) {

    /**
     * Keyed by asset, so two rows with the same asset share one entry; the reported count is
     * therefore the number of distinct assets.
     */
    var mStatusMap: HashMap<String, LittleAsset> = HashMap<String, LittleAsset>()

    /**
     * Rebuilds the selection from scratch. For example, three rows valued 1.0, 2.0 and 3.0 give
     * the callback (3, 6.0, summed exchange_amount, true). If dataList is null the map is cleared
     * and no callback fires, but the list still redraws.
     */
    fun checkAll(flag_all: Boolean) {

        mStatusMap.clear()

        dataList?.let {

            if (flag_all) {
                var total_value = 0.0
                var total_exchange = 0.0
                it.forEach {

                    mStatusMap[it.asset] = it

                    total_value += it.valuation_amount

                    total_exchange += it.exchange_amount
                }

                check_callback.invoke(mStatusMap.size, total_value, total_exchange, true)
            } else {

                check_callback.invoke(0, 0.toDouble(), 0.toDouble(), false)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Empties the selection without calling notifyDataSetChanged or check_callback, so visible
     * checkboxes keep their state until their rows are rebound.
     */
    fun clearFuckDataCheck() {

        mStatusMap.clear()
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_little_exchange, parent, false)

        return MyViewHolder(view)
    }

    override fun resetEmptyStr(): String {
        return context.getString(R.string.little_no_data)
    }

    override fun resetEmptyIcon(): Int {
        return R.mipmap.icon_no_little
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as MyViewHolder).bindView(getItem(position))
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val assetView = itemView.findViewById<TextView>(R.id.tv_name)
        private val checkBox = itemView.findViewById<CheckBox>(R.id.ck_box)
        private val balanceView = itemView.findViewById<TextView>(R.id.tv_amount)
        private val exchangeView = itemView.findViewById<TextView>(R.id.tv_exchange_item)

        init {

            itemView.setOnClickListener(object : SubClickListener("", 500) {
                override fun singleClick() {

                    // Stale positions past the end are dropped before getItem is called.
                    if (adapterPosition >= itemCount) {

                        return
                    }

                    val bean = getItem(adapterPosition)

                    bean?.let {
                        // The checkbox state, not the map, decides the direction. A checked box
                        // whose asset is missing from the map stays checked, and the callback
                        // reports true again.
                        if (!checkBox.isChecked) {

                            mStatusMap[it.asset] = it

                            checkBox.isChecked = true
                        } else {

                            if (mStatusMap.containsKey(it.asset)) {
                                mStatusMap.remove(it.asset)

                                checkBox.isChecked = false
                            }
                        }

                        // The size is read after the map changes, e.g. selecting a second asset
                        // reports 2 along with that asset's own amounts.
                        check_callback.invoke(mStatusMap.size, it.valuation_amount, it.exchange_amount, checkBox.isChecked)
                    }
                }
            })
        }

        fun bindView(bean: LittleAsset?) {

            bean?.let {

                assetView.text = it.asset

                balanceView.text = DataUtils.loadCommon(it.blance).toString()

                checkBox.isChecked = mStatusMap.containsKey(it.asset)

                exchangeView.text = DataUtils.loadCommon(it.exchange_amount).toString()
            }
        }
    }
}
