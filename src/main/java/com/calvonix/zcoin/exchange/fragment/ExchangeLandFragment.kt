/*
 * Runs the landscape trading screen for one coin pair: a buy form on the left, a sell form on the
 * right, an order-book depth grid and a paged list of the user's orders. A coin comes in through
 * newInstance or updateCoinName, and setCoinData passes it to the price header, the
 * ExchangeLandManager that owns both forms, the depth adapter, the cached balances and the
 * MainViewModel requests. Results come back through LiveData observers set up in initListener, and
 * EventBus events for login, connection, auth and order changes refresh the same views. An order
 * passes buyTest's checks, then takes a limit, market or plan path that may stop at a confirm
 * dialog before the view model is called 500 ms later.
 */
package com.calvonix.zcoin.exchange.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.AuthEvent
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.MarketConfrimBean
import com.calvonix.zcoin.common_func.bean.OrderUpdateEvent
import com.calvonix.zcoin.common_func.bean.Resource
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.common_func.iter.IDealView
import com.calvonix.zcoin.common_func.iter.OnMainCallback
import com.calvonix.zcoin.databinding.FragmentExchangeLandDealBinding
import com.calvonix.zcoin.exchange.MainViewModel
import com.calvonix.zcoin.exchange.adapter.DepthLandAdapter
import com.calvonix.zcoin.exchange.adapter.RecordKtListAdapter
import com.calvonix.zcoin.exchange.exchange_method.ExchangeLandManager
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.alertEmailPopup
import com.calvonix.zcoin.ext.alertNoService
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.partSize
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.MarketConfirmDialog
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SimpleKnowDialog
import com.calvonix.zcoin.widget.SpinnerPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IDealView so the host can push coin changes, filter choices and arrow state into this
 * screen. The AuthorBean order rows and the paging state (mCurrentPage, mAdapter, mRefreshLayout)
 * come from BaseKtListNewsFragment.
 */
