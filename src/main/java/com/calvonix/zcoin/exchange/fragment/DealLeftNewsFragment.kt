/*
 * Shows a side list of coins in one of three modes: favourites read from the local coin_market
 * table when filterType is 3, coins whose price-map key ends with "_typeName" narrowed by
 * checkable block tags, or a search across all priced coins whenever a search key is set.
 * onViewCreated builds the tag check boxes and picks KAdapter or LeftCoinAdapter by klineMode, and
 * both adapters forward item clicks to the callback given to newInstance. Ticking a tag or
 * changing the search key calls onRefreshData. loadListData builds the list on an IO coroutine,
 * sorts it by orderIndex and passes it to setAdapterData on the main thread; onDestroyView closes
 * the scope that coroutine runs in.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.BlockBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.iter.OnClickItemListener
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.databinding.LayoutLeftFragmentBinding
import com.calvonix.zcoin.db.DBXManager
import com.calvonix.zcoin.exchange.adapter.BaseLeftAdapter
import com.calvonix.zcoin.exchange.adapter.LeftCoinAdapter
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.kline.KAdapter
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DealLeftNewsFragment : BaseKtListNewsFragment<HomeCoin> {
    /**
     * The value 3 selects favourites mode, which hides the tag bar and reads favourites from the
     * database; newInstance can overwrite it, but the no-argument constructor keeps 3.
     */
    private var filterType = 3


    private val bindingDelegate = FragmentBindingDelegate(LayoutLeftFragmentBinding::class.java)
    private val binding: LayoutLeftFragmentBinding by bindingDelegate
    private var itemClickCallback: ((String) -> Unit)? = null
    private var typeName = ""

    /**
     * searchKey is written by searchKey(str) and read inside the IO coroutine of loadListData, so
     * volatile makes the latest write visible there.
     */
    @Volatile
    private var searchKey = ""
    private var adapter3: BaseLeftAdapter? = null
    private var loadJob: Job? = null
    private val scopeLifecycle = CorrenScopeLifecycle()
    /**
     * Check-box listeners change this set on the main thread while matchesSelectedBlocks reads it
     * on IO; iterating it with any() also needs the explicit synchronized block there.
     */
    private var selectedBlocks: MutableSet<BlockBean> =
        Collections.synchronizedSet(HashSet<BlockBean>())
    private var klineMode = false

    constructor(kline_flag: Boolean) : super(R.layout.layout_left_fragment) {
        this.klineMode = kline_flag
    }

    constructor() : super(R.layout.layout_left_fragment)

    /**
     * Keeps only blocks carried by at least one coin of the current typeName, so no tag yields an
     * empty list; e.g. key "BTC_USDT" with concat_classes "#5#" keeps the block with ID 5 when
     * typeName is "USDT".
     */
    private fun filterBlocksWithCoins(list: List<BlockBean>) =
        PriceManager.mPriceMap.filter {
            it.key.endsWith("_$typeName")
        }.map {
            it.value
        }.let { coins ->
            list.filter { coinHasBlock(it, coins) }
        }

    private fun setupBlockCheckBoxes() {
        if (filterType != 3) {

            // In kline mode this is always false, so no box starts checked; otherwise it is
            // LabelUtil.checkETF applied to the selected coin's concat_classes.
            val selectFlag = if (!klineMode) {
                val symbol = PriceManager.getSymbolBe(LabelUtil.mSelectCoin)
                val concat_classes = symbol?.concat_classes
                LabelUtil.checkETF(concat_classes)
            } else false
            binding.rbTop.visit()

            val blocks = ArrayList(filterBlocksWithCoins(SiteUtils.mBlockList))
            if (blocks.isNotEmpty()) {
                // Cleared before the loop so only boxes pre-checked below end up selected.
                selectedBlocks.clear()

                val padding = ScreenUtil.dip2px(context, 10f)
                val layoutHeight = ScreenUtil.dip2px(context, 22f)
                val radius = ScreenUtil.dip2px(context, 5f).toFloat()
                val isNight = XjToastUtils.isNight()

                blocks.forEach { block ->
                    val checkBox = CheckBox(context).apply {
                        text = block.name
                        setButtonDrawable(0)
                        gravity = Gravity.CENTER_VERTICAL
                        setTextColor(
                            this@DealLeftNewsFragment.context!!.resources.getColorStateList(
                                if (klineMode || isNight) R.color.kline_left_coin_filter_color else R.color.left_coin_filter_color
                            )
                        )
                        setPadding(padding, 0, padding, 0)
                        if (klineMode) {
                            shapeBg(this, R.color.kline_tag_button_normal, radius)
                        } else {
                            shapeBg(this, R.color.tag_button_normal, radius)
                        }
                        with(paint) { isFakeBoldText = true }

                        textSize = 12f
                        layoutParams =
                            RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                layoutHeight
                            )
                                .apply { setMargins(0, 0, padding, 0) }

                        // The box is checked and recorded before the change listener is attached,
                        // so this initial check does not trigger onRefreshData.
                        if (selectFlag && LabelUtil.checkETF("#${block.ID}#")) {
                            isChecked = true
                            selectedBlocks.add(block)
                        }
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) selectedBlocks.add(block)
                            else selectedBlocks.remove(block)
                            onRefreshData()
                        }

                    }
                    binding.rbTop.addView(checkBox)
                }
            }
        } else {
            // Favourites mode shows no block tags.
            binding.rbTop.hide(true)
        }

    }

    companion object {

        /**
         * Fields are assigned after construction through apply, so they are set before the
         * fragment's view is created.
         */
        fun newInstance(
            type: Int,
            nameTYpe: String,
            kline_flag: Boolean,
            callback: ((name: String) -> Unit)? = null
        ): DealLeftNewsFragment {
            return DealLeftNewsFragment(kline_flag).apply {
                filterType = type
                itemClickCallback = callback
                typeName = nameTYpe
            }
        }
    }

    override fun loadMoreEnable() = false

    /**
     * The tag bar shows only when flag is true and the mode is not favourites; searchKey passes
     * true once the key becomes empty, so tags are hidden while a search is active.
     */
    fun onSearchViewChanged(flag: Boolean) {
        binding?.apply {
            topScroll.appear(flag && filterType != 3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBlockCheckBoxes()
        mRefreshLayout?.setBackgroundResource(0)

        // Both adapters receive the same kind of listener that forwards the clicked item's string
        // to itemClickCallback.
        adapter3 = if (klineMode) KAdapter(mActivity!!,null,
            object : OnClickItemListener {
                override fun clickItem(index: String) {
                    itemClickCallback?.invoke(index)
                }
            }) else
            LeftCoinAdapter(mActivity!!,null,
                object : OnClickItemListener {
                    override fun clickItem(index: String) {
                        itemClickCallback?.invoke(index)
                    }
                })

        adapter3?.let {
            initAdapter(it)
        }

        setListDividerHeight(resources.getColor(if (klineMode) R.color.kline_list_divider_bg else R.color.list_divider),0.5f)

    }

    /**
     * onSearchViewChanged runs only when emptiness flips: "" to "b" passes false, "b" to "bt"
     * makes no call, and "bt" to "" passes true; a refresh happens every time.
     */
    fun searchKey(str: String) {
        val resetFlag = TextUtils.isEmpty(searchKey)

        searchKey = str
        val needChange = TextUtils.isEmpty(searchKey)

        if (resetFlag != needChange) {
            onSearchViewChanged(needChange)
        }

        onRefreshData()
    }

    /**
     * The ID is wrapped in '#' so that ID 1 does not match "#12#".
     */
    private fun coinHasBlock(bean: BlockBean, coins: Collection<HomeCoin>) =
        coins.any { it.concat_classes.contains("#${bean.ID}#") }

    fun cancelJob() {
        loadJob?.cancel()
    }

    /**
     * An empty selection lets every coin through; otherwise a coin passes if any selected block ID
     * appears in its classes.
     */
    private fun matchesSelectedBlocks(concatClasses: String) = //相当于求并集
        synchronized(selectedBlocks) {
            selectedBlocks.isEmpty() || selectedBlocks.any { concatClasses.contains("#${it.ID}#") }
        }

    public override fun loadListData() {
        // The job is kept so cancelJob can cancel the most recent load.
        loadJob = scopeLifecycle.launch(Dispatchers.IO) {
            val resultList: ArrayList<HomeCoin> = arrayListOf()
            if (TextUtils.isEmpty(searchKey)) {
                if (filterType != 3) {
                    PriceManager.mPriceMap.filter {
                        val same = if (it.key.endsWith("_$typeName")) {
                            matchesSelectedBlocks(it.value.concat_classes)
                        } else false
                        return@filter same
                    }.map {
                        it.value
                    }.let {
                        resultList.addAll(it)
                    }
                } else {
                    // The query selects the names of rows with isfavor equal to the bound
                    // argument, which is the array ["1"].
                    val sql = String.format(
                        "select a.name from %s as a where %s",
                        "coin_market",
                        "isfavor = ?"
                    )
                    val cursor = DBXManager.getInstance().reqDataOnMain(
                        sql,
                        if (TextUtils.isEmpty("1")) null else "1".split(",").toTypedArray()
                    )
                    while (cursor.moveToNext()) {
                        val col = cursor.getColumnIndex("name")
                        val name = cursor.getString(col)
                        // Favourite names that have no entry in PriceManager are skipped.
                        PriceManager.getSymbolBe(name)?.let {
                            resultList.add(it)
                        }
                    }
                    cursor.close()
                }
            } else {
                // Search ignores filterType, typeName and the selected blocks, and matches symbol
                // or base_asset_name case-insensitively across the whole price map.
                val filter = PriceManager.mPriceMap.filter {
                    val value = it.value
                    value.symbol.contains( searchKey, ignoreCase = true) ||
                            value.base_asset_name.contains( searchKey, ignoreCase = true)
                }
                resultList.addAll(filter.values)
            }

            //按 orderIndex 排序
            if (resultList.size > 1)                resultList.sortBy { it.orderIndex }


            // The adapter touches views, so setAdapterData runs on Main as a child of the load
            // job, and cancelling loadJob also cancels it.
            launch(Dispatchers.Main) {
                setAdapterData(resultList, null)
            }
        }
    }


    /**
     * The scope used by loadListData is closed before the view is torn down.
     */
    override fun onDestroyView() {
        scopeLifecycle.close()
        super.onDestroyView()
    }
}
