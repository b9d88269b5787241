/*
 * Runs a spot trading screen for one coin pair, made of three parts: an order book depth list, an
 * order entry panel and a paged list of the user's open orders. The order entry panel hands its
 * field and balance logic to an AbsExchangeType object, which is limit, market or plan, and which
 * is swapped when the price type spinner changes. Prices, balances and depth come in through
 * LiveData on the activity-scoped MainViewModel. Login, auth, order and sync changes come in as
 * EventBus events, and the fragment turns each of them into updates of coin, notifyType, the two
 * balances, coinPrice and the saved leftBean/rightBean inputs. An order goes through submitOrder's
 * gates, then an optional confirmation for its type, then a request sent 500 ms after the button
 * shows its loading state.
 */
package com.calvonix.zcoin.exchange.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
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
import com.calvonix.zcoin.common_func.bean.DealBackData
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.MarketConfrimBean
import com.calvonix.zcoin.common_func.bean.OrderUpdateEvent
import com.calvonix.zcoin.common_func.bean.Resource
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.common_func.bean.TempBean
import com.calvonix.zcoin.common_func.iter.IDealView
import com.calvonix.zcoin.common_func.iter.OnClickItemListener
import com.calvonix.zcoin.common_func.iter.OnMainCallback
import com.calvonix.zcoin.databinding.FragmentExchangeDealBinding
import com.calvonix.zcoin.exchange.MainViewModel
import com.calvonix.zcoin.exchange.adapter.DepthAdapter2
import com.calvonix.zcoin.exchange.adapter.RecordKtListAdapter
import com.calvonix.zcoin.exchange.exchange_method.AbsExchangeType
import com.calvonix.zcoin.exchange.exchange_method.ExchangeManagerFactory
import com.calvonix.zcoin.exchange.exchange_method.LimitExchangeType
import com.calvonix.zcoin.exchange.exchange_method.MarketExchangeType
import com.calvonix.zcoin.exchange.exchange_method.PlanExchangeType
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.alertEmailPopup
import com.calvonix.zcoin.ext.alertNoService
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.partSize
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.MarketConfirmDialog
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SimpleKnowDialog
import com.calvonix.zcoin.widget.SpinnerPopupView
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fills the list rows of its base list fragment with AuthorBean orders. It acts as the click
 * listener for the four step buttons and the question icon, and it implements IDealView, so other
 * screens can switch its pair or side.
 */
