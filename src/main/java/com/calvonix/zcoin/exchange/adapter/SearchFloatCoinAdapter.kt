/*
 * Lists symbols for choosing at most ten favourites, tracked by name in `selectedItems`. That list
 * is seeded from `ExchangeAlarmService.updateList`. Tapping a row toggles its name. Reaching or
 * leaving ten selections redraws the whole list, because the name highlight of every unselected
 * row depends on the count. Other taps refresh only the tapped row. The caller reads the choice
 * through `loadSelectFloatItems`, and an empty list shows the `search_coin_unfind` text.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.SymbolCache
import com.calvonix.zcoin.core.ExchangeAlarmService
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.XjToastUtils

class SearchFloatCoinAdapter(context: Context, list: ArrayList<SymbolCache>?) :
    BaseListKtAdapter<SymbolCache>(context, list, null) {

    /**
     * Colour, pixel size and bold style applied to the base asset part of each name.
     */
    var target_color = context.resources.getColor(R.color.font_b1)
    var target_size = ScreenUtil.dip2px(context, 14f)
    var mStyleSpan = StyleSpan(Typeface.BOLD)
    /**
     * A separate list filled from `updateList`, so toggling rows changes only this list.
     */
    private var selectedItems: ArrayList<String> = ArrayList()
    init {
        selectedItems.addAll(ExchangeAlarmService.updateList)
        //这里需要给外面获取
    }

    /**
     * Returns the live list rather than a copy, so later taps keep changing what the caller holds.
     */
    fun loadSelectFloatItems(): ArrayList<String> {
        return selectedItems
    }
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindDaa(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(mInflater.inflate(R.layout.item_search_float, parent, false))
    }

    override fun resetEmptyStr(): String {
        return this.context.getString(R.string.search_coin_unfind)
    }

    inner class MyViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {
        private var checkView: ImageView = vv.findViewById(R.id.iv_check)
        private var nameView: TextView = vv.findViewById(R.id.tv_name)

        init {
            vv.setOnClickListener(object : SubClickListener("", 1000) {
                override fun singleClick() {
                    getItem(adapterPosition)?.apply {
                        //最多10个
                        if (!selectedItems.contains(this.name)) {
                            //不包含 增加
                            if (selectedItems.size <= 9) {
                                selectedItems.add(this.name)
                                // Going from nine to ten removes the highlight from every
                                // unselected row, so all rows rebind.
                                if (selectedItems.size == 10) {
                                    notifyDataSetChanged()
                                } else {
                                    notifyItemChanged(adapterPosition)
                                }
                            } else {
                                XjToastUtils.showToastCenter(this@SearchFloatCoinAdapter.context.getString(R.string.setting_max_ten))
                            }
                        } else {
                            //包含 移除
                            selectedItems.remove(this.name)
                            // Going from ten to nine restores the highlight on unselected rows, so
                            // all rows rebind.
                            if (selectedItems.size == 9) {
                                notifyDataSetChanged()
                            } else {
                                notifyItemChanged(adapterPosition)
                            }
                        }
                    }
                }
            })
        }

        fun bindDaa(data: SymbolCache?) {
            data?.apply {
                // For base "BTC" and quote "USDT" the text is "BTC/USDT". Only the first 3
                // characters get bold, colour and size, and the quote part stays plain.
                val spannableString = SpannableString("${data.base_asset}/${data.quote_asset}")

                //前面
                spannableString.setSpan(mStyleSpan, 0, data.base_asset.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // At the limit of ten, unselected rows skip the highlight colour, which marks them
                // as not selectable.
                if (selectedItems.size < 10 || selectedItems.contains(data.name)) {
                    ViewUtil.getForground(
                        spannableString, "",
                        target_color, 0, data.base_asset.length
                    )
                }
                ViewUtil.setPartTextSize2(spannableString, 0, data.base_asset.length, target_size)

                nameView.text = spannableString

                // The check icon mirrors membership in `selectedItems`, which is why toggling must
                // rebind the row.
                checkView.setImageResource(if (selectedItems.contains(data.name)) R.mipmap.icon_circle_check else R.mipmap.icon_circle_uncheck)
            }
        }

    }
}
