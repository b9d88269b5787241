/*
 * Shows fiat asset rows in a RecyclerView, reading rows only from a filtered copy that the Filter
 * builds from dataList. hideFilter, or any call to filter, runs performFiltering with the query
 * text and the visibleMode flag. publishResults then stores the result, redraws the list and sets
 * netstate to empty when nothing matched. hideMode only masks amounts at bind time, while
 * visibleMode decides which rows survive filtering. Tapping a row opens AssetRecordActivity with a
 * CoinAsset built from that row.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.CoinAsset
import com.calvonix.zcoin.exchange.activity.AssetRecordActivity
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import kotlin.math.abs

/**
 * @Description:법정자산 리스트 어댑터

 */
class CoinAssetFabiAdapter(isHideMode: Boolean, isVisibleMode: Boolean, context: Context, list: ArrayList<FabiAsset>?,
                           retrycallback: () -> Unit) : BaseListKtAdapter<FabiAsset>(context, list, retrycallback), Filterable {
    /**
     * 자산 감추기 모드
     */
    private var hideMode//隐藏模式
            = false
    /**
     * 0.01 표시 모드인지 감추기 모드인지, true를 보일떄는 모든 값을 보여줌
     */
    private var visibleMode//显示模式，true 代表一切资产可见,false 代表将资产大于0.01的显示出来
            = false
    /**
     * Rows shown by the adapter; stays null until the first publishResults, so the list counts
     * zero rows until the filter has run once.
     */
    private var filteredList: ArrayList<FabiAsset>? = null

    init {
        this.hideMode = isHideMode
        this.visibleMode = isVisibleMode
    }

    override fun getDataSize(): Int {
        return if (filteredList == null) 0 else filteredList!!.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charSequenceToString = charSequence.toString()
                // Built here on the filter's thread; publishResults stores it on the main thread.
                var result = filteredList

                // With an empty query and visibleMode on, the whole dataList is used unfiltered.
                if (charSequenceToString.isEmpty() && visibleMode) {
                    result = dataList
                } else {
                    val dataList = dataList
                    // If dataList is null, result keeps the current filteredList, so the rows on
                    // screen stay as they are.
                    if (dataList != null) {
                        val newFilterList = ArrayList<FabiAsset>()
                        for (everyBiBiAsset in dataList) {
                            // Matching ignores case. When visibleMode is off, the threshold
                            // depends on the currency: CNY needs finalPrice of at least 10, USD at
                            // least 1, and any other currency more than 0. For example, with USD
                            // and an empty query, a row at 0.5 is dropped and a row at 1.0 is
                            // kept.
                            if (everyBiBiAsset.asset.contains(charSequenceToString, true)
                                    && (visibleMode
                                            || PriceManager.currency.name == "CNY" && everyBiBiAsset.finalPrice >= 10
                                            || PriceManager.currency.name == "USD" && everyBiBiAsset.finalPrice >= 1
                                            || validateOthers() && everyBiBiAsset.finalPrice > 0)
                            ) {
                                newFilterList.add(everyBiBiAsset)
                            }
                        }
                        result = newFilterList
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // This runs after the new list is stored and redrawn, and sets netstate to
                // STATUS_EMPTY when the result is null or empty.
                filteredList = filterResults.values as ArrayList<FabiAsset>?
                notifyDataSetChanged()
                if (filteredList != null && filteredList!!.isNotEmpty()) {
                    netstate = null
                } else {
                    netstate = LoaddingState.STATUS_EMPTY
                }
            }
        }
    }

    /**
     * 是否隐藏小于0.01的项目
     *
     * @param visible_flag
     * @param key
     */
    fun hideFilter(visible_flag: Boolean, key: String) {
        // visibleMode must be set before filtering starts so that performFiltering reads the new
        // mode. The results arrive later through publishResults.
        visibleMode = visible_flag
        filter.filter(key)
    }

    /**
     * 자산 감추기 모드 boolean 리턴
     *
     * @return
     */
    open fun isHideMode(): Boolean {
        return hideMode
    }

    open fun isVisibleMode(): Boolean {
        return visibleMode
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_asset, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 잔고
         */
        private val tv_available: TextView/*余额*/
        /**
         * 고정 값
         */
        private val tv_freeze: TextView/*锁仓*/

        /**
         * 원 교환
         */
        private val tv_RMB: TextView/*人民币转换*/
        /**
         * 법정화폐 단위
         */
        private val tv_asset_name: TextView/*币种名称*/

        /**
         * 정지 tips
         */
        private val iv_unable: ImageView

        /**
         * 보유중 이 코인 현재 정지유무  표시
         */
        private val tv_close: TextView

        private val tv_second_name: TextView//二级名称


        init {
            tv_available = itemView.findViewById<TextView>(R.id.tv_keyong)
            tv_freeze = itemView.findViewById<TextView>(R.id.tv_dongjie)
            tv_RMB = itemView.findViewById<TextView>(R.id.tv_zhehe)
            tv_asset_name = itemView.findViewById<TextView>(R.id.tv_name)
            iv_unable = itemView.findViewById<View>(R.id.iv_unable) as ImageView
            tv_close=itemView.findViewById(R.id.tv_close)
            tv_second_name = itemView.findViewById<TextView>(R.id.tv_second_name)
            // The label is formatted once, when the holder is created, using the currency name in
            // PriceManager at that time.
            var tv_one = itemView.findViewById<View>(R.id.tv_one) as TextView
            tv_one.text = (context.getString(R.string.asset_item_zhehe, PriceManager.currency.name))
            itemView.setOnClickListener {
                UmengEventUtils.clickCommon("asset_12", null)
                getItem(adapterPosition)?.let {
                    val intent = Intent(context,AssetRecordActivity::class.java)
                    intent.putExtra("isBibi", false)
                    // The CoinAsset is built from this row's available, asset, finalPrice, freeze
                    // and off_list values, and isBibi is sent as false.
                    intent.putExtra("bean",CoinAsset(it.available,it.asset,it.finalPrice,it.freeze,false,it.off_list))
                    goToIntent(intent)
                }
            }
            // The corner value is 2dp converted to pixels.
            tv_close.shapeBg(R.color.tab_unselect,ScreenUtil.dip2px(context,2f).toFloat()*1f)
        }


        fun bindView(bean: FabiAsset?) {
            bean?.let {
              // off_list decides which of tv_close and iv_unable is shown, through the appear and
              // hide extensions.
              if(it.off_list){
                  tv_close.appear(true)
                  iv_unable.hide(true)
              }else{
                  tv_close.appear(false)
                  iv_unable.appear(false,false)
              }
                // In hide mode, available, freeze and the converted price each show "****" instead
                // of the number.
                tv_available.text = if (isHideMode()) "****" else DataUtils.loadCommon(it.available)
                // freeze is shown as its absolute value, so -3 and 3 display the same.
                tv_freeze.text = if (isHideMode()) "****" else DataUtils.loadCommon(abs(it.freeze))
                tv_asset_name.text = it.asset
                tv_second_name.text = it.asset_name ?: ""
                tv_RMB.text = if (isHideMode()) "****" else DataUtils.getRmbConvert(it.finalPrice)
            }
        }
    }

    override fun getItemData(position: Int): FabiAsset? {
        try {
            // Positions at or past the size of filteredList, or any position while it is null,
            // return null instead of an item.
            return if (filteredList != null && filteredList!!.size > position) {
                filteredList!![position]
            } else null
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Stores the flag and redraws right away, unlike setHideMode, which leaves the refresh to the
     * caller.
     */
    open fun reUpdateHideMode(isHide: Boolean) {
        hideMode = isHide
        notifyDataSetChanged()
    }

    open fun setHideMode(hideMode: Boolean) {
        this.hideMode = hideMode
    }

    open fun setVisibleMode(visibleMode: Boolean) {
        this.visibleMode = visibleMode
    }

    /**
     * True for any currency other than CNY and USD, which makes the filter use the "greater than
     * 0" rule for those currencies.
     */
    fun validateOthers(): Boolean {
        return PriceManager.currency.name != "CNY" && PriceManager.currency.name != "USD"
    }
}
