/*
 * Shows one market's coin list, filtered by the nameType suffix of PriceManager.mPriceMap keys and
 * by any block chips the user has checked, then sorted by one of three header buttons.
 * onViewCreated reads nameType, builds the block chips through syncData and refreshBlockTabs, and
 * creates the adapter. Refreshes then go through getCoinList: it filters and deep-copies the coins
 * on an IO coroutine, sorts them with mOrderStatus, and hands them to updateList, which diffs them
 * into the adapter on Main. selectedBlocks and nameType are written on the main thread and read on
 * IO, so both are made thread-visible. Long-pressing a coin opens a popup with favourite,
 * price-alert and floating-window actions.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtListNewsCommonFragment
import com.calvonix.zcoin.common_func.bean.BlockBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.databinding.FragmentMarketCoinBinding
import com.calvonix.zcoin.db.FavorDao
import com.calvonix.zcoin.exchange.OnRefreshUpdateCallback
import com.calvonix.zcoin.exchange.adapter.HomeCoinCallback
import com.calvonix.zcoin.exchange.adapter.MarketCoinAdapter
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.addStateDrawable
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.imgToTop
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.kline.activity.KlineNotifyActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.OrderStatusView
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.widget.MsgTopView

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Collections
import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <p>
 * 行情货币列表
 */
