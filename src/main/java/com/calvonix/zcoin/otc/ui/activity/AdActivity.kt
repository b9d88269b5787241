/*
 * Shows one OTC merchant's profile and that merchant's buy and sell ads in a two-tab pager. It has
 * two modes, chosen once in onCreate: the signed-in merchant's own ads (isSelf) or another
 * merchant's ads. In own mode it loads user/info and the pay methods, lets the merchant go online
 * or offline through a popup, and runs ad actions (shelf on or off, delete, price update) when the
 * fragments call back through FabManagerListener; each successful action refreshes the matching
 * order tab. In the other mode it loads merchantInfo for merchantId. All requests go into one
 * CompositeDisposable, and checkLoadComplete hides the placeholder once shopDetail and, in own
 * mode, payMethods are set.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.jpush.im.android.api.JMessageClient

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.common_func.iter.FabManagerListener
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.ext.forgroundSpanBack
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.IMUtils
import com.calvonix.zcoin.otc.bean.FabiShopDetail
import com.calvonix.zcoin.otc.bean.ManagerAd
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.ui.fragment.FabiManagerOrderFragment
import com.calvonix.zcoin.otc.ui.fragment.FabiManagerOtherFragment
import com.calvonix.zcoin.otc.widget.AdUpdateLayout
import com.calvonix.zcoin.otc.widget.CommonConcfirmLayout
import com.calvonix.zcoin.otc.widget.SelfCustomDialog
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.tablayout.TabLayout

import io.reactivex.disposables.CompositeDisposable

/**
 * Implements FabManagerListener so the tab fragments can ask it to show ad dialogs
 * (showPushDialog) and read the loaded pay methods (obtainMethodList).
 */
class AdActivity : BaseKtActivity(), FabManagerListener{

    /**
     * Built on the first showOnlinePopup call and reused after that; onDestroy drops the
     * reference.
     */
    private var onlinePopup: PopupWindow? = null
    /**
     * Stays null until a detail load binds a parsed result. It must be non-null before the
     * placeholder can hide or the add-ad button can act, and onRetry reloads it only while it is
     * still null.
     */
    private var shopDetail: FabiShopDetail? = null
    /**
     * Built on the first showSetPayDialog call and reused for later ones.
     */
    private var confirmDialog: SimpleConfirmDialog? = null
    /**
     * True when the intent says isMe or merchantId matches the cached merchant id. It decides the
     * fragment types, the toolbar, which loads run and whether the rating is shown.
     */
    private var isSelf = false
    /**
     * Null means the pay methods have not loaded yet. A successful load with no data stores an
     * empty list, so checkLoadComplete and onRetry can tell "not loaded" apart from "none".
     */
    private var payMethods: ArrayList<OTCPayMethod>? = null
    /**
     * Holds exactly two entries, built once in initViewPager. Index 0 is the first (buy) tab and
     * index 1 the second (sell) tab; refreshOrderFragment and onRestart index into it by that
     * position.
     */
    private lateinit var fragments: Array<Fragment>
    /**
     * Every request disposable is added here, so one clear() cancels all requests still in flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * Empty when the intent has no merchantId extra. It is sent as the merchant_id parameter and
     * handed to the other-merchant fragments.
     */
    private var merchantId = ""

    /**
     * Codes passed to showForbiddenTip to pick which tip to show.
     */
    private val MSG_UNAVALIBLE = 1
    private val MSG_UNDEAL = 2
    private val MSG_OFFLINE = 3

    override fun needPlaceHolder(): Boolean {
        return true
    }

    /**
     * Exposes the private tip codes through public getters.
     */
    fun getMSG_OFFLINE()= MSG_OFFLINE

    fun getMSG_UNAVALIBLE() = MSG_UNAVALIBLE

    fun getMSG_UNDEAL() = MSG_UNDEAL