class ExchangeDealFragment : BaseKtListNewsFragment<AuthorBean>(R.layout.fragment_exchange_deal), View.OnClickListener,
    IDealView {

    /**
     * Every view lookup in the fragment goes through this binding, so any method that touches it
     * must run while the fragment's view exists.
     */
    private val binding: FragmentExchangeDealBinding by FragmentBindingDelegate(FragmentExchangeDealBinding::class.java)
    lateinit var showFilter: () -> Unit
    /**
     * Holds the pair the screen trades, and most methods do nothing while it is null. Only
     * newInstance and updateCoinName assign it, and updateCoinName also drops both saved inputs
     * and rebinds every panel.
     */
    private var coin: HomeCoin? = null

    /**
     * Callers are expected to create the fragment through newInstance.
     */
    companion object {

        /**
         * coin and showFilter are set only here, not through fragment arguments. An instance
         * created any other way starts with coin null and showFilter uninitialized, and tapping
         * flDepthSelect would then throw UninitializedPropertyAccessException.
         */
        fun newInstance(symbol: HomeCoin?, showFilter: () -> Unit): ExchangeDealFragment {
            // The no-argument constructor matters here because the framework also uses it. After
            // such a re-creation both fields below keep their defaults.
            val fragment = ExchangeDealFragment()
            fragment.showFilter = showFilter
            fragment.coin = symbol
            return fragment
        }
    }

    /**
     * Built on the first call to showFilterDialog and reused afterwards, so the dialog keeps the
     * filterType position it was created with.
     */
    private var numFilterDialog: TransferSelectBottomDialog? = null
    /**
     * Created on the first spinner tap, and its items array and click listener are captured at
     * that moment.
     */
    private var spinnerPopup: SpinnerPopupView<*>? = null
    /**
     * The controller for the current order panel. initExchangeType starts it as a limit type, and
     * the spinner replaces it with a limit, market or plan type. Price, amount, balance, rate and
     * login changes are all forwarded to it.
     */
    private var exchangeType: AbsExchangeType? = null

    /**
     * Created in initDepthList before initContent runs, so the calls made from bindCoin during
     * onViewCreated reach a live adapter.
     */
    private var depthAdapter: DepthAdapter2? = null
    private var mainCallback: OnMainCallback? = null
    /**
     * Both balances are read from PriceManager.mAssetMap, by base_asset for this one and
     * quote_asset for the next. The panel shows quoteBalance when side 2 is selected and
     * baseBalance when side 1 is selected. Logging out sets both back to 0.
     */
    private var baseBalance: Double = 0.0
    private var quoteBalance: Double = 0.0

    /**
     * Holds text snapshots of etNum and etNum2, taken when the side changes and handed to every
     * new exchange type. They are cleared after a limit order succeeds, when the pair changes, and
     * (amount only) by onViewVisibleClear.
     */
    private var leftBean: TempBean? = null
    private var rightBean: TempBean? = null

    /**
     * Copied from the coin in updatePricePrecision and used as the decimal count for the prices
     * this fragment formats. Both stay at 0 until a coin has been bound.
     */
    private var quotePrecision: Int = 0
    private var basePrecision: Int = 0


    /**
     * Read only through isSideSelected and written only in refreshBuyStatus. tab1's child 0 maps
     * to 2 and child 1 maps to 1.
     */
    private var notifyType = 2//1卖  2买
    /**
     * The value -1.0 means no price is known yet, and getCurentPrice then falls back to
     * PriceManager. bindCoin and updatePriceInfo overwrite it with coin.last, and live price
     * updates overwrite it through updateCoinPrice.
     */
    private var coinPrice: Double = -1.0

    /**
     * Read only when showFilterDialog first builds its dialog. A value of 1 or 2 preselects that
     * position, and anything else, including this default of 3, preselects position 0.
     */
    private var filterType = 3

    /**
     * mainCallback is set only when the host activity implements OnMainCallback. Without it, the
     * login prompts in submitOrder and onCheckPercent2 do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMainCallback) {
            mainCallback = context
        }
    }

    override fun judgeLand() = false

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData. It is lazy, and activity!! throws if the first access happens while the fragment
     * is detached.
     */
    private val mainViewModel: MainViewModel by lazy {
        //从主页获取
        ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
    }

    override fun loadMoreEnable() = true

    /**
     * Clears only the amount, both in the two snapshots and in the panel. Prices are left as they
     * are.
     */
    fun onViewVisibleClear() {
        leftBean?.num = ""
        rightBean?.num = ""
        exchangeType?.setNumText("", true)
    }

    /**
     * The order matters: initStepsAndTouch creates depthAdapter, initContent creates the list
     * adapter and exchangeType before bindCoin uses them, and initListener attaches the observers
     * last. The isRegistered guard avoids a second EventBus registration, and onDestroyView
     * removes the registration again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStepsAndTouch()
        initContent()
        initListener()
        changeFirstLoadByHand()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun initStepsAndTouch() {
        markAlwasyReset(true)
        //遮罩层拦截触摸
        binding.flFix.setOnTouchListener { _, _ -> true }
        initDepthList()
        // Moving the percent slider calls onCheckPercent2 with the chosen fraction.
        binding.layoutTop.stepsView.registerCheckListener(::onCheckPercent2)
    }

    private fun initContent() {
        val orderArr = resources.getStringArray(R.array.exchange_array)
        binding.tvOrderTitle.text = orderArr[0]
        showDefaultFilter()
        // Must come before refreshCoinInfo, because bindCoin reaches onSymbolChangeUpdateView,
        // which casts mAdapter to RecordKtListAdapter. The two callbacks let each row refresh the
        // list or cancel an order.
        initAdapter(RecordKtListAdapter(mActivity!!, null, ::onRefreshData, ::doCancelOrder))
        initTabText()
        // The exchange type has to exist before refreshCoinInfo, or bindCoin's calls on
        // exchangeType would be skipped through the safe calls.
        initExchangeType()
        refreshCoinInfo()
        initPriceSpinner()
        applyLoginState(isLogin())
    }

    /**
     * Labels the tab1 radio buttons by index, so tab1 needs at least as many children as
     * sale_type_array has entries. tab1's change listener is attached later in initListener, so
     * the check below does not run refreshBuyStatus.
     */
    private fun initTabText() {
        val saleArr = resources.getStringArray(R.array.sale_type_array)
        for (index in saleArr.indices) {
            val radio = binding.layoutTop.tab1.getChildAt(index) as RadioButton
            radio.text = saleArr[index]
        }
        // With notifyType 2 child 0 is checked, and with any other value child 1 is.
        val radio = binding.layoutTop.tab1.getChildAt(if (notifyType != 2) 1 else 0) as RadioButton
        radio.isChecked = true
    }

    private fun initExchangeType() {
        // view!! inside is non-null here because initExchangeType is only reached from
        // onViewCreated.
        if (mActivity != null) {
            binding.layoutTop.rbLeft.setBackgroundResource(LabelUtil.deal_buy_group)
            binding.layoutTop.rbRight.setBackgroundResource(LabelUtil.deal_sale_group)
            // With the default notifyType 2 this picks the variant whose third argument is true.
            // Side 2 buys with the quote balance, side 1 sells the base balance.
            val isBuy = isSideSelected(2)
            exchangeType = ExchangeManagerFactory.createLimitType(
                view!!, false, isBuy, if (isBuy) quoteBalance else baseBalance, coin
            )
        }
    }

    /**
     * The adapter starts with no rows and with coinPrice, which is still -1.0 at this point
     * because bindCoin runs later in initContent.
     */
    private fun initDepthList() {
        val listDepth = binding.layoutTop.listDepth
        listDepth.layoutManager = WrapContentLinearLayoutManager(mActivity)
        listDepth.setHasFixedSize(true)
        listDepth.isNestedScrollingEnabled = false
        depthAdapter = DepthAdapter2(mActivity, null, null, null, coinPrice)
        depthAdapter!!.setOnClickListenre(object : OnClickItemListener {
            override fun clickItem(priceText: String) {
                // A tapped depth row fills the price field only for limit and plan orders. A
                // market order has no price input, so the tap is ignored.
                if (exchangeType is LimitExchangeType || exchangeType is PlanExchangeType) {//限价
                    exchangeType?.setPriceText(priceText)
                    playAmountAnimation()
                }
            }
        })
        binding.layoutTop.listDepth.adapter = depthAdapter

    }

    /**
     * The label starts at the first entry. The popup gets the first three entries, and
     * showExchangeTypePopup maps positions 0, 1 and 2 to limit, market and plan.
     */
    private fun initPriceSpinner() {
        val priceTypes = resources.getStringArray(R.array.exchange_price_array)
        binding.layoutTop.tvExchangeType.text = priceTypes[0]
        binding.layoutTop.flSpinnerType.setOnClickListener {
            showExchangeTypePopup(binding.layoutTop.tvExchangeType, arrayOf(priceTypes[0], priceTypes[1], priceTypes[2]))
        }
    }

    private fun showDefaultFilter() {
        binding.layoutTop.tvData.text = mainViewModel.mDefaultFilterNumData
    }

    private fun initListener() {
        binding.tvAll.setOnClickListener(OrderListClickListener("", this))
        binding.layoutTop.ivQues.setOnClickListener(this)
        binding.layoutTop.tvMakeDeduct.setOnClickListener(this)
        binding.layoutTop.tvMakePlus.setOnClickListener(this)
        binding.layoutTop.tvPlus.setOnClickListener(this)
        binding.layoutTop.tvDeduct.setOnClickListener(this)
        // Calls the lambda stored by newInstance.
        binding.layoutTop.flDepthSelect.setOnClickListener { showFilter() }
        binding.layoutTop.ivDepthType.setOnClickListener { showFilterDialog() }
        //防止重复下单
        var lastOperClick = 0L
        // The click filter below compares wall-clock times, so lastOperClick is shared by every
        // tap on this button for the life of the view.
        binding.layoutTop.tvOper.setOnClickListener {
            val now = System.currentTimeMillis()
            // lastOperClick lives in this closure and starts at 0, so the first tap always passes.
            // Any later tap within 1000 ms of the last accepted one is dropped before the checks
            // in submitOrder run.
            if (now - lastOperClick >= 1000L) {
                lastOperClick = now
                submitOrder()
            }
        }
        binding.layoutTop.tab1.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            // Index 0 selects side 2 and any other index side 1. refreshBuyStatus ignores a side
            // that is already selected.
            refreshBuyStatus(if (index == 0) 2 else 1)
        }
        // An update with an empty symbol counts as a match, and only such an update may fill an
        // empty price field. An update naming the current pair only refreshes coinPrice and the
        // rates, and updates for other pairs are dropped.
        mainViewModel.mPriceBitLiveData.observe(this, Observer {
            val target = coin?.symbol ?: ""
            val sameTarget = TextUtils.isEmpty(it.symbol)
            if (sameTarget || (!TextUtils.isEmpty(target) && target == it.symbol)) {
                fillPriceIfEmpty(sameTarget, it.price)
            }
        })
        // Reads the balances from PriceManager.mAssetMap rather than from the LiveData value. An
        // asset missing from the map keeps its old balance, whereas updateAssetBalance resets a
        // missing asset to 0.
        mainViewModel.mAssetBitLiveData.observe(this, Observer {
            coin?.apply {
                val assetMap = PriceManager.mAssetMap
                if (assetMap.containsKey(base_asset)) {
                    baseBalance = assetMap[base_asset] ?: 0.0
                }
                if (assetMap.containsKey(quote_asset)) {
                    quoteBalance = assetMap[quote_asset] ?: 0.0
                }
                mActivity?.apply {
                    exchangeType?.changeSideAvaible(
                        this,
                        if (isSideSelected(2)) quoteBalance else baseBalance
                    )
                }
            }
        })
        // Each depth update replaces all buy and sell rows together with their counts.
        mainViewModel.mDepthResource.observe(this, Observer {
            depthAdapter?.resetData(
                it.buyData,
                it.saleData,
                it.buyCount,
                it.saleCount,
                false
            )
        })
        mainViewModel.initBindListener(true)
    }

    private fun refreshCoinInfo() {
        coin?.apply {
            bindCoin(false)
        }
    }

    /**
     * Returns early for the side that is already selected, and skips everything while the fragment
     * has no activity. Before switching it saves the current price and amount texts: into
     * rightBean when moving to side 2, into leftBean when moving to side 1. updateSideType then
     * gets both snapshots and the balance of the new side.
     */
    fun refreshBuyStatus(type: Int) {
        val layoutTop = binding.layoutTop
        mActivity?.apply {
            if (isSideSelected(type)) return
            layoutTop.etNum.clearFocus()
            this@ExchangeDealFragment.notifyType = type
            val isSale = type == 2
            if (isSale) {
                rightBean = TempBean(layoutTop.etNum.text.toString(), layoutTop.etNum2.text.toString())
            } else leftBean = TempBean(layoutTop.etNum.text.toString(), layoutTop.etNum2.text.toString())
            exchangeType?.updateSideType(
                this,
                isSale,
                if (isSale) quoteBalance else baseBalance,
                leftBean,
                rightBean,
                coin
            )
        }
    }

    /**
     * Pull-to-refresh: re-requests price, depth and assets. The socket message and the order list
     * reload only happen when judgeReconnect returns false. The refresh indicator is stopped in
     * every case.
     */
    override fun refreshStateChange() {
        super.refreshStateChange()
        reqPreHttpData(false)
        if (!IMClient.instance.judgeReconnect()) {
            mainViewModel.sendSocketMessage(IMClient.instance, coin, 10)
            authorRefresh(false)
        }
        mRefreshLayout?.finishRefresh()
    }

    /**
     * updateNow is passed on to updatePriceInfo, which rewrites the price field with coin.last
     * only when it is true. Assets are requested only for a logged-in user.
     */
    override fun reqPreHttpData(updateNow: Boolean) {
        updatePriceInfo(updateNow)
        refreshDepth()
        if (isLogin()) refreshUserAsset()
    }

    /**
     * refresh is false on the first bind from initContent and true when updateCoinName switches
     * pairs. onSymbolChangeUpdateView reloads the order list as part of this. updatePricePrecision
     * runs before the last line, so the initial price is formatted with the new pair's
     * quotePrecision instead of the previous one.
     */
    private fun bindCoin(refresh: Boolean) {
        coin?.apply {
            exchangeType?.updateSideViewForDanwei(this)
            onSymbolChangeUpdateView()
            updateCoinStatusUi(this)
            coinPrice = coin!!.last
            depthAdapter?.resetPrice(coin)
            updateAssetBalance(this)
            reqPreHttpData(refresh)
            updatePricePrecision()
            exchangeType?.updatePriceInit(DataUtils.loadDecimal(coinPrice, quotePrecision), "", true)
        }
    }

    /**
     * A running maintenance window (fixTime above 0) takes priority over the unable state.
     * Maintenance dims the whole top panel to 0.3, shows the touch-blocking overlay and starts a
     * countdown. The unable state dims only llLeft and shows flUnable. Otherwise both overlays are
     * hidden and full opacity is restored.
     */
    private fun updateCoinStatusUi(target: HomeCoin) {
        val fixTime = target.caculateFixTime()
        val isFixing = fixTime > 0L
        val unDeable = target.isUnDeable()
        val listTime = target.list_time
        binding.apply {
            if (isFixing) {
                layoutTop.llLeft.alpha = 1.0f
                layoutTop.root.alpha = 0.3f
                flFix.visit()
                layoutTop.flUnable.hide(true)
                ivFix.tvFixName.text = getString(R.string.coin_fix_tip)
                // fixTime is in milliseconds and the countdown takes whole seconds, so 90500 ms
                // gives 90.
                val seconds = (fixTime / 1000L).toInt()
                // The list time is shifted by the setting's between offset, or by 0 when no
                // setting is loaded.
                val startTime = StringUtil.changeTargetLocalTime(listTime, MyApplication.getSetting()?.between ?: 0L)
                startFixCountDown(seconds, startTime)
            } else if (unDeable) {
                layoutTop.llLeft.alpha = 0.3f
                layoutTop.root.alpha = 1.0f
                flFix.hide(true)
                layoutTop.flUnable.visit()
            } else {
                flFix.hide(true)
                layoutTop.flUnable.hide(true)
                layoutTop.llLeft.alpha = 1.0f
                layoutTop.root.alpha = 1.0f
            }
        }
    }

    /**
     * Public entry point that only asks the current exchange type to recompute its final total.
     */
    fun calculateFinalTotalPrice(){
        exchangeType?.resetFinalPrice()
    }
    private fun updateAssetBalance(target: HomeCoin?) {
        // Runs only for a logged-in user with a known coin. Unlike the asset observer, a missing
        // asset here sets its balance to 0.0.
        if (isLogin() && target != null) mActivity?.apply {
            val assetMap = PriceManager.mAssetMap
            baseBalance = assetMap[target.base_asset] ?: 0.0
            quoteBalance = assetMap[target.quote_asset] ?: 0.0
            val isSale = isSideSelected(2)
            exchangeType?.changeSideAvaible(this, if (isSale) quoteBalance else baseBalance)
        }
    }

    override fun initRecyclerView(list: RecyclerView) {
        // The cast requires getLayoutManager to return a LinearLayoutManager, and any other type
        // throws ClassCastException.
        val manager = getLayoutManager()
        (manager as LinearLayoutManager).apply {
            isSmoothScrollbarEnabled = true
            isAutoMeasureEnabled = true
        }
        list.layoutManager = manager
        list.setHasFixedSize(true)
    }

    private fun showExchangeTypePopup(view: View, items: Array<String>) {
        // The arrow turns to 180 degrees as the popup opens, and the dismiss listener below turns
        // it back to 0.
        binding.layoutTop.ivArrow.animate().rotation(180f).setDuration(300).start()
        if (spinnerPopup == null) {
            spinnerPopup = SpinnerPopupView(
                mActivity!!, items, ScreenUtil.dip2px(context, 30f),
                object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Nothing changes, not even the label, while no coin is bound.
                        if (coin == null) return
                        binding.layoutTop.tvExchangeType.text = items[position]
                        if (position == 0) {//限价
                            // Choosing the type that is already active returns here and keeps the
                            // current controller and its inputs. On a real change clearTextWatcher
                            // detaches the old controller from the shared fields first, so only
                            // the new one reacts to edits. Limit and market show 5 depth rows,
                            // plan shows 6.
                            if (exchangeType is LimitExchangeType) return
                            exchangeType?.clearTextWatcher()
                            depthAdapter?.updateItemCount(5)
                            // As in initExchangeType, side 2 is given quoteBalance and side 1
                            // baseBalance, and the saved snapshots pass the inputs on to the new
                            // controller.
                            val isSale = notifyType == 2
                            exchangeType = LimitExchangeType(
                                this@ExchangeDealFragment.view!!,
                                false,
                                isSale,
                                if (isSale) quoteBalance else baseBalance,
                                coin,
                                leftBean,
                                rightBean
                            )
                        } else if (position == 1) {
                            if (exchangeType is MarketExchangeType) return
                            exchangeType?.clearTextWatcher()
                            depthAdapter?.updateItemCount(5)
                            val isSale = notifyType == 2
                            exchangeType = MarketExchangeType(
                                this@ExchangeDealFragment.view!!,
                                false,
                                isSale,
                                if (isSale) quoteBalance else baseBalance,
                                coin,
                                leftBean,
                                rightBean
                            )
                        } else {
                            if (exchangeType is PlanExchangeType) return
                            exchangeType?.clearTextWatcher()
                            depthAdapter?.updateItemCount(6)
                            val isSale = notifyType == 2
                            exchangeType = PlanExchangeType(
                                this@ExchangeDealFragment.view!!,
                                false,
                                isSale,
                                if (isSale) quoteBalance else baseBalance,
                                coin,
                                leftBean,
                                rightBean
                            )
                        }
                    }

                    override fun onItemButtonClick(view: View, position: Int) {
                    }

                }, 5
            )
            spinnerPopup?.setOnDismissListener {

                binding.layoutTop.ivArrow.animate().rotation(0f).setDuration(300).start()
            }
        }
        // The popup opens under the label, shifted 20 dp upward.
        spinnerPopup?.showAsDropDown(view, 0, -ScreenUtil.dip2px(context, 20f))
    }

    /**
     * The label always follows the chosen filter. For a user choice (isInitFilterData false) the
     * depth rows are cleared and fetched again.
     */
    override fun clickNumFilterData(data: String, isInitFilterData: Boolean) {
        binding.layoutTop.tvData.text = data
        if (!isInitFilterData) {
            depthAdapter?.resetData(null, null)
            refreshDepth()
        }
    }

    /**
     * A depth request needs both a coin and a non-null symbol.
     */
    private fun refreshDepth() {
        coin?.apply {
            symbol?.let { mainViewModel.reqDepthHttp(it) }
        }
    }


    /**
     * When the fragment becomes visible again, a pair name in mExchangeName that differs from the
     * current symbol switches pairs through updateCoinName. An empty name or the same pair only
     * refreshes the current one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val changeName = mainViewModel.mExchangeName ?: ""
            showDefaultFilter()
            if (!TextUtils.isEmpty(changeName) && changeName != coin?.symbol) {
                updateCoinName(PriceManager.getSymbolBe(changeName))
            } else refreshOnResume()
        }
    }

    private fun resetDepthPrice() {
        depthAdapter?.resetPrice(coin)
    }

    private fun refreshUserAsset() {
        coin?.apply {
            mainViewModel.loadUserAsset(base_asset, quote_asset)
        }
    }

    /**
     * Rewrites the price field with the latest coin.last. It also resets paging to page 1 before
     * reloading, so the list restarts from its first page.
     */
    override fun refreshOnResume() {
        resetDepthPrice()
        reqPreHttpData(true)
        mCurrentPage = 1
        loadListData()
    }

    /**
     * Shows a toast for success or failure, and an expired status opens the login screen. Any
     * other status is ignored. Each call observes a newly returned LiveData.
     */
    private fun doCancelOrder(content: String, uuid: String) {
        mainViewModel.cancelOrder(
            content, uuid, ExchangeNewsFragment.TYPE_CANCEL,
            false
        ).observe(this, Observer<Resource<*>> {
            when (it.status) {
                Resource.SUCCESS -> {
                    XjToastUtils.showToastTop(
                        getString(R.string.deal_cancel_success),
                        mActivity
                    )
                }
                Resource.ERROR -> XjToastUtils.showToastTop(
                    getString(R.string.deal_cancel_failed),
                    mActivity
                )
                Resource.EXPIRD -> {
                    goLoginActivity()
                }
            }
        })
    }

    private fun showRiskDialog() {
        // An exchangeType that is neither limit nor market, including null, gets the plan texts.
        when (exchangeType) {
            is LimitExchangeType -> showDangerDialog(
                getString(R.string.danger_limit_check),
                LabelUtil.limit_url,
                getString(R.string.limit_exchange_tip)
            )
            is MarketExchangeType -> showDangerDialog(
                getString(R.string.danger_market_check),
                LabelUtil.market_url,
                getString(R.string.market_exchange_tip)
            )
            else -> showDangerDialog(
                getString(R.string.danger_check),
                LabelUtil.plan_url,
                getString(R.string.plan_danger_title)
            )
        }
    }

    /**
     * Returns without a dialog when there is no activity or it is finishing. If the view-more
     * phrase occurs in content, that range becomes a link that closes the dialog and opens
     * CommonWebActivity with url as the extra. Otherwise the text stays plain.
     */
    private fun showDangerDialog(content: String, url: String?, title: String) {
        val act = mActivity ?: return
        if (act.isFinishing) return
        val dangerDialog = SimpleKnowDialog(act, false)
        val moreText = getString(R.string.view_more_danger)
        val moreStart = content.indexOf(moreText)
        val spanStr = SpannableString(content)
        if (moreStart > -1)
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dangerDialog.dismiss()
                    val targetIntent = Intent(mActivity, CommonWebActivity::class.java)
                    targetIntent.putExtra("url", url)
                    goToActivity(targetIntent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(resources.getColor(R.color.btn_or_special))
                }
            }, moreStart, moreStart + moreText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dangerDialog.bindView(spanStr, false, true, false)
            .bindMoveMethod()
            .setDataTitle(title)
            .bindBtnRightTxt(getString(R.string.danger_i_know))
            .show()
    }

    internal fun submitOrder() {
        // Gates run in this order, and each one ends the submission quietly: login, which asks the
        // host to validate; the identity check when the setting has charge_check on; the email
        // binding popup; and the exchange type's own checkInvalid. Only then does each order type
        // take its own path. A missing coin only shows the loading toast.
        mActivity?.let { act ->
            if (!isLogin()) {
                mainCallback?.onSafeValidate(BuyTestAction())
                return
            }

            //交易权限校验
            MyApplication.getSetting()?.apply {
                if (charge_check && !judgeIdentity()) {
                    return
                }
            }
            //需要先绑定邮箱
            (mActivity as AppCompatActivity?)?.apply {
                if (!isFinishing && alertEmailPopup()) return
            }
            // etNum holds the price, the field fillPriceIfEmpty and the depth taps fill, while
            // etNum2 holds the amount.
            val numStr = binding.layoutTop.etNum.text.toString()
            exchangeType?.let { type ->
                if (!type.checkInvalid(act)) return
                coin?.apply {
                    when (type) {
                        is LimitExchangeType -> {
                            // Compares the typed price with the pair's last price, using the
                            // pair's alert_percent as a fraction. An empty alert_percent counts as
                            // 0, which turns the check off.
                            val coinPrice = last
                            val price = if (TextUtils.isEmpty(numStr)) 0.0 else numStr.toDouble()
                            val percent = if (TextUtils.isEmpty(alert_percent)) 0.0 else alert_percent.toDouble()
                            // A true result means a confirmation dialog has taken over, and its
                            // buttons either reset the button or call limitBuy2. A false result
                            // submits at once.
                            if (!checkPriceDeviation(coinPrice, price, quote_asset, percent)) limitBuy2()
                        }
                        is MarketExchangeType -> submitMarketOrder()
                        else -> submitPlanOrder()
                    }
                } ?: XjToastUtils.showToastCenter(
                    act.getString(R.string.loadding), mActivity
                )
            }
        }

    }

    /**
     * Used for limit orders and also after the market confirmation step. judgeType(exchangeType)
     * tells the request which kind the order is. The loading state is shown first, and the request
     * goes out 500 ms later with the side, the amount from etNum2 and the price text from etNum,
     * with coinPrice's text passed to replaseNull as well.
     */
    internal fun limitBuy2() {
        val tvOper = binding.layoutTop.tvOper
        tvOper.showLoadding()
        tvOper.postDelayed({
            mainViewModel.commonOrMarketOrder(
                ExchangeManagerFactory.judgeType(this@ExchangeDealFragment.exchangeType),
                notifyType, binding.layoutTop.etNum2.text.toString(),
                StringUtil.replaseNull(binding.layoutTop.etNum.text.toString(), coinPrice.toString() + ""),
                coin?.symbol ?: "", ExchangeNewsFragment.TYPE_OPER, false
            ).observe(this@ExchangeDealFragment, Observer<Resource<*>> {
                // The button is reset for every result, including statuses not handled below.
                binding.layoutTop.tvOper.resetTxt()
                when (it.status) {
                    Resource.SUCCESS -> {
                        // On success the amount is cleared and clearTempBean drops one snapshot,
                        // chosen by the side that is selected.
                        exchangeType?.setNumText("", true)
                        clearTempBean()
                        XjToastUtils.showToastTop(
                            getString(R.string.deal_oper_success),
                            mActivity
                        )
                    }
                    Resource.ERROR -> {
                        // Code 10159 opens the warning dialog with the coin's position_limit, or 0
                        // when none is set. Code 10215 calls alertNoService if the activity is
                        // still alive. Any other error shows its message if there is one.
                        if (it.code == "10159") showGlobalWarnDialog(coin?.position_limit?.toDouble() ?: 0.0)
                        else if (it.code == "10215") {
                            (mActivity as AppCompatActivity?)?.apply {
                                if (!isFinishing) alertNoService()
                            }
                        } else if (!TextUtils.isEmpty(it.msg)) {
                            XjToastUtils.showToastCenter(it.msg, mActivity)
                        }
                    }
                }
            })
        }, 500)
    }

    private fun clearTempBean() {
        // With side 2 selected leftBean is dropped, and with side 1 selected rightBean is dropped.
        if (isSideSelected(2)) leftBean = null
        else rightBean = null
    }

    override fun onRefreshData() {
        // A logged-out user gets an empty list and page 1, and the refresh indicator is stopped
        // without calling the base refresh.
        if (!isLogin()) {
            mCurrentPage = 1
            mRefreshLayout?.finishRefresh()
            setAdapterData(null, null)
            return
        }
        super.onRefreshData()
    }

    //请求数据
    override fun loadListData() {
        // Loads page mCurrentPage for the current pair, and each call observes a newly returned
        // LiveData. Inside the observer, symbol is the one captured from this coin object when the
        // request started, so results arriving after a pair switch are dropped by the check below.
        coin?.apply {
            if (isLogin()) {
                mainViewModel.loadOrderlist(
                    this.symbol,
                    mCurrentPage,
                    ExchangeNewsFragment.TYPE_LIST, false
                ).observe(this@ExchangeDealFragment, Observer<Resource<*>> {
                    //币对已切换则忽略旧数据
                    if (symbol != coin?.symbol) return@Observer
                    if (it.status == Resource.SUCCESS) {
                        // The data is treated as DealBackData and its inner list shown. A missing
                        // body or any status other than success empties the list.
                        @Suppress("UNCHECKED_CAST")
                        setAdapterData((it.data as DealBackData?)?.data, null)
                    } else setAdapterData(null, null)
                })
            } else {
                setAdapterData(null, null)
            }
            // This return keeps the last line for the case where no coin is bound.
            return
        }
        setAdapterData(null, null)
    }

    //########### start market
    internal fun resetBtnEnable2() {
        // Only restores the order button from its loading state. It is used as the cancel path of
        // both confirmation dialogs.
        binding.layoutTop.tvOper.resetTxt()
    }

    /**
     * Decides whether a market order needs confirmation, using edge_price against last. Example:
     * last 200, edge 210, alert_percent 0.03 gives percent 0.05. That exceeds 0.03, and on side 2
     * the dialog shows 0.05 times 100 to two decimals. If edge were 190 on side 2, the order would
     * go straight through. A zero last or edge only resets the button, and an alert of 0 skips the
     * check.
     */
    private fun handleMarketConfirm(confirmBean: MarketConfrimBean) {
        val edgePrice = confirmBean.edge_price?.toDouble() ?: 0.0
        coin?.apply {
            val last = this.last
            val alertPercent = if (TextUtils.isEmpty(alert_percent)) 0.0 else alert_percent.toDouble()
            if (last == 0.0 || edgePrice == 0.0) {
                resetBtnEnable2()
                return
            }
            if (alertPercent == 0.0) {
                limitBuy2()
                return
            }
            val percent = StringUtil.divideCommon(edgePrice - last, last)
            val thanMax = edgePrice > last && isSideSelected(2)
            val smallMax = edgePrice < last && isSideSelected(1)
            // Only deviations against the user count: an edge above last on side 2, or below last
            // on side 1.
            if (Math.abs(percent) > alertPercent && (thanMax || smallMax)) {
                mActivity?.apply {
                    if (isFinishing) return
                    MarketConfirmDialog(
                        this,
                        isSideSelected(2),
                        confirmBean,
                        DataUtils.loadDecimal(Math.abs(percent) * 100, 2) + "%",
                        ::resetBtnEnable2,
                        ::limitBuy2
                    ).show()
                }
                return
            }
            limitBuy2()
        }


    }

    /**
     * Market orders take two requests. marketConfirm with the etNum2 amount comes first, and the
     * button stays in its loading state through handleMarketConfirm until limitBuy2's result or a
     * reset. A null body, or an edge_price that is empty or "0", ends the flow with a reset.
     */
    private fun submitMarketOrder() {
        val tvOper = binding.layoutTop.tvOper
        tvOper.showLoadding()
        tvOper.postDelayed({
            coin?.apply {
                mainViewModel.marketConfirm(
                    notifyType, binding.layoutTop.etNum2.text.toString(), this.symbol,
                    base_asset, quote_asset, ExchangeNewsFragment.TYPE_MARKET_CONFIRM, false
                ).observe(
                    this@ExchangeDealFragment,
                    Observer<Resource<*>> {
                        when (it.status) {
                            Resource.SUCCESS -> {
                                if (it.data == null) {
                                    resetBtnEnable2()
                                    return@Observer
                                }
                                val confirmBean = it.data as MarketConfrimBean
                                if (TextUtils.isEmpty(confirmBean.edge_price) || "0" == confirmBean.edge_price) {
                                    resetBtnEnable2()
                                    return@Observer
                                }
                                handleMarketConfirm(confirmBean)
                            }
                            Resource.ERROR -> {
                                resetBtnEnable2()
                                // Same error handling as limitBuy2, except the button is reset
                                // first, because no order request follows.
                                if (it.code == "10159") showGlobalWarnDialog(coin?.position_limit?.toDouble() ?: 0.0)
                                else if (it.code == "10215") {
                                    (mActivity as AppCompatActivity?)?.apply {
                                        if (!isFinishing) alertNoService()
                                    }
                                } else if (!TextUtils.isEmpty(it.msg)) {
                                    XjToastUtils.showToastCenter(it.msg, mActivity)
                                }
                            }
                        }

                    })
            }
        }, 500)
    }


    //############ end market

    //###start plan
    private fun submitPlanOrder() {
        // A plan order sends the trigger price from etMakeNum, the price from etNum (coinPrice's
        // text is the replaseNull alternative), the amount from etNum2 and getCurentPrice. Unlike
        // a limit order, success leaves both snapshots in place.
        val tvOper = binding.layoutTop.tvOper
        tvOper.showLoadding()
        tvOper.postDelayed({
            mainViewModel.planOrder(
                notifyType, binding.layoutTop.etMakeNum.text.toString(),
                StringUtil.replaseNull(binding.layoutTop.etNum.text.toString(), coinPrice.toString() + ""),
                binding.layoutTop.etNum2.text.toString(), coin?.symbol ?: "",
                getCurentPrice(), ExchangeNewsFragment.TYPE_PLAN, false
            ).observe(this@ExchangeDealFragment, Observer<Resource<*>> {
                binding.layoutTop.tvOper.resetTxt()
                when (it.status) {
                    Resource.SUCCESS -> {
                        exchangeType?.setNumText("", true)
                        XjToastUtils.showToastTop(
                            getString(R.string.deal_oper_success),
                            mActivity
                        )


                    }
                    Resource.ERROR -> {
                        // The "#plan_false#" code shows plan_equal_error and 10159 opens the
                        // position limit dialog. Other errors show nothing, though the button has
                        // already been reset above.
                        if (it.code == "#plan_false#") {
                            XjToastUtils.showToastCenter(
                                getString(R.string.plan_equal_error),
                                mActivity
                            )
                        } else if (it.code == "10159") showGlobalWarnDialog(coin?.position_limit?.toDouble() ?: 0.0)
                    }
                }
            })
        }, 500)
    }