class MarketCoinFragment : BaseKtListNewsCommonFragment<HomeCoin>(R.layout.fragment_market_coin),
    OnRefreshUpdateCallback, View.OnClickListener {

    /**
     * The view binding is resolved through FragmentBindingDelegate, so it is only used between
     * onViewCreated and onDestroyView.
     */
    private val biding: FragmentMarketCoinBinding by FragmentBindingDelegate(FragmentMarketCoinBinding::class.java)

    /**
     * Volatile because the price-map filters read it on a Dispatchers.IO coroutine.
     */
    @Volatile
    private var nameType: String = "" //判断当前种类
    private val scopeLifecycle = CorrenScopeLifecycle()

    // 排序状态
    private val mOrderStatus by lazy {
        // Icons are passed in default, up, down order; this same instance sorts the list in
        // getCoinList and supplies the header icons in onClick.
        OrderStatusView.getInstance(
            R.mipmap.icon_price_default,
            R.mipmap.icon_price_up,
            R.mipmap.icon_price_down
        )
    }
    /**
     * Holds the header that was tapped last, so its arrow can be reset to the default icon when
     * updateOrderIcon reports a reset.
     */
    private var lastSortView: TextView? = null
    private var percentOrderKey: String? = null

    //已选中的板块
    private var selectedBlocks: MutableSet<BlockBean> = Collections.synchronizedSet(HashSet<BlockBean>())
    /**
     * Holds only the blocks that have at least one coin in this market; checkClazzData compares it
     * with a freshly built list to decide whether to rebuild the chips.
     */
    private var blockList: ArrayList<BlockBean> = arrayListOf()

    companion object {
        // The market name travels under the "nameType" argument key; onViewCreated turns a null
        // value into an empty string.
        fun newInstance(nameType: String?): MarketCoinFragment {
            val arg = Bundle()
            arg.putString("nameType", nameType)
            val fragment = MarketCoinFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            nameType = it.getString("nameType") ?: ""
        }
        // This must run after nameType is read, because syncData keeps only blocks that have coins
        // with the "_$nameType" key suffix.
        blockList = ArrayList(syncData(SiteUtils.mBlockList)) //同步数据
        refreshBlockTabs()
        // The adapter gets showTipDialog as its popup callback; it must exist before any list
        // update, because updateList returns early while dataAdapter is null.
        dataAdapter = MarketCoinAdapter(mActivity!!, null, ::showTipDialog)
        initAdapter(dataAdapter!!)
        bindOrderClicks()
    }

    /**
     * Returns false when the fragment has no activity; otherwise ValidateHelper decides whether
     * actionGo runs.
     */
    fun onSafeValidate(actionGo: ActionGo): Boolean {
        return if (mActivity != null) {
            ValidateHelper.onSafeValidate(mActivity as MainActivity, actionGo)
        } else false
    }

    override fun checkClazzData() { //切换版块时
        if (!isFragmentLoaded()) return
        //有数据更新
        val temp = ArrayList(syncData(SiteUtils.mBlockList))
        // ArrayList equality compares element by element, so an unchanged block set leaves the
        // chips and the current selection untouched.
        if (temp == blockList) return
        blockList = temp
        refreshBlockTabs()
        //重新请求货币列表
        onRefreshData()
    }

    override fun loadListData() {
        // Passes true so the 2000 ms throttle in getCoinList is skipped, and false so the list
        // does not scroll to the top.
        getCoinList(true, false)
    }

    private var pauseFlag = false
    // 刷新区块数据
    private fun refreshBlockTabs() {
        // Rebuilding removes every chip and clears selectedBlocks; all new chips start unchecked,
        // so the list is unfiltered again until one is checked.
        if (blockList.isNotEmpty()) {
            biding.tlTabLayout.visit()
            biding.tlTabLayout.removeAllViews()
            selectedBlocks.clear()

            // Pixel sizes are derived from dp: 10 for the side padding and right margin, 25 for
            // the chip height, and 5 as the float passed to both addStateDrawable states.
            val paddingHor = ScreenUtil.dip2px(context, 10f)
            val height = ScreenUtil.dip2px(context, 25f)
            val dividerPadding = ScreenUtil.dip2px(context, 5f).toFloat()
            blockList.forEachIndexed { _, bean ->
                val checkBox = CheckBox(context)
                checkBox.text = bean.name
                checkBox.setButtonDrawable(0)
                checkBox.gravity = Gravity.CENTER_VERTICAL
                checkBox.setTextColor(context!!.resources.getColorStateList(R.color.left_coin_filter_color))
                checkBox.setPadding(paddingHor, 0, paddingHor, 0)
                checkBox.addStateDrawable(
                    R.color.light_blue,
                    dividerPadding,
                    R.color.tag_button_normal,
                    dividerPadding
                )
                val tp: TextPaint = checkBox.paint
                tp.isFakeBoldText = true
                checkBox.textSize = 12f
                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    height
                )
                layoutParams.setMargins(0, 0, paddingHor, 0)
                checkBox.layoutParams = layoutParams
                biding.tlTabLayout.addView(checkBox)

                // Checking or unchecking a chip updates selectedBlocks before onRefreshData is
                // called. While pauseFlag is true, the set is not changed and no refresh is made.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (pauseFlag) {
                        return@setOnCheckedChangeListener
                    }
                    if (isChecked) {
                        selectedBlocks.add(bean)
                    } else {
                        selectedBlocks.remove(bean)
                    }
                    onRefreshData()
                }
            }
        } else {
            biding.tlTabLayout.hide(true)
        }
    }

    /**
     * 筛选出当前市场中有货币的板块
     */
    private fun syncData(newList: List<BlockBean>): List<BlockBean> {
        // Keys are kept by suffix match; for example, nameType "usdt" keeps "btc_usdt" but not
        // "btc_usd".
        val tMap = PriceManager.mPriceMap.filter { it.key.endsWith("_$nameType") }
        val marketCoins = tMap.values
        val tempList = ArrayList<BlockBean>()
        for (item in newList) {
            // A block is kept if any market coin lists its ID between # marks; ID 3 matches
            // "#1#3#" but not "#13#".
            if (matchesAnyCoin(item, marketCoins)) {
                tempList.add(item)
            }
        }
        return tempList
    }

    private var dataAdapter: MarketCoinAdapter? = null

    /**
     * A new popup is built on every call, so the favourite and float states shown are read fresh
     * at that moment.
     */
    override fun showTipDialog(vv: View, bean: HomeCoin) {
        val popupWindow = PopupWindow(mActivity)
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.layout_bubble_coin_oper, null)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.contentView = view
        popupWindow.setBackgroundDrawable(null)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //三角
        val ivAngle = popupWindow.contentView.findViewById<ImageView>(R.id.iv_angle)
        val lpAngle = ivAngle.layoutParams as LinearLayout.LayoutParams

        //收藏
        view.findViewById<TextView>(R.id.tv_favor).apply {
            // isFavor is captured when the popup opens; the click asks FavorDao for the opposite
            // state.
            val isFavor = FavorDao.isFavor(bean.symbol)
            imgToTop(if (isFavor) R.mipmap.icon_float_favor else R.mipmap.icon_float_unfavor)
            text = getString(if (isFavor) R.string.market_unfav else R.string.market_fav)
            setOnClickListener {
                toggleFavor(bean, isFavor)
                popupWindow.dismiss()
            }
        }

        //提醒
        view.findViewById<TextView>(R.id.tv_ring).apply {
            // The alert entry is visible and clickable only for coins with support_notification;
            // KlineNotifyActivity opens only if onSafeValidate runs the action.
            appear(bean.support_notification)
            if (bean.support_notification) {
                setOnClickListener {
                    onSafeValidate(object : ActionGo {
                        override fun invokeAction() {
                            val intent = Intent(mActivity, KlineNotifyActivity::class.java)
                            intent.putExtra("name", bean.symbol)
                            goToActivity(intent)
                        }
                    })
                    popupWindow.dismiss()
                }
            }
        }

        //浮窗
        view.findViewById<TextView>(R.id.tv_float).apply {
            val activity = mActivity
            if (activity != null) {
                // The click has three outcomes. Without overlay permission, it opens the
                // overlay-permission settings with request code 43339. If the user has not enabled
                // floating windows, it inserts this symbol, saves the setting as true and starts
                // the service. Otherwise it removes or adds the symbol according to isInFloat.
                val isFloat = MyApplication.isSystemFloatOpen(activity) //系统授权
                val isUserOpenFloat = MyApplication.isUserFloatOpen() //是否打开了浮窗
                var isInFloat = false
                if (isFloat && isUserOpenFloat) { //系统授权 并打开里浮窗
                    isInFloat = MyApplication.isFloatContainerOrInsert(bean.symbol, false)
                    imgToTop(
                        if (isInFloat) R.mipmap.icon_float_pop_check else R.mipmap.icon_float_pop_default
                    )
                } else imgToTop(R.mipmap.icon_float_pop_default)

                setOnClickListener {
                    if (!isFloat) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                        activity.startActivityForResult(intent, 43339)
                        popupWindow.dismiss()
                        return@setOnClickListener
                    }
                    if (!isUserOpenFloat) {
                        MyApplication.isFloatContainerOrInsert(bean.symbol, true)
                        Hawk.put(Constants.SETTING_FLOAT, true)
                        MyApplication.startFloatService(true)
                        popupWindow.dismiss()
                        return@setOnClickListener
                    }
                    if (isInFloat) MyApplication.removeFloatData(bean.symbol)
                    else MyApplication.addFloatData(bean.symbol)
                    popupWindow.dismiss()
                }
            } else {
                hide(true)
            }
        }
        // measure(0, 0) uses UNSPECIFIED specs so the content reports its natural size before it
        // is shown. The arrow margin is half that width minus 8dp; for example, 300px wide at
        // density 3 gives 150 - 24 = 126px.
        view.measure(0, 0)
        lpAngle.leftMargin = view.measuredWidth / 2 - ScreenUtil.dip2px(mActivity, 8f)
        ivAngle.layoutParams = lpAngle
        val heightVal = view.measuredHeight
        val location = IntArray(2)
        vv.getLocationOnScreen(location)
        // The popup is centred horizontally on the screen, and its bottom edge sits at the
        // anchor's top, since y is the anchor's screen top minus the popup height.
        popupWindow.showAtLocation(
            vv,
            Gravity.NO_GRAVITY,
            MyApplication.SCREENWIDTH / 2 - view.measuredWidth / 2,
            location[1] - heightVal
        )
    }

    //添加收藏
    private fun toggleFavor(it: HomeCoin?, isFavor: Boolean) {
        // The confirmation toast shows only when FavorDao.favor returns true and the fragment
        // still has an activity; the message depends on the state before the toggle.
        if (it != null && FavorDao.favor(it.symbol, !isFavor)) {
            val activity = mActivity
            if (activity != null) {
                MsgTopView(mActivity!!).updateMsg(
                    activity.getString(if (isFavor) R.string.favor_toast_confirm_cancel else R.string.favor_toast_confirm),
                    biding.tlTabLayout
                )
            }
        }
    }

    /**
     * Unforced calls are throttled. With lastReqTime 0, an unforced call at t=1500 ms is dropped
     * and one at t=2500 ms runs; forced calls always run and reset the timer.
     */
    @Synchronized
    fun getCoinList(is_no_matter: Boolean, isSort: Boolean = false) {
        if (is_no_matter || System.currentTimeMillis() - lastReqTime > 2000) {
            lastReqTime = System.currentTimeMillis()
            scopeLifecycle.launch(Dispatchers.IO) {
                // Runs on IO and applies both filters to the shared price map: the market suffix
                // and the checked blocks.
                val tMap = PriceManager.mPriceMap.filter { (key, value) ->
                    key.endsWith("_$nameType") && isCoinInSelectedBlocks(value.concat_classes)
                }
                val input = ArrayList(tMap.values)
                // The filtered coins are copied by serialization, so sorting and diffing work on
                // separate objects rather than on the entries held by PriceManager.mPriceMap.
                val result = deepCopy2(input)
                //执行排序逻辑
                mOrderStatus.sortList(result)
                // isSort becomes updateList's isClear flag, so only sort requests scroll the list
                // back to the top.
                updateList(result, isSort)
            }
        }
    }

    /**
     * Holds the latest Main-thread update. updateList cancels it before launching a new one, so
     * only the newest pending update applies.
     */
    private var reqJob: kotlinx.coroutines.Job? = null

    private fun cancelReq() {
        reqJob?.cancel()
    }

    @Synchronized
    private fun updateList(result: ArrayList<HomeCoin>?, isClear: Boolean) {
        cancelReq()
        if (dataAdapter == null) return

        // A null or empty result clears the adapter instead of diffing against an empty list.
        if (result == null || result.isEmpty()) {
            reqJob = scopeLifecycle.launch(Dispatchers.Main) {
                mAdapter?.clearData()
            }
            return
        }

        // The diff is computed on Main against the adapter's current data, just before applying
        // it.
        reqJob = scopeLifecycle.launch(Dispatchers.Main) {
            dataAdapter?.let { adapter ->
                val diffResult = DiffUtil.calculateDiff(
                    HomeCoinCallback(adapter.data, result),
                    true
                )
                // The adapter's data is replaced after the diff was calculated against the old
                // data, and before the updates are dispatched, so the change notifications match
                // the new contents.
                adapter.updateDiffData(result)
                diffResult.dispatchUpdatesTo(adapter)
                if (isClear) biding.rlList.smoothScrollToPosition(0)
            }
        }
    }

    private var lastReqTime: Long = 0L
    //判断标签
    private fun isCoinInSelectedBlocks(concat_classes: String): Boolean {
        // With no chip checked, every coin passes. Otherwise a coin passes if it belongs to any
        // one of the checked blocks.
        if (selectedBlocks.isEmpty()) return true
        // 判断是否有选中的区块
        synchronized(selectedBlocks) {
            // Iteration holds the set's own lock, because a synchronizedSet does not guard
            // iteration while chip listeners add or remove entries on the main thread.
            for (selectedBlock in selectedBlocks) {
                if (concat_classes.contains("#${selectedBlock.ID}#")) return true
            }
        }
        return false
    }
    private fun matchesAnyCoin(
        bean: BlockBean,
        coins: Collection<HomeCoin>
    ) = coins.any { coin ->
        coin.concat_classes.contains("#${bean.ID}#")
    }

    //排序图标
    private fun updateOrderIcon(key: String): Boolean {
        // When mOrderStatus reports a reset for this key, the previously tapped header's arrow
        // goes back to the default icon before the new header gets its own.
        val isEmpty = mOrderStatus.isReset(key)
        if (isEmpty)
            lastSortView?.let {
                it.imgToRight(R.mipmap.icon_price_default)
            }
        return isEmpty
    }
    // 添加点击事件
    private fun bindOrderClicks() {
        biding.orderCoin.setOnClickListener(this)
        biding.orderPrice.setOnClickListener(this)
        biding.orderPer.setOnClickListener(this)
    }

    /**
     * Each header follows the same steps: reset the old icon if needed, set its own icon from
     * changeStatus, choose the sort field, request a forced sorted reload, then remember itself.
     * The price header checks "price" but sorts by the "last" field.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.order_coin -> {
                val isEmpty = updateOrderIcon("name")
                ViewUtil.setDrawableRight(
                    view?.findViewById<TextView>(R.id.order_coin),
                    mOrderStatus.changeStatus(isEmpty)
                )
                mOrderStatus.setOrderData("name")
                resortData()
                lastSortView = view?.findViewById(R.id.order_coin) // TextView
            }
            R.id.order_per -> {
                val isEmpty = updateOrderIcon("percent")
                ViewUtil.setDrawableRight(
                    view?.findViewById<TextView>(R.id.order_per),
                    mOrderStatus.changeStatus(isEmpty)
                )
                mOrderStatus.setOrderData(percentOrderKey)
                resortData()
                lastSortView = view?.findViewById(R.id.order_per) // TextView

            }

            R.id.order_price -> {
                val isEmpty = updateOrderIcon("price")
                ViewUtil.setDrawableRight(
                    view?.findViewById<TextView>(R.id.order_price),
                    mOrderStatus.changeStatus(isEmpty)
                )
                mOrderStatus.setOrderData("last")
                resortData()
                lastSortView = view?.findViewById(R.id.order_price) // TextView

            }
        }
    }


    /**
     * A throttled, non-scrolling refresh that is skipped until the fragment reports it is loaded.
     */
    override fun reqDealyRefresh() {
        if (isFragmentLoaded()) getCoinList(false, false)
    }

    @Synchronized
    fun sortData() {
        getCoinList(true, true)
    }

    private fun resortData() = sortData()
    /**
     * Paging is off; getCoinList always delivers the whole filtered market at once.
     */
    override fun loadMoreEnable(): Boolean = false

    /**
     * This is a Java serialization round trip, so HomeCoin and everything it references must be
     * Serializable, or writeObject throws.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepCopy2(src: List<HomeCoin>): ArrayList<HomeCoin> {
        val byteOut = ByteArrayOutputStream()
        ObjectOutputStream(byteOut).writeObject(src)
        val byteIn = ByteArrayInputStream(byteOut.toByteArray())
        val objIn = ObjectInputStream(byteIn)
        @Suppress("UNCHECKED_CAST")
        return objIn.readObject() as ArrayList<HomeCoin>
    }

    /**
     * The scope that launched every list job is closed before the base class tears down the view.
     */
    override fun onDestroyView() {
        scopeLifecycle.close()
        super.onDestroyView()
    }

}
