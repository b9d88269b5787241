/*
 * Hosts the OTC trading screen, which has two market fragments (fast and self), a right-hand
 * filter drawer, and header actions for orders, ads, transfers and payment settings. On creation
 * the screen fetches the asset list. When the user is logged in it also fetches the merchant
 * status. It then switches to the self fragment and registers for EventBus. The asset response
 * fills the static companion lists and creates filterBean. Until that response arrives, filterBean
 * is null, so the currency picker returns early and the order button and operation dialog do
 * nothing. The drawer copies filterBean into its widgets when it opens and copies the widgets back
 * when it closes. Login, pay-method and order events received through EventBus reload or clear the
 * merchant data.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.EventOTCOrderUpdateEvent
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.MerchantBean
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.bean.OnChangeOTCEvent
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.bean.UpdateOTCSettingEvent
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.common_func.iter.OTCUICallback
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.LoginCall
import com.calvonix.zcoin.databinding.ActivityFabitBinding
import com.calvonix.zcoin.ext.toTranfsfer
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.FabiAd
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.bean.FabiCheckBean
import com.calvonix.zcoin.otc.bean.OTCFilterBean
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.listener.FabiMainDialogCallback
import com.calvonix.zcoin.otc.widget.FabRegisterDialog
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.otc.ui.fragment.FabiBaseMarketFragment
import com.calvonix.zcoin.otc.ui.fragment.FabiNewBaseFragment
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SpinnerPopupView
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the click listener for the header and filter views, as the RadioGroup listener for the
 * side selector, and as the FabiMainDialogCallback that exposes the filter and opens the trade
 * dialogs.
 */
