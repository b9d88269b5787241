/*
 * Shows the user's favourite coins as a sorted list or, when there are none, a grid of up to six
 * recommended coins that can be favourited together. getCoinList queries favourite names on an IO
 * coroutine in favScope. onLoadeFinish turns them into copied HomeCoin objects from PriceManager,
 * sorts them through the shared mOrderStatus and applies them to favAdapter on Main with a
 * DiffUtil diff. loadJob keeps only the newest UI update, and lastLoadTime throttles refreshes
 * that are not forced. Header clicks change the sort state and re-run the query, and a long press
 * opens a popup with more actions.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.db.DBXManager
import com.calvonix.zcoin.db.FavorDao
import com.calvonix.zcoin.exchange.OnRefreshUpdateCallback
import com.calvonix.zcoin.exchange.adapter.FavAdapter
import com.calvonix.zcoin.exchange.adapter.HomeCoinCallback
import com.calvonix.zcoin.exchange.adapter.RecAdapter
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.imgToTop
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.kline.activity.KlineNotifyActivity
import com.calvonix.zcoin.utils.OrderStatusView
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.MsgTopView
import com.calvonix.zcoin.widget.RecyclerSpace

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 自选
 */
class FavFragment : BaseKtListFragment<HomeCoin>(), OnRefreshUpdateCallback {
    override fun loadContentView(): Int {
        return R.layout.fragment_fav
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }

    /**
     * Start time of the last query in ms; getCoinList skips non-forced calls made within 2000 ms
     * of it.
     */
    private var lastLoadTime: Long = 0

    /**
     * A forced load that ignores the throttle and does not scroll.
     */
    override fun loadListData() {
        getCoinList(true, false)
    }

    override fun checkClazzData() {

    }

    private var recAdapter: RecAdapter? = null

    private var favAdapter: FavAdapter? = null

    /**
     * Pending Main-thread UI update; each new result cancels and replaces it, so only the newest
     * one is applied.
     */
    private var loadJob: Job? = null

    private var callback: ((Int) -> View?)? = null

    /**
     * Called with false when the empty state shows and with true when the favourite list shows.
     */
    private var editCall: ((Boolean) -> Unit)? = null

    @Volatile
    private var adapterReady = true
    /**
     * favScope runs every coroutine launched in this class, so it is closed here before the base
     * teardown.
     */
    override fun onDestroy() {
        favScope.close()
        super.onDestroy()
    }

    private val favScope = CorrenScopeLifecycle()
    /**
     * Built on the first read of mOrderStatus through OrderStatusInitializer.
     */
    private val orderStatusLazy: Lazy<OrderStatusView> = lazy(OrderStatusInitializer)

    /**
     * Re-queries with the throttle bypassed and scroll-to-top on; with zero or one favourite there
     * is nothing to reorder, so it does nothing.
     */
    @Synchronized
    public fun sortData() {
        if (favAdapter != null && favAdapter!!.itemCount > 1) {
            getCoinList(true, true)
        }
    }