class ExchangeLandFragment : BaseKtListNewsFragment<AuthorBean>
    (R.layout.fragment_exchange_land_deal), IDealView {

    companion object {
        /**
         * Sets the coin and the filter callback directly on the new instance and puts nothing into
         * arguments, so both exist only on this object.
         */
        fun newInstance(symbol: HomeCoin?, showFilter: () -> Unit): ExchangeLandFragment {
            val fragment = ExchangeLandFragment()
            fragment.showFilter = showFilter
            fragment.coin = symbol
            return fragment
        }
    }

    private val bindingDelegate = FragmentBindingDelegate(FragmentExchangeLandDealBinding::class.java)
    private val mBiding: FragmentExchangeLandDealBinding by bindingDelegate

    /**
     * The coin pair on screen. It stays null until newInstance, updateCoinName or onHiddenChanged
     * supplies one, and most handlers below do nothing while it is null.
     */
    private var coin: HomeCoin? = null
    private var depthAdapter: DepthLandAdapter? = null
    var mainCallback: OnMainCallback? = null
    /**
     * Available balances of the base and quote asset, read from PriceManager.mAssetMap. Both drop
     * to 0.0 on logout and are handed to the manager whenever an order type is built.
     */
    private var baseAvailable = 0.0
    private var quoteAvailable = 0.0
    /**
     * Decimal places used when formatting prices. updatePrecision copies it from the coin's
     * quote_asset_precision, and every plus and minus button formats its result with it.
     */
    private var pricePrecision = 0
    lateinit var showFilter: (() -> Unit)

    /**
     * Built on first use because it needs the binding, which exists only after the view is created.
     * It must not be touched before onViewCreated. A recreated view gets a new manager.
     */
    private var managerRoot: View? = null
    private var managerInstance: ExchangeLandManager? = null
    private val managerLazy: ExchangeLandManager
        get() {
            val left = mBiding.layoutTop.leftDeal.root
            // This is an identity check. The left form's root view changes when the view is
            // recreated, and that forces a new manager bound to the new views.
            if (managerInstance == null || managerRoot !== left) {
                managerRoot = left
                managerInstance = ExchangeLandManager(left, mBiding.layoutTop.rightDeal.root)
            }
            // The branch above assigns managerInstance whenever it is null, so this !! always has
            // a value.
            return managerInstance!!
        }
    /**
     * Gives the rest of the module the same manager. The type is nullable, but the getter always
     * returns a manager and builds one if needed.
     */
    internal val manager: ExchangeLandManager?
        get() = managerLazy
    /**
     * -1.0 means no price is known. getCurentPrice fills it lazily, and refreshPrice,
     * updatePriceView and setCoinData overwrite it with the coin's latest price.
     */
    private var coinPrice = -1.0
    /**
     * The view model is scoped to the host activity, so every fragment of that activity shares one
     * MainViewModel. The first use needs an attached fragment; otherwise activity!! throws.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
    }

    /**
     * Created on the first showSpinner call and reused after that.
     */
    private var spinnerView: SpinnerPopupView<*>? = null

    /**
     * Takes the base class's layout manager, casts it to LinearLayoutManager and turns on smooth
     * scrollbars and auto-measure before attaching it with a fixed size.
     */
    override fun initRecyclerView(list: RecyclerView) {
        val mLayoutLayoutManager = (getLayoutManager() as LinearLayoutManager)
            .apply {
                this.isSmoothScrollbarEnabled = true
                isAutoMeasureEnabled = true
            }
        list.apply {
            layoutManager = mLayoutLayoutManager
            setHasFixedSize(true)
        }
    }

    override fun judgeLand(): Boolean {
        return true
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    /**
     * Null and the symbol already on screen are ignored, so pushing the same coin again leaves the
     * forms alone. Otherwise both price inputs lose focus before setCoinData(true) refills them
     * with the new coin's last price.
     */
    override fun updateCoinName(symbol: HomeCoin?) {
        symbol?.let {
            if (it.symbol != coin?.symbol) {
                coin = it
                mBiding.layoutTop.leftDeal.etNum.clearFocus()
                mBiding.layoutTop.rightDeal.etNum.clearFocus()
                setCoinData(true)
            }
        }
    }

    override fun loadNumFilterArrowAnimation(isExpand: Boolean) {
        // Turns the filter arrow to 180 degrees when the filter opens and back to 0 when it
        // closes, over 300 ms.
        mBiding.layoutTop.ivArrowBottom.animate().rotation(if (isExpand) 180f else 0f).setDuration(300L)
            .start()
    }

    override fun clickNumFilterData(data: String, isInitFilterData: Boolean) {
        // The chosen label is always shown. Only a user choice, not the initial fill, clears the
        // depth rows and requests a new snapshot, so the grid never mixes levels from two filters.
        mBiding.layoutTop.tvData.text = data
        if (!isInitFilterData) {
            depthAdapter?.resetData(null, null)
            reqDepth()
        }
    }

    override fun updateBuyType(buy_flag: Boolean?) {

    }

    /**
     * Pull-to-refresh. It reloads price, depth and assets without refilling the price inputs. Only
     * when IMClient reports no pending reconnect does it resend the socket subscription for the
     * coin and reload the orders. The refresh indicator closes in every case.
     */
    override fun refreshStateChange() {
        super.refreshStateChange()
        reqPreHttpData(false)
        if (!IMClient.getInstance().judgeReconnect()) {
            viewModel.sendSocketMessage(IMClient.getInstance(), coin, 10)
            authorRefresh(false)
        }
        mRefreshLayout?.finishRefresh()
    }

    override fun reqPreHttpData(updateNow: Boolean) {
        // updateNow goes to refreshPrice, where true refills the price input with the latest
        // price. Assets are fetched only for a logged-in user, and their result comes back through
        // mAssetBitLiveData.
        refreshPrice(updateNow)
        reqDepth()
        if (isLogin()) {
            loadUserAsset()
        }
    }

    fun authorRefresh(clearnow: Boolean) {
        // Paging always restarts at page 1. With clearnow, the view model's lever data and the
        // visible rows are cleared before the request, so a new coin does not show the previous
        // coin's orders while loading. Logged-out users just get an empty list.
        mCurrentPage = 1
        if (isLogin()) {
            if (clearnow) {
                viewModel.clearLever()
                setAdapterInitEmpty()
            }
            loadListData()
        } else {
            setAdapterInitEmpty()
        }
    }

    fun getCurentPrice(): Double {
        // On the -1.0 marker this asks PriceManager for the symbol's price, using an empty symbol
        // when no coin is set. If that returns null the marker stays, and the next call asks
        // again.
        if (coinPrice == -1.0) {
            val now = PriceManager.getCurrencyPrice(coin?.symbol ?: "")
            coinPrice = now?.toDouble() ?: -1.0
        }
        return coinPrice
    }

    private fun initDepthList() {
        mBiding.layoutTop.listDepth.apply {
            // Two columns, with nested scrolling off so the grid does not take scroll gestures
            // from the layout around it.
            layoutManager = GridLayoutManager(mActivity!!, 2)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // A depth row fills the price only in limit or plan type, the types with a price
            // field, as in portrait. The pulse animation runs for the same types.
            depthAdapter = DepthLandAdapter(mActivity!!) { depthBean ->
                if (managerLazy.isLimitType() || managerLazy.isPlanType()) {
                    managerLazy.fillPriceInput(depthBean, null)
                    playScaleAnimation()
                }
            }
            adapter = depthAdapter
        }
    }

    private fun showDangerDialog(tip: String, url: String, title: String) {
        // Nothing is shown when the activity is gone or finishing.
        if (mActivity != null && !mActivity!!.isFinishing) {
            val dialog = SimpleKnowDialog(mActivity!!, false)
            val pre = getString(R.string.view_more_danger)
            // Case-sensitive search for the "view more" text. If the tip does not contain it, the
            // dialog shows plain text with no link.
            val start = tip.indexOf(pre, 0, false)

            val spanableText = SpannableString(tip)

            if (start > -1) {
                // Tapping the linked words closes the dialog and opens CommonWebActivity with the
                // given url in the "url" extra. updateDrawState paints the link in the
                // btn_or_special colour.
                spanableText.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        dialog.dismiss()
                        val intent = Intent(mActivity, CommonWebActivity::class.java)
                        intent.putExtra("url", url)
                        goToActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = resources.getColor(R.color.btn_or_special)
                    }
                }, start, start + pre.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            dialog.bindView(spanableText, false, true, false)
                .bindMoveMethod()
                .setDataTitle(title)
                .bindBtnRightTxt(getString(R.string.danger_i_know))
                .show()
        }
    }

    private fun initViews() {
        // Builds the depth grid first, because later steps such as reloadCoin and
        // changeDepthSymbol reach depthAdapter through a null-safe call and would skip it while it
        // is missing.
        markAlwasyReset(true)
        mBiding.apply {
            initDepthList()

            //拦截
            flFuck.setOnTouchListener(TouchBlocker)

            // The percent bars feed the chosen share into the side's order type, which turns it
            // into a quantity: the buy side (left) from the quote balance at the entered price,
            // the sell side (right) from the base balance.
            layoutTop.leftDeal.stepsView.registerCheckListener(ProgressTrueLambda(this, this@ExchangeLandFragment))
            layoutTop.rightDeal.stepsView.registerCheckListener(ProgressFalseLambda(this, this@ExchangeLandFragment))

        }
    }

    /**
     * 回显过滤器数据
     */
    private fun resetFilterText() {
        // Reads the label from the shared view model, so the chosen filter comes back after this
        // fragment is hidden and shown again.
        mBiding.layoutTop.tvData.text = viewModel.mDefaultFilterNumData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. initViews creates the depth adapter that initContent's reloadCoin
        // uses, and initContent installs the order adapter and builds the forms before
        // initListener attaches the observers. Registration is guarded because EventBus throws
        // when the same subscriber registers twice.
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initContent()
        initListener()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregisters together with the view, so the EventBus handlers, which all touch views,
        // never run without one.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    fun onViewVisibleClear() {
        // Clears the quantity field of the form through the manager, passing the two true flags as
        // they stand.
        managerLazy.fillNumInput("", true, true)
    }

    private fun updatePrecision() {
        // With no coin, the previous precision stays.
        coin?.let {
            pricePrecision = it.quote_asset_precision
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(msg: LoginEvent) {
        if (msg.login_or_exit) {
            IMClient.getInstance().clearAuthCache()
            authorRefresh(false)
            updateAssets(coin)
            updateLoginStatex(true)
            viewModel.sendSocketLoginData(IMClient.getInstance(), coin)
        } else {
            updateLoginStatex(false)
        }
    }

    private fun playScaleAnimation() {
        // The scale pivot sits at the right edge, 7 dp from the top, so the number seems to swell
        // from its end. Each side's price input grows to 1.2 times and back within 350 ms.
        mBiding.layoutTop.run {
            with(leftDeal) {
                if (managerLazy.isLimitType() || managerLazy.isPlanType()) {
                    etNum.apply {
                        pivotY = ScreenUtil.dip2px(this@ExchangeLandFragment.context, 7f).toFloat()
                        pivotX = etNum.width.toFloat()
                    }
                    val scaleX = ObjectAnimator.ofFloat(etNum, "scaleX", 1f, 1.2f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(etNum, "scaleY", 1f, 1.2f, 1f)

                    val set = AnimatorSet()
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.duration = 350L
                    set.playTogether(scaleX, scaleY)
                    set.start()
                }
            }

            with(rightDeal) {
                if (managerLazy.isLimitType() || managerLazy.isPlanType()) {
                    etNum.apply {
                        pivotY = ScreenUtil.dip2px(this@ExchangeLandFragment.context, 7f).toFloat()
                        pivotX = etNum.width.toFloat()
                    }
                    val scaleX = ObjectAnimator.ofFloat(etNum, "scaleX", 1f, 1.2f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(etNum, "scaleY", 1f, 1.2f, 1f)

                    val set = AnimatorSet()
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.duration = 350L
                    set.playTogether(scaleX, scaleY)
                    set.start()
                }
            }
        }
    }

    private fun changeDepthSymbol() {
        depthAdapter?.changeSymbol(coin)
    }

    private fun updateAssets(coin: HomeCoin?) {
        // Needs a login, a coin and an attached activity; otherwise the cached balances stay as
        // they were. An asset that is missing from mAssetMap counts as 0.0.
        if (isLogin()
            && coin != null
            && mActivity != null
        ) {
            baseAvailable = if (PriceManager.mAssetMap.containsKey(coin.base_asset))
                PriceManager.mAssetMap[coin.base_asset]!! else 0.0
            quoteAvailable = if (PriceManager.mAssetMap.containsKey(coin.quote_asset))
                PriceManager.mAssetMap[coin.quote_asset]!! else 0.0
            managerLazy.updateSideAvaibleAsset(mActivity!!,
                baseAvailable,
                quoteAvailable)
        }
    }

    private fun loadUserAsset() {
        coin?.let {
            // Nothing is returned here; the balances come back later through mAssetBitLiveData.
            viewModel.loadUserAsset(it.base_asset, it.quote_asset)
        }
    }

    private fun reqDepth() {
        coin?.symbol?.let {
            // The snapshot comes back through mDepthResource. No coin or symbol means no request.
            viewModel.reqDepthHttp(it)
        }
    }

    private fun reloadCoin() {
        // Applies the current coin again without forcing a price refill, which is the false passed
        // to setCoinData.
        coin?.let { setCoinData(false) }
    }

    private fun showRiskTip() {
        // Chooses text, link and title by order type. Any type that is neither limit nor market
        // gets the plan texts.
        when {
            managerLazy.isLimitType() -> showDangerDialog(getString(R.string.danger_limit_check), LabelUtil.limit_url, getString(R.string.limit_exchange_tip))
            managerLazy.isMarketTYpe() -> showDangerDialog(getString(R.string.danger_market_check), LabelUtil.market_url, getString(R.string.market_exchange_tip))
            else -> showDangerDialog(getString(R.string.danger_check), LabelUtil.plan_url, getString(R.string.plan_danger_title))
        }
    }

    private fun initListener() {
        // Runs once per view, from onViewCreated. The listeners capture mBiding and the manager
        // getter, so they always act on the current view.
        mBiding.run {
            tvAll.setOnClickListener(TvAllClickListener("", this@ExchangeLandFragment))
            layoutTop.tvLogin.setOnClickListener(TvLoginClickListener("", this@ExchangeLandFragment))
            layoutTop.ivQues.setOnClickListener { showRiskTip() }
            //买入计划价格减
            layoutTop.leftDeal.tvMakeDeduct.setOnClickListener { view ->
                coin?.let {
                    // Every plus and minus button follows one rule. An empty field becomes one
                    // tick_size; otherwise the field moves by one tick, and the result is
                    // formatted to pricePrecision. With a tick of 0.01 and precision 2, 1.25
                    // becomes 1.24 or 1.26. true targets the buy form.
                    if (TextUtils.isEmpty(mBiding.layoutTop.leftDeal.etMakeNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            true)
                    } else {
                        // These two buttons on each side edit etMakeNum, the plan trigger field;
                        // tvPlus and tvDeduct further down edit etNum, the order price.
                        val plan_price = mBiding.layoutTop.leftDeal.etMakeNum.text
                            .toString()
                            .toDouble()
                        // Math.max stops at 0.0 when the field holds less than one tick, so 0.005
                        // minus 0.01 gives 0, not a negative price.
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(
                                Math.max(StringUtil.deduct(plan_price, it.tick_size), 0.0),
                                pricePrecision),
                            true)
                    }
                }
            }
            //卖出计划价格减
            layoutTop.rightDeal.tvMakeDeduct.setOnClickListener { view ->
                coin?.let {
                    if (TextUtils.isEmpty(mBiding.layoutTop.rightDeal.etMakeNum.text.toString())) {
                        // Same rule as the buy side. false sends the value to the sell form.
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            false)
                    } else {
                        val plan_price = mBiding.layoutTop.rightDeal.etMakeNum.text
                            .toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(
                                Math.max(StringUtil.deduct(plan_price, it.tick_size), 0.0),
                                pricePrecision),
                            false)
                    }
                }
            }
            //买入计划价格加
            layoutTop.leftDeal.tvMakePlus.setOnClickListener { view ->
                coin?.let {
                    // Adding needs no lower bound; the sum is only formatted to pricePrecision.
                    if (TextUtils.isEmpty(mBiding.layoutTop.leftDeal.etMakeNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            true)
                    } else {
                        val plan_price = mBiding.layoutTop.leftDeal.etMakeNum.text
                            .toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(StringUtil.add(plan_price, it.tick_size),
                                pricePrecision),
                            true)
                    }
                }
            }

            //卖出计划价格加
            layoutTop.rightDeal.tvMakePlus.setOnClickListener { view ->
                coin?.let {
                    if (TextUtils.isEmpty(mBiding.layoutTop.rightDeal.etMakeNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            false)
                    } else {
                        val plan_price = mBiding.layoutTop.rightDeal.etMakeNum.text
                            .toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(StringUtil.add(plan_price, it.tick_size),
                                pricePrecision),
                            false)
                    }
                }
            }

            //买入价格加
            layoutTop.leftDeal.tvPlus.setOnClickListener { view ->
                coin?.let {
                    // The view id goes to the manager with the new value, so updatePriceViewForAll
                    // receives which control fired as well as the side flag.
                    if (TextUtils.isEmpty(layoutTop.leftDeal.etNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            true)
                    } else {
                        val parseDouble = layoutTop.leftDeal.etNum.text.toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(StringUtil.add(parseDouble, it.tick_size),
                                pricePrecision),
                            true)
                    }
                }

            }
            //卖出的价格加
            layoutTop.rightDeal.tvPlus.setOnClickListener { view ->
                coin?.let {
                    if (TextUtils.isEmpty(layoutTop.rightDeal.etNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            false)
                    } else {
                        val parseDouble = layoutTop.rightDeal.etNum.text.toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(StringUtil.add(parseDouble, it.tick_size),
                                pricePrecision),
                            false)

                    }
                }
            }

            //买入的价格减
            layoutTop.leftDeal.tvDeduct.setOnClickListener { view ->
                coin?.let {
                    if (TextUtils.isEmpty(layoutTop.leftDeal.etNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            true)
                    } else {
                        val parseDouble = layoutTop.leftDeal.etNum.text.toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(
                                Math.max(StringUtil.deduct(parseDouble, it.tick_size), 0.0),
                                pricePrecision),
                            true)
                    }
                }

            }

            //卖出的价格减
            layoutTop.rightDeal.tvDeduct.setOnClickListener { view ->
                coin?.let {
                    if (TextUtils.isEmpty(layoutTop.rightDeal.etNum.text.toString())) {
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(it.tick_size, pricePrecision),
                            false)
                    } else {
                        val parseDouble = layoutTop.rightDeal.etNum.text.toString()
                            .toDouble()
                        managerLazy.updatePriceViewForAll(view.id,
                            DataUtils.loadDecimal(
                                Math.max(StringUtil.deduct(parseDouble, it.tick_size), 0.0),
                                pricePrecision),
                            false)
                    }
                }

            }

            // The depth filter and both order buttons use listener objects built with this
            // fragment. The order buttons also get 1000L.
            layoutTop.flDepthSelect.setOnClickListener(FlDepthSelectClickListener("", this@ExchangeLandFragment))

            layoutTop.leftDeal.tvOper.setOnClickListener(LeftOperClickListener("", 1000L, this@ExchangeLandFragment))
            layoutTop.rightDeal.tvOper.setOnClickListener(RightOperClickListener("", 1000L, this@ExchangeLandFragment))

            viewModel.mPriceBitLiveData.observe(this@ExchangeLandFragment, Observer {
                // A push with an empty symbol applies to any coin and also refills empty price
                // inputs (update is true). A push for the shown symbol only refreshes the header
                // and converted values. Any other symbol is dropped. With coin AAA_BBB: "" gives
                // true, "AAA_BBB" gives false, "CCC_BBB" is ignored.
                val symbol = coin?.symbol ?: ""
                if (TextUtils.isEmpty(it.symbol) ||
                    (!TextUtils.isEmpty(symbol) && symbol == it.symbol)
                ) {
                    updatePriceView(
                        TextUtils.isEmpty(it.symbol),
                        it.price
                    )
                }
            })

            viewModel.mAssetBitLiveData.observe(this@ExchangeLandFragment, Observer {
                // Balances are read again from PriceManager.mAssetMap, not from the emitted value.
                // The base asset goes to the sell side (false) and the quote asset to the buy side
                // (true). An asset missing from the map leaves that side as it was.
                coin?.let {
                    if (mActivity != null) {
                        if (PriceManager.mAssetMap.containsKey(it.base_asset)) {
                            baseAvailable = PriceManager.mAssetMap[it.base_asset]?.toDouble() ?: 0.0
                            managerLazy.updateSideAvabileAsset(mActivity!!, baseAvailable, false)
                        }

                        if (PriceManager.mAssetMap.containsKey(it.quote_asset)) {
                            quoteAvailable = PriceManager.mAssetMap[it.quote_asset]?.toDouble()
                                ?: 0.0
                            managerLazy.updateSideAvabileAsset(mActivity!!, quoteAvailable, true)
                        }
                    }
                }
            })

            viewModel.mDepthResource.observe(this@ExchangeLandFragment, Observer {
                // Sell levels are reversed before they reach the adapter, while buy levels go in
                // as received. A missing sell list stays null.
                depthAdapter?.resetData(it.buyData, it.saleData?.reversed(),
                    it.buyCount, it.saleCount, false)
            })

            // Called after every observer above is attached.
            viewModel.initBindListener(true)
        }
    }

    private fun initContent() {
        // Sets the first title, restores the filter label and installs the order adapter, whose
        // callbacks refresh the list and cancel an order. Then it applies the coin, starts the
        // forms in limit type with the first price label, and sets the login-dependent views.
        val depthArr = resources.getStringArray(R.array.exchange_array)
        mBiding.tvOrderTitle.text = depthArr[0]
        resetFilterText()
        initAdapter(RecordKtListAdapter(mActivity!!,
            null,
            ::onRefreshData,
            ::cancelOrder))
        reloadCoin()
        initTradeType()
        initPriceType()
        updateLoginStatex(isLogin())
    }

    /**
     * 点击取消的时候直接去取消
     */
    private fun cancelOrder(orderId: String, symbol: String) {
        // Each call observes a new LiveData from the view model. Success and failure each show a
        // top toast, and an expired session opens login.
        viewModel.cancelOrder(orderId, symbol, ExchangeNewsFragment.TYPE_CANCEL, false)
            .observe(this@ExchangeLandFragment, Observer<Resource<*>> {
                when (it.status) {
                    Resource.SUCCESS -> {
                        XjToastUtils.showToastTop(getString(R.string.deal_cancel_success),
                            mActivity)
                    }
                    Resource.ERROR -> {
                        XjToastUtils.showToastTop(getString(R.string.deal_cancel_failed),
                            mActivity)
                    }
                    Resource.EXPIRD -> goLoginActivity()
                }
            })
    }

    private fun updateLoginStatex(isLogin: Boolean) {
        // Logged out: the list empties, load-more stops, both order buttons give way to the login
        // button, the amount fields clear, the percent bars reset and the cached balances drop to
        // 0.0. Logged in: balances are requested and the buttons come back. With no activity,
        // neither path runs.
        mActivity?.let {
            with(mBiding.layoutTop) {
                if (!isLogin) {
                    setAdapterInitEmpty()
                    mCurrentPage = 1
                    setLoadMoreEnable(false)
                    leftDeal.tvOper.hide(true)
                    rightDeal.tvOper.hide(true)
                    tvLogin.visit()
                    leftDeal.etExchangeTxt.text?.clear()
                    rightDeal.etExchangeTxt.text?.clear()
                    managerLazy.setAvailableUnUseData(it, coin)
                    managerLazy.resetPercent(null)
                    baseAvailable = 0.0
                    quoteAvailable = 0.0
                } else {
                    loadUserAsset()
                    setLoadMoreEnable(true)
                    leftDeal.tvOper.visit()
                    rightDeal.tvOper.visit()
                    tvLogin.hide(true)
                    managerLazy.changeLoginStatusForView(it, null)
                }
            }
        }
    }

    /**
     * 切换交易类型
     */
    private fun initPriceType() {
        // The label starts at the first of three price types. Tapping the box closes the spinner
        // if it is showing and opens it otherwise.
        val priceTypes = resources.getStringArray(R.array.exchange_price_array)
        with(mBiding.layoutTop) {
            tvExchangeType.text = priceTypes[0]
            flSpinnerType.setOnClickListener {
                spinnerView?.isFocusable = true
                if (spinnerView != null && spinnerView!!.isShowing) {
                    spinnerView!!.dismiss()
                } else
                    showSpinner(flSpinnerType, arrayOf(priceTypes[0], priceTypes[1], priceTypes[2]))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(msg: EventMessage?) {
        msg?.let {
            if (it.isConnect) {
                authorRefresh(false)
            }
        }
    }

    private fun initTradeType() {
        // Both order buttons get the buy and sell backgrounds, and the forms start in limit type
        // with the balances cached at that moment.
        mBiding.layoutTop.leftDeal.tvOper.setBackgroundResource(LabelUtil.depth_buy_btn)
        mBiding.layoutTop.rightDeal.tvOper.setBackgroundResource(LabelUtil.depth_sale_btn)
        managerLazy.createLimitType(false, coin, baseAvailable, quoteAvailable)
    }

    private fun showWarnDialog(position_limit: Double) {
        // observation_type 1 selects the global rule text and LabelUtil.observer_url. Any other
        // value selects the observation rule and LabelUtil.etf_url. position_limit is formatted by
        // DataUtils.loadCommon into the tip.
        val dialog = SimpleKnowDialog(mActivity!!, false)
        val rule = getString(if (coin?.observation_type == 1)
            R.string.global_warn_rule else R.string.observeation_warn_rule)
        val tip =
            getString(R.string.global_warn_alert, DataUtils.loadCommon(position_limit), rule)
        val tickUrl = if (coin != null && coin?.observation_type == 1) {
            LabelUtil.observer_url
        } else {
            LabelUtil.etf_url
        }
        // Same case-sensitive lookup as in showDangerDialog. If the rule text is not found, there
        // is no link.
        val start = tip.indexOf(rule, 0, false)

        val spannableText = SpannableString(tip)

        if (start != -1) {
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dialog.dismiss()
                    val intent = Intent(mActivity, CommonWebActivity::class.java)
                    intent.putExtra("url", tickUrl)
                    goToActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.btn_or_special)
                }
            }, start, start + rule.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        dialog
            .setDataTitle(getString(R.string.tip_title))
            .bindMoveMethod()
            .setMsg(spannableText, true)
            .bindBtn(false, true)
            .bindBtnRightTxt(getString(R.string.net_error2_know))
            .show()
    }

    /**
     * 切换币种
     */
    private fun setCoinData(initState: Boolean) {
        // First the header and any empty price inputs get the last price, then the manager's
        // symbol, the warning banner and the order list, then the countdown state, depth symbol,
        // balances and requests. pricePrecision is refreshed near the end, so updatePriceView
        // above still formats with the previous value and updatePriceInit uses the new one.
        coin?.let {
            updatePriceView(true, it.last)
            managerLazy.updateSymbolSelect(it, null)
            onSymbolChangeUpdateView()
            updateFixState(it)
            coinPrice = coin!!.last
            depthAdapter?.changeSymbol(coin)
            updateAssets(it)
            reqPreHttpData(initState)
            updatePrecision()
            managerLazy.updatePriceInit(DataUtils.loadDecimal(coinPrice, pricePrecision),
                "",
                true,
                null)
        }
    }

    fun onSymbolChangeUpdateView() {
        // Only one banner shows, chosen by priority: a delisting time, then observation type 1 or
        // 2, then warning_status 1; otherwise the banner hides. After that the order adapter
        // switches to the symbol and the orders reload with the old rows cleared.
        coin?.let { homeCoin ->

            when {
                !TextUtils.isEmpty(homeCoin.off_shelf_time) -> {
                    mBiding.tvWarning.apply {
                        visit()
                        textColor(R.color.special_redcolor)
                        ViewUtil.setDrawableLeft(this@apply, R.mipmap.icon_offline_time)
                        // StringUtil.convertTargetToLocalTimeMin converts off_shelf_time before it
                        // goes into the text.
                        text = getString(R.string.offline_deal_tip, StringUtil.convertTargetToLocalTimeMin(homeCoin.off_shelf_time))
                    }
                }
                homeCoin.observation_type == 1 || homeCoin.observation_type == 2 -> {

                    mBiding.tvWarning.apply {
                        visit()
                        textColor(R.color.btn_or_special)
                        ViewUtil.setDrawableLeft(this@apply, R.mipmap.icon_global_warn)
                        text = getString(R.string.global_warn_txt, if (homeCoin.observation_type == 1)
                            getString(R.string.observeation_etf)
                        else
                            getString(R.string.observeation_observer))
                    }

                }
                homeCoin.warning_status == 1 -> mBiding.tvWarning.apply {
                    visit()
                    textColor(R.color.btn_or_special)
                    text = getString(R.string.deal_waning, homeCoin.base_asset)
                }
                else -> mBiding.tvWarning.hide(true)
            }

            (mAdapter as RecordKtListAdapter?)?.reUpdateTarget(homeCoin.symbol)
            authorRefresh(true)
        }
    }

    private fun setCountDown(total: Int, date: String) {
        // total is a number of seconds. The date part of the tip is set to 10 dp through partSize
        // when it is found in the text; otherwise the tip shows unchanged.
        val tip = getString(R.string.count_down_time, date)
        val startPosition = tip.indexOf(date, 0, false)
        if (startPosition > -1) {
            mBiding.ivFuck.tvStartTime.partSize(startPosition,
                startPosition + date.length,
                tip,
                ScreenUtil.dip2px(mActivity, 10f))
        } else {
            mBiding.ivFuck.tvStartTime.text = tip
        }
        // 观察倒计时事件
        viewModel.coundownResouce?.observe(this@ExchangeLandFragment, Observer {
            // At zero or below, the countdown ends: the overlay and flFuck hide and the top panel
            // returns to full opacity. Otherwise the seconds are split into days, hours, minutes
            // and seconds; 90061 shows 1, 1, 1, 1.
            if (it <= 0) {
                mBiding.ivFuck.root.hide(true)
                mBiding.flFuck.hide(true)
                mBiding.layoutTop.root.alpha = 1f
            } else {
                val day = it / 86400
                val hour = it % 86400 / 3600
                val min = it % 86400 % 3600 / 60
                val sec = it % 86400 % 3600 % 60
                with(mBiding.ivFuck) {
                    tvDay.text = day.toString()
                    tvHour.text = hour.toString()
                    tvMin.text = min.toString()
                    tvSec.text = sec.toString()
                }

            }
        })

        viewModel.coundDown(total)
    }

    private fun handleMarketConfirm(marketBean: MarketConfrimBean, isBuy: Boolean) {
        // Compares the edge price returned by marketConfirm with the coin's last price and sends
        // the order directly unless the move against the user is larger than alert_percent.
        val mEdgePrice = marketBean.edge_price?.toDouble() ?: 0.0
        coin?.let {
            val mCurrent = it.last
            val mPercent = if (TextUtils.isEmpty(it.alert_percent)) 0.0 else
                it.alert_percent.toDouble()
            // Without a last price or an edge price, no order goes out and the button is released.
            if (mCurrent == 0.0 || mEdgePrice == 0.0) {
                resetOperButton(isBuy)
                return
            }

            // An empty or zero alert_percent turns the check off, and the order goes straight out.
            if (mPercent == 0.0) {
                submitOrder(isBuy)
                return
            }
            // The deviation is a ratio: last 100 and edge 105 give 0.05. With alert_percent
            // "0.03", a buy opens the dialog, labelled with the ratio times 100 to two decimals. A
            // sell at the same prices skips it, because the edge is above the last price.
            val deviationPercent = StringUtil.divideCommon((mEdgePrice - mCurrent), mCurrent)
            val isBuyConfirm = mEdgePrice > mCurrent && isBuy
            val isSellConfirm = mEdgePrice < mCurrent && !isBuy

            if (Math.abs(deviationPercent) > mPercent && (isBuyConfirm || isSellConfirm)) {
                mActivity?.run {
                    // A finishing activity gets no dialog.
                    if (isFinishing) return

                    MarketConfirmDialog(this@ExchangeLandFragment.mActivity!!,
                        isBuy,
                        marketBean,
                        DataUtils.loadDecimal(Math.abs(deviationPercent) * 100, 2) + "%",
                        { cancelDeal(isBuy) },
                        { confirmDeal(isBuy) }).show()
                }
            } else {
                submitOrder(isBuy)
            }
        }
    }

    /**
     * 刷新最新价及价格输入框
     */
    private fun updatePriceView(update: Boolean, lastPrice: Double) {
        coin?.let {
            val increase = lastPrice
            // The header price uses the high colour when lastPrice is at or above the coin's open
            // price, so an unchanged price counts as high.
            val compare = increase >= it.open
            mBiding.layoutTop.ivPrice.text = "${DataUtils.loadCommon(lastPrice)}"
            mBiding.layoutTop.ivPrice.setTextColor(if (compare) LabelUtil.percent_color_high else
                LabelUtil.percent_color_low)

            // The rate converts one unit of the quote asset. Values below 0.01 show as "< " with
            // the currency symbol and 0.01; otherwise "≈ " with a thousands-grouped value. Last 2
            // at rate 0.004 gives 0.008, so it shows "< " plus the symbol and 0.01.
            val changeRate = PriceManager.updatePriceAsset(it.quote_asset, 1.0)
            val rmb = StringUtil.mul(lastPrice, changeRate)
            mBiding.layoutTop.ivConvertPrice.text =
                StringBuilder().append(if (rmb < 0.01) "< " else "≈ ")
                    .append(PriceManager.currency.symbol)
                    .append(if (rmb < 0.01) "0.01" else DataUtils.getRmbConvertThousand(rmb))
                    .toString()

            coinPrice = lastPrice

            if (update) {
                // 价格框为空时填入最新价
                var priceUpdate = mBiding.layoutTop.leftDeal.etNum.text.toString()
                // A price field counts as empty when its trimmed text, passed through
                // StringUtil.replaseNull with "0.0", parses to 0.0. Only such fields get the
                // latest price.
                if (StringUtil.replaseNull(priceUpdate.trim(), "0.0").toDouble() == 0.0) {
                    managerLazy.fillPriceInput(DataUtils.loadDecimal(lastPrice, pricePrecision), true)
                }

                priceUpdate = mBiding.layoutTop.rightDeal.etNum.text.toString()
                if (StringUtil.replaseNull(priceUpdate.trim(), "0.0").toDouble() == 0.0) {
                    managerLazy.fillPriceInput(DataUtils.loadDecimal(lastPrice, pricePrecision), false)
                }
            }

            // After any refill, each side's converted value is its price input times the rate.
            // true means the buy form and false the sell form.
            val usePriceLeft = mBiding.layoutTop.leftDeal.etNum.text.toString()
            val realUsePriceLeft =
                StringUtil.replaseNull(usePriceLeft.trim(), "0.0").toDouble()
            managerLazy.changeChargeCurrency(changeRate,
                StringUtil.mul(changeRate, realUsePriceLeft),
                true)

            val usePrice = mBiding.layoutTop.rightDeal.etNum.text.toString()
            val realUsePrice = StringUtil.replaseNull(usePrice.trim(), "0.0").toDouble()
            managerLazy.changeChargeCurrency(changeRate,
                StringUtil.mul(changeRate,
                    realUsePrice),
                false)
        }
    }

    override fun loadListData() {
        // The local copy keeps the null check valid for the whole call. Without a coin or a login
        // the list is emptied. The ResourceObserver receives the coin of this request.
        val currentCoin = coin
        if (currentCoin != null) {
            if (isLogin()) {
                viewModel.loadOrderlist(currentCoin.symbol,
                    mCurrentPage,
                    ExchangeNewsFragment.TYPE_LIST,
                    false)
                    // The request asks for page * 10 rows from offset 0, so every page replaces
                    // the list.
                    .observe(this@ExchangeLandFragment, ResourceObserver<AuthorBean>(currentCoin, this@ExchangeLandFragment))
            } else {
                setAdapterData(null, null)
            }

            return
        }

        setAdapterData(null, null)

    }

    override fun refreshOnResume() {
        // A full refresh: depth symbol, price with refill, depth and assets, then the order list
        // from page 1.
        changeDepthSymbol()
        reqPreHttpData(true)
        mCurrentPage = 1
        loadListData()
    }

    override fun onRefreshData() {
        // Logged out: no request is made. Paging resets, the indicator closes and the list
        // empties.
        if (!isLogin()) {
            mCurrentPage = 1
            mRefreshLayout?.finishRefresh()
            setAdapterData(null, null)
        } else {
            super.onRefreshData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement OnMainCallback leave mainCallback null, and buyTest then
        // does nothing for logged-out users.
        if (context is OnMainCallback) {
            mainCallback = context
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When the fragment is shown again, a non-empty view-model symbol that differs from the
        // coin switches coins through PriceManager.getSymbolBe; a null lookup is ignored by
        // updateCoinName. Otherwise the current coin gets a full refresh.
        if (!hidden) {
            resetFilterText()

            if ((viewModel.mExchangeName ?: "").isNotEmpty()
                && viewModel.mExchangeName != coin?.symbol
            ) {
                updateCoinName(PriceManager.getSymbolBe(viewModel.mExchangeName ?: ""))
            } else {
                refreshOnResume()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverOrderUpdate(event: OrderUpdateEvent) {
        // Events for another market are dropped while a coin is set; with no coin, every event
        // passes. oper "3" removes the row with the same id, "1" puts the order at the top, and
        // any other value replaces the row with the same id. A miss changes nothing.
        mAdapter?.let {

            if (coin != null && coin?.symbol != event.bean.market) {
                return@let
            }

            val list = it.dataList

            when (event.oper) {
                "3" -> {
                    if (list.isNullOrEmpty()) return@let

                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val bean = iterator.next()
                        if (event.bean.id == bean.id) {
                            // Removing through the iterator lets the list shrink while it is
                            // walked. The list is pushed once, and the loop stops at the first
                            // match.
                            iterator.remove()
                            setAdapterData(list, null)
                            return@let
                        }
                    }
                }
                "1" -> {
                    // An empty list (none loaded yet, or the last load found no orders) starts a new one.
                    val rows = list ?: ArrayList()
                    rows.add(0, event.bean)
                    setAdapterData(rows, null)
                }
                else -> {
                    if (list.isNullOrEmpty()) return@let
                    list.forEachIndexed { index, bean ->
                        if (event.bean.id == bean.id) {
                            // Replaces the row in place by index, then leaves at once, so the list
                            // is pushed only once.
                            list[index] = event.bean
                            setAdapterData(list, null)
                            return@let
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverAuth(msg: AuthEvent) {
        // Any auth event reloads the order list from page 1, but only when a coin is set.
        coin?.let {
            authorRefresh(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverMainData(msg: SyncDataMessage) {
        if (coin == null) {
            reloadCoin()
        }
    }

    private fun showSpinner(
        view: View,
        b: Array<String>,
    ) {
        // The arrow turns to 180 degrees on every open. The popup is built only once, so the
        // labels and width from the first call stay in use.
        mBiding.layoutTop.ivArrow.animate().rotation(180f).setDuration(300L).start()
        if (spinnerView == null) {
            spinnerView = SpinnerPopupView(mActivity!!,
                b,
                ScreenUtil.dip2px(context, 30f),
                object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Without a coin the tap is ignored and the label does not change.
                        coin ?: return
                        mBiding.layoutTop.tvExchangeType.text = b[position]
                        // Position 0 builds limit type, 1 market type and anything else plan type.
                        // Choosing the type already shown updates the label but keeps the form and
                        // its inputs.
                        when (position) {
                            0 -> {
                                if (managerLazy.isLimitType()) return
                                managerLazy.createLimitType(false, coin, baseAvailable, quoteAvailable)
                            }
                            1 -> {
                                if (managerLazy.isMarketTYpe()) return
                                managerLazy.createMarketType(false, coin, baseAvailable, quoteAvailable)
                            }
                            else -> {
                                if (managerLazy.isPlanType()) return
                                managerLazy.createPlanType(false, coin, baseAvailable, quoteAvailable)
                            }
                        }
                    }

                    override fun onItemButtonClick(view: View, position: Int) {

                    }
                },
                Gravity.CENTER,
                MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context,
                    20f))
                .apply {
                    // The arrow turns back whenever the popup closes, including through the toggle
                    // in initPriceType.
                    setOnDismissListener {
                        mBiding.layoutTop.ivArrow.animate().rotation(0f).setDuration(300L)
                            .start()
                    }
                }
        }

        // The popup opens 5 dp to the left and 15 dp above the anchor's drop-down spot, as wide as
        // the screen minus 20 dp.
        spinnerView?.showAsDropDown(view, -ScreenUtil.dip2px(context, 5f), -ScreenUtil.dip2px(context, 15f))
    }

    private fun updateFixState(coin: HomeCoin) {
        // There are three states. A positive caculateFixTime is in milliseconds and starts the
        // countdown with a dimmed panel and flFuck shown. Otherwise isUnDeable dims only the input
        // container and shows ivFix. Otherwise everything is at full opacity.
        val fixTime = coin.caculateFixTime()
        val isCountDown = fixTime > 0
        val fixEnable = coin.isUnDeable
        val startTime = coin.list_time
        if (isCountDown) {
            mBiding.layoutTop.llInputContainer.alpha = 1f
            mBiding.layoutTop.root.alpha = 0.3f
            mBiding.flFuck.visit()
            mBiding.layoutTop.ivFix.hide(true)
            mBiding.ivFuck.tvFixName.text = getString(R.string.coin_fix_tip)
            // Milliseconds become whole seconds for the countdown: 5000 gives 5.
            val countDown = (fixTime / 1000).toInt()
            // list_time is converted with the app setting's between offset, or 0 when there is no
            // setting.
            val time = StringUtil.changeTargetLocalTime(startTime,
                MyApplication.getSetting()?.between ?: 0L)
            setCountDown(countDown, time)
        } else if (fixEnable) {
            mBiding.layoutTop.llInputContainer.alpha = 0.3f
            mBiding.layoutTop.root.alpha = 1f
            mBiding.flFuck.hide(true)
            mBiding.layoutTop.ivFix.visit()
        } else {
            mBiding.flFuck.hide(true)
            mBiding.layoutTop.ivFix.hide(true)
            mBiding.layoutTop.llInputContainer.alpha = 1f
            mBiding.layoutTop.root.alpha = 1f
        }
    }

    /**
     * true is the buy (left) form and sends side 2; false is the sell (right) form and sends side
     * 1. The button shows loading, and the request goes out 500 ms later. An empty price falls
     * back to coinPrice through replaseNull.
     */
    internal fun submitOrder(orderSubmitType: Boolean) {

        if (orderSubmitType) {
            //买入操作
            mBiding.layoutTop.leftDeal.tvOper.showLoadding()
            mBiding.layoutTop.leftDeal.tvOper.postDelayed({
                viewModel
                    .commonOrMarketOrder(managerLazy.obtainExchagneType(),
                        2,
                        mBiding.layoutTop.leftDeal.etNum2.text
                            .toString(),
                        StringUtil.replaseNull(mBiding.layoutTop.leftDeal.etNum.text
                            .toString(),
                            coinPrice.toString() + ""),
                        coin?.symbol ?: "",
                        ExchangeNewsFragment.TYPE_OPER,
                        false)
                    .observe(this@ExchangeLandFragment, Observer {
                        // The button is reset for every response before its status is checked.
                        mBiding.layoutTop.leftDeal.tvOper.resetTxt()
                        when (it.status) {
                            Resource.ERROR -> {
                                // "10159" opens the position-limit dialog with the coin's
                                // position_limit, and "10215" shows the no-service alert while the
                                // activity is alive. Any other code shows its message, or nothing
                                // when the message is empty.
                                when (it.code) {
                                    "10159" -> showWarnDialog(coin?.position_limit?.toDouble()
                                        ?: 0.0)
                                    "10215" -> {
                                        val activity = mActivity as AppCompatActivity?
                                        if (activity != null && !activity.isFinishing) {
                                            activity.alertNoService()
                                        }

                                    }
                                    else -> if (TextUtils.isEmpty(it.msg))
                                        return@Observer
                                    else {
                                        XjToastUtils.showToastCenter(it.msg,
                                            mActivity)
                                    }
                                }
                            }
                            Resource.SUCCESS -> {
                                // Only a success clears this side's quantity; the price stays for
                                // the next order.
                                managerLazy.fillNumInput("", true, true)
                                XjToastUtils.showToastTop(getString(R.string.deal_oper_success),
                                    mActivity)
                            }
                        }
                    })
            }, 500L)
        } else {
            //卖出操作
            mBiding.layoutTop.rightDeal.tvOper.showLoadding()
            mBiding.layoutTop.rightDeal.tvOper.postDelayed({
                viewModel
                    .commonOrMarketOrder(managerLazy.obtainExchagneType(),
                        1,
                        mBiding.layoutTop.rightDeal.etNum2.text
                            .toString(),
                        StringUtil.replaseNull(mBiding.layoutTop.rightDeal.etNum.text
                            .toString(),
                            coinPrice.toString() + ""),
                        coin?.symbol ?: "",
                        ExchangeNewsFragment.TYPE_OPER,
                        false)
                    .observe(this@ExchangeLandFragment, Observer {
                        mBiding.layoutTop.rightDeal.tvOper.resetTxt()
                        when (it.status) {
                            Resource.ERROR -> {
                                when (it.code) {
                                    "10159" -> showWarnDialog(coin?.position_limit?.toDouble()
                                        ?: 0.0)
                                    "10215" -> {
                                        val activity = mActivity as AppCompatActivity?
                                        if (activity != null && !activity.isFinishing) {
                                            activity.alertNoService()
                                        }
                                    }
                                    else -> if (TextUtils.isEmpty(it.msg))
                                        return@Observer
                                    else {
                                        XjToastUtils.showToastCenter(it.msg,
                                            mActivity)
                                    }
                                }
                            }
                            Resource.SUCCESS -> {
                                managerLazy.fillNumInput("", true, false)
                                XjToastUtils.showToastTop(getString(R.string.deal_oper_success),
                                    mActivity)
                            }
                        }
                    })
            }, 500L)

        }

    }

    /** Market confirm dialog: go on with the order, or release the button. */
    internal fun confirmDeal(isBuy: Boolean) = submitOrder(isBuy)

    internal fun cancelDeal(isBuy: Boolean) = resetOperButton(isBuy)

    /**
     * true resets the buy (left) button and false the sell (right) button.
     */
    internal fun resetOperButton(type: Boolean) {
        if (type) {
            mBiding.layoutTop.leftDeal.tvOper.resetTxt()
        } else {
            mBiding.layoutTop.rightDeal.tvOper.resetTxt()
        }
    }

    /**
     * Checks run in order: an attached activity; a login, otherwise mainCallback's validation;
     * identity when charge_check is on; the email popup; and the manager's input check. Only then
     * does the order type choose the submit path.
     */
    internal fun buyTest(isLeft: Boolean) {

        if (mActivity == null)
            return

        if (!isLogin()) {
            mainCallback?.onSafeValidate(BuyTestValidateCallback())
            return
        }

        if (MyApplication.getSetting()?.charge_check == true
            && !judgeIdentity()
        ) {
            return
        }

        //邮件的认证
        mActivity?.let {
            val activity = it as AppCompatActivity
            if (!activity.isFinishing && activity.alertEmailPopup()) return
        }

        val num = if (isLeft) mBiding.layoutTop.leftDeal.etNum.text.toString() else
            mBiding.layoutTop.rightDeal.etNum.text.toString()

        if (managerLazy.checkDataEmptyValid(mActivity!!, isLeft)) {
            coin?.let {
                if (managerLazy.isLimitType()) {
                    // num is the price input, and empty counts as 0.0. confirmPriceDeviation
                    // returns true when it has taken over, showing a dialog that submits on
                    // confirm; false means submit now.
                    val realNum =
                        if (TextUtils.isEmpty(num)) 0.0 else num.toDouble()
                    val percent =
                        if (TextUtils.isEmpty(it.alert_percent)) 0.0 else it.alert_percent.toDouble()
                    if (!confirmPriceDeviation(isLeft,
                            it.last,
                            realNum,
                            it.quote_asset,
                            percent)) {
                        submitOrder(isLeft)
                    }
                } else if (managerLazy.isMarketTYpe()) {
                    submitMarketOrder(isLeft)
                } else {
                    // 计划委托的时候这里就不进行赛选了
                    submitPlanOrder(isLeft)
                }
            } ?: XjToastUtils.showToastCenter(mActivity!!.getString(R.string.loadding),
                mActivity)
        }
    }

    /**
     * Shows a confirm dialog when a limit price is too far on the costly side: a buy above the
     * last price or a sell below it. Entered 110, last 100 and rate 0.05 give 0.1, which is above
     * 0.05, so a buy asks first.
     */
    private fun confirmPriceDeviation(isLeft: Boolean,
                                      current: Double,
                                      num: Double,
                                      quoteAsset: String,
                                      rate: Double): Boolean {
        // A zero last price, input or rate releases the button and returns false, so buyTest
        // submits at once without asking.
        if (current == 0.0 || num == 0.0 || rate == 0.0) {
            resetOperButton(isLeft)
            return false
        }
        // Without an activity no dialog can be built, so true is returned and nothing is
        // submitted.
        if (mActivity == null) {
            return true
        }
        val divide = StringUtil.divideCommon((num - current), current)
        val scaleDialog = SimpleConfirmDialog(mActivity!!, false)
        // Back and outside taps do not close it; only the two buttons do, and only the right one
        // submits.
        scaleDialog.setCancelable(false)
        scaleDialog.setCanceledOnTouchOutside(false)

        scaleDialog.setOnShowListener(ConfirmShowListener(scaleDialog))

        val foreColor = mActivity!!.resources.getColor(R.color.special_redcolor)
        val isBuyConfirm = num > current && isLeft
        val isSellConfirm = num < current && !isLeft
        if (Math.abs(divide) > rate && (isBuyConfirm || isSellConfirm)) {
            // StringUtil.mul2 turns the ratio into a percent, and "%" is added; 0.1 becomes the
            // text of 10 times, followed by "%".
            val uperTxt = StringUtil.mul2(divide, 100.0).toString() + "%"
            val tip =
                mActivity!!.getString(R.string.deal_tip_content,
                    num.toString() + quoteAsset,
                    current.toString() + quoteAsset,
                    uperTxt)

            // The entered price, the last price and the closing percent are painted in
            // special_redcolor. The last span takes the final uperTxt.length characters of the
            // tip.
            val numStart = tip.indexOf(num.toString() + quoteAsset, 0, false)
            val currentStart = tip.indexOf(current.toString() + quoteAsset, 0, false)

            val span = SpannableString(tip)
            ViewUtil.getForground(span,
                null,
                foreColor,
                numStart,
                numStart + (num.toString() + quoteAsset).length)
            ViewUtil.getForground(span,
                null,
                foreColor,
                currentStart,
                currentStart + (current.toString() + quoteAsset).length)
            ViewUtil.getForground(span,
                null,
                foreColor,
                tip.length - uperTxt.length,
                tip.length)

            scaleDialog
                .setDataTitle(mActivity!!.getString(R.string.deal_tip_title))
                .bindView(span, true, true, true)
                .bindBtnText(mActivity!!.getString(R.string.cancel_goorder),
                    mActivity!!.getString(R.string.confirm_goorder))
                .bindLeft {
                    scaleDialog.dismiss()
                }.bindRight {
                    scaleDialog.dismiss()
                    submitOrder(isLeft)
                }
                .showLeft()

            // true is returned even when the finishing activity blocks the dialog, so then no
            // order goes out.
            if (!mActivity!!.isFinishing && !scaleDialog.isShowing) {
                scaleDialog.show()
            }
            return true
        } else return false
    }

    private fun refreshPrice(isInit: Boolean) {
        // Resets coinPrice to the coin's last price. With isInit, the price input gets that price
        // formatted to quote_asset_precision. The converted value is recomputed with null instead
        // of a side flag.
        coin?.let {
            coinPrice = it.last
            if (isInit) {
                managerLazy.fillPriceInput(DataUtils.loadDecimal(coinPrice,
                    it.quote_asset_precision),
                    null)
            }
            val changeRate = PriceManager.updatePriceAsset(it.quote_asset, 1.0)
            managerLazy.changeChargeCurrency(changeRate,
                StringUtil.mul(changeRate, coinPrice),
                null)
        }
    }

    private fun submitMarketOrder(isLeft: Boolean) {
        // Market orders first ask marketConfirm for an edge price, using side 2 for buy and 1 for
        // sell, with etNum2 as the amount. On a usable answer the button stays loading until
        // handleMarketConfirm submits or releases it.
        if (isLeft) {
            mBiding.layoutTop.leftDeal.tvOper.showLoadding()
            mBiding.layoutTop.leftDeal.tvOper.postDelayed({
                coin?.let {
                    viewModel
                        .marketConfirm(2,
                            mBiding.layoutTop.leftDeal.etNum2.text
                                .toString(),
                            it.symbol,
                            it.base_asset,
                            it.quote_asset,
                            ExchangeNewsFragment.TYPE_MARKET_CONFIRM,
                            false)
                        .observe(this@ExchangeLandFragment, Observer {
                            when (it.status) {
                                Resource.ERROR -> {
                                    // Errors release the button before the codes are handled,
                                    // using the same code table as submitOrder.
                                    resetOperButton(true)
                                    when (it.code) {
                                        "10159" -> showWarnDialog(coin?.position_limit?.toDouble()
                                            ?: 0.0)
                                        "10215" -> {
                                            val activity = mActivity as AppCompatActivity?
                                            if (activity != null && !activity.isFinishing) {
                                                activity.alertNoService()
                                            }
                                        }
                                        else -> if (TextUtils.isEmpty(it.msg))
                                            return@Observer
                                        else {
                                            XjToastUtils.showToastCenter(it.msg,
                                                mActivity)
                                        }
                                    }
                                }
                                Resource.SUCCESS -> {
                                    if (it.data == null) {
                                        resetOperButton(true)
                                        return@Observer
                                    }

                                    val mConfirmBean = it.data as MarketConfrimBean
                                    // An empty or "0" edge price means no order; the button is
                                    // released.
                                    if (TextUtils.isEmpty(mConfirmBean.edge_price)
                                        || "0" == mConfirmBean.edge_price
                                    ) {
                                        resetOperButton(true)
                                        return@Observer
                                    }

                                    handleMarketConfirm(mConfirmBean, true)
                                }
                            }
                        })
                }
            }, 500L)
        } else {
            // Sell side of the same flow, with side 1, the right form's amount and false for every
            // reset.
            mBiding.layoutTop.rightDeal.tvOper.showLoadding()
            mBiding.layoutTop.rightDeal.tvOper.postDelayed({
                coin?.let {
                    viewModel
                        .marketConfirm(1,
                            mBiding.layoutTop.rightDeal.etNum2.text
                                .toString(),
                            it.symbol,
                            it.base_asset,
                            it.quote_asset,
                            ExchangeNewsFragment.TYPE_MARKET_CONFIRM,
                            false)
                        .observe(this@ExchangeLandFragment, Observer {
                            when (it.status) {
                                Resource.ERROR -> {
                                    resetOperButton(false)
                                    when (it.code) {
                                        "10159" -> showWarnDialog(coin?.position_limit?.toDouble()
                                            ?: 0.0)
                                        "10215" -> {
                                            val activity = mActivity as AppCompatActivity?
                                            if (activity != null && !activity.isFinishing) {
                                                activity.alertNoService()
                                            }

                                        }
                                        else -> if (TextUtils.isEmpty(it.msg))
                                            return@Observer
                                        else {
                                            XjToastUtils.showToastCenter(it.msg,
                                                mActivity)
                                        }
                                    }
                                }
                                Resource.SUCCESS -> {
                                    if (it.data == null) {
                                        resetOperButton(false)
                                        return@Observer
                                    }

                                    val mConfirmBean = it.data as MarketConfrimBean
                                    if (TextUtils.isEmpty(mConfirmBean.edge_price)
                                        || "0" == mConfirmBean.edge_price
                                    ) {
                                        resetOperButton(false)
                                        return@Observer
                                    }
                                    handleMarketConfirm(mConfirmBean, false)

                                }
                            }
                        })
                }
            }, 500L)

        }
    }

    /**
     * 设置计划委托类型的接口
     */
    private fun submitPlanOrder(isLeft: Boolean) {
        // Plan orders send the trigger from etMakeNum, the price from etNum with coinPrice as
        // fallback, the amount from etNum2, and getCurentPrice as the reference price, after the
        // same 500 ms delay.
        if (isLeft) {
            mBiding.layoutTop.leftDeal.tvOper.showLoadding()
            mBiding.layoutTop.leftDeal.tvOper.postDelayed({
                viewModel
                    .planOrder(2,
                        mBiding.layoutTop.leftDeal.etMakeNum.text
                            .toString(),
                        StringUtil.replaseNull(mBiding.layoutTop.leftDeal.etNum.text
                            .toString(),
                            coinPrice.toString() + ""),
                        mBiding.layoutTop.leftDeal.etNum2.text
                            .toString(),
                        coin?.symbol ?: "",
                        getCurentPrice(),
                        ExchangeNewsFragment.TYPE_PLAN,
                        false)
                    .observe(this@ExchangeLandFragment, Observer<Resource<*>> {
                        mBiding.layoutTop.leftDeal.tvOper.resetTxt()
                        when (it.status) {
                            Resource.ERROR -> {
                                // "#plan_false#" shows the plan_equal_error toast, "10159" opens
                                // the position-limit dialog, and other errors show nothing.
                                when (it.code) {
                                    "#plan_false#" -> XjToastUtils.showToastCenter(getString(R.string.plan_equal_error),
                                        mActivity)
                                    "10159" -> showWarnDialog(coin?.position_limit?.toDouble()
                                        ?: 0.0)
                                    else -> {
                                    }
                                }
                            }
                            Resource.SUCCESS -> {
                                managerLazy.fillNumInput("", true, true)
                                XjToastUtils.showToastTop(getString(R.string.deal_oper_success),
                                    mActivity)
                            }
                        }
                    })
            }, 500L)

        } else {
            // Mirror of the buy branch for the sell form: side 1, the right-hand fields, and false
            // when clearing the quantity on success.
            mBiding.layoutTop.rightDeal.tvOper.showLoadding()
            mBiding.layoutTop.rightDeal.tvOper.postDelayed({
                viewModel
                    .planOrder(1,
                        mBiding.layoutTop.rightDeal.etMakeNum.text
                            .toString(),
                        StringUtil.replaseNull(mBiding.layoutTop.rightDeal.etNum.text
                            .toString(),
                            coinPrice.toString() + ""),
                        mBiding.layoutTop.rightDeal.etNum2.text
                            .toString(),
                        coin?.symbol ?: "",
                        getCurentPrice(),
                        ExchangeNewsFragment.TYPE_PLAN,
                        false)
                    .observe(this@ExchangeLandFragment, Observer<Resource<*>> {
                        mBiding.layoutTop.rightDeal.tvOper.resetTxt()
                        when (it.status) {
                            Resource.ERROR -> {
                                when (it.code) {
                                    "#plan_false#" -> XjToastUtils.showToastCenter(getString(R.string.plan_equal_error),
                                        mActivity)
                                    "10159" -> showWarnDialog(coin?.position_limit?.toDouble()
                                        ?: 0.0)
                                    else -> {
                                    }
                                }
                            }
                            Resource.SUCCESS -> {
                                managerLazy.fillNumInput("", true, false)
                                XjToastUtils.showToastTop(getString(R.string.deal_oper_success),
                                    mActivity)
                            }
                        }
                    })
            }, 500L)
        }

    }
}
