/*
 * Shows asset balances as a RecyclerView list with a totals header at position 0, a
 * search-and-toggle row at position 1, and asset rows from position 2 onward. Raw data sits in the
 * base adapter's list. resetDataListFilter and the search row push a key into a Filter, which
 * publishes the matching assets into filteredList. getItem, getItemCount and getItemViewType all
 * read filteredList and subtract the two header rows. isHideMode, isVisibleMode, searchKey and
 * bitText are shared by every holder and read again on each bind, so changing one needs a notify
 * call before it shows.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.calvonix.zcoin.common_func.bean.ActivitiesSetting
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.CoinAsset
import com.calvonix.zcoin.common_func.iter.BItListener
import com.calvonix.zcoin.exchange.activity.AssetRecordActivity
import com.calvonix.zcoin.exchange.fragment.AssetTotalNewFragment
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.XEditText

import kotlin.math.abs

/**
 * isHideMode masks every amount as "****". isVisibleMode true lets every balance through the
 * filter, while false applies a minimum value per currency. showUnableView receives a finished
 * message to display, and fuckListener receives the header clicks and the pop view clicks.
 */
class CoinAssetAdapter(
    var isHideMode: Boolean,
    var isVisibleMode: Boolean,
    context: Context,
    list: java.util.ArrayList<AssetBean>?,
    var showUnableView: ((String) -> Unit),
    var fuckListener: BItListener
) : BaseListAdapter<AssetBean>(context, list), Filterable {

    /**
     * Null until the first filter result is published; until then getItemCount is 3 and position 2
     * is the no-data row.
     */
    private var filteredList: ArrayList<AssetBean>? = null
    /**
     * These view type values only need to differ from each other, because onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private val viewTypeItem: Int = 11
    private val viewTypeSearch: Int = 12
    private val viewTypeTop: Int = 13
    private val viewTypeNoData: Int = 14
    private var bitText = "0.0"
    private var searchKey = ""

    /**
     * Written by loadAppear and by TopViewHolder's init, and read by notifyFuckData to show or
     * hide the exchange entry.
     */
    private var appearVisible = true


    /**
     * True for any currency other than CNY and USD. For example, EUR gives true and USD gives
     * false.
     */
    fun validateOthers(): Boolean {
        return PriceManager.currency.name != "CNY" &&
                PriceManager.currency.name != "USD"
    }

    /**
     * Maps an adapter position to a filtered index by subtracting the two header rows, so position
     * 2 gives index 0. A position past the end, such as the no-data row at position 2 when the
     * list is empty, returns null.
     */
    override fun getItem(position: Int): AssetBean? {
        val newPos = position - 2
        try {
            val bean =
                filteredList?.run {
                    if (size > newPos)
                        this[position - 2]
                    else
                        null
                }
            return bean
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Read on every pass, so the "other currency" rule follows a currency switch, as the CNY and
     * USD checks do.
     */
    private fun othersPassed(): Boolean {
        return validateOthers()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the main thread. An empty key in visible mode returns the whole data list.
             * Otherwise an asset must contain the key in name or asset_name, ignoring case, and,
             * unless visible mode is on, must pass a value floor. Worked example with a key of
             * "bt": in USD, a BTC row worth 0.5 is dropped, but in EUR the same row passes because
             * any value above 0 is enough.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                // Built here on the filter's thread; publishResults stores it on the main thread.
                var result = filteredList
                if (charString.isEmpty() && isVisibleMode) {
                    // An empty key with visible mode off still goes through the else branch, and
                    // since every name contains "", only the value floor decides.
                    result = getData()
                } else {
                    val filteredArrayList = getData()?.filter {
                        val filterCheck =
                            (it.name.contains(charString, true) || it.asset_name.contains(
                                charString,
                                true
                            )) &&
                                    (isVisibleMode ||
                                    (PriceManager.currency.name == "CNY" && it.finalPrice >= 10) ||
                                            (PriceManager.currency.name == "USD" && it.finalPrice >= 1) ||
                                            (othersPassed() && it.finalPrice > 0)
                                            )
                        return@filter filterCheck
                    }
                    // When there is no data list, the previous filteredList is published again
                    // unchanged.
                    if (filteredArrayList != null) {
                        result = ArrayList(filteredArrayList)
                    }
                }
                val returnData = FilterResults()
                returnData.values = result
                return returnData
            }

            /**
             * Example: 3 assets give a count of 5. A result of 1 asset gives a count of 3, so row
             * 2 is marked changed and rows 3 and 4 are removed. The count is never below 3, so the
             * changed range never has a negative length.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                val oldCount = itemCount
                filteredList = results.values as ArrayList<AssetBean>?
                // Rows 0 and 1 are left alone; the asset rows are changed, and any rows the count
                // gained or lost are reported as inserted or removed.
                notifyItemRangeChanged(2, Math.min(oldCount, itemCount) - 2)
                if (itemCount > oldCount)
                    notifyItemRangeInserted(oldCount, itemCount - oldCount)
                else if (itemCount < oldCount)
                    notifyItemRangeRemoved(itemCount, oldCount - itemCount)
            }
        }
    }

    /**
     * Always reserves at least one body row, so an empty result still has a slot for the no-data
     * placeholder. With 0 assets the count is 1 + 2 = 3.
     */
    override fun getItemCount(): Int {
        return Math.max(filteredList?.size ?: 0, 1) + 2
    }

    /**
     * Position 2 is the only place the no-data type can appear, and only when filteredList is null
     * or empty.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                viewTypeTop
            }
            1 -> {

                viewTypeSearch
            }
            2 -> {
                if (filteredList.isNullOrEmpty())
                    viewTypeNoData
                else
                    viewTypeItem
            }
            else -> viewTypeItem
        }
    }


    //隐藏小额开关状态
    //搜索key
    fun hideFilter(hideCheck: Boolean, searchKey: String) {
        // Sets the mode and refilters but does not redraw row 1. The checkbox that calls this
        // already shows the new state.
        updateLitterFilter(hideCheck)
        updateSearchKey(searchKey)
    }

    //更新小额以及搜索开关状态
    fun hideFilterCheck(hideCheck: Boolean, searchKey: String) {
        // Also redraws row 1, so the checkbox and search text follow state set from outside the
        // row.
        updateLitterFilter(hideCheck)
        updateSearchKey(searchKey)
        notifyItemChanged(1)
    }

    fun loadAppear() {

        val setting: ActivitiesSetting? = MyApplication.ACTIE_SETTING
        // The exchange entry shows only when a setting exists and its ae_status is 2.
        appearVisible = setting != null && setting.ae_status == 2
        notifyItemChanged(0)
    }

    fun loadDataChecked(): Boolean {
        // The checkbox is checked when small balances are hidden, that is, when visible mode is
        // off.
        return !isVisibleMode
    }

    fun loadSearchKey(): String {
        return searchKey
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The no-data row has nothing to bind, so its type is not handled here.
        if (viewType == viewTypeItem) {
            holder as MyViewHolder
            val coinAsset = getItem(position)
            holder.bindView(coinAsset)
        } else if (viewType == viewTypeTop) {
            holder as TopViewHolder
            holder.notifyFuckData()
        } else if (viewType == viewTypeSearch) {
            holder as SearchViewHolder
            holder.notifyFuckData()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeItem -> {
                val view = mInflater.inflate(R.layout.item_asset, parent, false)
                MyViewHolder(view)
            }
            viewTypeTop -> {
                val view = mInflater.inflate(R.layout.item_top_bit, parent, false)
                TopViewHolder(view)
            }
            viewTypeNoData -> {
                // The placeholder fills the parent instead of being inflated from a layout.
                val placeViewKt = PlaceViewKt(mContext)
                placeViewKt.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                placeViewKt.showNoDataView()
                NoDataViewHOlder(placeViewKt)
            }
            else -> {
                // Any type not matched above, in practice the search type, gets the search row.
                val view = mInflater.inflate(R.layout.item_input_bit, parent, false)
                SearchViewHolder(view)
            }
        }

    }

    fun updateCheck() {
        notifyItemChanged(1)
    }

    //小额标记，以及内部逻辑的开关
    fun updateLitterCheck(hideCheck: Boolean) {
        // The argument is inverted: true turns visible mode off so small balances are hidden. The
        // list is then refiltered with the current key.
        updateLitterFilter(!hideCheck)
        notifyItemChanged(1)
        val filer = getFilter()
        filer.filter(searchKey)
    }

    inner class NoDataViewHOlder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Holds the totals header. Its click listeners are attached once, and its amounts are
     * refreshed through notifyFuckData.
     */
    inner class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val singleText: TextView = itemView.findViewById(R.id.tv_zhehe_single_txt)
        private val mapView: View = itemView.findViewById(R.id.iv_map)
        private val btcText: TextView = itemView.findViewById(R.id.tv_bit_btc)
        private val litterView: View = itemView.findViewById(R.id.tv_little_change)

        init {
            mapView.setOnClickListener {
                fuckListener.clickMap()
            }
            litterView.setOnClickListener {
                fuckListener.clickExchange()
            }

            litterView.shapeBg(
                R.color.raadius_bg_blue,
                ScreenUtil.dip2px(litterView.context, 15.0f)
            )


            // Read here as well, so the first bind shows the right state before loadAppear has
            // been called.
            val setting: ActivitiesSetting? = MyApplication.ACTIE_SETTING
            appearVisible = setting != null && setting.ae_status == 2
            litterView.appear(appearVisible)

        }

        /**
         * Masks both totals in hide mode. Otherwise it shows the BTC equivalent at 8 decimals and
         * the total in the current currency with thousand separators. The map icon shows only when
         * the total is above 0, even while amounts are masked.
         */
        fun notifyFuckData() {
            if (isHideMode) {
                btcText.text = "****"
                singleText.text = "****"
            } else {

                btcText.text =
                    DataUtils.loadDecimal(
                        PriceManager.convertToBTC(bitText.toDouble()),
                        8
                    )
                        .toString()
                singleText.text =
                    "≈ " + DataUtils.addThousandSeparator(bitText) + " " + PriceManager.currency.name
            }
            mapView.appear(bitText.toDouble() > 0)
            litterView.appear(appearVisible)


        }
    }


    /**
     * Binds one asset row. It opens the record screen on a row click and explains disabled actions
     * on an icon click.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val availableText: android.widget.TextView =
            itemView.findViewById(R.id.tv_keyong)
        private val freezeText: android.widget.TextView =
            itemView.findViewById(R.id.tv_dongjie)

        private val zheheText: android.widget.TextView
                = itemView.findViewById(R.id.tv_zhehe)

        private val nameText: android.widget.TextView = itemView.findViewById(R.id.tv_name)

        private val unableIcon = itemView.findViewById<ImageView>(R.id.iv_unable)

        private val closeText = itemView.findViewById<TextView>(R.id.tv_close)

        private val secondNameText = itemView.findViewById<TextView>(R.id.tv_second_name)


        init {
            val ztvBi = itemView.findViewById<android.widget.TextView>(R.id.ztv_bi)
            // The currency label is set once, when the holder is created, not on each bind.
            ztvBi.setText(
                mContext.getString(
                    R.string.asset_item_zhehe,
                    PriceManager.currency.name
                )
            )
            itemView.setOnClickListener {
                UmengEventUtils.clickCommon("asset_8", null)
                // adapterPosition is resolved at click time, so the row opened matches the current
                // filter result. A null item does nothing.
                getItem(adapterPosition)?.run {
                    val intent = Intent(mContext, AssetRecordActivity::class.java)
                    intent.putExtra("isBibi", true)
                    val coinAsset = CoinAsset(
                        available, name, finalPrice, freeze, false, off_list
                    )
                    coinAsset.assetBean = this
                    intent.putExtra("bean", coinAsset)
                    goToIntent(intent)
                }
            }


            closeText.shapeBg(
                R.color.tab_unselect,
                ScreenUtil.dip2px(mContext, 2.0f) * 1.0f
            )

            unableIcon.setOnClickListener {
                getItem(adapterPosition)?.run {

                    // The asset named by mRmbOrigin never shows the disabled-actions message.
                    if (name == PriceManager.mRmbOrigin) {
                        return@setOnClickListener
                    }
                    val canIn = isRechargeable()
                    val canOut = isTibiable()
                    val trade = trade_status == 1
                    if (!(canIn && canOut && trade)) {
                        // Blocked actions are collected in the order withdraw, recharge, trade and
                        // joined with "/". For example, an asset that cannot be recharged or
                        // traded gets the recharge text and the trade text joined as
                        // "<recharge>/<trade>".
                        val unableList = ArrayList<String>()
                        if (!canOut) {
                            unableList.add(mContext.getString(R.string.unable_tibi_txt))
                        }
                        if (!canIn) {
                            unableList.add(mContext.getString(R.string.unable_recharge_txt))
                        }
                        if (!trade) {
                            unableList.add(mContext.getString(R.string.unable_deal_txt))
                        }
                        if (unableList.isEmpty()) {
                            return@setOnClickListener
                        }
                        val msg = mContext.getString(
                            R.string.unable_toast_alert, name,
                            TextUtils.join("/", unableList)
                        )
                        showUnableView(msg)
                    }
                }
            }
        }

        fun bindView(bean: AssetBean?) {
            bean?.run {
                // A delisted asset shows the close label, and its status icon is hidden.
                if (off_list) {
                    //关闭显示的话 就不显示任何交易状态框
                    closeText.appear(true)
                    unableIcon.hide(true)
                } else {
                    closeText.appear(false)
                    val appear = !(isTibiable() && isRechargeable() && trade_status == 1)//判断能否提币/充值/交易
                            && name != PriceManager.mRmbOrigin
                    unableIcon.appear(appear, false)
                }
                availableText.text = if (isHideMode) "****" else
                    DataUtils.addThousandSeparator(DataUtils.loadCommon(available))

                // Frozen amounts are shown as absolute values, so a negative freeze displays
                // without its sign.
                freezeText.text = if (isHideMode) "****" else
                    DataUtils.addThousandSeparator(DataUtils.loadCommon(abs(freeze)))

                nameText.text = name
                secondNameText.text = asset_name
                zheheText.text = if (isHideMode) "****" else
                    DataUtils.addThousandSeparator(DataUtils.getRmbConvert(finalPrice))
            }
        }
    }

    fun updateLitterFilter(hideChecked: Boolean) {
        // Only stores the flag, so callers must refilter afterwards, as hideFilter and
        // updateLitterCheck do.
        isVisibleMode = hideChecked
    }

    fun updateSearchKey(str: String) {
        searchKey = str
        // Every call starts a new filter pass. afterTextChanged calls this on each edit.
        filter.filter(searchKey)
    }


    /**
     * Holds the search field and the small-balance checkbox. It watches its own text and writes
     * changes back into the adapter.
     */
    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        TextWatcher {
        private val checkBox: CheckBox = itemView.findViewById(R.id.cb_east_all)
        private val searchInput: XEditText = itemView.findViewById(R.id.tv_search)
        private val popView = itemView.findViewById<View>(R.id.iv_pop)


        init {
            // The initial state comes from the fragment's static fields, not from the adapter's
            // fields.
            checkBox.isChecked = AssetTotalNewFragment.BTN_CHECK
            searchInput.setText(AssetTotalNewFragment.searchKey)

            popView.setOnClickListener { v -> fuckListener.clickPopView(v) }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                hideFilter(!isChecked, searchInput.text.toString())
            }

            searchInput.setDrawableRightListener(object : XEditText.DrawableRightListener {
                override fun onDrawableRightClick(view: View) {
                    // The right-side icon clears the text only while the field has focus, which
                    // matches when the clear icon is shown.
                    if (searchInput.isFocused)
                        searchInput.text?.clear()
                }

            })

            searchInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                val str = searchInput.text.toString()
                // The clear icon needs both focus and text that is not blank after trimming.
                // Otherwise the search icon is shown.
                if (!TextUtils.isEmpty(str.trim { it <= ' ' }) && hasFocus) {
                    searchInput.imgToRight(R.mipmap.icon_clear)
                } else {
                    searchInput.imgToRight(R.mipmap.icon_asset_search)
                }
            }
            // Editor actions are consumed, so the keyboard action key performs no default action.
            searchInput.setOnEditorActionListener(EditorActionNoOp)
            searchInput.addTextChangedListener(this)

        }


        override fun afterTextChanged(s: Editable?) {
            val str = searchInput.text.toString()
            if (TextUtils.isEmpty(str.trim { it <= ' ' })) {
                searchInput.imgToRight(R.mipmap.icon_asset_search)
            } else {
                searchInput.imgToRight(R.mipmap.icon_clear)
            }
            // Each edit refilters with the untrimmed text, so a key with spaces still has to match
            // literally.
            updateSearchKey(searchInput.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        fun notifyFuckData() {
            // The checkbox is set from the adapter state, and the pressed check in its listener
            // keeps this from refiltering.
            checkBox.isChecked = !isVisibleMode
            if (searchInput.text.toString() != searchKey) {
                // The watcher is removed while the text is replaced, so setText does not call
                // updateSearchKey again and start an extra filter pass.
                searchInput.removeTextChangedListener(this)
                searchInput.setText(searchKey)
                searchInput.addTextChangedListener(this)
            }
        }
    }


    /**
     * Passing false for notify lets a caller change the mode and refresh the list later in one
     * step.
     */
    fun reUpdateHideMode(hideMode: Boolean, notify: Boolean = true) {
        this.isHideMode = hideMode
        if(notify) {
            notifyDataSetChanged()
        }
    }


    /**
     * Only row 0 is redrawn. The asset rows do not depend on this value.
     */
    fun updateBit(price: String) {
        bitText = price
        notifyItemChanged(0)
    }


    //更新搜索条件的数据变化
    fun resetDataListFilter(list: ArrayList<AssetBean>?) {
        if (mDataList != null) {
            mDataList.clear()
            if (list?.isNotEmpty() == true) {
                mDataList.addAll(list)
            }
        } else {
            mDataList = list
        }
        filter?.filter(searchKey)

    }
}
