/*
 * Shows a user's asset list in a RecyclerView as a summary row at position 0, a search and options
 * row at position 1, and then either the filtered assets or one no-data row from position 2 on.
 * Every asset row reads from filteredData, which only the Filter's publishResults replaces, while
 * resetDataListFilter refills the base adapter's list and then refilters. The search-row
 * checkboxes and the public setters change isVisibleMode and lend_flag and then run the filter
 * with an empty query, so rows only reflect a mode change after a filter pass. isHideMode masks
 * every shown amount with asterisks on the next bind.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.CoinAsset
import com.calvonix.zcoin.common_func.iter.BItListener
import com.calvonix.zcoin.exchange.activity.LeverAssetActivity
import com.calvonix.zcoin.exchange.fragment.AssetTotalNewFragment
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.PlaceViewKt

/**
 * isHideMode masks amounts, isVisibleMode false drops low-value coins while filtering,
 * showUnableView receives the built unavailable-actions message, and fuckListener receives clicks
 * on the pop view in the search row.
 */
class CoinLendAssetAdapter(var isHideMode: Boolean, var isVisibleMode: Boolean, var lend_flag: Boolean, context: Context, list: ArrayList<AssetBean>?
, var showUnableView: (msg: String) -> Unit
, var fuckListener: BItListener)
    :BaseListAdapter<AssetBean>(context, list), Filterable {
    /**
     * View type codes; getItemViewType picks them by position, not by the item.
     */
    private val itemType = 11
    private val searchType = 12
    private val topType = 13
    private val noDataType = 14

    /**
     * Null until the first publishResults; while null the count is 3 and row 2 is the no-data row.
     */
    private var filteredData: ArrayList<AssetBean>? = null
    private var bitText = "0.0"


    /**
     * Each call builds a new Filter object, and the filter property used in resetDataListFilter
     * goes through this same method.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val query = charSequence.toString()
                // Built here on the filter's thread; publishResults stores it on the main thread.
                var result = filteredData

                // Only this case publishes the base list itself; every other path publishes a new
                // list, including an empty query with lend_flag false.
                if (query.isEmpty() && isVisibleMode && lend_flag) {
                    result = data //将原始的数据赋值给搜索后的数据
                } else {
                    // When data is null, the previous filteredData is kept.
                    data?.let {
                        val searchUrls = ArrayList<AssetBean>()
                        for (bean in it) {
                            //将包含搜索文字信息的拆分出来
                            if (bean.name.contains(query, true) || bean.asset_name.contains(query, true)) {
                                // Since && binds tighter than ||, this reads isVisibleMode or (CNY
                                // and price at least 10) or (USD and price at least 1); in USD a
                                // coin at 0.5 is dropped and one at 1.0 kept, and with any other
                                // currency nothing passes unless isVisibleMode is true.
                                if (isVisibleMode || PriceManager.currency.name == "CNY" && bean.finalPrice >= 10 || PriceManager.currency.name == "USD" && bean.finalPrice >= 1) {
                                    //隐藏小额币种时只保留达到价值门槛的币种
                                    searchUrls.add(bean)
                                }

                            }
                        }


                        result = searchUrls
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Read before filteredData changes, so it is the count the RecyclerView currently
                // holds.
                val oldCount = itemCount
                filteredData = filterResults.values as ArrayList<AssetBean>?
                // The range starts at 2, so the top and search rows are not rebound by a
                // filter pass. Rows the count gained or lost are reported as inserted or removed.
                notifyItemRangeChanged(2, Math.min(oldCount, itemCount) - 2)
                // Both counts are at least 3: going from 5 rows (three assets) to 3 (one asset)
                // rebinds row 2 and removes rows 3 and 4; going to an empty result keeps 3 rows,
                // with row 2 now the no-data type.
                if (itemCount > oldCount) {
                    notifyItemRangeInserted(oldCount, itemCount - oldCount)
                } else if (itemCount < oldCount) {
                    notifyItemRangeRemoved(itemCount, oldCount - itemCount)
                }
            }
        }
    }

    override fun getItemCount(): Int {

        // At least one row after the two header rows so the no-data placeholder has a slot: 0
        // assets give 3, 4 assets give 6.
        return Math.max(filteredData?.size ?: 0, 1) + 2
    }

    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> return topType
            1 -> return searchType
            // Row 2 falls through to itemType when assets exist.
            2 ->
                if (filteredData == null || filteredData?.isEmpty() == true)
                    return noDataType
        }
        return itemType
    }

    /**
     * Sets both modes then refilters; row 1 is not rebound, which fits calls from the checkboxes
     * that already show the new state.
     */
    fun hideFilter(visible_flag: Boolean, lend_unvisible_flag: Boolean) {

        updateLitterFilter(visible_flag)
        lend_flag = lend_unvisible_flag
        getFilter().filter("")
    }

    /**
     * Same as hideFilter but also rebinds row 1 so the checkboxes follow modes set from outside.
     */
    fun hideFilterCheck(visible_flag: Boolean, flag: Boolean) {
        updateLitterFilter(visible_flag)
        lend_flag = flag
        notifyItemChanged(1)
        getFilter().filter("")
    }

    fun loadAppear() {
        val setting = MyApplication.ACTIE_SETTING
        setting?.ae_status

        // Rebinds only the top row.
        notifyItemChanged(0)
    }


    /**
     * These return the inverse of the modes, matching the checked state notifyFuckData gives the
     * two checkboxes.
     */
    fun loadDataChecked(): Boolean {
        //是否过滤数据
        return !isVisibleMode
    }

    fun loadLendChecked(): Boolean {
        //是否过滤数据
        return !lend_flag
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The no-data row gets no binding; its placeholder is set up once in onCreateViewHolder.
        val type = getItemViewType(position)
        when (type) {
            itemType -> (holder as MyViewHolder).bindView(getItem(position))
            topType -> (holder as TopViewHolder).notifyFuckData()

            searchType -> (holder as SearchViewHolder).notifyFuckData()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            itemType -> {
                val view = mInflater.inflate(R.layout.item_lend, parent, false)
                return MyViewHolder(view)
            }
            topType -> {
                val view = mInflater.inflate(R.layout.item_top_lend, parent, false)
                return TopViewHolder(view)

            }
            noDataType -> {
                val noDataView = PlaceViewKt(mContext)
                noDataView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                noDataView.showNoDataView()
                return NoDataViewHOlder(noDataView)
            }

            else -> {
                // searchType lands here, as would any unknown type.
                val view = mInflater.inflate(R.layout.item_input_lend, parent, false)
                return SearchViewHolder(view)

            }
        }

    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val availableText: TextView = itemView.findViewById(R.id.tv_keyong)
        private val frozenText: TextView = itemView.findViewById(R.id.tv_dongjie)
        private val nameText: TextView = itemView.findViewById(R.id.tv_name)

        private val unableIcon = itemView.findViewById<ImageView>(R.id.iv_unable)
        private val lendText = itemView.findViewById<TextView>(R.id.tv_lend)

        private val closeText = itemView.findViewById<TextView>(R.id.tv_close)

        init {

            itemView.setOnClickListener {
                UmengEventUtils.clickCommon("asset_8", null)


                // getItem subtracts 2 from this, so a click on a row past the end of filteredData
                // does nothing.
                val index = adapterPosition

                getItem(index)?.let {

                    val intent = Intent(mContext, LeverAssetActivity::class.java)

                    // The bean travels both field by field and whole through assetBean inside the
                    // CoinAsset extra, and goToIntent opens LeverAssetActivity with it.
                    val coinasset = CoinAsset(it.available, it.name, it.finalPrice, it.freeze, false, it.off_list)

                    coinasset.assetBean = it

                    intent.putExtra("bean", coinasset)

                    goToIntent(intent)
                }


            }
            closeText.shapeBg(R.color.tab_unselect, ScreenUtil.dip2px(mContext, 2f).toFloat() * 1f)

            unableIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val index = adapterPosition

                    getItem(index)?.let {item->
                        if (item.name == PriceManager.mRmbOrigin) {
                            return
                        }

                        val recharge = item.isRechargeable()
                        val tibi = item.isTibiable()
                        val deal = item.trade_status == 1

                        // Each failed check adds its own text; for example tibi disabled and
                        // trade_status 0 give the tibi and deal texts joined with a slash inside
                        // unable_toast_alert, after the coin name.
                        if (!recharge || !tibi || !deal) {
                            val array = ArrayList<String>()
                            if (!tibi) {
                                array.add(mContext.getString(R.string.unable_tibi_txt))
                            }
                            if (!recharge) {
                                array.add(mContext.getString(R.string.unable_recharge_txt))
                            }
                            if (!deal) {
                                array.add(mContext.getString(R.string.unable_deal_txt))
                            }
                            if (array.isEmpty()) {
                                return
                            }
                            val str = mContext.getString(R.string.unable_toast_alert, item.name, TextUtils.join("/", array))
                            showUnableView.invoke(str)
                        }
                    }
                }

            })
        }


        fun bindView(bean: AssetBean?) {


            bean?.let {


                // Off-list beans use closeText and hide unableIcon; other beans show unableIcon
                // under the same three checks and name exception the click handler uses.
                if (it.off_list) {
                    appear(closeText, true)

                    hide(unableIcon, true)

                } else {
                    appear(closeText, false)

                    appear(unableIcon, (!it.isTibiable() || !it.isRechargeable() || it.trade_status != 1) && it.name != PriceManager.mRmbOrigin, false)
                }

                availableText.text =
                    if (isHideMode) "****" else DataUtils.addThousandSeparator(DataUtils.loadCommon(it.available))

                // freeze is shown as its absolute value.
                frozenText.text = if (isHideMode) "****" else DataUtils.addThousandSeparator(DataUtils.loadCommon(Math.abs(it.freeze)))

                nameText.text = it.name

                // The value is finalPrice passed through getRmbConvert.
                lendText.text =
                        if (!isHideMode) DataUtils.addThousandSeparator(DataUtils.getRmbConvert(it.finalPrice)) else "****"

            }
        }
    }

    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.ck_data)
        private val lendBox: CheckBox = itemView.findViewById(R.id.ck_lend)
        private val popView: View = itemView.findViewById(R.id.v_pop)



        init {

            // Initial states come from a static flag on AssetTotalNewFragment and from lend_flag;
            // notifyFuckData resets both from the adapter's modes on each bind.
            checkBox.isChecked = AssetTotalNewFragment.BTN_CHECK
            lendBox.isChecked = !lend_flag

            popView.setOnClickListener {
                fuckListener.clickPopView(it)
            }

            // Changes made by notifyFuckData are not pressed, so this check stops each rebind from
            // starting another filter pass.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    //不是用户手动点击的不用处理

                    return@setOnCheckedChangeListener
                }

                // Checked means small coins are hidden, so isVisibleMode becomes false.
                hideFilter(!isChecked, lend_flag)


            }
            lendBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    //不是用户手动点击的不用处理

                    return@setOnCheckedChangeListener
                }
                // Checked sets lend_flag to false, the inverse that loadLendChecked reports.
                hideFilter(isVisibleMode, !isChecked)
            }

        }
        fun notifyFuckData() {
            checkBox.isChecked = !isVisibleMode
            lendBox.isChecked = !lend_flag

        }
    }

    inner class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val singleText: TextView = itemView.findViewById(R.id.tv_zhehe_single_txt)
        private val btcText = itemView.findViewById<TextView>(R.id.tv_bit_btc)

        fun notifyFuckData() {

            if (isHideMode) {
                btcText.text = "****"
                singleText.text = "****"
            } else {
                btcText.text =
                    DataUtils.loadDecimal(PriceManager.convertToBTC(bitText.toDouble()),8).toString()
                // Shows bitText with thousand separators and the current currency name after an
                // approximate sign.
                singleText.text = "≈ ${DataUtils.addThousandSeparator(bitText)} ${PriceManager.currency.name}"

            }

        }
    }

    inner class NoDataViewHOlder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * Pass notify false when the caller refreshes the list itself; otherwise every row is rebound.
     */
    fun reUpdateHideMode(isHide: Boolean, notify: Boolean = true) {
        isHideMode = isHide
        if (notify)
            notifyDataSetChanged()
    }

    /**
     * An existing list is refilled in place, so a null or empty argument leaves it empty; only
     * when mDataList is null is the argument's reference kept. The empty-query filter then
     * rebuilds filteredData.
     */
    fun resetDataListFilter(list: ArrayList<AssetBean>?) {
        mDataList?.let {
            it.clear()
            if (list != null && !list.isEmpty()) {
                it.addAll(list)
            }
        }
                ?: apply { mDataList = list }

        filter?.filter("")
    }

    override fun getItem(position: Int): AssetBean? {


        // Positions 0 and 1 are the header rows, so asset n sits at position n + 2; a position
        // past the end of filteredData returns null, as does the no-data row at 2.
        val poi = position - 2
        try {

            if (filteredData == null || filteredData!!.size <= poi) {
                return null

            } else {
                filteredData?.let {
                    return it[poi]
                }


            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            return null
        }
        return null
    }

    /**
     * flag true hides small coins, the inverse of updateLitterFilter's argument.
     */
    fun updateLitterCheck(flag: Boolean) {

        //更新数据模式
        isVisibleMode = !flag
        notifyItemChanged(1)
        getFilter().filter("")
    }

    /**
     * data must parse as a Double, as bitText requires.
     */
    fun updateBit(data: String) {
        bitText = data
        notifyItemChanged(0)
    }

    /**
     * Rebinds the search row so its checkboxes reread the modes.
     */
    fun updateCheck() {
        notifyItemChanged(1)
    }

    /**
     * Changes only the mode with no filter pass or notify, so callers such as hideFilter run the
     * filter afterwards.
     */
    fun updateLitterFilter(flag: Boolean) {

        //更新数据模式的
        isVisibleMode = flag

    }
}
