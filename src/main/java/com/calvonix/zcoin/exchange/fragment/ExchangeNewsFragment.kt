/*
 * Drives the exchange screen: a top tab group switches between ordinary pairs, leveraged ETF pairs
 * and a separate C2C screen, and a header lets the user pick a pair, open its chart or open a
 * drop-down menu. Every pair change goes through switchSymbol and setSelectedCoin, which update
 * selectedCoin, the activity-scoped MainViewModel, the price-precision filter list and the depth
 * subscription. Trading itself happens in a portrait or land child fragment that is reached
 * through dealView. onViewCreated sizes the status bar spacer, sets up the tabs and listeners and
 * loads the first pair, then shows the saved layout and registers for EventBus events.
 * onDestroyView unregisters from EventBus.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.NumFilterBean
import com.calvonix.zcoin.common_func.bean.SimplePIcTxtBean
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.iter.IDealView
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.FragmentExchangeContainerBinding
import com.calvonix.zcoin.db.FavorDao
import com.calvonix.zcoin.exchange.MainViewModel
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.toRecharge
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.kline.activity.KLinesActivity
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.TextViewDrawable
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.LeftDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

/**
 * Also acts as the OnCheckedChangeListener of its own rbTop group. Whenever the code checks a
 * button itself, it detaches the listener first and reattaches it afterwards, so that no pair
 * switch fires.
 */