//############# end plan

    private fun showGlobalWarnDialog(position_limit: Double) {
        // observation_type 1 chooses the global_warn_rule text and observer_url, and any other
        // value chooses observeation_warn_rule and etf_url. That rule text, where it occurs in the
        // hint, becomes a link that closes the dialog and opens the page. mActivity!! throws if
        // the fragment is detached.
        val newDialogue = SimpleKnowDialog(mActivity!!, false)
        val target = coin?.observation_type
        var partHint = getString(if (target == 1) R.string.global_warn_rule else R.string.observeation_warn_rule)
        val hint = getString(R.string.global_warn_alert, DataUtils.loadCommon((position_limit)), partHint)

        val rule_url = if (coin?.observation_type == 1) LabelUtil.observer_url else LabelUtil.etf_url
        val warnStart = hint.indexOf(partHint)
        val spanStr = SpannableString(hint)
        if (warnStart != -1)
            spanStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    newDialogue.dismiss()
                    val targetIntent = Intent(mActivity, CommonWebActivity::class.java)
                    targetIntent.putExtra("url", rule_url)
                    goToActivity(targetIntent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(resources.getColor(R.color.btn_or_special))
                }
            }, warnStart, warnStart + partHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        newDialogue.setDataTitle(getString(R.string.tip_title))
            .bindMoveMethod()
            .setMsg(spanStr, true)
            .bindBtn(false, true)
            .bindBtnRightTxt(getString(R.string.net_error2_know))
            .show()
    }

    private fun startFixCountDown(time: Int, startTime: String) {
        // When startTime occurs in the description, that part is sized at 10 dp through partSize.
        // Otherwise the plain text is shown.
        val desc = getString(R.string.count_down_time, startTime)
        val indx = desc.indexOf(startTime)
        if (indx > -1) binding.ivFix.tvStartTime.partSize(
            indx, indx + startTime.length, desc,
            ScreenUtil.dip2px(mActivity, 10f)
        )
        else binding.ivFix.tvStartTime.text = desc
        // Nothing is observed while coundownResouce is null, and every call adds one more
        // observer. At 0 or below the overlay is hidden and full opacity restored.
        mainViewModel.coundownResouce?.observe(this, Observer<Long> {
            if (it <= 0) {
                binding.ivFix.root.hide(true)
                binding.flFix.hide(true)
                binding.layoutTop.root.alpha = 1.0f
            } else {
                // The value is split as seconds: 90061 gives 1 day, 1 hour, 1 minute and 1 second.
                val day = it / (60 * 60 * 24)
                val hour = it % (60 * 60 * 24) / (60 * 60)
                val min = it % (60 * 60 * 24) % (60 * 60) / 60
                val second = it % (60 * 60 * 24) % (60 * 60) % 60
                binding.ivFix.tvDay.text = day.toString()
                binding.ivFix.tvHour.text = hour.toString()
                binding.ivFix.tvMin.text = min.toString()
                binding.ivFix.tvSec.text = second.toString()
            }
        })
        // Starts the countdown only after the observer is attached, so the first tick is not
        // missed.
        mainViewModel.coundDown(time)
    }

    /**
     * Banner priority: a non-empty off_shelf_time wins, then observation_type 1 or 2, then
     * warning_status 1, and otherwise the banner is hidden. After that the list adapter gets the
     * new symbol and the order list is cleared and reloaded.
     */
    fun onSymbolChangeUpdateView() {
        coin?.apply {
            binding.tvWarning.setAlign(false)
            if (!TextUtils.isEmpty(this.off_shelf_time)) {
                binding.tvWarning.visit()
                binding.tvWarning.textColor(R.color.special_redcolor)
                ViewUtil.setDrawableLeft(binding.tvWarning, R.mipmap.icon_offline_time)
                binding.tvWarning.text = getString(
                    R.string.offline_deal_tip, StringUtil.convertTargetToLocalTimeMin(this.off_shelf_time)
                )
            } else {
                val observeIndex = this.observation_type
                if (observeIndex == 1 || observeIndex == 2) {

                    binding.tvWarning.visit()
                    binding.tvWarning.textColor(R.color.btn_or_special)
                    ViewUtil.setDrawableLeft(binding.tvWarning, R.mipmap.icon_global_warn)
                    // Type 1 names observeation_etf and type 2 names observeation_observer inside
                    // global_warn_txt.
                    binding.tvWarning.text = getString(R.string.global_warn_txt, getString(
                        if (observation_type == 1) R.string.observeation_etf
                        else R.string.observeation_observer))


                } else if (warning_status == 1) {
                    binding.tvWarning.visit()
                    binding.tvWarning.textColor(R.color.btn_or_special)
                    binding.tvWarning.text = getString(R.string.deal_waning, base_asset)
                } else binding.tvWarning.hide(true)
            }
            (mAdapter as RecordKtListAdapter?)?.reUpdateTarget(symbol)
            authorRefresh(true)
        }
    }

    //###start limit

    private fun fillPriceIfEmpty(fillInput: Boolean, coinPrice: Double) {
        //填补输入框价格
        coin?.apply {
            // Fills the field only when asked and the trimmed text is empty or parses to 0, so
            // "0.00" is replaced but unparsable text is kept. The rates are updated either way.
            val check = binding.layoutTop.etNum.text.toString().trim()
            if (fillInput && (TextUtils.isEmpty(check) || check.toDoubleOrNull() == 0.0)) {
                exchangeType?.setPriceText(DataUtils.loadDecimal(coinPrice, quotePrecision))
            }
            updateCoinPrice(this.quote_asset, coinPrice)
        }
    }

    private fun updateCoinPrice(quote_asset: String, price: Double) {
        // Example: price 2.5 with a quote rate of 7 gives the depth adapter 2.5 and 17.5. The
        // panel's rate value is the rate times the number in etNum, and empty or unparsable text
        // counts as 0.
        coinPrice = price
        val amountStr = binding.layoutTop.etNum.text.toString()
        val amount = if (TextUtils.isEmpty(amountStr)) 0.0 else amountStr.toDoubleOrNull() ?: 0.0
        val updateRate = PriceManager.updatePriceAsset(quote_asset, 1.0)
        exchangeType?.apply {
            mChargePrice = updateRate
            updateCurrencyRate(StringUtil.mul(mChargePrice, amount))
        }
        depthAdapter?.updatePrice(coinPrice, StringUtil.mul(coinPrice, updateRate))

    }

    /**
     * Resets coinPrice to coin.last, replacing any live price received earlier, and updates the
     * panel's rate value for that price. The price field is rewritten only when refresh is true.
     */
    private fun updatePriceInfo(refresh: Boolean) {
        coin?.apply {
            coinPrice = this.last
            val target = coinPrice
            if (refresh) {
                exchangeType?.setPriceText(DataUtils.loadDecimal(target, quote_asset_precision))
            }
            val updateRate = PriceManager.updatePriceAsset(this.quote_asset, 1.0)
            exchangeType?.apply {
                mChargePrice = updateRate
                updateCurrencyRate(StringUtil.mul(mChargePrice, target))
            }
        }

    }


    /**
     * A logged-out user is asked to log in and the slider snaps back to 0. Otherwise the fraction
     * goes to the exchange type, which works out the amount.
     */
    private fun onCheckPercent2(percent: Float) {
        binding.layoutTop.apply {
            if (!isLogin()) {
                mainCallback?.onSafeValidate(BuyTestAction())
                stepsView.updateProgress(0, false)
                return
            }
            if (etNum2 == null) return
            exchangeType?.updaetPercent(percent)
        }

    }

    /**
     * Copies both precisions from the coin and hands them to the depth adapter, so rows and the
     * price field use the same decimal counts.
     */
    private fun updatePricePrecision() {
        coin?.apply {
            quotePrecision = quote_asset_precision
            basePrecision = base_asset_precision
            depthAdapter?.setJingdu(quotePrecision, basePrecision)
        }
    }

    /**
     * Pulses the price field to 1.2 times its size and back over 350 ms. The pivot sits at the
     * field's right edge and 7 dp down, so it grows toward the left. Market orders have no price
     * field, so they get no pulse.
     */
    private fun playAmountAnimation() {
        binding.layoutTop.apply {
            if (exchangeType !is LimitExchangeType && exchangeType !is PlanExchangeType) return
            etNum.setPivotY(ScreenUtil.dip2px(context, 7f).toFloat())
            etNum.setPivotX(etNum.width.toFloat())
            val scaleX = ObjectAnimator.ofFloat(etNum, "scaleX", 1.0f, 1.2f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(etNum, "scaleY", 1.0f, 1.2f, 1.0f)
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.setDuration(350).playTogether(scaleX, scaleY)
            animatorSet.start()
        }

    }

    /**
     * Looks up PriceManager only while coinPrice is -1.0, and keeps the result once one is found.
     * With no price known it returns -1.0.
     */
    fun getCurentPrice(): Double {
        if (coinPrice == -1.0) {
            coinPrice = PriceManager.getCurrencyPrice(coin?.symbol ?: "") ?: -1.0
        }
        return coinPrice
    }


    //####end

    fun authorRefresh(clearnow: Boolean) {
        // Always restarts at page 1. When logged out the list is simply emptied. clearnow also
        // clears the view model's lever data and empties the list before the reload.
        mCurrentPage = 1
        if (!isLogin()) setAdapterInitEmpty()
        else {
            if (clearnow) {
                mainViewModel.clearLever()
                setAdapterInitEmpty()
            }
            loadListData()
        }
    }


    /**
     * On login the auth cache is cleared, the list and balances reloaded, the login state applied
     * and the socket sent login data. On logout only the logged-out state is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(msg: LoginEvent) {
        if (msg.login_or_exit) {
            IMClient.instance.clearAuthCache()
            authorRefresh(false)
            updateAssetBalance(coin)
            applyLoginState(true)
            mainViewModel.sendSocketLoginData(IMClient.instance, coin)
        } else applyLoginState(false)
    }

    /**
     * A bound coin is needed, because the reload queries that pair's orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverAuth(msg: AuthEvent) {
        if (coin != null) authorRefresh(false)
    }

    /**
     * While a coin is bound, events for other markets are ignored. With no coin bound every market
     * is handled. Oper "3" removes the order with the matching id, "1" inserts at the top, and any
     * other value replaces the matching order. Only the first match is changed, and the adapter's
     * own list is modified in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverOrderUpdate(event: OrderUpdateEvent) {
        mAdapter?.let { adapter ->
            if (coin != null && coin?.symbol != event.bean.market) return
            val datas: ArrayList<AuthorBean>? = adapter.dataList
            if ("3" == event.oper) {
                if (datas == null || datas.isEmpty()) return
                val iterator = datas.iterator()
                while (iterator.hasNext()) {
                    val item: AuthorBean = iterator.next()
                    if (event.bean.id == item.id) {
                        // Removing through the iterator and returning at once keeps the loop free
                        // of concurrent modification errors.
                        iterator.remove()
                        setAdapterData(datas, null)
                        return
                    }
                }
            } else {
                if ("1" == event.oper) {//添加
                    // An empty list (none loaded yet, or the last load found no orders) starts a new one.
                    val list = datas ?: ArrayList()
                    list.add(0, event.bean)
                    setAdapterData(list, null)
                } else {//更改
                    if (datas == null || datas.isEmpty()) return
                    var index = 0
                    val iterator = datas.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (event.bean.id == item.id) {
                            // Setting an element does not change the list's size, and the method
                            // returns right after, so the iteration stays valid.
                            datas[index] = event.bean
                            setAdapterData(datas, null)
                            return
                        }
                        index++
                    }
                }
            }
        }
    }

    /**
     * The four step buttons move a price by the pair's tick_size, formatted to quotePrecision.
     * Example: tick 0.01 and "1.00" gives 1.01 on plus and 0.99 on minus. Minus never goes below
     * 0. An empty field starts at one tick for both buttons. The make buttons act on the trigger
     * field, the others on the price field.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_ques -> showRiskDialog()
            R.id.tv_make_deduct -> {
                coin?.apply {
                    val makeNum = binding.layoutTop.etMakeNum.text.toString()
                    if (TextUtils.isEmpty(makeNum)) exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(this.tick_size, quotePrecision)
                    )
                    else exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(
                            Math.max(StringUtil.deduct(makeNum.toDouble(), this.tick_size), 0.0),
                            quotePrecision
                        )
                    )
                }
            }
            R.id.tv_make_plus -> {

                coin?.apply {
                    val makeNum = binding.layoutTop.etMakeNum.text.toString()
                    if (TextUtils.isEmpty(makeNum)) exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(this.tick_size, quotePrecision)
                    )
                    else exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(StringUtil.add(makeNum.toDouble(), this.tick_size), quotePrecision)
                    )
                }
            }
            R.id.tv_plus -> {
                coin?.apply {
                    val num = binding.layoutTop.etNum.text.toString()
                    if (TextUtils.isEmpty(num)) exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(this.tick_size, quotePrecision)
                    )
                    else exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(StringUtil.add(num.toDouble(), this.tick_size), quotePrecision)
                    )
                }

            }
            R.id.tv_deduct -> {
                coin?.apply {
                    val num = binding.layoutTop.etNum.text.toString()
                    if (TextUtils.isEmpty(num)) exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(this.tick_size, quotePrecision)
                    )
                    else exchangeType?.calculateUdpdate(
                        v.id,
                        DataUtils.loadDecimal(
                            Math.max(StringUtil.deduct(num.toDouble(), this.tick_size), 0.0),
                            quotePrecision
                        )
                    )
                }
            }
        }
    }

    //########################## start limit check
    private fun checkPriceDeviation(coinPrice: Double, price: Double, quote_asset: String, percent: Double): Boolean {
        // A zero market price, zero input price or zero alert percent skips the deviation check.
        // Returning false makes submitOrder submit through limitBuy2 right away.
        if (coinPrice == 0.0 || price == 0.0 || percent == 0.0) {
            resetBtnEnable2()
            return false
        }
        // Example: last 100, price 110, percent 0.05 gives divPer 0.1, which exceeds 0.05, so side
        // 2 gets the dialog. Selling at 90 on side 1 also asks, while buying at 90 or selling at
        // 110 goes through. The dialog cannot be cancelled or dismissed by touch, so one of its
        // two buttons always resets or submits.
        mActivity?.apply {
            //限制偏离值
            val divPer = StringUtil.divideCommon(price - coinPrice, coinPrice)
            val dialog = SimpleConfirmDialog(this@ExchangeDealFragment.mActivity!!, false)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnShowListener { }
            val color = resources.getColor(R.color.special_redcolor)
            val checkBuyHigh = price > coinPrice && isSideSelected(2)
            val checkSaleLow = price < coinPrice && isSideSelected(1)

            if (Math.abs(divPer) > percent && (checkBuyHigh || checkSaleLow)) {
                val divStr = StringUtil.mul2(divPer, 100.0).toString() + "%"
                val priceStr = price.toString() + quote_asset
                val curStr = coinPrice.toString() + quote_asset
                val rightS = getString(R.string.deal_tip_content, priceStr, curStr, divStr)
                val indexOf = rightS.indexOf(priceStr)
                val indexCoin = rightS.indexOf(curStr)
                val formatS = SpannableString(rightS)
                // Colours the order price, the current price and the percentage. The last range
                // assumes the template ends with the percentage text.
                ViewUtil.getForground(formatS, null, color, indexOf, indexOf + priceStr.length)
                ViewUtil.getForground(formatS, null, color, indexCoin, indexCoin + curStr.length)
                ViewUtil.getForground(formatS, null, color, rightS.length - divStr.length, rightS.length)
                dialog.setDataTitle(getString(R.string.deal_tip_title))
                dialog.bindView(formatS, true, true, true)
                    .bindBtnText(getString(R.string.cancel_goorder), getString(R.string.confirm_goorder))
                    .bindLeft { resetBtnEnable2() }
                    .bindRight { limitBuy2() }
                    .showLeft()
                if (!isFinishing && !dialog.isShowing) dialog.show()
                return true
            }
            // Inside this inline apply the return leaves checkPriceDeviation, so submitOrder
            // submits at once.
            return false
        }
        // Without an activity no dialog can be shown. Returning true keeps submitOrder from
        // submitting.
        return true
    }
    //########################## end limit check

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(msg: EventMessage?) {
        if (msg != null && msg.isConnect) authorRefresh(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverMainData(msg: SyncDataMessage) {
        if (coin == null) refreshCoinInfo()

    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so a re-created view
     * registers again cleanly.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Side 2 is the side that shows quoteBalance, side 1 the one that shows baseBalance.
     */
    private fun isSideSelected(mark: Int) = mark == notifyType

    //IDealView
    override fun updateBuyType(buy_flag: Boolean?) {
        //预判如果为null或相同则直接跳过
        if (buy_flag == null || buy_flag == isSideSelected(2)) return
        // Goes through the radio button rather than refreshBuyStatus, so tab1's listener does the
        // switch.
        updateType(if (buy_flag) 2 else 1)
    }

    /**
     * A null coin or the same symbol is ignored. Otherwise the snapshots from the old pair are
     * dropped before bindCoin loads the new one.
     */
    override fun updateCoinName(symbol: HomeCoin?) {
        //预判如果为null或相同则直接跳过
        if (symbol == null || symbol.symbol == this.coin?.symbol) return
        this.coin = symbol
        binding.layoutTop.etNum.clearFocus()
        leftBean = null
        rightBean = null
        bindCoin(true)
    }

    /**
     * Checking the radio fires tab1's listener, which calls refreshBuyStatus. Type 2 checks child
     * 0 and any other type child 1.
     */
    fun updateType(type: Int) {
        val radio = binding.layoutTop.tab1.getChildAt(if (type == 2) 0 else 1) as RadioButton
        radio.isChecked = true
    }

    /**
     * The depth filter arrow turns to 180 degrees while the filter list is expanded, and back to 0
     * when it closes.
     */
    override fun loadNumFilterArrowAnimation(isExpand: Boolean) {
        binding.layoutTop.ivArrowBottom.animate().rotation(if (isExpand) 180f else 0f).setDuration(300).start()

    }

    /**
     * Position 1 shows only buy depth, 2 only sell depth and anything else both, with the icon
     * changed to match. The dialog closes after every choice.
     */
    internal fun showFilterDialog() {
        if (numFilterDialog == null) {
            val filterArr = resources.getStringArray(R.array.num_filter_type_arr).toList() as ArrayList<String>
            val filterList = ArrayList(filterArr)
            val filterPosition = when (filterType) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            numFilterDialog = TransferSelectBottomDialog(
                this@ExchangeDealFragment.context!!,
                object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        depthAdapter?.apply {
                            when (position) {
                                1 -> {
                                    binding.layoutTop.ivDepthType.setImageResource(R.mipmap.icon_depth_high)
                                    changeMode(DepthAdapter2.MODE_BUY)
                                }
                                2 -> {
                                    binding.layoutTop.ivDepthType.setImageResource(R.mipmap.icon_depth_low)
                                    changeMode(DepthAdapter2.MODE_SALE)
                                }
                                else -> {
                                    binding.layoutTop.ivDepthType.setImageResource(R.mipmap.icon_depth_both)
                                    changeMode(DepthAdapter2.MODE_BOTH)
                                }
                            }
                        }
                        numFilterDialog?.dismiss()
                    }

                    override fun onItemButtonClick(view: View?, position: Int) {
                    }
                }
                , filterList, filterPosition, true
            )
        }

        mActivity?.apply {
            // The dialog is shown only if it is not already showing and the activity is not
            // finishing.
            if (!isFinishing && numFilterDialog?.isShowing == false) {
                numFilterDialog?.show()
            }
        }
    }

    /**
     * The logged-in state reloads assets, enables load-more and sets the order button through the
     * exchange type. The logged-out state empties the list, resets paging, disables load-more,
     * clears etExchangeTxt, turns the button into a login prompt, resets the available amounts and
     * the slider, and sets both balances to 0.
     */
    private fun applyLoginState(showReset: Boolean) {
        mActivity?.apply {
            if (showReset) {
                refreshUserAsset()
                setLoadMoreEnable(true)
                exchangeType?.changeLoginBtnStatus(this, false)
            } else {
                setAdapterInitEmpty()
                mCurrentPage = 1
                setLoadMoreEnable(false)
                val layoutTop = binding.layoutTop
                layoutTop.etExchangeTxt.text?.clear()
                layoutTop.tvOper.setText(getString(R.string.login_or_register))
                layoutTop.tvOper.setBackgroundResource(R.drawable.selector_btn)
                exchangeType?.setAvailableUnUseData(this, coin)
                exchangeType?.resetStepPercent()
                baseBalance = 0.0
                quoteBalance = 0.0
            }
        }
    }
}
