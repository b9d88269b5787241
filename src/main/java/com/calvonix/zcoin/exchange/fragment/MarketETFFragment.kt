/*
 * Shows a list of ETF coins taken from PriceManager.mPriceMap, narrowed by checkbox tags and
 * ordered by the sort headers. Tags come from filterClazzList, which reduces every ETF coin to a
 * bull or bear class. syncBlockTabs rebuilds the tag row only when that list changes, and a
 * rebuild empties the selected set. getCoinList filters and sorts on an IO coroutine through
 * isInSelectedBlock and mOrderStatus, then refreshAdapter diffs the result against the adapter on
 * Main. EventBus registration and the coroutine scope are tied to the view lifetime (onViewCreated
 * and onDestroyView), and the adapter's item callback opens a popup for favourites, price alerts
 * and the floating window.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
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
import com.calvonix.zcoin.common_func.base.BaseKtListNewsCommonFragment
import com.calvonix.zcoin.common_func.bean.BlockBean
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.databinding.FragmentMarketEtfBinding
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
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.OrderStatusView
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.widget.MsgTopView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketETFFragment : BaseKtListNewsCommonFragment<HomeCoin>(R.layout.fragment_market_etf),
    OnRefreshUpdateCallback, View.OnClickListener {
    /**
     * Every list job is launched in this scope; onDestroyView closes it before the view goes away.
     */
    private val scope = CorrenScopeLifecycle()
    private val biding: FragmentMarketEtfBinding by FragmentBindingDelegate(FragmentMarketEtfBinding::class.java)

    //记录最后的排序结构
    private var lastSortView: TextView? = null

    //当前选中的标签
    private var list_clazz =
        Collections.synchronizedSet(HashSet<BlockBean>())

    //筛选标签列表
    private var blockList = arrayListOf<BlockBean>()

    /**
     * Time of the last accepted getCoinList call, used for its 2000 ms throttle.
     */
    private var lastRequestTime = 0L
    /**
     * While true, checkbox changes leave the selection and the list alone.
     */
    private var pause_flag = false
    /**
     * Holds the sort key and direction shared by the header clicks and getCoinList; the three
     * icons are its default, up and down states.
     */
    private val mOrderStatus by lazy {
        OrderStatusView.getInstance(
            R.mipmap.icon_price_default,
            R.mipmap.icon_price_up, R.mipmap.icon_price_down
        )
    }

    /**
     * Passed as the sort key when the percent header is clicked.
     */
    private var orderPercentKey: String? = null
    /**
     * The last queued main-thread list update, kept so cancelReq can drop it when a newer result
     * arrives.
     */
    private var reqJob: Job? = null
    private var mDataAdapter: MarketCoinAdapter? = null

    companion object {
        fun newInstance(): MarketETFFragment {
            return MarketETFFragment()
        }
    }

    /**
     * Forced load: it bypasses the throttle and keeps the scroll position.
     */
    override fun loadListData() {
        getCoinList(is_no_matter = true, scrollTop = false)
    }

    override fun checkClazzData() {
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverSync(msg: SyncDataMessage) {
        // Tabs are resynced before onRefreshData so that any rebuilt tab row, with its emptied
        // selection, is already in place for the refresh.
        if (isFragmentLoaded()) {
            syncBlockTabs()
            onRefreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncBlockTabs()
        // Assigned before initAdapter starts the first load, which reads mDataAdapter on another thread.
        mDataAdapter = MarketCoinAdapter(
            mActivity!!,
            null,
        ) { vv, b ->
            showTipDialog(vv, b)
        }
        initAdapter(mDataAdapter!!)
        bindClickListeners()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Not forced, so calls within 2000 ms of the last accepted load are ignored.
     */
    override fun reqDealyRefresh() {
        if (isFragmentLoaded()) {
            getCoinList(false, false)
        }
    }

    private fun getBinding() = biding

    /**
     * 同步筛选标签
     */
    @Synchronized
    private fun syncBlockTabs() {
        // No tags can be derived until the symbol data has been initialised.
        if (!HomeFragment.mInitBean.symbol_init) {
            return
        }
        val blist = filterClazzList()
        // ArrayList equality compares the lists element by element, so an unchanged tag set skips
        // the rebuild and keeps the user's checked tags.
        if (blist == blockList) {
            return
        }
        blockList = blist
        rebuildTabs()
    }
    fun onSafeValidate(actionGo: ActionGo): Boolean {
        return mActivity?.let { ValidateHelper.onSafeValidate(it as MainActivity, actionGo) } ?: false
    }
    override fun onClick(v: View) {
        when (v.id) {
            // resetSortIcon reports whether the column changed, and changeStatus turns that flag
            // into the icon for this header; lastSortView is set last so the next column switch
            // resets this header's icon.
            R.id.order_coin -> {
                ViewUtil.setDrawableRight(
                    requireView().findViewById(R.id.order_coin),
                    mOrderStatus.changeStatus(resetSortIcon("name"))
                )
                mOrderStatus.setOrderData("name")
                reapplySort()
                lastSortView = requireView().findViewById(R.id.order_coin)
            }

            R.id.order_per -> {
                ViewUtil.setDrawableRight(
                    requireView().findViewById(R.id.order_per),
                    mOrderStatus.changeStatus(resetSortIcon("percent"))
                )
                // Same pattern as the name column, but the key here is orderPercentKey rather than
                // a literal.
                mOrderStatus.setOrderData(orderPercentKey)
                reapplySort()
                lastSortView = requireView().findViewById(R.id.order_per)
            }

            R.id.order_price -> {
                ViewUtil.setDrawableRight(
                    requireView().findViewById(R.id.order_price),
                    mOrderStatus.changeStatus(resetSortIcon("price"))
                )
                // The price column sorts on the key "last".
                mOrderStatus.setOrderData("last")
                reapplySort()
                lastSortView = requireView().findViewById(R.id.order_price)
            }
        }
    }

    private fun rebuildTabs() {
        getBinding().tlTabLayout.removeAllViews()
        // The old checkboxes are discarded, so the selection is emptied to match; with no
        // selection isInSelectedBlock lets every ETF coin through.
        list_clazz.clear()
        if (blockList.isNotEmpty()) {
            getBinding().tlTabLayout.visit()
            getBinding().tvNoData.hide(true)
            // Padding, height and corner radius are given in dp and converted to pixels for this
            // screen.
            val textPadding = ScreenUtil.dip2px(getContext(), 10f)
            val textHeight = ScreenUtil.dip2px(getContext(), 25f)
            val textRadius = ScreenUtil.dip2px(getContext(), 5f).toFloat()
            for (block in blockList) {
                val cb = CheckBox(getContext())
                cb.text = block.name
                cb.setButtonDrawable(0)
                cb.gravity = Gravity.CENTER_VERTICAL
                cb.setTextColor(getContext()!!.resources.getColorStateList(R.color.left_coin_filter_color))
                cb.setPadding(textPadding, 0, textPadding, 0)
                cb.addStateDrawable(
                    R.color.light_blue,
                    textRadius,
                    R.color.tag_button_normal,
                    textRadius
                )
                cb.paint.isFakeBoldText = true
                cb.textSize = 12f
                val lp = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, textHeight
                )
                lp.setMargins(0, 0, textPadding, 0)
                cb.layoutParams = lp
                getBinding().tlTabLayout.addView(cb)
                // Each toggle adds or removes its block in the shared set and triggers a refresh,
                // so checking two tags shows coins matching either one.
                cb.setOnCheckedChangeListener { _, isChecked ->
                    if (pause_flag) return@setOnCheckedChangeListener
                    if (isChecked) {
                        list_clazz.add(block)
                    } else {
                        list_clazz.remove(block)
                    }
                    onRefreshData()
                }
            }
        } else {
            getBinding().tvNoData.visit()
            getBinding().tlTabLayout.hide(true)
        }
    }

    /**
     * 重置排序图标
     */
    private fun resetSortIcon(sortType: String): Boolean {
        // When the sort type differs from the current one, the previously clicked header goes back
        // to the default icon.
        val isChange = mOrderStatus.isReset(sortType)
        if (isChange && lastSortView != null) {
            lastSortView?.imgToRight(R.mipmap.icon_price_default)
        }
        return isChange
    }

    private fun reapplySort() {
        sortData()
    }

    @Synchronized
    fun sortData() {
        getCoinList(is_no_matter = true, scrollTop = true)
    }

    /**
     * 取消上一次的列表刷新任务
     */
    private fun cancelReq() {
        reqJob?.cancel()
    }

    private fun filterClazzList(): ArrayList<BlockBean> {
        val all = PriceManager.mPriceMap
        // toMap copies the price map, so the loop works on a snapshot even if prices are updated
        // meanwhile.
        val allBase = all.toMap()
        val blockMap = HashSet<BlockBean>()

        allBase.forEach { (_, coin) ->
            if (LabelUtil.checkETF(coin.concat_classes)) {
                val clsName = LabelUtil.checkBullOrBear(coin.base_asset)
                clsName?.let {
                    // A name containing "-" loses its first character before formatting, so "-3"
                    // is passed to etf_deduct as "3"; other names are passed to etf_plus
                    // unchanged.
                    if (clsName.name.contains("-")) {
                        it.name = getString(R.string.etf_deduct, it.name.substring(1))
                    } else {
                        it.name = getString(R.string.etf_plus, it.name)
                    }
                    // The HashSet keeps one entry per equal BlockBean, even when many coins map to
                    // the same class.
                    blockMap.add(it)
                }
            }
        }

        // Sorting by name gives a stable order, which the list comparison in syncBlockTabs depends
        // on.
        val listData =
            ArrayList(blockMap).sortedBy { it.name }

        return ArrayList(listData)
    }

    /**
     * 根据筛选条件和排序条件刷新数据
     *
     * @param is_no_matter 是否忽略刷新间隔限制
     * @param scrollTop 是否滚动到顶部
     */
    @Synchronized
    fun getCoinList(is_no_matter: Boolean, scrollTop: Boolean = false) {
        // Example: after a load at t=0, an unforced call at t=2000 returns (the test is <=), while
        // one at t=2001 proceeds.
        if (!is_no_matter && System.currentTimeMillis() - lastRequestTime <= 2000) {
            return
        }
        // The timestamp is taken before the coroutine starts, so calls arriving during the sort
        // are throttled too.
        lastRequestTime = System.currentTimeMillis()
        //异步线程排序
        scope.launch(Dispatchers.IO) {
            val lastOne = mutableMapOf<String, HomeCoin>()
            val allCoins = PriceManager.mPriceMap

            allCoins.forEach { (symbole, coin) ->
                if (!LabelUtil.checkETF(coin.concat_classes)) {
                    return@forEach
                }
                // ETF coins are kept only if they match a selected tag, or if no tag is selected.
                val isContain = isInSelectedBlock(coin.base_asset)
                if (isContain) {
                    lastOne.put(symbole, coin)
                }
            }
            val lastOneList = ArrayList(lastOne.values)
            // The serialization round trip gives the sorted list its own objects, separate from
            // the price map entries that may still change.
            val spotMatchData = deepCopy2(lastOneList)
            // Sorts in place by the key and direction last set on mOrderStatus.
            mOrderStatus.sortList(spotMatchData)
            refreshAdapter(spotMatchData, scrollTop)
        }
    }

    /**
     * Writes the list into a byte array and reads it back as a new object graph; every element and
     * field must be Serializable or writeObject throws.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepCopy2(src: List<HomeCoin>): ArrayList<HomeCoin> {
        val byteOut = ByteArrayOutputStream()
        val out = ObjectOutputStream(byteOut)
        out.writeObject(src)
        val byteIn: InputStream = ByteArrayInputStream(byteOut.toByteArray())
        val `in` = ObjectInputStream(byteIn)
        return `in`.readObject() as ArrayList<HomeCoin>
    }

    private fun refreshAdapter(coins: ArrayList<HomeCoin>?, scrollTop: Boolean) {
        // Cancelling first stops an older queued update from landing after this newer one.
        cancelReq()
        if (mDataAdapter == null) return
        if (coins.isNullOrEmpty()) {
            // An empty result clears the list instead of diffing.
            reqJob = scope.launch(Dispatchers.Main) {
                mAdapter?.clearData()
            }
            return
        }
        // The diff is computed on Main together with the dispatch. The adapter's current data is
        // the old side and coins is the new side.
        reqJob = scope.launch(Dispatchers.Main) {
            mDataAdapter?.let {
                // The diff runs against the adapter's current data before updateDiffData replaces
                // it, and is dispatched after the swap, so notifications describe the move from
                // old to new items.
                val callback = HomeCoinCallback(it.data, coins)
                val diffResult = DiffUtil.calculateDiff(callback, true)
                it.updateDiffData(coins)
                diffResult.dispatchUpdatesTo(it)
                // Set by the sort header clicks so that a re-sorted list starts from the top.
                if (scrollTop) {
                    getBinding().rlList.smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun isInSelectedBlock(baseSymbol: String): Boolean {
        // An empty selection means no filter.
        if (list_clazz.isEmpty()) return true
        synchronized(list_clazz) {
            for (block in list_clazz) {
                // Matching is by suffix, so a base of "XYZ3S" matches a block ID of "3S" but not
                // "3L".
                if (baseSymbol.endsWith(block.ID)) return true
            }
        }
        return false
    }

    private fun bindClickListeners() {
        getBinding().orderCoin.setOnClickListener(this)
        getBinding().orderPrice.setOnClickListener(this)
        getBinding().orderPer.setOnClickListener(this)
    }

    override fun onDestroyView() {
        // Closing the scope first stops queued updates from touching the binding after the view is
        // destroyed; unregistering pairs with the registration in onViewCreated.
        scope.close()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Builds a popup above the touched row with favourite, alert and floating-window actions, and
     * shows it centred on the screen.
     */
    override fun showTipDialog(vv: View, bean: HomeCoin) {
        val popupWindow = PopupWindow(mActivity)
        val tipView =
            LayoutInflater.from(mActivity).inflate(R.layout.layout_bubble_coin_oper, null)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.contentView = tipView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        val ivAngle = popupWindow.contentView.findViewById<ImageView>(R.id.iv_angle)
        val lp =
            ivAngle.layoutParams as LinearLayout.LayoutParams
        val tvFav = tipView.findViewById<TextView>(R.id.tv_favor)
        // The favourite state is read once when the popup opens, and the click flips that value.
        val isFav = FavorDao.isFavor(bean.symbol)
        tvFav.imgToTop(if (isFav) R.mipmap.icon_float_favor else R.mipmap.icon_float_unfavor)
        tvFav.text =
            getString(if (isFav) R.string.market_unfav else R.string.market_fav)
        tvFav.setOnClickListener {
            updateFavor(bean, isFav)
            popupWindow.dismiss()
        }
        val tvRing = tipView.findViewById<TextView>(R.id.tv_ring)
        // The alert action is shown only for coins that support notifications, and it runs only
        // after onSafeValidate passes.
        tvRing.appear(bean.support_notification)
        if (bean.support_notification) {
            tvRing.setOnClickListener {
                onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        val intent =
                            Intent(mActivity, KlineNotifyActivity::class.java)
                        intent.putExtra("name", bean.symbol)
                        goToActivity(intent)
                    }
                })
                popupWindow.dismiss()
            }
        }
        val tvFloat = tipView.findViewById<TextView>(R.id.tv_float)
        val actv = mActivity
        if (actv != null) {
            val hasPermission =
                MyApplication.isSystemFloatOpen(actv)
            val hasEnable =
                MyApplication.isUserFloatOpen()
            var hasAdded = false
            // The check icon reflects membership only when both the system overlay permission and
            // the user setting are on.
            if (hasPermission && hasEnable) {
                //已授权
                hasAdded = MyApplication.isFloatContainerOrInsert(bean.symbol, false)
                tvFloat.imgToTop(if (hasAdded) R.mipmap.icon_float_pop_check else R.mipmap.icon_float_pop_default)
            } else {
                tvFloat.imgToTop(R.mipmap.icon_float_pop_default)
            }
            tvFloat.setOnClickListener {
                //未授权需授权
                if (!hasPermission) {
                    // Without the overlay permission, the click opens the system settings page for
                    // this package under request code 43339.
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + actv.packageName)
                    )
                    actv.startActivityForResult(intent, 43339)
                    popupWindow.dismiss()
                    return@setOnClickListener
                }

                //未打开需打开开关
                if (!hasEnable) {
                    // If the user setting is off, the symbol is inserted, the setting is saved as
                    // on and the float service is started, all in one click.
                    MyApplication.isFloatContainerOrInsert(bean.symbol, true)
                    Hawk.put(Constants.SETTING_FLOAT, true)
                    MyApplication.startFloatService(true)
                    popupWindow.dismiss()
                    return@setOnClickListener
                }

                //已添加则移除
                if (hasAdded) {
                    // Otherwise the click toggles the symbol, based on the membership read when
                    // the popup was opened.
                    MyApplication.removeFloatData(bean.symbol)
                } else {
                    MyApplication.addFloatData(bean.symbol)
                }
                popupWindow.dismiss()
            }
        } else {
            tvFloat.hide(true)
        }
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which the
        // arrow and position math below needs.
        tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Centres the arrow: half the popup width minus 8 dp, which is presumably half the arrow's
        // width.
        lp.leftMargin = tipView.measuredWidth / 2 - ScreenUtil.dip2px(mActivity, 8f)
        ivAngle.layoutParams = lp
        val heights: Int = tipView.measuredHeight
        val vvPosition = IntArray(2)
        //获取在整个屏幕内的绝对坐标
        vv.getLocationOnScreen(vvPosition)
        // x centres the popup on the screen width; y is the anchor's top on screen minus the popup
        // height, which places it just above the row.
        popupWindow.showAtLocation(
            vv, Gravity.NO_GRAVITY,
            MyApplication.SCREENWIDTH / 2 - tipView.measuredWidth / 2,
            vvPosition[1].minus(heights)
        )
    }

    private fun updateFavor(bean: HomeCoin?, isFav: Boolean) {
        bean ?: return
        // Writes the flipped state; the toast appears only when the store reports a change, and
        // its text follows the state before the click.
        val isUpdate = FavorDao.favor(bean.symbol, !isFav)
        if (isUpdate) {
            val actv = mActivity ?: return
            MsgTopView(mActivity!!).updateMsg(
                actv.getString(if (isFav) R.string.favor_toast_confirm_cancel else R.string.favor_toast_confirm),
                getBinding().tlTabLayout
            )
        }
    }
}