class ExchangeNewsFragment : BaseKtNewsFragment(R.layout.fragment_exchange_container),
    RadioGroup.OnCheckedChangeListener {

    /**
     * Created on the first showLeftDialog call and reused after that.
     */
    private var leftDialog: LeftDialog? = null
    /**
     * Mirrors FavorDao for selectedCoin. setSelectedCoin and onReceiveUser reload it, and
     * toggleFavor flips it only when the DAO call succeeds.
     */
    private var isFavor: Boolean = false
    /**
     * Null until PriceManager can resolve a pair. Most header and menu actions do nothing while it
     * is null.
     */
    private var selectedCoin: HomeCoin? = null
    /**
     * Scoped to the host activity, so this fragment and the deal children share mNumFilterList,
     * mLeftBean and mRightBean. The first access needs the fragment to be attached, because of
     * activity!!.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(
            activity!!
        )
            .get(MainViewModel::class.java)
    }

    /**
     * Assigned by showDealFragment to whichever child is shown. It stays null until
     * restoreLandMode runs, so calls made through it before then are skipped.
     */
    internal var dealView: IDealView? = null

    /**
     * Position in rbTop of the button drawn at 18sp, either 0 (bit tab) or 1 (ETF tab). It is used
     * to shrink the old button and to re-check it after the C2C tab is tapped.
     */
    private var checkedIndex: Int = 0

    /**
     * Built on the first showNumFilterDialog. After that, buildNumFilterList pushes each new list
     * into it.
     */
    private var numFilterDialog: TransferSelectBottomDialog? = null
    private val bindingDelegate:FragmentBindingDelegate<FragmentExchangeContainerBinding> = FragmentBindingDelegate(FragmentExchangeContainerBinding::class.java)
    /**
     * Fallback pair when nothing has been saved, and the second choice when the bit tab is picked.
     */
    private val defaultSymbol = "BTC_USDT"
    /**
     * Last pair seen on each tab, recorded by setSelectedCoin so that picking the tab again
     * returns to it. Each is empty until a pair of that kind has been selected.
     */
    private var etfSymbol: String = ""
    private var bitSymbol: String = ""

    /**
     * Refills the shared precision list for selectedCoin, from quote_asset_precision down to
     * merge_precision, with merge_precision clamped to at most the precision. It then selects the
     * first entry, stores it in mainViewModel and tells dealView. Example: precision 4 and merge 2
     * give "0.0001", "0.001" and "0.01".
     */
    private fun buildNumFilterList() {
        val mNumFilterList = mainViewModel.mNumFilterList
        mNumFilterList.clear()
        var mCurrentNum = mainViewModel.mDefaultFilterNum
        val language = BaseApplication.local_language
        // Chinese locales label each step as "<n> " plus num_filter_base. Other locales show the
        // step string itself.
        val isZh = language.contains("zh")

        selectedCoin?.let {
            var intex = 0
            // The two branches differ only for a negative merge_precision. Here it clamps to 0, so
            // the list runs down to "1". In the else branch it keeps 2 as the coarsest step.
            if (it.quote_asset_precision <= 6) {
                var preNum = Math.max(0, it.merge_precision)
                if (preNum > it.quote_asset_precision) {
                    preNum = it.quote_asset_precision
                }
                // downTo walks from finest to coarsest, so index 0 is always the finest step. Step
                // 0 uses the num_filter_fuck label instead.
                for (i in it.quote_asset_precision downTo preNum) {
                    val n = formatPrecision(i)
                    if (i == 0) {
                        mNumFilterList.add(
                            NumFilterBean(
                                n,
                                getString(R.string.num_filter_fuck)
                            )
                        )
                    } else if (isZh) {
                        mNumFilterList.add(
                            NumFilterBean(
                                n,
                                i.toString() + " " + getString(R.string.num_filter_base)
                            )
                        )
                    } else {
                        mNumFilterList.add(NumFilterBean(n, n))
                    }
                }
                intex = it.quote_asset_precision - it.quote_asset_precision
            } else {
                // Example: precision 8 with merge -1 keeps preNum at 2, giving seven entries from
                // "0.00000001" to "0.01".
                var preNum = 2
                if (it.merge_precision >= 0) {
                    preNum = Math.max(0, it.merge_precision)
                }
                if (preNum > it.quote_asset_precision) {
                    preNum = it.quote_asset_precision
                }
                for (i in it.quote_asset_precision downTo preNum) {
                    val n = formatPrecision(i)
                    if (i == 0) {
                        mNumFilterList.add(
                            NumFilterBean(
                                n,
                                getString(R.string.num_filter_fuck)
                            )
                        )
                    } else if (isZh) {
                        mNumFilterList.add(
                            NumFilterBean(
                                n,
                                i.toString() + " " + getString(R.string.num_filter_base)
                            )
                        )
                    } else {
                        mNumFilterList.add(NumFilterBean(n, n))
                    }
                }
                intex = Math.max(it.quote_asset_precision - it.quote_asset_precision, 0)
            }
            // The loop always adds at least one entry, because preNum never exceeds
            // quote_asset_precision and the range includes its start.
            if (intex < mNumFilterList.size) {
                mCurrentNum = mNumFilterList[intex].num
            }
            // ArrayList(...) hands the dialog a copy, so the next clear() on the shared list does
            // not empty the dialog's data.
            numFilterDialog?.reUpdateDataListMatch(ArrayList(mNumFilterList), intex)

            mainViewModel.mDefaultFilterNum = mCurrentNum
            mainViewModel.mDefaultFilterNumData = mNumFilterList[intex].data
            // This call passes true. The dialog's item click passes false to the same method.
            dealView?.clickNumFilterData(mNumFilterList[intex].data, true)
        }
    }

    /**
     * Returns null when buildTabItems is empty, which happens only when no coin is selected. Each
     * row's click runs the action for its type and then dismisses the popup.
     */
    private fun createDialog(): PopupWindow? {
        val arr = buildTabItems()
        if (arr.isEmpty()) {
            return null
        }
        val popupWindow = PopupWindow(mActivity)
        val popView =
            LayoutInflater.from(mActivity).inflate(R.layout.dialog_deal, null)
        val llItems = popView.findViewById<ViewGroup>(R.id.layout_deal)
        val hPad = ScreenUtil.dip2px(mActivity, 18.5f)
        for (item in arr) {
            var vPad: Int
            var tView: TextView
            // Types 3 and 4 get the drawable-aligned view with tighter padding. buildTabItems only
            // produces types 2, 5 and 6, so its rows take the plain TextView branch.
            if (item.type == ExchangeNewsFragment.TYPE_PLAN || item.type == ExchangeNewsFragment.TYPE_LIST) {
                tView = TextViewDrawable(mActivity)
                vPad = ScreenUtil.dip2px(mActivity, 5f)
                (tView as TextViewDrawable).setAlign(false)
            } else {
                tView = TextView(mActivity)
                tView.textSize = 13f
                vPad = ScreenUtil.dip2px(mActivity, 12f)
            }
            val llp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            llp.gravity = Gravity.LEFT
            tView.layoutParams = llp
            tView.setPadding(hPad, vPad, (hPad * 1.5f).toInt(), vPad)
            textColor(tView, R.color.font_b1)
            tView.paint.isFakeBoldText = true
            imgToLeft(tView, item.icon)
            tView.gravity = Gravity.TOP
            tView.compoundDrawablePadding = ScreenUtil.dip2px(mActivity, 12f)
            tView.text = item.title
            tView.setOnClickListener(object : SubClickListener("") {
                public override fun singleClick() {
                    when (item.type) {
                        // Base-asset deposit, run behind onSafeValidate. With no mLeftBean it
                        // opens the generic recharge page. When the bean names a different asset,
                        // nothing happens.
                        ExchangeNewsFragment.TYPE_OPER -> {
                            BrachEventUtil.onCustomEvent("exchage_recharge")
                            val activity = mActivity
                            if (activity != null) {
                                (activity as MainActivity).onSafeValidate(object: ActionGo {
                                    public override fun invokeAction() {
                                        val newInvestBean =
                                            mainViewModel.mLeftBean
                                        if (newInvestBean == null) {
                                            activity.toRecharge(true)
                                        } else if (newInvestBean.name == selectedCoin?.base_asset) {
                                            activity.toRecharge(false, newInvestBean)
                                        }
                                    }
                                })
                            }
                        }
                        // Same flow for the quote asset, using mRightBean. This is the type 2 row
                        // that buildTabItems adds.
                        ExchangeNewsFragment.TYPE_MARKET_CONFIRM -> {
                            BrachEventUtil.onCustomEvent("exchage_recharge")
                            val activity = mActivity
                            if (activity != null) {
                                (activity as MainActivity).onSafeValidate(object: ActionGo {
                                    public override fun invokeAction() {
                                        val newInvestBean =
                                            mainViewModel.mRightBean
                                        if (newInvestBean == null) {
                                            activity.toRecharge(true)
                                        } else if (newInvestBean.name == selectedCoin?.quote_asset) {
                                            activity.toRecharge(false, newInvestBean)
                                        }
                                    }
                                })
                            }
                        }
                        // When dealView reports land mode, the portrait child is shown. Otherwise
                        // the land child is shown, including when dealView is null.
                        ExchangeNewsFragment.TYPE_CANCEL -> showDealFragment(
                            dealView?.judgeLand() ?: false
                        )
                        ExchangeNewsFragment.TYPE_DEPTH_HTTP -> toggleFavor()
                    }
                    popupWindow.dismiss()
                }
            })
            llItems.addView(tView)
        }
        // A background drawable is set together with isOutsideTouchable so that taps outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // Undoes the 0.3 dimming applied before showAsDropDown.
        popupWindow.setOnDismissListener { setWindowAlpha(1.0f) }
        popupWindow.contentView = popView
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        return popupWindow
    }

    private fun loadDefaultCoin() {
        // The symbol comes from replaseNull over LabelUtil.mSelectCoin and the saved
        // "exchange_center" string, which defaults to defaultSymbol.
        var symbol = StringUtil.replaseNull(LabelUtil.mSelectCoin, SpUtils.getInstance(MyApplication.getContext()).getString("exchange_center", defaultSymbol))
        var selected: HomeCoin? = null
        // An empty symbol takes PriceManager's top bean, and an unknown one takes the top bit
        // pair. If PriceManager has no data yet, nothing is selected, and onDataReady retries
        // later.
        if (TextUtils.isEmpty(symbol)) {
            selected = PriceManager.getTopBean()
        } else {
            selected = PriceManager.getSymbolBe(symbol)
            if (selected == null) {
                selected = PriceManager.getTopBit()
            }
        }

        // Runs the same steps as switchSymbol on a new pair, except updateCoinName.
        if (selected != null) {
            setSelectedCoin(selected)
            mainViewModel.updateBitMarket(selected?.symbol)
            buildNumFilterList()
            requestDepth()
        }
    }

    private fun initRadioGroup() {
        // Starts on the bit tab at the large size, which matches checkedIndex 0.
        binding.rbBit.isChecked = true
        binding.rbBit.textSize = 18f
        // The C2C button is visible only when the OTC market flag is on. onDataReady re-applies
        // this.
        appear(binding.rbC2c, Constants.isOTCMarketEnable)
        binding.rbTop.setOnCheckedChangeListener(this)
    }

    private fun restoreLandMode() {
        // The saved flag means land, so it is negated into isPortrait. On the first run it gives
        // portrait.
        showDealFragment(
            !SpUtils.getInstance(mActivity).getBoolean("key_deal_land", false)
        )
    }

    private fun initListeners() {
        // Runs first, so the header, percent text and filter list are filled before any listener
        // is attached.
        loadDefaultCoin()
        val tvCoinName = view?.findViewById<View>(R.id.tv_left_main)
        tvCoinName?.setOnClickListener(object : SubClickListener("") {
            public override fun singleClick() {
                showLeftDialog()
            }
        })
        val tvRight = view?.findViewById<View>(R.id.iv_next)
        tvRight?.setOnClickListener(object : SubClickListener("") {
            public override fun singleClick() {
                // Built fresh on every tap, so the titles reflect the current favorite and layout
                // state.
                val popupWindow = createDialog()
                if (popupWindow != null) {
                    setWindowAlpha(0.3f)
                    popupWindow.showAsDropDown(view?.findViewById(R.id.iv_next), 0, 0)
                }
            }
        })

        val ivTj = view?.findViewById<View>(R.id.iv_tj)
        ivTj?.setOnClickListener(object : SubClickListener("") {
            public override fun singleClick() {
                UmengEventUtils.clickCommon(
                    "exchange_6",
                    null
                )
                // With no coin yet, the trailing toast reports loading. An undealable coin shows
                // an alert and then the chart still opens. A coin in fix time stops after its
                // toast.
                selectedCoin?.let {
                    if (it.isUnDeable()) {
                        XjToastUtils.showToastCenter(getString(R.string.unable_deal_alert))
                    } else if (it.isFixTime()) {
                        XjToastUtils.showToastCenter(getString(R.string.coin_fix_tip))
                        return
                    }
                    val intent = Intent(
                            mActivity,
                            KLinesActivity::class.java
                        )
                    // Passes the pair under the "name" extra.
                    intent.putExtra("name", it.symbol)
                    startActivity(intent)
                    return
                }
                XjToastUtils.showToastCenter(getString(R.string.loadding))
            }
        })

        //Ticker实时价格点亮
        ViewModelProviders.of(activity!!).get(MainViewModel::class.java).mPriceBitLiveData
            .observe(this, Observer { data ->
                val symbol = selectedCoin?.symbol ?: ""
                // && binds tighter than ||. A price with an empty symbol is applied to whatever
                // pair is shown. Otherwise it is applied only when it names the selected pair.
                if (TextUtils.isEmpty(data.symbol) || !TextUtils.isEmpty(symbol) && symbol == data.symbol) {
                    updatePercentText(data.price)
                }
            })
    }

    /**
     * Items in display order: quote deposit (type 2), only when mRightBean names the quote asset
     * and is rechargeable; then the layout toggle (5); then add or remove favorite (6). Empty
     * without a coin.
     */
    private fun buildTabItems(): List<SimplePIcTxtBean> {
        val arr = ArrayList<SimplePIcTxtBean>()
        selectedCoin?.let {
            val newInvestBean = mainViewModel.mLeftBean
            val newInvestBean2 = mainViewModel.mRightBean
            if (newInvestBean2 != null && newInvestBean2.name == it.quote_asset && newInvestBean2.isRechargeable()) {
                var keys =
                    getString(R.string.deal_recharge_deal, it.quote_asset)
                arr.add(SimplePIcTxtBean(R.mipmap.icon_recharge_quote, keys, 2))
            }
            // The label names the layout the toggle will switch to. A null dealView counts as
            // portrait.
            var keys =
                getString(if (dealView?.judgeLand() == true) R.string.deal_portrait_status else R.string.deal_land_status)
            arr.add(SimplePIcTxtBean(R.mipmap.icon_land_deal, keys, 5))
            val isFav = if (isFavor) R.string.fav_remove_txt else R.string.deal_favor
            val favIcon = if (isFavor) R.mipmap.icon_favour_ok else R.mipmap.icon_favour_no_ok
            keys = getString(isFav)
            arr.add(SimplePIcTxtBean(favIcon, keys, 6))
        }
        return arr
    }

    private fun requestDepth() {
        // Sends the depth request for selectedCoin through the IMClient socket. It runs after
        // every pair change.
        mainViewModel.sendSocketMessage(IMClient.getInstance(), selectedCoin, 10)
    }

    /**
     * Asks FavorDao for the opposite state and flips the local flag only if the call returns true,
     * so a failed write leaves isFavor matching storage.
     */
    internal fun toggleFavor() {
        selectedCoin?.let{
            if (FavorDao.favor(it.symbol, !isFavor)) {
                isFavor = !isFavor
            }
        }
    }

    private fun showLeftDialog() {
        // Refuses while HomeFragment reports that symbols are not initialised yet.
        if (!HomeFragment.mInitBean.symbol_init) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), this.activity)
            return
        }
        if (leftDialog == null) {
            // The callback switches the pair, saves the base asset under "left_bit_last" and
            // closes the dialog.
            leftDialog = LeftDialog.newInstance({ data ->
                UmengEventUtils.clickCommon(
                    "exchange_7",
                    null
                )
                switchSymbol(data)
                if (!TextUtils.isEmpty(data)) {
                    // Example: "ETH_USDT" splits into ["ETH", "USDT"] and saves "ETH". A string
                    // with no underscore saves nothing.
                    val pairStr = data.split("_")
                    if (pairStr.size > 1) {
                        val bitStr = pairStr[0]
                        SpUtils.getInstance(mActivity).asyncSaveStr("left_bit_last", bitStr)
                    }
                }
                leftDialog?.dismiss()
            }, false)
        }
        leftDialog?.let {
            // A dialog still added from an earlier show is removed first, so show() does not add
            // an already added fragment.
            if (it.isAdded) {
                childFragmentManager.beginTransaction().remove(leftDialog!!).commit()
            }
            // Skipped while the activity is finishing.
            if (mActivity != null && !mActivity!!.isFinishing) {
                it.show(childFragmentManager, "fuck_bit")
            }
        }
    }

    /**
     * The deal children call this through the function reference passed in showDealFragment. It
     * does nothing while the list is empty.
     */
    private fun showNumFilterDialog() {
        val mNumFilterList = mainViewModel.mNumFilterList
        if (mNumFilterList.isNotEmpty()) {
            dealView?.loadNumFilterArrowAnimation(true)
            if (numFilterDialog == null) {
                numFilterDialog = TransferSelectBottomDialog(
                    context!!,
                    object : OnItemClickListener {
                        override fun onItemClick(itemView: View?, position: Int) {
                            // Reads from the view model's list. buildNumFilterList clears and
                            // refills that same list in place, so indexes match what the dialog
                            // shows.
                            mainViewModel.mDefaultFilterNum = mainViewModel.mNumFilterList[position].num
                            mainViewModel.mDefaultFilterNumData = mainViewModel.mNumFilterList[position].data
                            dealView?.clickNumFilterData(mNumFilterList[position].data, false)

                            // Resubscribes depth for the current pair with the new grouping. The
                            // symbol is empty when no pair is selected.
                            mainViewModel.sendDepthFilter(
                                IMClient.getInstance(),
                                true,
                                selectedCoin?.symbol ?: "",
                                10
                            )
                            numFilterDialog?.dismiss()
                        }

                        override fun onItemButtonClick(itemView: View?, position: Int) {}
                    },
                    mNumFilterList,
                    0,
                    true
                )
                // Reverses the arrow animation started before the dialog opens.
                numFilterDialog?.setOnDismissListener {
                    dealView?.loadNumFilterArrowAnimation(false)
                }
            }
            // Also avoids calling show() on a dialog that is already open.
            if (mActivity != null && null != numFilterDialog && !mActivity!!.isFinishing && !numFilterDialog!!.isShowing) {
                numFilterDialog?.show()
            }
        }
    }

    private fun resetStatusView() {
        // Adjusts the existing LayoutParams object in place. This runs from onViewCreated, before
        // the first layout pass.
        val statusBar = view!!.findViewById<View>(R.id.paddingView)
        val lp = statusBar.layoutParams
        lp.height = getStatusBarHeight()
    }

    fun getStatusBarHeight(): Int {
        // Looks up the platform dimen "status_bar_height" by name. Returns 0 when the resource is
        // missing.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) height = resources.getDimensionPixelSize(resourceId)
        return height
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Works from the button's position in the group, not its id.
        val index = group.indexOfChild(group.findViewById(checkedId))
        when (index) {
            0 -> {
                (group.getChildAt(checkedIndex) as RadioButton).textSize = 16f
                checkedIndex = 0
                (group.getChildAt(0) as RadioButton).textSize = 18f
                // Bit tab: returns to the last bit pair if it is still listed, else defaultSymbol,
                // else the top bit pair. With no data it does nothing.
                if (!TextUtils.isEmpty(bitSymbol) && PriceManager.contansKey(bitSymbol)) {
                    switchSymbol(bitSymbol)
                } else if (PriceManager.contansKey(defaultSymbol)) {
                    switchSymbol(defaultSymbol)
                } else {
                    val symbol = PriceManager.getTopBit()?.symbol ?: return
                    switchSymbol(symbol)
                }
            }
            1 -> {
                (group.getChildAt(checkedIndex) as RadioButton).textSize = 16f
                checkedIndex = 1
                (group.getChildAt(1) as RadioButton).textSize = 18f
                // ETF tab: uses the last ETF pair if it is still listed. Otherwise it tries
                // leveraged pairs for the current base asset. Example: base "ETH" tries
                // "ETHBULL_USDT" and then "ETHBEAR_USDT". For base "BTC" the bare "BULL_USDT" or
                // "BEAR_USDT" is the one switched to. The last fallback is the top ETF pair.
                if (TextUtils.isEmpty(etfSymbol) || !PriceManager.contansKey(etfSymbol)) {
                    if (selectedCoin != null && (PriceManager.contansKey(selectedCoin!!.base_asset + "BULL_USDT") || selectedCoin?.base_asset == "BTC" && PriceManager.contansKey(
                            "BULL_USDT"
                        ))
                    ) {
                        if (selectedCoin?.base_asset == "BTC") {
                            switchSymbol("BULL_USDT")
                        } else {
                            switchSymbol(selectedCoin!!.base_asset + "BULL_USDT")
                        }
                        return
                    }
                    if (selectedCoin != null && (PriceManager.contansKey(selectedCoin!!.base_asset + "BEAR_USDT") || selectedCoin?.base_asset == "BTC" && PriceManager.contansKey(
                            "BEAR_USDT"
                        ))
                    ) {
                        if (selectedCoin?.base_asset == "BTC") {
                            switchSymbol("BEAR_USDT")
                        } else {
                            switchSymbol(selectedCoin!!.base_asset + "BEAR_USDT")
                        }
                        return
                    }
                    val symbol = PriceManager.getTopETF()?.symbol ?: return
                    switchSymbol(symbol)
                } else {
                    switchSymbol(etfSymbol)
                }
            }
            // C2C opens its own activity. The previous tab is then re-checked with the listener
            // detached, so no pair switch runs.
            2 -> if (Constants.isC2CEnable) {
                goToActivity(Intent(mActivity, FabitNewsActivity::class.java))
                group.setOnCheckedChangeListener(null)
                (group.getChildAt(checkedIndex) as RadioButton).isChecked = true
                group.setOnCheckedChangeListener(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataReady(msg: SyncDataMessage) {
        if (selectedCoin == null) {
            val symbol = StringUtil.replaseNull(
                LabelUtil.mSelectCoin,
                SpUtils.getInstance(MyApplication.getContext())
                    .getString("exchange_center", defaultSymbol)
            )
            switchSymbol(symbol)
        }
        appear(binding.rbC2c, Constants.isOTCMarketEnable)
    }

    public override fun onNetWorkUpdate(netMobile: NetWorkState?) {
        // Ignored while the data is not visible. Any state other than NONE makes the child reload
        // its HTTP data.
        super.onNetWorkUpdate(netMobile)
        if (!isDataVisible()) {
            return
        }
        try {
            if (netMobile != NetWorkState.NONE) {
                dealView?.reqPreHttpData(false)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(msg: EventMessage) {
        if (msg.isFavour()) {
            val obj = msg.obj
            if (obj != null && obj == selectedCoin?.symbol) {
                isFavor = FavorDao.isFavor(selectedCoin?.symbol)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiverMainData(msg: UpdateExchangeEvent) {
        EventBus.getDefault().removeStickyEvent(msg)
        if (!TextUtils.isEmpty(msg.name) && PriceManager.contansKey(msg.name)) {
            switchSymbol(msg.name, msg.type != null &&msg.type!! == 2)
        }
    }

    public override fun onUserVisible() {
        // Refreshes the child each time this page becomes visible.
        super.onUserVisible()
        refreshCurrentView()
    }

    public override fun needNetUpdateReceiver(): Boolean {
        return true
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetStatusView()
        initRadioGroup()
        // The coin loads before restoreLandMode, so a newly created child receives it. The first
        // buildNumFilterList runs while dealView is still null.
        initListeners()
        restoreLandMode()
        // Registered last, so a sticky UpdateExchangeEvent is handled after dealView exists and
        // its switchSymbol reaches the child.
        EventBus.getDefault().register(this)
    }

    fun refreshCurrentView() {
        // Forwards the refresh to whichever child is shown.
        dealView?.refreshOnResume()
    }

    fun tab_icon(name: String, gravity: Int): View {
        // Inflates item_tab_market and casts it to TextView, then applies the label and gravity.
        val tv =
            LayoutInflater.from(mActivity).inflate(R.layout.item_tab_market, null) as TextView
        tv.text = name
        tv.gravity = gravity
        return tv
    }

    /*
     * 组成格式如下：
     * 0  ->   1
     * 1  ->   0.1
     * 2  ->   0.01
     * 3  ->   0.001
     * */
    private fun formatPrecision(precision: Int): String {
        // Example: precision 3 appends "0", "0" and "1" after "0.", giving "0.001". A negative
        // precision skips the loop and returns "0.".
        var formatStr = "1"
        if (precision == 0) {
            return formatStr
        }
        formatStr = "0."
        for (i in 0 until precision) {
            if (i == precision - 1) {
                formatStr += "1"
            } else {
                formatStr += "0"
            }
        }
        return formatStr
    }

    /**
     * Shows the change from the coin's open price, with the sign from the comparison and the size
     * |price - open| * 100 / open rounded half-up to 2 places. Example: open 200 and price 190
     * show "-5.00%". It does nothing without a view, tv_percent or a coin.
     */
    private fun updatePercentText(price: Double) {
        view?.let {
            val tvPercent = it.findViewById<TextView>(R.id.tv_percent)
            tvPercent?.let { tv ->
                val open = selectedCoin?.open ?: return@let
                val flag: String
                if (price >= open) {
                    tv.setTextColor(LabelUtil.percent_color_high)
                    flag = "+"
                } else {
                    tv.setTextColor(LabelUtil.percent_color_low)
                    flag = "-"
                }
                var temp: String
                // An open of 0 would divide by zero, so it shows "+0.00%" for a zero price and
                // "+100.00%" otherwise.
                if (open == 0.0) {
                    if (price == 0.0) {
                        temp = "0.00"
                    } else {
                        temp = "100.00"
                    }
                } else {
                    // BigDecimal(double) carries binary error, and setScale rounds it away before
                    // display.
                    var bigD = BigDecimal(Math.abs((price - open) * 100 / open))
                    bigD = bigD.setScale(2, BigDecimal.ROUND_HALF_UP)
                    temp = bigD.toPlainString()
                }
                temp = flag + temp + "%"
                tv.text = temp
            }
        }
    }

    private fun setSelectedCoin(coin: HomeCoin?) {
        // A null coin only clears selectedCoin and touches nothing else.
        selectedCoin = coin
        selectedCoin?.let {
            // ETF membership comes from concat_classes and decides which tab's memory is updated.
            val isETF = LabelUtil.checkETF(it.concat_classes)
            if (isETF) {
                etfSymbol = it.symbol
            } else {
                bitSymbol = it.symbol
            }

            val isEtRoute = binding.rbTop.checkedRadioButtonId == R.id.rb_etf

            // When the pair belongs to the other tab, the highlighted button is swapped with the
            // listener detached, so onCheckedChanged does not switch the pair again.
            if (isETF != isEtRoute) {
                binding.rbTop.setOnCheckedChangeListener(null)
                val oldOne = binding.rbTop.getChildAt(checkedIndex) as RadioButton
                oldOne.textSize = 16f
                oldOne.isChecked = false
                val newOne = binding.rbTop.getChildAt(if (isETF) 1 else 0) as RadioButton
                newOne.textSize = 18f
                newOne.isChecked = true
                binding.rbTop.setOnCheckedChangeListener(this)

            }

            // mSelectCoin is the first source that loadDefaultCoin and onDataReady read.
            LabelUtil.mSelectCoin = it.symbol
            // Read back by loadDefaultCoin and onDataReady as the pair to open next time.
            SpUtils.getInstance(MyApplication.getContext()).asyncSaveStr("exchange_center", it.symbol)
            isFavor = FavorDao.isFavor(it.symbol)

            // Example: "BTC_USDT" shows as "BTC/USDT".
            view?.findViewById<TextView>(R.id.tv_left_main)?.text = it.symbol.replace("_","/")

            // Starts the percent text from the coin's last price until the live price arrives.
            updatePercentText(it.last)
        }
    }

    private fun setWindowAlpha(alpha: Float) {
        // Dims or restores the whole activity window. It does nothing without an activity or
        // window.
        val winParam = mActivity?.window?.attributes ?: return
        winParam.alpha = alpha
        mActivity?.window?.attributes = winParam
    }

    private fun switchSymbol(symbol: String, rightR: Boolean? = null) {
        // Compared before setSelectedCoin replaces selectedCoin. For the same symbol, only the
        // header, favorite flag and percent text are refreshed.
        val hasNew = symbol != selectedCoin?.symbol
        setSelectedCoin(PriceManager.getSymbolBe(symbol))
        if (hasNew) {
            mainViewModel.updateBitMarket(selectedCoin?.symbol)
            buildNumFilterList()
            dealView?.updateCoinName(selectedCoin)
            requestDepth()
        }
        // A null rightR leaves the child's buy type unchanged.
        rightR?.let { dealView?.updateBuyType(it)}
    }

    /**
     * Hides the other child and shows the requested one. Each child is created on first use with
     * the current coin and the filter dialog callback. Both stay in childFragmentManager under
     * their tags, so switching back reuses the same instance.
     */
    private fun showDealFragment(isPortrait: Boolean) {
        val fragTransition = childFragmentManager.beginTransaction()
        val selectTag = if (isPortrait) "exchange_portrait" else "exchange_land"
        var selectFragment = childFragmentManager.findFragmentByTag(selectTag)
        val hideFrag = childFragmentManager.findFragmentByTag(
            if (isPortrait) "exchange_land" else "exchange_portrait"
        )

        hideFragment(hideFrag, fragTransition)
        if (selectFragment == null) {
            selectFragment = if (isPortrait) ExchangeDealFragment.newInstance(selectedCoin, ::showNumFilterDialog)
            else ExchangeLandFragment.newInstance(selectedCoin, ::showNumFilterDialog)
            fragTransition.add(
                R.id.fl_deal_container,
                selectFragment!!,
                selectTag
            )
        } else {
            // A reused child keeps the coin it was given and is only shown again.
            fragTransition.show(selectFragment)
        }
        (selectFragment as? IDealView)?.let {
            // dealView points at the new child before the transaction executes.
            dealView = it
        }
        // commitAllowingStateLoss does not throw after state is saved, but the change can be lost
        // then.
        fragTransition.commitAllowingStateLoss()
        // Saved synchronously for restoreLandMode, as true when land is shown.
        SpUtils.getInstance(mActivity).syncSaveBoolean("key_deal_land", !isPortrait)
    }

    private fun hideFragment(fragment: Fragment?, transaction: FragmentTransaction) {
        fragment?.let {
            // A missing child is simply not hidden.
            transaction.hide(fragment)
        }
    }

    override fun onDestroyView() {
        // Registered in onViewCreated, so a new view does not register twice.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Type codes for the menu rows. buildTabItems writes the literals 2, 5 and 6, which equal
     * TYPE_MARKET_CONFIRM, TYPE_CANCEL and TYPE_DEPTH_HTTP.
     */
    companion object {
        val TYPE_OPER = 1
        val TYPE_PLAN = 3
        val TYPE_MARKET_CONFIRM = 2
        val TYPE_LIST = 4
        val TYPE_CANCEL = 5
        val TYPE_DEPTH_HTTP = 6
    }

    /**
     * Read through bindingDelegate on every access, rather than stored in a field.
     */
    private val binding: FragmentExchangeContainerBinding
        get() =
            bindingDelegate.getValue(this, ::binding)

}