class FabitNewsActivity : BaseKtNewsActivity<ActivityFabitBinding>(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, FabiMainDialogCallback {
    /**
     * Unlike loadPersonMerchatData, which fetches pay methods only while mMethodList is null, this
     * refetches them whenever the cached merchant info reports exist, and then refreshes the
     * merchant status.
     */
    private fun reloadMerchantData() {
        fabiInfo?.let {
            if (it.exist) {
                loadPayMethod()
            }
        }
        loadPersonMerchatData()
    }

    /**
     * Set to 2 when the drawer finishes opening and back to 0 when it closes, so filterClosed only
     * runs for a close that follows a full open.
     */
    private var drawerState = 0
    private var registerDialog: FabRegisterDialog? = null
    /**
     * True while fragment 0 (fast) is shown. It decides which fragment onCheckedChanged targets
     * and whether the ad button may appear.
     */
    private var fastMode = false
    private var popupSpinner: SpinnerPopupView<String>? = null
    /**
     * Built on the first tap of the header's right button.
     */
    private val morePopup by lazy { createMorePopup() }
    /**
     * Becomes false when the user dismisses the order banner and true again on an order alert;
     * updateOrderIcon shows the banner only while it is true.
     */
    private var msgTopVisible = true
    /**
     * Holds every request subscription so that onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    private var drawerListener = FilterDrawerListener()
    /**
     * Records whether the first radio button was checked when leaving self mode, so that
     * switchFragment(false) can restore that choice.
     */
    private var selfFlag = true
    /**
     * Index 0 is shown in fast mode and index 1 in self mode. The instances are created once and
     * added to the container under a tag when they are first shown.
     */
    private val otcFragments by lazy {
        arrayOf<OTCUICallback>(
            FabiNewBaseFragment.newInstance(true, true),
            FabiBaseMarketFragment.newInstance(true),
        )
    }

    /**
     * State that outlives the activity: loadAssetList fills the asset and currency lists and the
     * precision, loadPersonMerchatData fills fabiInfo, and loadPayMethod fills mMethodList.
     */
    companion object {
        var mAssetList: ArrayList<OTCKind>? = null
        var mCurrencyList: ArrayList<CurrencyKind>? = null

        /**
         * Replaced by price_precision from the asset response, or 2 if that field is absent, and
         * then posted as a sticky UpdateOTCSettingEvent.
         */
        var mPricision = 2

        var showAvaliable = false

        var fabiInfo: FabiCheckBean? = null
            set(value) {
                field = value
                value?.let {
                    if (it.exist) {
                        MyApplication.setJpushTag()
                    }
                }

            }

        /**
         * Null means not loaded. isMethodListEmpty tests only for null, so an empty list from the
         * server still counts as loaded.
         */
        var mMethodList: ArrayList<OTCPayMethod>? = null

        /**
         * The JvmName avoids a JVM signature clash with the getter the property generates. The
         * same applies to the setter below.
         */
        @JvmName("fabiInfoValue") fun getFabiInfo(): FabiCheckBean? = fabiInfo

        @JvmName("updateMethodList") fun setMMethodList(list: ArrayList<OTCPayMethod>?) { mMethodList = list }
    }

    /**
     * Maps an asset code to its available balance string from user/balance. While it is null,
     * showOperDialog skips the balance check.
     */
    private var assetMap: HashMap<String, String>? = null
    /**
     * Created by loadAssetList with the first currency. The drawer, the reset button and the
     * currency picker then mutate this single instance in place.
     */
    var filterBean: OTCFilterBean? = null
    /**
     * True selects self mode (fragment 1) and false selects fast mode (fragment 0). Before
     * switching to fast mode, the method records which radio button is checked in selfFlag.
     * updateMsgAngle moves the banner arrow to match: 55dp for self and 15dp for fast.
     */
    private fun switchSideMode(buyFlag: Boolean) {
        if (buyFlag) {
            fastMode = false
            binding.fuckyou.tvGroupOtc.text = getString(R.string.radio_otc_self)
            switchFragment(false)
            updateMsgAngle(1)
        } else {
            selfFlag = 0 == binding.fuckyou.rgroupType.indexOfChild(
                binding.fuckyou.rgroupType
                    .findViewById(binding.fuckyou.rgroupType.getCheckedRadioButtonId())
            )
            fastMode = true
            binding.fuckyou.tvGroupOtc.text = getString(R.string.radio_otc_fast)
            switchFragment(true)
            updateMsgAngle(0)
        }
    }

    /**
     * On logout the cached pay methods are dropped so the next login reloads them, and the ad
     * button and order indicators are reset.
     */
    private fun clearLoginData() {
        mMethodList?.let {
            it.clear()
            mMethodList = null
        }
        binding.fuckyou.ivAd.hide(true)
        updateOrderIcon(false)
    }

    private fun showDrawer(boolean: Boolean) {
        if (boolean) {
            binding.drawerLayout.openDrawer(Gravity.RIGHT)
        } else {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT)
        }
    }

    //订单提示
    private fun updateOrderIcon(boolean: Boolean) {
        // The banner needs both pending orders and an undismissed state, while the order icon
        // reflects only the order state.
        if (boolean && msgTopVisible) {
            binding.msgTop.root.visit()
        } else {
            binding.msgTop.root.hide(true)
        }
        if (boolean) {
            binding.fuckyou.ivOrder.setImageResource(R.mipmap.icon_c2c_order_has)
        } else {
            binding.fuckyou.ivOrder.setImageResource(R.mipmap.icon_c2c_order)
        }
    }

    /**
     * Does nothing without merchant info. isMerchant is true for any nonzero merchant_type.
     */
    private fun goOtcPaySet() {
        fabiInfo?.let {
            val intent = Intent(this, OTCPaySetActivity::class.java)
            intent.putExtra("isMerchant", it.merchant_type != 0)
            goToActivity(intent)
        }
    }

    private fun initData() {
        // The placeholder stays in its loading state until loadAssetList hides it or shows the
        // retry view.
        obtainPlaceView()?.showLoadding()
        if (isLogin()) {
            loadPersonMerchatData()
        }
        loadAssetList()
        (binding.fuckyou.rgroupType.getChildAt(0) as RadioButton).isChecked = true
        // fastMode starts false, so this opens self mode.
        switchSideMode(!fastMode)
        // commitAllowingStateLoss is asynchronous, and findFragmentByTag only sees executed
        // transactions. Running them now lets a second switchFragment call, such as one from a
        // sticky OnChangeOTCEvent delivered during registration, find the fragment by tag instead
        // of adding the same instance again.
        supportFragmentManager.executePendingTransactions()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Item 0 (tv_hua) and item 1 (tv_setting) both go through onMoreItemClick. Dismissing the
     * popup restores the window alpha that onClick lowered to 0.3.
     */
    private fun createMorePopup(): PopupWindow {
        val dialog = PopupWindow(this)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_c2c_dialog, null)
        val tv_hua = view.findViewById<TextView>(R.id.tv_hua)
        val tv_setting = view.findViewById<TextView>(R.id.tv_setting)
        // A background drawable lets outside touches dismiss the popup together with
        // isOutsideTouchable.
        dialog.setBackgroundDrawable(BitmapDrawable())
        dialog.isOutsideTouchable = true
        dialog.isFocusable = true
        dialog.setOnDismissListener {
            setWindowAlpha(1f)
        }
        dialog.contentView = view
        tv_hua.setOnClickListener {
            onMoreItemClick(0)
        }
        tv_setting.setOnClickListener {
            onMoreItemClick(1)
        }
        dialog.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.width = WindowManager.LayoutParams.WRAP_CONTENT
        return dialog
    }

    private fun bindClicks() {
        binding.apply {
            fuckyou.baseHeaderRight.setOnClickListener(this@FabitNewsActivity)
            fuckyou.ivFilter.setOnClickListener(this@FabitNewsActivity)
            msgTop.ivDismiss.setOnClickListener(this@FabitNewsActivity)
            fuckyou.ivOrder.setOnClickListener(this@FabitNewsActivity)
            fuckyou.ivAd.setOnClickListener(this@FabitNewsActivity)
            rightFilter.tvReset.setOnClickListener(this@FabitNewsActivity)
            rightFilter.tvFilter.setOnClickListener(this@FabitNewsActivity)
            fuckyou.tvGroupOtc.setOnClickListener(this@FabitNewsActivity)
            fuckyou.tvCurrency.setOnClickListener(this@FabitNewsActivity)
            fuckyou.ivBack.setOnClickListener(this@FabitNewsActivity)
            // Retry repeats only the asset-list request, which is the one that drives the
            // placeholder.
            obtainPlaceView()?.setRetryListener {
                loadAssetList()
            }
        }
    }

    private fun initView() {
        binding.apply {
            drawerLayout.addDrawerListener(drawerListener)
            // The drawer width is the smaller of 300dp and the screen width minus 50dp. With
            // SCREENWIDTH 1080 and density 3, min(900, 930) gives 900 px.
            rightFilter.root.layoutParams.width = Math.min(
                ScreenUtil.dip2px(this@FabitNewsActivity, 300F),
                MyApplication.SCREENWIDTH - ScreenUtil.dip2px(this@FabitNewsActivity, 50F)
            )
            fuckyou.tvGroupOtc
                .shapeBgGo(Color.parseColor("#1A000000"), ScreenUtil.dip2px(this@FabitNewsActivity, 10F))
            fuckyou.tvCurrency
                .shapeBgGo(Color.parseColor("#1A000000"), ScreenUtil.dip2px(this@FabitNewsActivity, 10F))
        }
    }

    //检测是否设置资金密码
    private fun checkWithdrawPwd(): Boolean {
        val userInfo: UserInfo = (application as MyApplication).getUserInfo()
        // When no withdrawal password is set, this opens AssetPwdActivity with request 11016 and
        // returns false so the caller stops. onActivityResult then continues to goOtcPaySet on
        // RESULT_OK.
        if (userInfo.isSetWithdrawPwd) {
            return true
        } else {
            val intent = Intent(this, AssetPwdActivity::class.java)
            intent.putExtra("isResultGo", true)
            startActivityForResult(intent, 11016)
            return false
        }
    }

    //验证资金密码后进入支付设置
    private fun checkPwdThenPay() {
        if (checkWithdrawPwd()) {
            goOtcPaySet()
        }
    }

    /**
     * The spinner lists fast at position 0 and self at position 1, so a tap on position 1 calls
     * switchSideMode(true), which is self mode. The current mode is marked before the spinner is
     * shown 10dp higher than the label's bottom.
     */
    private fun showGroupSpinner() {
        if (null == popupSpinner) {
            popupSpinner = SpinnerPopupView(
                this, arrayListOf(
                    getString(R.string.radio_otc_fast),
                    getString(R.string.radio_otc_self)
                ), object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        if (position <= 1) {
                            switchSideMode(position == 1)
                        }
                    }

                    override fun onItemButtonClick(view: View?, position: Int) {
                    }
                }, 5
            ).apply { this.hideAngle() }
        }
        popupSpinner?.let {
            it.updateCheckPosition(
                if (fastMode) {
                    0
                } else {
                    1
                }
            )
            if (!isFinishing && !it.isShowing())
                it.showAsDropDown(
                    binding.fuckyou.tvGroupOtc, 0, -ScreenUtil.dip2px(this, 10f)
                )
        }
    }

    private fun isMethodListEmpty(): Boolean {
        // Only null counts as empty, so a loaded empty list does not trigger a reload.
        return mMethodList == null
    }

    fun getFragments(): Array<OTCUICallback> = otcFragments

    override fun needHeadBar(): Boolean = false

    override fun needPlaceView(): Boolean = true

    override fun checkSideType(fastFlag: Boolean): Boolean {
        // fastFlag true asks fragment 0, otherwise fragment 1.
        return getFragments()[if (!fastFlag) 1 else 0].checkSideType()
    }

    /**
     * Runs when the drawer closes and reads the widgets back into filterBean. A deal_type of 1
     * means the common option is unchecked. The method is "0", "1" or "2" for a single choice and
     * "012" otherwise. If nothing changed, no refresh happens. If filterBean is null, the edits
     * are discarded.
     */
    fun filterClosed() {
        val et_filter = binding.rightFilter.etTarget.text.toString().trim()
        val deal_type = if (!binding.rightFilter.ckTypeCommon.isChecked) 1 else 0
        val method: String
        method = if (binding.rightFilter.ckBank.isChecked) {
            "0"
        } else if (binding.rightFilter.ckZfb.isChecked) {
            "1"
        } else if (binding.rightFilter.ckWeix.isChecked) {
            "2"
        } else {
            "012"
        }
        if (filterBean != null) {
            val modifyFlag =
                !(filterBean!!.search_key == et_filter && deal_type == filterBean!!.deal_type && method == filterBean!!.method)
            if (modifyFlag) {
                // There are three outcomes. A default filter that has changed becomes a custom
                // filter. A custom filter reset to the defaults ("", 0, "012") becomes a default
                // filter again. Any other change simply stores the new values. For example,
                // checking bank on a default filter stores method "0" and shows the filtered icon.
                // Each branch refreshes fragment 1 through updateFilterIcon.
                if (filterBean!!.isDefault) {
                    filterBean!!.isDefault = false
                    filterBean!!.search_key = et_filter
                    filterBean!!.deal_type = deal_type
                    filterBean!!.method = method
                    updateFilterIcon(true)
                } else if ("" == et_filter && 0 == deal_type && method == "012") {
                    filterBean!!.isDefault = true
                    filterBean!!.search_key = ""
                    filterBean!!.deal_type = 0
                    filterBean!!.method = "012"
                    updateFilterIcon(false)
                } else {
                    filterBean!!.search_key = et_filter
                    filterBean!!.deal_type = deal_type
                    filterBean!!.method = method
                    updateFilterIcon(true)
                }
            }
        }
    }

    fun filterOpen() {
        // Overwrites whatever was left in the widgets from a closed drawer, so the drawer always
        // opens on the stored filter.
        applyFilter(filterBean)
    }

    /**
     * Returns null until the asset list has loaded.
     */
    override fun getCurrency(): CurrencyKind? {
        filterBean?.let {
            return it.currency
        }
        return null
    }

    /**
     * Expects the JSON fields assets, price_precision and currency. Each successful response
     * recreates filterBean with the reset defaults and the first currency, which discards any
     * filter the user had set. A null body changes nothing, including the placeholder.
     */
    fun loadAssetList() { //获取支持币种列表
        disposables.add(HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getOTCUrl("asset"))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(s: String?) {
                    if (s != null) {
                        try {
                            val json = JSONObject(s)
                            val assets = json.optString("assets", "")
                            // Assignments made before a parse exception remain in the companion
                            // fields, even though the retry view is shown.
                            mPricision = json.optInt("price_precision", 2)
                            val currency = json.optString("currency", "")
                            var type: Type = object : TypeToken<ArrayList<OTCKind>>() {}.type
                            mAssetList = Gson().fromJson(assets, type)
                            type = object : TypeToken<ArrayList<CurrencyKind>>() {}.type
                            mCurrencyList = Gson().fromJson(currency, type)
                            mCurrencyList?.let {
                                if (it.size > 0) {
                                    // Uses the same values the reset button restores (deal type 0,
                                    // method "012", empty search key, marked default) together
                                    // with the first currency.
                                    filterBean = OTCFilterBean(
                                        0,
                                        "012",
                                        it[0],
                                        "",
                                        it[0].currency_code,
                                        true
                                    )
                                    binding.fuckyou.tvCurrency.text = it[0].currency_code
                                }
                            }
                            // The event is sticky so that subscribers registering later still
                            // receive the precision.
                            EventBus.getDefault().postSticky(UpdateOTCSettingEvent(mPricision))
                            obtainPlaceView()?.hideView()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            obtainPlaceView()?.showRetryView()
                        }
                    }
                }

                override fun onTokenExpired(code: Int) {}
                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                    obtainPlaceView()?.showRetryView()
                }

                override fun onComplete() {}
            })
            .build().executeIt(3))
    }

    /**
     * Each non-null response replaces the whole map. If an asset appears twice, the later entry
     * wins. A null response keeps the previous map.
     */
    fun loadCoinListData() {
        disposables.add(
            HttpProxy.createBuilder()
                .setMap(null)
                .setUrl(Constants.getOTCUrl("user/balance"))
                .setMthod(HttpMethod.GET)
                .build(ConvertType.LIST,
                    FabiAsset::class.java,
                    object : ConvertCallbackImpl<ArrayList<FabiAsset>>() {
                        override fun onNext(response: ArrayList<FabiAsset>?) {
                            if (null != response) {
                                assetMap = HashMap()
                                for (item in response) {
                                    assetMap!![item.asset] = item.available
                                }
                            }
                        }


                        override fun onFailed(code: String, msg: String?) {
                            showToast(msg)
                        }

                        override fun onTokenExpired(code: Int) {
                        }

                        override fun onComplete() {}
                    }
                ).executeIt(3)
        )
    }


    /**
     * Returns the live instance, so changes made by the caller change the activity's filter.
     */
    override fun loadFilterBean(): OTCFilterBean? {
        return filterBean
    }

    /**
     * This is the only request here that sends the user to login when the token expires. A null
     * response leaves mMethodList null, so the next merchant check tries again.
     */
    fun loadPayMethod() {
        disposables.add(
            HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/payMethod"))
                .setMap(DataUtils.getDataConverter(null))
                .build(ConvertType.LIST,
                    OTCPayMethod::class.java,
                    object : ConvertCallbackImpl<ArrayList<OTCPayMethod>>() {
                        override fun onTokenExpired(code: Int) {
                            goLoginActivity()
                        }

                        override fun onFailed(code: String, msg: String?) {
                            showToast(msg)
                        }

                        override fun onNext(mPayMethods: ArrayList<OTCPayMethod>?) {
                            mMethodList = mPayMethods
                        }

                        override fun onComplete() {}
                    })
                .executeIt()
        )
    }

    /**
     * Stores the result in fabiInfo, which triggers the companion setter. The ad button appears
     * only in self mode for merchants, and its image shows whether there is a new order. When the
     * merchant exists, balances are refreshed and pay methods are loaded if still missing.
     * Failures are ignored.
     */
    fun loadPersonMerchatData() {
        disposables.add(HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getOTCUrl("user/check"))
            .setMthod(HttpMethod.GET)
            .build(ConvertType.SINGLE, FabiCheckBean::class.java,
                object : ConvertCallbackImpl<FabiCheckBean>() {

                    override fun onNext(response: FabiCheckBean?) {
                        response?.let { bean ->
                            fabiInfo = bean
                            binding.apply {
                                if (!fastMode) {
                                    fuckyou.ivAd.appear(bean.merchant_type != 0)
                                } else {
                                    fuckyou.ivAd.hide(true)
                                }
                                if (bean.has_new_order) {
                                    fuckyou.ivAd.setImageResource(R.mipmap.icon_msg_topleft)
                                } else {
                                    fuckyou.ivAd.setImageResource(R.mipmap.icon_c2c_ad)
                                }
                                updateOrderIcon(bean.unfinished_order_count > 0)
                                if (bean.exist) {
                                    loadCoinListData()
                                    if (isMethodListEmpty()) {
                                        loadPayMethod()
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                    }

                    override fun onTokenExpired(code: Int) {
                    }


                    override fun onComplete() {}
                }).executeIt(3)
        )
    }

    override fun nowInflater(): ActivityFabitBinding {
        return ActivityFabitBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 181 marks a completed login.
        if (requestCode == 181 && resultCode == Activity.RESULT_OK) { //登录成功
            LoginCall.instance.loginCheckFinish(true)
        }

        // 11016 comes from checkWithdrawPwd, and this resumes the pay-settings navigation once a
        // password has been set.
        if (requestCode == 11016 && resultCode == Activity.RESULT_OK) {
            goOtcPaySet()
        }
    }

    /**
     * switchFragment attaches this listener only in self mode. The first button passes true to
     * changeSideType.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (group.id == binding.fuckyou.rgroupType.id) {
            val indexSelect = group.indexOfChild(group.findViewById(checkedId))
            getFragments()[if (!fastMode) 1 else 0].changeSideType(indexSelect == 0)
        }
    }

    override fun onClick(v: View) {
        if (v.id == binding.fuckyou.baseHeaderRight.id) {
            // Dims the window while the popup is open. The popup's dismiss listener restores it.
            setWindowAlpha(0.3f)
            morePopup.showAsDropDown(
                binding.fuckyou.baseHeaderRight, 0, 0
            )
        } else if (v.id == binding.fuckyou.ivFilter.id) {
            showDrawer(true)
        } else if (v.id == binding.fuckyou.tvCurrency.id) {
            showCurrencyPicker()
        } else if (v.id == binding.fuckyou.ivBack.id) {
            finishIt()
        } else if (v.id == binding.msgTop.ivDismiss.id) {
            msgTopVisible = false
            binding.msgTop.root.hide(true)
        } else if (v.id == binding.fuckyou.tvGroupOtc.id) {
            showGroupSpinner()
        } else if (v.id == binding.fuckyou.ivOrder.id) {
            // Uses fragment 1's current item as the index into mAssetList and returns early until
            // both the asset and the filter currency exist. When the user is not logged in, the
            // same navigation is handed to onSafeValidate as an ActionGo.
            val choose = mAssetList?.get(getFragments()[1].getCurrentItem())
            if (filterBean?.currency == null || choose == null) return
            if (!isLogin()) {
                onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        val intent = Intent(this@FabitNewsActivity, FabiOrderActivity::class.java)
                        intent.putExtra("asset", choose.asset_code)
                        intent.putExtra("currency", filterBean?.currency?.currency_code)
                        goToActivity(intent)
                    }
                })
            } else {
                val intent = Intent(this, FabiOrderActivity::class.java)
                intent.putExtra("asset", choose.asset_code)
                intent.putExtra("currency", filterBean?.currency?.currency_code)
                goToActivity(intent)
            }
        } else if (v.id == binding.rightFilter.tvFilter.id) {
            showDrawer(false)
        } else if (v.id == binding.rightFilter.tvReset.id) {
            filterBean?.let {
                it.isDefault = true
                it.deal_type = 0
                it.method = "012"
                it.search_key = ""
            }
            applyFilter(filterBean)
            updateFilterIcon(false)
        } else if (v.id == binding.fuckyou.ivAd.id) {
            if (!isLogin()) {
                onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        if (null != fabiInfo) {
                            if (fabiInfo!!.otc_merchant_enabled_paymethods == 0) {
                                showPayGoDialog()
                            } else {
                                val intent = Intent(this@FabitNewsActivity, AdActivity::class.java)
                                intent.putExtra("merchantId", "")
                                intent.putExtra("isMe", true)
                                goToActivity(intent)
                            }
                        }
                    }
                })
            } else {
                fabiInfo?.let {
                    if (it.otc_merchant_enabled_paymethods == 0) {
                        showPayGoDialog()
                    } else {
                        val intent = Intent(this, AdActivity::class.java)
                        intent.putExtra("merchantId", "")
                        intent.putExtra("isMe", true)
                        goToActivity(intent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before bindClicks, so the placeholder's retry listener is set after the
        // first asset request has already started.
        initData()
        bindClicks()
        initView()

    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Disposing pending requests keeps their callbacks from touching views after destruction.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Registration in initData delivers a pending sticky event. Removing it stops a later
     * registration from receiving it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveLogin(message: OnChangeOTCEvent) {
        EventBus.getDefault().removeStickyEvent(message)
        outUpdateFragemnt(message.buy_flag, message.fast_flag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(message: EventMessage) {
        if (message.isUpdateMethodPay) {
            reloadMerchantData()
        }
    }

    /**
     * An alert re-enables a banner the user had dismissed. A non-alert event hides the banner and
     * resets the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverOrderStatus(message: EventOTCOrderUpdateEvent) {
        if (message.isAlert) {
            msgTopVisible = true
        }

        updateOrderIcon(message.isAlert)
    }

    /**
     * On returning to the screen, the self list is refiltered and the merchant status is refreshed
     * when logged in.
     */
    override fun onRestart() {
        super.onRestart()
        getFragments()[1].filterList()
        if (isLogin()) {
            loadPersonMerchatData()
        }
    }

    fun onSafeValidate(action: ActionGo) {
        ValidateHelper.onSafeValidate(this, action)
    }


    /**
     * fastFlag true opens fast mode with the first button checked. Otherwise self mode opens with
     * the first button for buy and the second for sell. For example, buy=false and fast=false
     * checks the second button, and the attached listener passes false to fragment 1's
     * changeSideType.
     */
    fun outUpdateFragemnt(buyFlag: Boolean, fastFlag: Boolean) {
        binding.fuckyou.apply {
            switchSideMode(!fastFlag)
            val index = if (fastFlag || buyFlag) {
                0
            } else {
                1
            }
            (rgroupType.getChildAt(index) as RadioButton).isChecked = true
        }
    }

    /**
     * Requires merchant info. One dialog instance is reused, and its callback is replaced on each
     * call so that pay methods load after registration if they are still missing.
     */
    override fun showNickDialog() {
        if (fabiInfo == null) {
            return
        }
        if (registerDialog == null) {
            registerDialog = FabRegisterDialog(this)
        }
        registerDialog?.let { dialog ->
            dialog.updateCallback {
                if (isMethodListEmpty()) {
                    loadPayMethod()
                }
            }
            if (!isFinishing && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Returns silently without a filter or currency. Buying skips every check. Selling requires
     * loaded pay methods (otherwise a loading toast), at least one of the user's methods with
     * status 0 whose type digit occurs in the ad's pay_method, and, when balances are known, a
     * positive available balance for the asset.
     */
    override fun showOperDialog(
        mAsset: OTCKind,
        bean: FabiAd,
        buyFlag: Boolean,
        precision: Int,
    ) {
        filterBean?.let {
            val mCurrency = it.currency ?: return
            if (!buyFlag) {
                if (isMethodListEmpty()) {
                    showToast(getString(R.string.loadding))
                    return
                }
                var has = false
                for (method in mMethodList!!) {
                    // The check is a substring match. An ad with pay_method "01" matches a user
                    // method of type 1, but only when that method's status is 0.
                    if (bean.pay_method?.contains(method.type.toString()) == true && method.status == 0) {
                        has = true
                    }
                }
                if (!has) {
                    showMethodNotMatch(bean.pay_method ?: "")
                    return
                }
                if (null != assetMap) {
                    if (!assetMap!!.containsKey(mAsset.asset_code)) {
                        showSaleTipDialog(mAsset.asset_code)
                        return
                    }
                    val availiable = assetMap!![mAsset.asset_code]!!
                    // A balance of "0.00" parses to 0.0, which fails the check and shows the
                    // transfer tip.
                    if (availiable.toDouble() <= 0) {
                        showSaleTipDialog(mAsset.asset_code)
                        return
                    }
                }
            }
            // Packs the ad, the asset and the currency into a MerchantBean for OTCOperActivity
            // along with the side and the precision.
            val intent = Intent(this, OTCOperActivity::class.java)
            intent.putExtra(
                "obj", MerchantBean(
                    bean.limit_money_low,
                    bean.limit_money_high,
                    bean.pay_method,
                    bean.name,
                    bean.price,
                    mAsset.precision,
                    mCurrency.currency_code,
                    mAsset.asset_code,
                    bean.ad_id,
                    bean.remark,
                    mCurrency.symbol,
                    bean.remaining_amount
                )
            )
            intent.putExtra("buy_flag", buyFlag)
            intent.putExtra("mPrecision", precision)
            goToActivity(intent)
        }
    }

    override fun showPayGoDialog() {
        val dialog = SimpleConfirmDialog(this, false)
        val msg = getString(R.string.fabi_rebound_tip)
        val part = getString(R.string.fabi_rebound_tip_part)
        val index = msg.indexOf(part)
        val spanString = SpannableString(msg)
        // Colours only the part of the message that contains the highlighted substring. If the
        // substring is absent, indexOf returns -1 and the message stays plain.
        if (index != -1 && index < msg.length) {
            ViewUtil.getForground(spanString, null, resources.getColor(R.color.btn_or_special), index, index + part.length)
        }
        dialog.hideTitle()
            .bindView(spanString, true, true, true).bindRight {
                checkPwdThenPay() //支付设置
            }
            .bindBtnText(getString(R.string.dialog_cancel), getString(R.string.method_set_add))
        if (!isFinishing) {
            dialog.show()
        }
    }

    fun updateFilterCheckMethod(method: String) {
        // "012" or any string containing all three digits checks the all option, and exact "0" or
        // "1" checks bank or zfb. Any other value, including "2", "01" or "", checks weix.
        if (method.contains("0") && method.contains("1") && method.contains("2")) {
            binding.rightFilter.ckMethodAll.isChecked = true
        } else if (method == "0") {
            binding.rightFilter.ckBank.isChecked = true
        } else if (method == "1") {
            binding.rightFilter.ckZfb.isChecked = true
        } else {
            binding.rightFilter.ckWeix.isChecked = true
        }
    }

    fun updateFilterDealType(dealType: Int) {
        // The inverse of filterClosed: 0 checks the common option and anything else checks the big
        // option.
        if (dealType == 0) {
            binding.rightFilter.ckTypeCommon.isChecked = true
        } else {
            binding.rightFilter.ckTypeBig.isChecked = true
        }
    }

    /**
     * Returns false when the application instance or its user info is missing.
     */
    override fun userIdentity(): Boolean {
        val instance = MyApplication.getInstance()
        if (null != instance) {
            instance.mUserInfo?.let {
                return it.isIdentity
            }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLogin(msg: LoginEvent) {
        if (msg.login_or_exit) {
            reloadMerchantData()
        } else {
            clearLoginData()
        }
    }

    /**
     * otc true shows the fast fragment (index 0, tag fast_otc), and false shows self (index 1, tag
     * self_otc). A fragment is added only when no fragment with its tag exists yet. Both fragments
     * are hidden before the target is shown, and the later show wins within the same transaction.
     */
    private fun switchFragment(otc: Boolean) {
        val rg = binding.fuckyou.rgroupType
        val adView = binding.fuckyou.ivAd
        val filterView = binding.fuckyou.ivFilter
        val transaction = supportFragmentManager.beginTransaction()
        val index = if (otc) 0 else 1
        val fastTag = "fast_otc"
        val selfTag = "self_otc"
        var targetTag = if (otc) fastTag else selfTag
        var showFragment = supportFragmentManager.findFragmentByTag(targetTag)
        var hideFragment = supportFragmentManager
            .findFragmentByTag(if (otc) selfTag else fastTag)
        if (showFragment == null) {
            showFragment = getFragments()[index] as Fragment
            transaction.add(R.id.fl_fuck_container, showFragment, targetTag)
        }
        hideFragments(showFragment, hideFragment, transaction)
        transaction.show(showFragment).commitAllowingStateLoss()
        // In self mode, the filter is shown and the ad button only for merchants, the second
        // button reappears, and selfFlag's choice is restored. When coming from fast mode, the
        // listener was detached, so restoring the choice does not reach changeSideType.
        if (!otc) {
            filterView.visit()
            fabiInfo?.let {
                adView.appear(it.merchant_type != 0)
            } ?: let { adView.hide(true) }
            rg.getChildAt(1).visit()
            (rg.getChildAt(if (selfFlag) 0 else 1) as RadioButton).isChecked = true
            rg.setOnCheckedChangeListener(this)
        } else {
            filterView.hide(true)
            adView.hide(true)
            rg.setOnCheckedChangeListener(null)
            (rg.getChildAt(0) as RadioButton).isChecked = true
            rg.getChildAt(1).hide(true)
        }
    }

    /**
     * Only fragment 1 is refreshed, because the filter button is visible only in self mode.
     */
    private fun updateFilterIcon(filterOn: Boolean) {
        binding.fuckyou.ivFilter.setImageResource(
            if (filterOn) R.mipmap.icon_filted else R.mipmap.icon_filter
        )
        getFragments()[1].filterList()
    }

    /**
     * from 0 puts the banner arrow 15dp from the right and any other value puts it 55dp.
     * Reassigning the params applies the new margin.
     */
    private fun updateMsgAngle(from: Int) {
        binding.msgTop.ivAngle.layoutParams.apply {
            this as FrameLayout.LayoutParams
            rightMargin = ScreenUtil.dip2px(this@FabitNewsActivity, if (from == 0) 15f else 55f)
            binding.msgTop.ivAngle.layoutParams = this@apply
        }
    }

    /**
     * The right button opens a transfer for the asset the user tried to sell.
     */
    private fun showSaleTipDialog(assetCode: String) {
        val dialog = SimpleConfirmDialog(this, false)
        val msg = getString(R.string.fabi_sale_tip)
        dialog.bindBoldView(msg, true, true)
            .bindBtnText(
                getString(R.string.dialog_cancel), getString(R.string.fabi_hua_title)
            ).bindRight { toTranfsfer(TransferType.TYPE_BIT.vaule, assetCode) }
            .show()
    }

    /**
     * Preselects the current filter currency, or index 0 when it is not found. With three
     * currencies and no match, the loop leaves currIndex at 3, which is then reset to 0. A choice
     * updates filterBean in place, updates the label and refreshes both fragments.
     */
    private fun showCurrencyPicker() {
        if ((mCurrencyList?.size ?: 0) == 0) {
            return
        }
        val currencies = mCurrencyList!!
        var currIndex = 0
        var found = false
        for (kind in currencies) {
            if (kind.currency_code == filterBean?.currency?.currency_code) {
                found = true
                break
            }
            currIndex++
        }
        //未找到当前币种时默认选中第一项
        if (!found) {
            currIndex = 0
        }
        val dialog = TransferSelectBottomDialog(this, null, mCurrencyList, currIndex, false)
        dialog.updateListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position < currencies.size) {
                    filterBean?.currency = currencies[position]
                    binding.fuckyou.tvCurrency.text = filterBean?.currency?.currency_code ?: ""
                    getFragments()[0].filterList(true)
                    getFragments()[1].filterList(true)
                    dialog.dismiss()
                }
            }

            override fun onItemButtonClick(view: View?, position: Int) {
            }
        })
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun hideFragments(
        showFragment: Fragment?, hideFragment: Fragment?, transaction: FragmentTransaction
    ) {
        if (showFragment != null) {
            transaction.hide(showFragment)
        }
        if (hideFragment != null) {
            transaction.hide(hideFragment)
        }
    }

    /**
     * Writes the bean into the drawer widgets. A null bean leaves the widgets unchanged.
     */
    private fun applyFilter(mFilterBean: OTCFilterBean?) {
        mFilterBean?.let {
            updateFilterCheckMethod(it.method)
            updateFilterDealType(it.deal_type)
            if (TextUtils.isEmpty(it.search_key)) {
                binding.rightFilter.etTarget.text.clear()
            } else {
                binding.rightFilter.etTarget.setText(it.search_key)
            }
        }
    }

    /**
     * 设置添加屏幕背景透明度
     */
    private fun setWindowAlpha(bgAlpha: Float) {
        val attributes = window?.attributes
        if (attributes != null) {
            attributes.alpha = bgAlpha
            window?.attributes = attributes
        }
    }

    /**
     * Logged in with merchant info, an identified user whose merchant exists gets a transfer
     * (position 0) or the pay settings behind the password check (position 1). Any other logged-in
     * user gets the registration dialog. When logged out, the action passed does nothing, so this
     * call does not carry out the chosen item.
     */
    private fun onMoreItemClick(position: Int) {
        morePopup.dismiss()
        if (isLogin()) {
            if (fabiInfo == null) return
            if (userIdentity() && fabiInfo!!.exist) {
                if (position == 0) {
                    toTranfsfer(TransferType.TYPE_BIT.vaule)
                } else {
                    if (checkWithdrawPwd()) {
                        goOtcPaySet()
                    }
                }
            } else {
                showNickDialog()
            }
        } else {
            onSafeValidate(object : ActionGo {
                override fun invokeAction() {}
            })
        }
    }

    /**
     * Lists the name for each digit found in the ad's method string, joined by "、", and drops the
     * trailing separator. For example, "02" gives bank、wx. An empty string returns before any
     * dialog is built.
     */
    private fun showMethodNotMatch(method: String) {
        if (TextUtils.isEmpty(method)) {
            return
        }
        val dialog = SimpleConfirmDialog(this, false)
        val sb = StringBuilder()
        if (method.contains("0")) {
            sb.append(getString(R.string.otc_method_bank)).append("、")
        }
        if (method.contains("1")) {
            sb.append(getString(R.string.otc_method_zhi)).append("、")
        }
        if (method.contains("2")) {
            sb.append(getString(R.string.otc_method_wx)).append("、")
        }
        val methodString = sb.toString()
        dialog.setMsg(
            getString(
                R.string.method_not_match,
                if (TextUtils.isEmpty(methodString)) "" else methodString.substring(0, methodString.length - 1)
            )
        )
        dialog.bindBtnText(getString(R.string.dialog_cancel), getString(R.string.method_set_add))
        dialog.bindRight { goOtcPaySet() }
        if (!isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Ties the filter to the drawer's lifecycle: opening loads filterBean into the widgets, and
     * closing after a full open saves the widgets back.
     */
    private inner class FilterDrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        override fun onDrawerOpened(drawerView: View) {
            drawerState = 2
            filterOpen()
        }

        override fun onDrawerClosed(drawerView: View) {
            if (drawerState == 2) {
                filterClosed()
            }
            drawerState = 0
        }

        override fun onDrawerStateChanged(newState: Int) {}
    }
}