    /**
     * The order matters here. isSelf must be final before initViewPager picks the fragment types,
     * and the pager must exist before onRestart reads fragments. shopDetail is still null at this
     * point, so the other-merchant fragments receive an empty name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)
        isSelf = intent.getBooleanExtra("isMe", false)
        val merchant_id = intent.getStringExtra("merchantId")
        merchantId = merchant_id ?: ""
        //是否是查看自己的广告
        isSelf = isSelf || (FabitNewsActivity.Companion.getFabiInfo()?.merchant_id == merchantId)
        initViewPager(isSelf)
        initPlaceMainColor(resources.getColor(R.color.common_page_bg))
        initView()
        loadPayMethod()
        // The loading state stays up until checkLoadComplete calls hidePlaceHolder, or a failed
        // load shows the retry view.
        showLoadding()
        if (isSelf) {
            initToolbar(R.layout.layout_ad_top, getString(R.string.fabi_ad_title), R.mipmap.icon_return_back, null, null, null)
            loadAdInfo()
            loadPayMethod()
            // If the cached merchant info is missing, the merchant is treated as offline.
            val isOnline = FabitNewsActivity.Companion.getFabiInfo()?.merchant_online ?: false
            setOnlineStatus(isOnline)
            findViewById<TextView>(R.id.tv_line_status).setOnClickListener {
                showOnlinePopup()
            }
            findViewById<View>(R.id.v_person_oper).visit()
            findViewById<LinearLayout>(R.id.ll_person_oper).visit()

            // In own mode the chat entry is reachable, so a missing IM login is redone here with a
            // toast telling the user.
            if(!IMUtils.isLogin()){
                XjToastUtils.showToastCenter("聊天登录异常,正在重新登录...", applicationContext)
                IMUtils.loginByJm()
            }
            //点击跳发发布界面发布广告
            findViewById<FrameLayout>(R.id.fl_ad_add).setOnClickListener {
                if (shopDetail == null) {
                    XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
                    return@setOnClickListener
                }
                if (FabitNewsActivity.Companion.getFabiInfo()?.merchant_disabled == true) {
                    showForbiddenTip(MSG_UNAVALIBLE)
                    return@setOnClickListener
                }
                if (FabitNewsActivity.Companion.getFabiInfo()?.merchant_online == true&&FabitNewsActivity.Companion.getFabiInfo()?.otc_merchant_enabled_paymethods == 0) {
                    showSetPayDialog()
                    return@setOnClickListener
                }
                if (FabitNewsActivity.Companion.getFabiInfo()?.merchant_online == true) {
                    goToActivity(Intent(this, PublishAdNewActivity::class.java))
                } else {
                    showForbiddenTip(MSG_OFFLINE)
                }
            }
        } else {
            initToolbar(null, getString(R.string.otc_merchant_title), R.mipmap.icon_return_back, null, null, null)
            loadMerchantInfo()
            findViewById<LinearLayout>(R.id.ll_person_oper).hide(true)
            findViewById<View>(R.id.v_person_oper).hide(true)
        }
    }

    /**
     * Unregisters this activity from JMessage events, drops the popup and dialog references, and
     * clears disposables. Clearing disposes pending requests, so their callbacks no longer touch
     * this activity's views.
     */
    override fun onDestroy() {
        JMessageClient.unRegisterEventReceiver(this)
        onlinePopup?.run {
            if (!this@AdActivity.isFinishing && this.isShowing) {
                this.dismiss()
            }
        }
        onlinePopup = null
        confirmDialog?.run {
            if (!this@AdActivity.isFinishing && this.isShowing) {
                this.dismiss()
            }
        }
        confirmDialog = null
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Any state other than NONE counts as reconnected. Requests in flight are cancelled first, so
     * onRetry can reissue the missing loads without duplicates.
     */
    override fun onNetWorkUpdate(netWorkState: NetWorkState) {
        super.onNetWorkUpdate(netWorkState)
        if(isFinishing){
            return
        }
        if(netWorkState != NetWorkState.NONE){
            disposables.clear()
            onRetry()
        }
    }

    /**
     * Reloads only the tab that is visible when the user comes back. The bounds check guards the
     * index, and the cast needs every entry to be a BaseKtListFragment.
     */
    override fun onRestart() {
        super.onRestart()
        val list = fragments
        val viewpager = findViewById<ViewPager>(R.id.vpager)
        val index = viewpager.currentItem
        if(index >= list.size){
            return
        }
        val fragment = list[index]
        val baseFragment = fragment as BaseKtListFragment<*>
        baseFragment.reload()
    }

    /**
     * In own mode only loads whose result is still null are reissued, so data that already arrived
     * is kept. In the other mode the merchant info is always fetched again.
     */
    override fun onRetry() {
        super.onRetry()
        if(isSelf){
            if(shopDetail == null){
                //说明不是在看别人的广告,是看自己的广告
                loadAdInfo()
            }
            if(payMethods == null){
                //加载支付方式
                loadPayMethod()
            }
        }else{
            //加载商家的信息
            loadMerchantInfo()
        }
    }

    /**
     * The window dims to 0.3 while the popup shows, and the dismiss listener sets it back to 1.
     * Tapping the state that is already current only closes the popup. Example: tapping online
     * while merchant_online is true sends no request.
     */
    private fun showOnlinePopup() {
        if (onlinePopup == null) {
            onlinePopup = PopupWindow(this)
            val view = LayoutInflater.from(this).inflate(R.layout.layout_online, null)
            val tvOnline = view.findViewById<TextView>(R.id.tv_online)
            val tvOffline = view.findViewById<TextView>(R.id.tv_offline)
            onlinePopup!!.run {
                setBackgroundDrawable(BitmapDrawable())
                // Taps outside the popup dismiss it, which runs the dismiss listener and restores
                // full window brightness.
                isOutsideTouchable = true
                setOnDismissListener { setWindowAlpha(1F) }
                contentView = view
                height = WindowManager.LayoutParams.WRAP_CONTENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
            }

            tvOnline.setOnClickListener {
                onlinePopup?.dismiss()
                if (isMerchantOnline()) return@setOnClickListener
                switchOnlineStatus(true)
            }
            tvOffline.setOnClickListener {
                onlinePopup?.dismiss()
                if (!isMerchantOnline()) return@setOnClickListener
                switchOnlineStatus(false)
            }
        }
        // This guard keeps a second tap from showing the popup again while it is up, and stops it
        // from showing on a finishing activity.
        if (!isFinishing && !onlinePopup!!.isShowing) {
            setWindowAlpha(0.3f)
            // Anchored under the status label and pushed 10dp down, converted to pixels for the
            // device.
            onlinePopup?.showAsDropDown(findViewById(R.id.tv_line_status), 0, ScreenUtil.dip2px(this, 10f))
        }
    }

    /**
     * The attributes object is assigned back to the window because only setting window.attributes
     * applies the new alpha.
     */
    private fun setWindowAlpha(alpha: Float) {
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    /**
     * 查看商家的上下线状态
     */
    private fun isMerchantOnline(): Boolean{
        // Reads the cached merchant info that switchOnlineStatus updates. If that info is missing,
        // the merchant counts as offline.
        return FabitNewsActivity.getFabiInfo()?.merchant_online ?: false
    }


    /**
     * 切换上下线状态
     */
    private fun switchOnlineStatus(online: Boolean) {
        // Going online calls user/cancelHideAd and going offline calls user/hideAd. On success the
        // cached merchant info is changed in place, so later isMerchantOnline and add-ad checks
        // see the new state. On failure only the progress dialog closes and the shown status stays
        // as it was.
        showProgressDialog(true)
        disposables.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl(if (online) "user/cancelHideAd" else "user/hideAd"))
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(data: String?) {
                        showProgressDialog(false)
                        FabitNewsActivity.Companion.getFabiInfo()?.run {
                            this.merchant_online = online
                        }
                        setOnlineStatus(online)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        showProgressDialog(false)
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .build()
                .executeIt())
    }

    /**
     * 设置在线状态
     */
    private fun setOnlineStatus(online: Boolean) {
        // Changes the label text, the status dot background and the label's left drawable
        // together. The small down arrow stays on the right in both states.
        if (online) {
            findViewById<TextView>(R.id.tv_line_status).text = getString(R.string.online_txt)
            findViewById<TextView>(R.id.tv_online_status).setBackgroundResource(R.drawable.shape_oval_online)
            ViewUtil.setDrawableLeftAndRight(findViewById(R.id.tv_line_status), R.drawable.shape_online, R.mipmap.icon_arrow_bottom_small)
        } else {
            findViewById<TextView>(R.id.tv_line_status).text = getString(R.string.offline_txt)
            findViewById<TextView>(R.id.tv_online_status).setBackgroundResource(R.drawable.shape_oval_line)
            ViewUtil.setDrawableLeftAndRight(findViewById(R.id.tv_line_status), R.drawable.shape_offline, R.mipmap.icon_arrow_bottom_small)
        }
    }

    private fun initViewPager(isSelf: Boolean) {
        // The isInitialized guard means only the first call builds the pager. Later calls keep the
        // fragments that already exist.
        if(!::fragments.isInitialized){
            if(isSelf){
                // The fragment order must match the tab order, line_buy then line_sale, because
                // refreshOrderFragment picks index 0 for buy ads.
                fragments = arrayOf(FabiManagerOrderFragment.newInstance(true),FabiManagerOrderFragment.newInstance(false))
                val tabs = arrayOf(getString(R.string.line_buy), getString(R.string.line_sale))
                val adapter = MainFragmentAdapter4(supportFragmentManager, tabs, fragments)
                val viewPager = findViewById<ViewPager>(R.id.vpager)
                viewPager.adapter = adapter
                val tab = findViewById<TabLayout>(R.id.tlTabLayout)
                tab.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this,17F))
                findViewById<TabLayout>(R.id.tlTabLayout).setupWithViewPager(findViewById(R.id.vpager))
            }else{
                // Each of the two fragments gets merchantId, a flag that differs between the tabs,
                // and the shop name, or an empty string while shopDetail is null.
                fragments = arrayOf(FabiManagerOtherFragment.newsInstance(merchantId, true,shopDetail?.name ?: ""), FabiManagerOtherFragment.newsInstance(merchantId, false,shopDetail?.name ?: ""))
                val tabs = arrayOf(getString(R.string.online_buy), getString(R.string.onlien_sale))
                val adapter = MainFragmentAdapter4(supportFragmentManager, tabs, fragments)
                val viewPager = findViewById<ViewPager>(R.id.vpager)
                viewPager.adapter = adapter
                val tab = findViewById<TabLayout>(R.id.tlTabLayout)
                tab.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this,17F))
                findViewById<TabLayout>(R.id.tlTabLayout).setupWithViewPager(findViewById(R.id.vpager))
            }
        }

    }

    /**
     * type 0 asks to put an ad on or take it off the shelf, type 1 asks to delete it, and any
     * other value opens the price and pay-method editor. Each branch passes the ad to the dialog
     * layout and reads it back in the callback.
     */
    override fun showPushDialog(bean: ManagerAd, type: Int) {
        val dialog = SelfCustomDialog(this)
        when (type) {
            0 -> {
                // Example: bean.shelf == 1 uses the otc_up texts, and confirming calls
                // updateShelfStatus with true, which posts user/shelfOn. Any other shelf value
                // posts user/shelfOff.
                dialog.setDataTitle(getString(if (bean.shelf == 1) R.string.otc_up else R.string.otc_down))
                (dialog.setType(SelfCustomDialog.DIALOG_TYPE.TYPE_MSG_CONFIRM, 0) as CommonConcfirmLayout)
                        .setObject(bean)
                        .bindView(getString(if (bean.shelf == 1) R.string.otc_ad_push_txt else R.string.otc_ad_pull_txt), true, true, bean.shelf != 1)
                        .bindRight { concfirm ->
                            val adBean = concfirm.obj as ManagerAd
                            updateShelfStatus(adBean, adBean.shelf == 1)
                            dialog.dismiss()
                        }
            }
            1 -> {
                dialog.setDataTitle(getString(R.string.otc_remove))
                (dialog.setType(SelfCustomDialog.DIALOG_TYPE.TYPE_MSG_CONFIRM, 1) as CommonConcfirmLayout)
                        .setObject(bean)
                        .bindView(getString(R.string.fabi_canel_msg), true, true, false)
                        .bindRight { concfirm ->
                            val data = concfirm.obj as ManagerAd
                            cancelAd(data)
                        }
            }

            else -> {
                dialog.setDataTitle(getString(R.string.otc_update_title))
                        (dialog.setType(SelfCustomDialog.DIALOG_TYPE.TYPE_AD_UPDATE, 2) as AdUpdateLayout)
                                .setData(bean, payMethods)
                                .updateRecordList(bean.update_logs)
                                .setUpdateCallback { s, str, layout ->
                                    val data = layout.getData()
                                    // When the layout returns no ad, no request is sent and the
                                    // dialog stays open.
                                    if(data != null){
                                        updateAdPrice(data, str, s)
                                        dialog.dismiss()
                                    }
                                }
            }
        }

        // A dialog is not shown on an activity that is finishing, because its window is going
        // away.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Returns null until loadPayMethod succeeds, and after that the loaded list, which may be
     * empty.
     */
    override fun obtainMethodList(): ArrayList<OTCPayMethod>? {
        return payMethods
    }

    /**
     * 更新价格
     */
    private fun updateAdPrice(data: ManagerAd, payMethod: String, price: String) {
        // This map is sent as it is, while the other POST requests here pass their map through
        // DataUtils.getDataConverter first.
        val map = hashMapOf("id" to data.ID, "price" to price, "pay_method" to payMethod)
        showProgressDialog(true)
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/updateAd"))
                .setMthod(HttpMethod.POST)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        XjToastUtils.showToastCenter(getString(R.string.otc_price_update_success), MyApplication.getContext())
                        // type 2 refreshes the tab at index 0 and any other type refreshes index
                        // 1.
                        refreshOrderFragment(data.type == 2)
                        showProgressDialog(false)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, applicationContext)
                        }
                        showProgressDialog(false)
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                })
                .build()
                .executeIt())
    }

    /**
     * 删除广告
     */
    private fun cancelAd(data: ManagerAd) {
        // No progress dialog is shown for a delete. On success the tab for the ad's type is
        // refreshed, and on failure the server message is shown.
        val map = hashMapOf("ad_id" to data.ID)
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/cancelAd"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        refreshOrderFragment(data.type == 2)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        showToast(msg)
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .build()
                .executeIt())
    }

    /**
     * 上下架广告
     */
    private fun updateShelfStatus(data: ManagerAd, shelf: Boolean) {
        // Shows progress while the request runs. On success it refreshes the matching tab and
        // shows a push or pull toast depending on shelf; on failure it shows the server message if
        // there is one.
        val map = hashMapOf("id" to data.ID)
        showProgressDialog(true)
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl(if (shelf) "user/shelfOn" else "user/shelfOff"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        refreshOrderFragment(data.type == 2)
                        XjToastUtils.showToastCenter(getString(if (shelf) R.string.otc_push_success else R.string.otc_pull_success), MyApplication.getContext())
                        showProgressDialog(false)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, applicationContext)
                        }
                        showProgressDialog(false)
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                })
                .build()
                .executeIt())
    }

    /**
     * 提示商家被禁用、有未完成订单或已下线
     */
    private fun showForbiddenTip(type: Int) {
        // For MSG_UNAVALIBLE only part2 is colored, from part1.length to the end of the joined
        // text. For MSG_UNDEAL the colored span is wherever the formatted alert contains part1.
        // Example: part1 four characters long found at index 10 colors characters 10 to 14; a
        // missing part1 leaves the text plain.
        when (type) {
            MSG_UNAVALIBLE -> {
                val part1 = getString(R.string.fabi_forbidden_part1)
                val part2 = getString(R.string.fabi_forbidden_part2)
                val tip = SpannableString(part1 + part2)
                ViewUtil.getForground(tip, null, resources.getColor(R.color.btn_or_special), part1.length, (part1 + part2).length)
                XjToastUtils.showToastCenter(tip, this)
            }
            MSG_UNDEAL -> {
                val part1 = getString(R.string.fabi_unfinish_part)
                val alert = getString(R.string.fabi_unfinish_alert, part1)
                val tip = SpannableString(alert)
                val start = alert.indexOf(part1)
                if (start != -1) {
                    ViewUtil.getForground(tip, null, resources.getColor(R.color.special_redcolor), start, part1.length + start)
                }
                XjToastUtils.showToastCenter(tip, this)
            }
            MSG_OFFLINE -> {
                XjToastUtils.showToastCenter(getString(R.string.ad_offline_alert), this)
            }
        }
    }

    private fun initView() {
    }

    /**
     * The cast holds only in own mode, where both entries are FabiManagerOrderFragment. The
     * callers are the ad actions started from showPushDialog, whose tabs are the order fragments.
     */
    private fun refreshOrderFragment(isBuy: Boolean){
        val fragment = fragments[if(isBuy) 0 else 1]
        val manFragment = fragment as FabiManagerOrderFragment
        manFragment.onRefreshData()
    }

    /**
     * Confirming opens OTCPaySetActivity, with isMerchant set when merchant_type is not 0, and
     * then finishes this activity. If the cached merchant info is null, confirming does nothing.
     */
    private fun showSetPayDialog() {
        if (confirmDialog == null) {
            confirmDialog = SimpleConfirmDialog(this, false)
            confirmDialog!!.bindRight {
                FabitNewsActivity.getFabiInfo()?.run {
                    var intent = Intent(this@AdActivity, OTCPaySetActivity::class.java)
                    intent.putExtra("isMerchant", this.merchant_type != 0)
                    goToActivity(intent)
                    finish()
                }
            }.setMsg(getString(R.string.fabi_rebound_tip))
                    .bindBtnText(getString(R.string.dialog_cancel), getString(R.string.method_set_add))
        }
        if (!isFinishing && confirmDialog != null && !confirmDialog!!.isShowing) {
            confirmDialog!!.show()
        }
    }

    //加载支付方式
    private fun loadPayMethod(){
        // Always asks for the merchant's pay methods, with isMerchant set to "true". The response
        // is converted to a list of OTCPayMethod.
        val map = hashMapOf("isMerchant" to "true")
        disposables.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/payMethod"))
                .setMap(DataUtils.getDataConverter(map))
                .build(ConvertType.LIST, OTCPayMethod::class.java, object : ConvertCallbackImpl<ArrayList<OTCPayMethod>>() {
                    override fun onNext(data: ArrayList<OTCPayMethod>?) {
                        // A null result is stored as an empty list, which marks the load as
                        // finished for checkLoadComplete and onRetry.
                        payMethods = data ?: arrayListOf()
                        checkLoadComplete()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        // A failure shows the retry view; onRetry then reloads only if payMethods
                        // is still null.
                        showRetryView()
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                })
                .executeIt())
    }

    //加载商家的信息
    private fun loadMerchantInfo() {
        // Fetches the public profile of merchantId and parses the JSON with Gson. The status dot
        // is colored from merchant_online, which counts as offline when it is null.
        val map = hashMapOf("merchant_id" to merchantId)
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("merchantInfo"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(data: String?) {
                        val gson = Gson()
                        if (data != null) {
                            val type = object : TypeToken<FabiShopDetail>() {}.type
                            val bean = gson.fromJson<FabiShopDetail>(data, type)
                            if (bean != null) {
                                findViewById<TextView>(R.id.tv_online_status)?.run {
                                    this.setBackgroundResource(if (bean.merchant_online == true) R.drawable.shape_oval_online else R.drawable.shape_oval_line)
                                }
                            }
                            // This is called even when parsing gave null, which leaves shopDetail
                            // null, so the placeholder stays up.
                            bindShopDetail(bean)
                        }
                        checkLoadComplete()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showRetryView()
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .build()
                .executeIt())
    }

    /**
     * Example: in own mode the details arrive first while payMethods is still null, so nothing
     * happens; when the pay methods arrive this runs again and hides the placeholder. In the other
     * mode it hides as soon as shopDetail is set.
     */
    private fun checkLoadComplete(){
        if(shopDetail != null){
            if(payMethods != null || !isSelf){
                hidePlaceHolder()
            }
        }
    }

    //加载自己的广告详情
    private fun loadAdInfo() {
        // Loads the signed-in merchant's own profile; user/info takes no parameters.
        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/info"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(data: String?) {
                        val gson = Gson()
                        if(data != null){
                            val type = object : TypeToken<FabiShopDetail>() {}.type
                            val bean = gson.fromJson<FabiShopDetail>(data, type)
                            bindShopDetail(bean)
                        }
                        checkLoadComplete()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showRetryView()
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .build()
                .executeIt())
    }

    /**
     * 展示商家基本信息
     */
    private fun bindShopDetail(shopDetail: FabiShopDetail?) {
        // A null detail skips all view binding, but shopDetail is still set to null at the end.
        // The click listeners are set again on each bind and read the values of this detail.
        shopDetail?.run {
            findViewById<FrameLayout>(R.id.layout_chat).setOnClickListener {
                //这是去聊天列表
                val intent = Intent(this@AdActivity, ChatListActivity::class.java)
                intent.putExtra("buy_reply", this.buy_reply)
                intent.putExtra("sell_reply", this.sell_reply)
                goToActivity(intent)
            }
            findViewById<TextView>(R.id.tv_rating).setOnClickListener { _ ->
                val intent = Intent(this@AdActivity, EvalueListActivity::class.java)
                intent.putExtra("score", score)
                goToActivity(intent)
            }
            if (isSelf) {
                val rating = getString(R.string.my_socre)
                // Example: a 5-character my_socre label and score "4.9" give a 9-character string.
                // Color and size apply from index 6 to 9, so only the number is styled.
                val score = "$rating " + score
                val ratingStr = SpannableString(score)
                findViewById<TextView>(R.id.tv_rating).forgroundSpanBack(rating.length + 1, score.length, ratingStr, resources.getColor(R.color.btn_or_special))
                findViewById<TextView>(R.id.tv_rating).partSizeBack(rating.length + 1, score.length, ratingStr, ScreenUtil.dip2px(this@AdActivity, 14f))
                findViewById<TextView>(R.id.tv_rating).text = ratingStr
                findViewById<TextView>(R.id.tv_rating).visit()
            } else {
                findViewById<TextView>(R.id.tv_rating).hide(true)
            }
            // The avatar shows the first character of the shop name.
            findViewById<TextView>(R.id.tv_head).text = name.get(0).toString()

            // Grade 1 gets the gold icon and grade 2 the other icon. Any other grade, including
            // null, passes 0 as the drawable.
            ViewUtil.setDrawableRight(findViewById<TextView>(R.id.tv_title),
                    if (merchant_grade != null && merchant_grade == 1) {
                        R.mipmap.icon_otc_gold
                    } else if (merchant_grade != null && merchant_grade == 2) {
                        R.mipmap.icon_otc_yin
                    } else {
                        0
                    })
            findViewById<TextView>(R.id.tv_title).text = name

            // An empty avg_time shows as "0". Only the first avg_times.length characters are
            // styled, so fabi_ad_lettime must start with the value.
            val avg_times = if (TextUtils.isEmpty(avg_time)) "0" else avg_time!!
            val letTime = SpannableString(getString(R.string.fabi_ad_lettime, avg_times))
            ViewUtil.setPartTextSize2(letTime, 0, avg_times.length, ScreenUtil.dip2px(applicationContext, 14f))
            ViewUtil.getForground(letTime, null, resources.getColor(R.color.font_b1), 0, avg_times.length)
            findViewById<AppCompatTextView>(R.id.tv_let_time).text = letTime

            val deposit = DataUtils.addThousandSeparator(cash_deposit)
            val promise = SpannableString(getString(R.string.fabi_ad_promise, deposit, asset))
            // The leading deposit.length characters are styled, so fabi_ad_promise must begin with the
            // separated deposit amount.
            ViewUtil.setPartTextSize2(promise, 0, deposit.length, ScreenUtil.dip2px(applicationContext, 14f))
            ViewUtil.getForground(promise, null, resources.getColor(R.color.font_b1), 0, deposit.length)
            findViewById<AppCompatTextView>(R.id.tv_promise_money).text = promise

            val style = getString(R.string.fabi_ad_count, buy_count, sell_count)
            val showCount = SpannableString(style)
            // The styled length takes both counts plus 4 characters, so the format must begin with
            // both counts and 4 characters of text between or around them. Example: buy_count "12"
            // and sell_count "3" style the first 7 characters.
            ViewUtil.setPartTextSize2(showCount, 0, buy_count.length + sell_count.length + 4, ScreenUtil.dip2px(applicationContext, 14f))
            ViewUtil.getForground(showCount, null, resources.getColor(R.color.font_b1), 0, buy_count.length + sell_count.length + 4)
            findViewById<AppCompatTextView>(R.id.deal_num).text = showCount

            val showRatewStr = getString(R.string.fabi_ad_rate, finished_count, finished_rate + "%")
            val showRate = SpannableString(showRatewStr)
            // Same pattern as above, with the rate followed by a percent sign. Example:
            // finished_count "20" and finished_rate "95" give 2 + 3 + 4 = 9 styled characters.
            ViewUtil.setPartTextSize2(showRate, 0, finished_count.length + (finished_rate + "%").length + 4, ScreenUtil.dip2px(applicationContext, 14f))
            ViewUtil.getForground(showRate, null, resources.getColor(R.color.font_b1), 0, finished_count.length + (finished_rate + "%").length + 4)
            findViewById<AppCompatTextView>(R.id.deal_rate).text = showRate
        }
        // The field is assigned after binding, so the checkLoadComplete call that follows in each
        // loader sees the new value.
        this.shopDetail = shopDetail
    }

    override fun needNetUpdateReceiver(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }



}