    /**
     * Called from getCoinList's IO coroutine. The cursor is read here on the calling thread
     * because getCoinList closes it as soon as this returns, so the Main coroutines below must not
     * touch it. Returns early when the view or its refresh layout is gone.
     */
    public fun onLoadeFinish(data: Cursor?, sort: Boolean) {
        if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) == null) {
            return
        }
        // Drops any UI update still pending from an earlier result.
        loadJob?.cancel();
        // A null or empty cursor switches to the recommendation view.
        if (data == null || data.count == 0) {
            //展开行情
            loadJob = favScope.launch(Dispatchers.Main) {
                var scrollView = view?.findViewById<NestedScrollView>(R.id.scroll_view) ?: return@launch
                // If the recommendation grid is already showing with items, it is only redrawn,
                // not rebuilt.
                if (scrollView.visibility == View.VISIBLE && recAdapter != null) {
                    if (recAdapter?.itemCount!! > 0) {
                        recAdapter?.notifyDataSetChanged()
                        return@launch
                    }
                }
                adapterReady=false;
                var smartRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                smartRefreshLayout.hide(true)
                scrollView.visit()
                editCall?.invoke(false)
                updateRecList()
                mAdapter?.clearData()
            }
            return;
        }
        // Collects the name column of every row, in query order.
        var list = ArrayList<String>()
        while (data.moveToNext()) {
            var name = data.getString(data.getColumnIndex("name"))
            list.add(name)
        }
        var listjs = ArrayList<HomeCoin>()
        for (item in list) {
            // Names with no entry in PriceManager are left out, so the list can be shorter than
            // the cursor.
            var homeDbCoin = PriceManager.getSymbolBe(item)
            if (homeDbCoin != null) {
                listjs.add(homeDbCoin)
            }
        }
        // The copy holds its own HomeCoin objects, so later changes to objects held elsewhere do
        // not alter what the adapter shows, and the diff compares separate old and new values.
        // Sorting is also done on this copy.
        var cnlist = deepCopy2(listjs)
        // Applies the current header sort to the copy before it reaches the adapter.
        mOrderStatus?.sortList(cnlist, true)
        loadJob = favScope.launch(Dispatchers.Main) {
            var smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            if (smartRefreshLayout == null) return@launch;
            // With no favAdapter nothing is shown and finishLoad is not called.
            if (favAdapter != null) {
                editCall?.invoke(true)
                smartRefreshLayout.visit()
                var scrollView = view!!.findViewById<NestedScrollView>(R.id.scroll_view)
                scrollView.hide(true)
                // The diff is computed on Main with move detection, against the list the adapter
                // holds right now.
                val oldList = favAdapter!!.data
                // The diff must be built before setDiffData replaces the adapter's data, because
                // oldList is read from the adapter.
                val diffResult = DiffUtil.calculateDiff(
                        HomeCoinCallback(
                                oldList,
                                cnlist
                        ), true)
                favAdapter?.setDiffData(cnlist)
                diffResult.dispatchUpdatesTo(favAdapter!!)
                // Only sort-triggered loads scroll back to the top.
                if (sort) {
                    view?.findViewById<RecyclerView>(R.id.rl_list)?.smoothScrollToPosition(0)
                }
                finishLoad()
            }
        }
    }

    /**
     * Round-trips the list through Java serialization, so every HomeCoin and its fields must be
     * Serializable or writeObject throws. The cast holds because the caller passes an ArrayList,
     * which deserializes as an ArrayList.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun deepCopy2(src: List<HomeCoin>): ArrayList<HomeCoin> {
        val bos = ByteArrayOutputStream()
        val out = ObjectOutputStream(bos)
        out.writeObject(src)
        val input = ByteArrayInputStream(bos.toByteArray())
        val ss = ObjectInputStream(input)
        return ss.readObject() as ArrayList<HomeCoin>
    }

    /**
     * 取消自选
     */
    private fun cancelFavor(bean: HomeCoin?) {
        // The message and reload happen only when FavorDao.favor reports success; a null bean does
        // nothing.
        if (bean != null && FavorDao.favor(bean.symbol, false)) {
            //取消自选UI刷新操作
            mActivity?.let {
                val msgTopView = MsgTopView(mActivity!!)
                val msg = it.getString(R.string.favor_toast_confirm_cancel)
                msgTopView.updateMsg(msg, it.findViewById<RecyclerView>(R.id.rl_list))
                // The reload bypasses the 2000 ms throttle so the removed coin disappears at once.
                getCoinList(true, false)
            }
        }
    }

    /**
     * Throttled refresh, skipped until the fragment has loaded.
     */
    override fun reqDealyRefresh() {
        if (isFragmentLoaded()) {
            getCoinList(false, false)
        }
    }

    /**
     * Three-column grid for the recommendation list with 6 dp of transparent spacing; item
     * animation and nested scrolling are turned off for it.
     */
    private fun setupGridLayout() {
        val gridLayoutManager = GridLayoutManager(context, 3).apply {
            isSmoothScrollbarEnabled = true
            isAutoMeasureEnabled = true
        }
        view!!.findViewById<RecyclerView>(R.id.fuck_rect).apply {
            layoutManager = gridLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            itemAnimator = null
            addItemDecoration(RecyclerSpace(ScreenUtil.dip2px(this@FavFragment.context, 6f), this@FavFragment.resources.getColor(android.R.color.transparent)))
        }
    }

    /**
     * Builds a bubble popup with three actions for one favourite and places it centred on the
     * screen, just above the pressed view.
     */
    override fun showTipDialog(vv: View, bean: HomeCoin) {
        val mPopWindow = PopupWindow(mActivity)
        val popupWindowView = LayoutInflater.from(mActivity).inflate(R.layout.layout_bubble_coin_oper, null)
        mPopWindow.isOutsideTouchable = true
        mPopWindow.isFocusable = true
        mPopWindow.contentView = popupWindowView
        mPopWindow.setBackgroundDrawable(null)
        mPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        var angleParams = mPopWindow.contentView.findViewById<ImageView>(R.id.iv_angle).layoutParams as LinearLayout.LayoutParams
        //自选
        var tvFavor = popupWindowView.findViewById<TextView>(R.id.tv_favor)
        tvFavor.imgToTop(R.mipmap.icon_float_favor)
        tvFavor.text = getString(R.string.market_unfav)
        tvFavor.setOnClickListener {
            cancelFavor(bean)
            mPopWindow.dismiss()
        }
        //预警入口
        val tvRing = popupWindowView.findViewById<TextView>(R.id.tv_ring)
        // The alert entry is shown and clickable only when the coin supports notifications;
        // opening the alert screen must first pass onSafeValidate.
        tvRing.appear(bean.support_notification)
        if (bean.support_notification) {
            tvRing.setOnClickListener {
                onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        val intent = Intent(mActivity, KlineNotifyActivity::class.java)
                        intent.putExtra("name", bean.symbol)
                        goToActivity(intent)
                    }
                })
                mPopWindow.dismiss()
            }
        }
        //悬浮窗口
        val tvFloat = popupWindowView.findViewById<TextView>(R.id.tv_float)
        // The float entry reflects state read now, and the listener receives these snapshot
        // values. Without an activity the float entry is hidden.
        mActivity?.apply {
            var isSystemOpen = MyApplication.isSystemFloatOpen(this)
            var isUserOpen = MyApplication.isUserFloatOpen()
            var inContainer = false;
            if (isSystemOpen && isUserOpen) {
                // The check icon appears only when both float settings are on and the symbol is
                // already in the float container; this lookup passes false.
                inContainer = MyApplication.isFloatContainerOrInsert(bean.symbol, false)
                tvFloat.imgToTop(if (inContainer) R.mipmap.icon_float_pop_check else R.mipmap.icon_float_pop_default)
            } else {
                tvFloat.imgToTop(R.mipmap.icon_float_pop_default)
            }
            tvFloat.setOnClickListener(FloatToggleListener(this, isSystemOpen, isUserOpen, inContainer, bean, mPopWindow))
        } ?: tvFloat.hide(true)
        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the arrow margin and the position below need.
        popupWindowView.measure(0, 0)
        val mPopupWidth = popupWindowView.measuredWidth
        // Arrow margin is half the width minus 8 dp. For example, a width of 300 px at 3x density
        // gives 150 − 24 = 126 px.
        angleParams.leftMargin = (popupWindowView.measuredWidth / 2 - ScreenUtil.dip2px(mActivity, 8f))
        mPopWindow.contentView.findViewById<ImageView>(R.id.iv_angle).layoutParams = angleParams
        val mPopupHeight = popupWindowView.measuredHeight
        val mLocation = IntArray(2)
        vv.getLocationOnScreen(mLocation)
        // x centres the popup on the screen width, and y puts its bottom at the anchor's top. For
        // example, an anchor top of 800 px and a popup height of 200 px give y = 600.
        mPopWindow.showAtLocation(
                vv,
                Gravity.NO_GRAVITY,
                MyApplication.SCREENWIDTH / 2 - mPopupWidth / 2,
                mLocation[1] - mPopupHeight
        )
    }

    /**
     * Each time the fragment becomes visible it asks for a throttled refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getCoinList(false, false)
        }
    }

    /** 初始化自推荐 */
    private fun updateRecList() {
        // Takes up to six recommended symbols; with none, the grid keeps its current content.
        val list = topRecSymbols(6);
        if (list.isEmpty()) {
            return;
        }
        var activity = mActivity ?: return
        // The adapter is created once and attached to the grid; later calls only swap its list.
        // Its selection callback feeds checkChange.
        if (recAdapter==null) {
            recAdapter = RecAdapter(activity, list) { checkChange(it) }
            activity.findViewById<RecyclerView>(R.id.fuck_rect).adapter = recAdapter;
        } else {
            recAdapter?.resetList(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var commonOrder: String? = null;
    /**
     * Shared sort state from OrderStatusInitializer, built on first access.
     */
    val mOrderStatus: OrderStatusView
        get() = orderStatusLazy.value

    /**
     * 切换前一个按钮图标状态
     */
    private var currentOrderView: TextView? = null;
    private fun refreshOrder() {
        sortData();
    }

    /**
     * noMatter bypasses the 2000 ms throttle; sort is passed on to onLoadeFinish to scroll to the
     * top.
     */
    private fun getCoinList(noMatter: Boolean, sort: Boolean) {
        if (!noMatter && System.currentTimeMillis() - lastLoadTime <= 2000) {//刷新时间避免太频繁
            return
        }
        lastLoadTime = System.currentTimeMillis()
        var orderTemplate = "select a.name from %s as a where %s ";
        // With a saved order, rows are ranked by the position of symbol_id in orderlist. For
        // example, orderlist ["12", "5"] gives: select a.name from coin_market as a where isfavor
        // = ? order by case symbol_id when 12 then 1 when 5 then 2 end asc. The items go into the
        // SQL text as they are.
        if (null != orderlist && !orderlist.isNullOrEmpty()) {
            orderTemplate = orderTemplate.plus("order by case symbol_id")
            var i = 0;
            for (item in orderlist!!) {
                i++;
                orderTemplate = orderTemplate.plus(" when ").plus(item).plus(" then ").plus(i)
            }
            orderTemplate = orderTemplate.plus(" end asc")
        }
        // The two %s slots get the table name and the filter; the filter's ? is bound to "1"
        // below.
        val querySql = String.format(orderTemplate, "coin_market", "isfavor = ?")
        favScope.launch(Dispatchers.IO) {
            val result: Cursor? = DBXManager.getInstance().reqDataOnMain(querySql, arrayOf("1"))
            // The cursor is closed in finally even if onLoadeFinish throws, so onLoadeFinish must
            // be done with it before returning.
            try {
                onLoadeFinish(result, sort)
            } finally {
                result?.close()
            }
        }
    }

    /**
     * Runs the action through ValidateHelper with mActivity cast to MainActivity. Without an
     * activity it returns false and the action does not run.
     */
    public fun onSafeValidate(actionGo: ActionGo): Boolean {
        if (mActivity != null) {
            return ValidateHelper.onSafeValidate(mActivity!! as MainActivity, actionGo);
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the grid, favAdapter and orderlist (loaded from Hawk) must be set up
        // before the first query, which reads orderlist and favAdapter.
        setupGridLayout()
        initFavList()
        loadListData()

        // Favourites on IO every coin selected in the recommendation grid, then reloads with the
        // throttle bypassed; an empty selection does nothing. The toast shows at once, before the
        // database write ends.
        view.findViewById<TextView>(R.id.tv_go).setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                val list = recAdapter?.getFavList() ?: return
                if (list.isEmpty()) return
                favScope.launch(Dispatchers.IO) {
                    FavorDao.favorList(list, true)
                    getCoinList(true, false)
                }
                XjToastUtils.showToastTop(getString(R.string.favor_toast_confirm), mActivity)
            }
        }
        )
        // Each header click restores the previous column's icon if the sort was reset, shows this
        // column's new arrow, sets the sort key and then re-queries sorted.
        view.findViewById<TextView>(R.id.order_coin).setOnClickListener {
            val orderType = "name"
            val changeFlag = resetOrderIcon(orderType);
            view.findViewById<TextView>(R.id.order_coin).imgToRight(mOrderStatus.changeStatus(changeFlag))
            mOrderStatus?.setOrderData(orderType);
            refreshOrder()
            currentOrderView = view.findViewById<TextView>(R.id.order_coin)
        }
        view.findViewById<TextView>(R.id.order_price).setOnClickListener {
            val orderType = "price"
            val changeFlag = resetOrderIcon(orderType);
            view.findViewById<TextView>(R.id.order_price).imgToRight(mOrderStatus.changeStatus(changeFlag))
            // The price column sorts by the key "last".
            mOrderStatus?.setOrderData("last");
            refreshOrder()
            currentOrderView = view.findViewById<TextView>(R.id.order_price)
        }
        view.findViewById<TextView>(R.id.order_per).setOnClickListener {
            val orderType = "percent"
            val changeFlag = resetOrderIcon(orderType);
            view.findViewById<TextView>(R.id.order_per).imgToRight(mOrderStatus.changeStatus(changeFlag))
            mOrderStatus?.setOrderData(commonOrder);
            refreshOrder()
            currentOrderView = view.findViewById<TextView>(R.id.order_per)
        }
        changeFirstLoadByHand()
    }

    /**
     * 重置原始排序状态
     */
    private fun resetOrderIcon(orderType: String): Boolean {
        val changeFlag = mOrderStatus.isReset(orderType)
        if (changeFlag) {
            //不在同一列上恢复上一次的箭头机制
            currentOrderView?.imgToRight(R.mipmap.icon_price_default)
        };
        return changeFlag
    }

    /**
     * 是否可以推荐了
     */
    private fun checkChange(statusChange: Boolean) {
        // statusChange true disables the button and gives it the cancel style; false enables it.
        val btGo = view!!.findViewById<TextView>(R.id.tv_go)
        btGo.isEnabled = !statusChange;
        btGo.setBackgroundResource(if (statusChange) R.drawable.selector_cancel else R.drawable.selector_btn)
    }

    private fun initFavList() {
        // The adapter starts with no data and gets its rows from onLoadeFinish. A long press opens
        // showTipDialog.
        var rlList = view!!.findViewById<RecyclerView>(R.id.rl_list)
        initRecyclerView(rlList)
        favAdapter = FavAdapter(mActivity!!, null) { view, bean ->
            lonclickItem(view, bean)
        }
        view!!.findViewById<RecyclerView>(R.id.rl_list).adapter = favAdapter
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.3f)
        // The saved id order used by the SQL ordering; it lives in the companion, so all instances
        // share it.
        orderlist = Hawk.get<ArrayList<String>>("favorlist")
    }

    private fun lonclickItem(myView: View, bean: HomeCoin) {
        showTipDialog(myView, bean)
    }

    companion object {
        public var orderlist: ArrayList<String>? = null

        /**
         * Sets the two callbacks on a new instance before it is attached.
         */
        fun newInstance(callback: ((Int) -> View?), editCall: ((Boolean) -> Unit)) = FavFragment().apply {
            this.callback = callback
            this.editCall = editCall
        }
    }

    /**
     * Filters PriceManager prices to recommended coins, sorts them with RecommendComparator and
     * returns at most count symbols. For example, with four recommended coins and count 6, all
     * four come back.
     */
    private fun topRecSymbols(count: Int): ArrayList<String> {
        val source = PriceManager.mPriceMap
        val filted = source.filterValues { it.isRec() }
        val sorted = filted.values.toMutableList()
        sorted.sortWith(RecommendComparator)
        val list = ArrayList<String>()
        var i = 0
        for (item in sorted) {
            if (i >= count) break;
            list.add(item.symbol)
            i++;
        }
        return list;
    }
}
