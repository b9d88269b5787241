/*
 * Lists the signed-in user's OTC payment methods in three sections, bank, zhi and wx. The user can
 * switch each method on or off, delete it, view its code image, or open OTCPayMethodAddActivity to
 * add one. On create, two GET requests run: user/info for the per-view limits and user/payMethod
 * for the list, and refreshStateViews combines their recorded statuses to pick the retry, no-data
 * or content state. Each list reply wipes and rebuilds the rows through setContainerView, whose
 * switch and delete handlers call setMethodEnable or delMethod, which end by reloading or
 * redrawing. A merchant can flip between a personal and a merchant view, which restarts this same
 * activity with new extras; merchantMode and merchantFlag together then pick the limit, the
 * request parameter and which name fields are shown.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.widget.CommonConcfirmLayout
import com.calvonix.zcoin.otc.widget.OTCMethodAddDialog
import com.calvonix.zcoin.otc.widget.SelfCustomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CodeDIalog
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.XTextView

import io.reactivex.disposables.CompositeDisposable

import org.json.JSONObject

/**
 * Each section layout holds two fixed children ahead of its method rows, so childCount - 2 is the
 * number of rows throughout, and loadPayMethod removes only from index 2 onward to keep those two
 * in place.
 */
class OTCPaySetActivity : BaseKtActivity() {
    private var methodAddDialog: OTCMethodAddDialog? = null
    private var codeDialog: CodeDIalog? = null
    private var selfCustomDialog: SelfCustomDialog? = null
    /**
     * True only when the intent asked for merchant handling with isMerchant and fabiInfo reports
     * merchant_online; it stays false when fabiInfo is null.
     */
    private var merchantMode = false
    /**
     * Which of the two views a merchant sees, read from merchant_flag with default true. It only
     * counts together with merchantMode: merchantFlag true with merchantMode false still uses
     * personLimit and sends no isMerchant parameter.
     */
    private var merchantFlag = false
    /**
     * Section containers for bank, zhi and wx rows, looked up once on first use; every row added
     * by setContainerView goes into one of these.
     */
    private val bankLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_bank)
    }
    private val zhiLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_zhi)
    }
    private val wxLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_wx)
    }
    /**
     * Holds every request started here so onDestroy can clear them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Request states read by refreshStateViews: -2 while in flight, -1 after a failure, 0 for
     * success (for methodStatus an empty list), 1 for a non-empty method list.
     */
    private var infoStatus = -2
    private var methodStatus = -2
    /**
     * Built on the first toolbar tap, so its text colours follow merchantFlag at that moment;
     * merchantFlag is only assigned in onCreate, since switching views restarts the activity.
     */
    private val popupWindow: PopupWindow by lazy {
        createPopupWindow()
    }
    /**
     * Per-view caps on rows per section, overwritten by loadUserInfo; 3 applies until that reply
     * arrives.
     */
    private var personLimit = 3
    private var merchantLimit = 3

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * Switches views by starting a fresh copy of this activity and finishing the current one: flag
     * 0 asks for the personal view (merchant_flag false), any other value for the merchant view.
     * isMerchant is always true, so the new copy enters merchantMode again if fabiInfo still
     * reports the merchant online.
     */
    private fun startWithMerchantFlag(flag:Int) {
        if (flag == 0) {
            val intent = Intent(this@OTCPaySetActivity, OTCPaySetActivity::class.java)
            intent.putExtra("merchant_flag", false)
            intent.putExtra("isMerchant", true)
            startActivity(intent)
            finishIt()
        }else {
            val intent = Intent(this@OTCPaySetActivity, OTCPaySetActivity::class.java)
            intent.putExtra("merchant_flag", true)
            intent.putExtra("isMerchant", true)
            startActivity(intent)
            finishIt()
        }
    }

    /**
     * Dropdown for switching views; the current view's entry is tinted btn_or_special and the
     * other font_b1. A background drawable plus outside-touch lets a tap outside dismiss it, and
     * dismissal restores the window alpha that the toolbar handler dimmed.
     */
    private fun createPopupWindow(): PopupWindow {
        val popupView = PopupWindow(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_otcset_dialog, null, false)
        val personTxt = contentView.findViewById<TextView>(R.id.tv_person)
        val mchTxt= contentView.findViewById<TextView>(R.id.tv_merchant)
        popupView.run {
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            setOnDismissListener {
                setWindowAlpha(1.0f)
            }
            setContentView(contentView)
            personTxt.setOnClickListener {
                //切换视图
               startWithMerchantFlag(0)
            }
            mchTxt.setOnClickListener {
                //切换视图
               startWithMerchantFlag(1)
            }
            if (merchantFlag) {
                personTxt.textColor(R.color.font_b1)
                mchTxt.textColor(R.color.btn_or_special)
            }else {
                personTxt.textColor(R.color.btn_or_special)
                mchTxt.textColor(R.color.font_b1)
            }

            // Wrap content in both directions so the popup sizes itself to the two entries.
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
        }
        return popupView
    }

    /**
     * Everything after the content view and placeholder colour depends on
     * FabitNewsActivity.getFabiInfo(); when it returns null, no toolbar, requests or listeners are
     * set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_add)
        initPlaceColor(resources.getColor(R.color.main_bg))
        val fabiInfo = FabitNewsActivity.getFabiInfo()
        if (fabiInfo != null) {
            merchantMode = intent.getBooleanExtra("isMerchant",false) && fabiInfo.merchant_online
            merchantFlag = intent.getBooleanExtra("merchant_flag",true)
            //商户出现
            if (merchantMode) {
                // In merchant mode the right toolbar item names the current view (method_merchant
                // or method_personal), and tapping it dims the window to 0.3 and drops the popup
                // below that item.
                if (merchantFlag) {
                    initToolbar(null, getString(R.string.me_pay),
                        R.mipmap.icon_return_back, null, getString(R.string.method_merchant), R.color.font_b1
                    ) {
                        //点击弹出menu
                        if (merchantFlag) {
                            setWindowAlpha(0.3f)
                            popupWindow.showAsDropDown(findViewById(R.id.base_header_txt_right),0,0)
                        }
                    }
                } else {
                    initToolbar(null, getString(R.string.me_pay),
                        R.mipmap.icon_return_back, null, getString(R.string.method_personal), R.color.font_b1
                    ) {
                        //点击弹出menu
                        if (!merchantFlag) {
                            setWindowAlpha(0.3f)
                            popupWindow.showAsDropDown(findViewById(R.id.base_header_txt_right),0,0)
                        }
                    }
                }
                // Styles the right toolbar item as a selector: 16sp text with a down arrow drawn
                // to its right, spaced 10dp.
                findViewById<TextView>(R.id.base_header_txt_right).run {
                    textSize = 16f
                    compoundDrawablePadding = ScreenUtil.dip2px(this@OTCPaySetActivity, 10f)
                    imgToRight(R.mipmap.icon_arrow_bottom)
                }
            } else {
                // Non-merchant users get a plain toolbar with no view switch.
                initToolbar(null, getString(R.string.me_pay),
                    R.mipmap.icon_return_back, null, null, null)
            }
            // Both requests start together; the loading placeholder stays until refreshStateViews
            // sees their results.
            showLoadding()
            loadUserInfo()
            loadPayMethod()
            // Pull-to-refresh reloads only the method list, not the limits.
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
                .setOnRefreshListener {
                    loadPayMethod()
                }
            findViewById<ProgressButton>(R.id.tv_go).run {
                setOnClickListener {
                    showAddMethodDialog()
                }
            }
        }

    }

    /**
     * Dismisses any dialog still showing and clears pending requests, so no callback touches this
     * activity's views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        methodAddDialog?.run {
            if (isShowing) dismiss()
        }
        methodAddDialog = null
        codeDialog?.run {
            if (isShowing) dismiss()
        }
        codeDialog = null
        disposables?.clear()
    }

    /**
     * On coming back to this screen, for example after adding a method in OTCPayMethodAddActivity,
     * shows the refresh spinner and reloads the list.
     */
    override fun onRestart() {
        super.onRestart()
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.setRefreshing(true)
        loadPayMethod()
    }

    /**
     * User info is refetched only if it failed; the method list is always refetched.
     */
    override fun onRetry() {
        super.onRetry()
        if (infoStatus == -1) {
            loadUserInfo()
        }
        loadPayMethod()
    }

    /**
     * Inflates one row for target and appends it to the section chosen by target.type (0 bank, 1
     * zhi, 2 wx); any other type adds nothing. The switch shows on when status is 0, so status 0
     * means enabled. All three branches wire the same switch and delete handlers.
     */
    fun setContainerView(target: OTCPayMethod) {
        when (target.type) {
            0 -> {
                //bank
                val bankview = LayoutInflater.from(this).inflate(R.layout.layout_otc_method_single, null, false)
                val bankNameTxt = bankview.findViewById<TextView>(R.id.tv_name)
                val bankNoTxt = bankview.findViewById<TextView>(R.id.tv_seond)
                val bankImg = bankview.findViewById<ImageView>(R.id.img_method)
                val open = bankview.findViewById<ImageView>(R.id.oepn_swift)
                val del = bankview.findViewById<TextView>(R.id.fl_del)
                setSwitchImage(open, target.status == 0)
                // Delete goes through showDeleteConfirm, which refuses while the method is enabled
                // (status 0).
                del.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                    override fun singleClick() {
                        showDeleteConfirm(target.ID, target.status == 0)
                    }
                })
                // Toggling an enabled method whose hide_ad is true asks for confirmation first.
                // Otherwise the switch is disabled and a progress dialog is shown until
                // setMethodEnable's reply. isTrue is status != 0, so a disabled method (status 1)
                // is switched on and an enabled one switched off.
                open.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                    override fun singleClick() {
                        if (target.status == 0 && target.hide_ad) {
                            confirmDisableMethod(target, open)
                        } else {
                            open.isEnabled = false
                            showProgressDialog(true)
                            setMethodEnable(target.status != 0, target.ID, open, target)
                        }
                    }
                })
                bankNameTxt.text = target.name
                // Second line shows the bank, two spaces, then the card number in parentheses.
                bankNoTxt.text = target.bank + "  (" + target.card_no + ")"
                getBankContainer().addView(bankview)
                // Bank rows hide the image, so only zhi and wx rows offer a code image.
                bankImg.visibility = View.GONE
            }
            1 -> {
                val zhiview = LayoutInflater.from(this).inflate(R.layout.layout_otc_method_single, null, false)
                val zhiNameTxt = zhiview.findViewById<TextView>(R.id.tv_name)
                val zhiIdTxt = zhiview.findViewById<TextView>(R.id.tv_seond)
                val zhiImg = zhiview.findViewById<ImageView>(R.id.img_method)
                val open = zhiview.findViewById<ImageView>(R.id.oepn_swift)
                val del = zhiview.findViewById<TextView>(R.id.fl_del)
                setSwitchImage(open, target.status == 0)
                del.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                    override fun singleClick() {
                        showDeleteConfirm(target.ID, target.status == 0)
                    }
                })
                open.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                    override fun singleClick() {
                        if (target.status == 0 && target.hide_ad) {
                            confirmDisableMethod(target, open)
                        } else {
                            open.isEnabled = false
                            showProgressDialog(true)
                            setMethodEnable(target.status != 0, target.ID, open, target)
                        }
                    }
                })
                // In the merchant view the raw alipay_name is shown; otherwise it goes through
                // StringUtil.replaseNull with target.name as the second argument.
                zhiNameTxt.text = if (merchantFlag&&merchantMode) target.alipay_name else StringUtil.replaseNull(target.alipay_name,target.name)
                zhiIdTxt.text = target.alipay_account
                // Tapping the image opens alipay_img in the shared code dialog; showCodeDialog
                // ignores an empty URL.
                zhiImg.setOnClickListener { showCodeDialog(target.alipay_img) }
                getZhiContainer().addView(zhiview)
            }
            2 -> {
                val wxview = LayoutInflater.from(this).inflate(R.layout.layout_otc_method_single, null, false)
                val wxNameTxt = wxview.findViewById<TextView>(R.id.tv_name)
                val wxIdTxt = wxview.findViewById<TextView>(R.id.tv_seond)
                val wxImg = wxview.findViewById<ImageView>(R.id.img_method)
                val open = wxview.findViewById<ImageView>(R.id.oepn_swift)
                val del = wxview.findViewById<TextView>(R.id.fl_del)
                setSwitchImage(open, target.status == 0)
                del.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                    override fun singleClick() {
                        showDeleteConfirm(target.ID, target.status == 0)
                    }
                })
                open.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                    override fun singleClick() {
                        if (target.status == 0 && target.hide_ad) {
                            confirmDisableMethod(target, open)
                        } else {
                            open.isEnabled = false
                            showProgressDialog(true)
                            setMethodEnable(target.status != 0, target.ID, open, target)
                        }
                    }
                })
                // Same name rule as the zhi row, using wechat_name and wechat_img.
                wxNameTxt.text = if (merchantFlag&&merchantMode) target.wechat_name else StringUtil.replaseNull(target.wechat_name,target.name)
                wxIdTxt.text = target.wechat_account
                wxImg.setOnClickListener { view -> showCodeDialog(target.wechat_img) }
                getWxContainer().addView(wxview)
            }
        }
    }

    /**
     * Sends the switch request for method id: payMethodSwitchOn when isTrue, payMethodSwitchOff
     * otherwise. Callers disable view and show a progress dialog first; both onFailed and onNext
     * re-enable the view and hide the dialog.
     */
    fun setMethodEnable(isTrue: Boolean, id: String, view: ImageView, bean: OTCPayMethod) {
        val data = HashMap<String, String>()
        data["id"] = id
        disposables.add(HttpProxy.createBuilder()
            .setUrl(if (isTrue) Constants.getOTCUrl("user/payMethodSwitchOn")
            else Constants.getOTCUrl("user/payMethodSwitchOff"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(data))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                    view?.isEnabled = true
                    showProgressDialog(false)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                // On success the local bean status is updated to match (0 on, 1 off). Switching on
                // reloads the whole list to redraw. Switching off only flips this row's image, and
                // the row's handlers read the updated bean.status on the next tap.
                override fun onNext(t: String?) {
                    showProgressDialog(false)
                    view?.isEnabled = true
                    bean?.status = if (isTrue) 0 else 1
                    if (isTrue) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.setRefreshing(true)
                        loadPayMethod()
                    } else {
                        view?.run {
                            setSwitchImage(this, false)
                        }
                    }

                }
            })
            .build()
            .executeIt())
    }

    /**
     * Reuses one CodeDIalog: the first call creates it with url, and later calls only swap its
     * image. Nothing happens for a null or empty url, and show is skipped while finishing or
     * already visible.
     */
    fun showCodeDialog(url: String?) {
        if (TextUtils.isEmpty(url)) return
        if (codeDialog == null) {
            codeDialog = CodeDIalog(this, url!!)
        } else {
            codeDialog?.updateImageView(url!!)
        }
        codeDialog?.run {
            if (!isFinishing && !isShowing) {
                show()
            }
        }
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing) return
    }

    /**
     * Dims or restores the whole activity window by writing its attributes back: 0.3 while the
     * popup is open, 1.0 on dismiss.
     */
    private fun setWindowAlpha(alpha:Float) {
        val params = window?.attributes
        params?.run {
            this.alpha = alpha
            window?.attributes = this
        }
    }

    /**
     * notDelete is the method's enabled state. An enabled method only gets the
     * method_abundon_alert toast, so it must be switched off before it can be deleted.
     */
    private fun showDeleteConfirm(methodId: String?, notDelete: Boolean) {
        if (notDelete) {
            XjToastUtils.showToastCenter(
                getString(R.string.method_abundon_alert),
                applicationContext)
            return
        }
        if (selfCustomDialog == null) {
            selfCustomDialog = SelfCustomDialog(this)
        }
        // When getView finds no layout, one is created with setType and wired: its message is
        // confirm_del_alert and its right button passes the stored mData to delMethod. On later
        // deletes only setData runs on the existing layout, replacing the stored id, so the same
        // binding deletes the newly chosen method.
        selfCustomDialog?.run {
                (getView(SelfCustomDialog.DIALOG_TYPE.TYPE_MSG_CONFIRM, 0) as CommonConcfirmLayout?)?.setData(methodId)
                    ?: (setType(SelfCustomDialog.DIALOG_TYPE.TYPE_MSG_CONFIRM, 0) as CommonConcfirmLayout).setData(methodId)
                        .bindRight {
                            delMethod(it.mData)
                        }.bindView(getString(R.string.confirm_del_alert),
                            true, true, true)
                if (!isFinishing && !isShowing) {
                    show()
                }
        }


    }

    /**
     * true shows the on image, false the off image; a row is on when its status is 0.
     */
    private fun setSwitchImage(view: ImageView, boolean: Boolean) {
        view.setImageResource(if (boolean) R.mipmap.on else R.mipmap.off)
    }

    /**
     * Asks for confirmation before switching off an enabled method whose hide_ad is true, then
     * runs the same steps as a direct toggle. A new dialog is built on each call and is not shown
     * while finishing.
     */
    private fun confirmDisableMethod(payMethod: OTCPayMethod, open: ImageView) {
        val dialog = SimpleConfirmDialog(this, false)
        dialog.bindBoldView(getString(R.string.otc_method_disable_alert),
            true, true)
            .bindBtnRightTxt(getString(R.string.confirm_txt2))
            .bindRight {
                open.isEnabled = false
                showProgressDialog(true)
                setMethodEnable(payMethod.status != 0, payMethod.ID, open, payMethod)
            }
        if (!isFinishing) dialog.show()
    }

    /**
     * Merges infoStatus and methodStatus into one placeholder state. The spinner stops only once
     * neither request is pending. Any failure shows retry; otherwise, once user info succeeded, an
     * empty list shows no-data and a non-empty one hides the placeholder. For example, info 0 with
     * methods -2 changes nothing, info 0 with methods 1 hides it, and info -1 with methods 1 shows
     * retry.
     */
    private fun refreshStateViews() {
        if (infoStatus != -2 && methodStatus != -2) {
            findViewById<SwipeRefreshLayout?>(R.id.swipe_layout)?.setRefreshing(false)
        }
        if (infoStatus == -1 || methodStatus == -1) {
            showRetryView()
        } else if (infoStatus >= 0) {
            if (methodStatus == 0) {
                showNodataView()
            } else if (methodStatus > 0) {
                hidePlaceHolder()
            }
        }
    }

    /**
     * Opens OTCPayMethodAddActivity for the type picked in methodAddDialog; a null type only shows
     * the please_check_method toast. An unknown type sends an empty delayedMethod.
     */
    private fun addMethodGo(methodType: Int?) {
        if (methodType == null) {
            XjToastUtils.showToastCenter(getString(R.string.please_check_method),
                applicationContext)
        } else {
            val intent = Intent(this, OTCPayMethodAddActivity::class.java)
            var methodName: String? = null
            methodName = when (methodType) {
                0 -> getString(R.string.otc_method_bank)

                1 -> getString(R.string.otc_method_zhi)

                2-> getString(R.string.otc_method_wx)

                else-> ""
            }
            // Each isXxxHas flag says that section is full for the current view. For example, with
            // limit 3 a bank container of 5 children holds 3 rows, so isBankHas is true; with 4
            // children it is false.
            val realLimit = if (merchantFlag&&merchantMode) merchantLimit else personLimit
            intent.putExtra("delayedMethod", methodName)
            intent.putExtra("isBankHas",getBankContainer().childCount - 2 >= realLimit)
            intent.putExtra("isZhiHas",getZhiContainer().childCount - 2 >= realLimit)
            intent.putExtra("isWxHas",getWxContainer().childCount - 2 >= realLimit)
            intent.putExtra("isMerchant",merchantFlag&&merchantMode)
            goToActivity(intent)
            // The picker is dismissed only after the add screen has been started.
            methodAddDialog?.dismiss()
        }
    }

    override fun loadBottomView(): Int {
        return R.layout.otc_pay_bottom
    }

    private fun getBankContainer(): ViewGroup {
        return bankLayout
    }

    private fun getZhiContainer(): ViewGroup {
        return zhiLayout
    }

    private fun getWxContainer(): ViewGroup {
        return wxLayout
    }

    /**
     * Fetches the per-view limits; infoStatus is reset to pending first so refreshStateViews waits
     * for this reply.
     */
    private fun loadUserInfo() {
        infoStatus = -2

        disposables?.add(HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/info"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    infoStatus = -1
                    XjToastUtils.showToastCenter(msg)
                    refreshStateViews()
                }

                // A null body leaves infoStatus pending. The status is set and the views refreshed
                // before the body is parsed. optInt yields 0 when a key is missing or not numeric,
                // which replaces the default limit of 3.
                override fun onNext(t: String?) {
                    t?.run {
                        infoStatus = 0
                        refreshStateViews()
                        val json = JSONObject(t)
                        personLimit = json.optInt("pay_method_limit")
                        merchantLimit = json.optInt("merchant_pay_method_limit")
                        updateTipText()
                    }
                }

                override fun onComplete() {
                }

                // Nothing is done here; loadPayMethod's callback handles expiry with goLogin.
                override fun onTokenExpired(code: Int) {
                }
            })
            .build()
            .executeIt())
    }

    /**
     * Reuses one OTCMethodAddDialog. The limit for the current view is passed when it is first
     * built, and the per-section row counts (childCount - 2) are refreshed before every show.
     * Choosing a type calls addMethodGo.
     */
    private fun showAddMethodDialog() {

        if (null == methodAddDialog) {
            //bank zhi wx
            methodAddDialog = OTCMethodAddDialog(
                this@OTCPaySetActivity,
                { methodType -> addMethodGo(methodType) },
                if (merchantFlag&&merchantMode)merchantLimit else personLimit
            )
        }
        methodAddDialog?.run {
            updateCountView(
                getBankContainer().childCount - 2,
                getZhiContainer().childCount - 2,
                getWxContainer().childCount - 2
            )
            if (!isFinishing && !isShowing) {
                show()
            }
        }

    }

    /**
     * Makes the tip visible and fills otc_set_tip with the limit for the current view; called once
     * loadUserInfo has the limits.
     */
    private fun updateTipText() {
        val tvTip = findViewById<XTextView>(R.id.tv_tip)
        tvTip.visit()
        if (merchantMode&&merchantFlag) {
            tvTip.text = getString(R.string.otc_set_tip, merchantLimit)
        }else {
            tvTip.text = getString(R.string.otc_set_tip, personLimit)
        }
    }

    private fun loadPayMethod() {
        // data also marks the view: it holds isMerchant=true only in the merchant view and stays
        // null for the personal view, which onNext checks later.
        var data:HashMap<String,String>?=null
        if (merchantMode&&merchantFlag) {
            data = HashMap()
            data.put("isMerchant","true")
        }else {
            data = null
        }
        // Marks the list as pending so refreshStateViews keeps the spinner until this reply.
        methodStatus = -2
        disposables?.add(HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(Constants.getOTCUrl("user/payMethod"))
            .setMap(DataUtils.getDataConverter(data))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    methodStatus = -1
                    refreshStateViews()
                    if (msg!=null) {
                        showToast(msg)
                    }
                }

                // Sends the user to login and leaves the retry placeholder behind.
                override fun onTokenExpired(code: Int) {
                    goLogin()
                    showRetryView()
                }

                override fun onComplete() {
                }

                // Rebuilds every section: rows after the two fixed children are removed before
                // parsing, so a null or empty list leaves all three sections empty.
                override fun onNext(t: String?) {
                    val type = object : TypeToken<ArrayList<OTCPayMethod>>() {}.type
                    if (getBankContainer().childCount > 2) getBankContainer().removeViews(
                        2,
                        getBankContainer().childCount - 2
                    )
                    if (getZhiContainer().childCount > 2) getZhiContainer().removeViews(
                        2,
                        getZhiContainer().childCount - 2
                    )
                    if (getWxContainer().childCount > 2) getWxContainer().removeViews(
                        2,
                        getWxContainer().childCount - 2
                    )
                    var list: ArrayList<OTCPayMethod>?
                    list = Gson().fromJson<ArrayList<OTCPayMethod>>(
                        t,
                        type
                    )
                    // Only the personal-view list is handed to FabitNewsActivity.setMMethodList;
                    // the merchant list stays local.
                    if (null == data) {
                        FabitNewsActivity.setMMethodList(list)
                    }
                    for (bean in list ?: emptyList<OTCPayMethod>()) {
                        setContainerView(bean)
                    }
                    // A null or empty list becomes 0 (no-data), anything else 1.
                    methodStatus = if (list == null || list.isEmpty()) 0 else 1
                    refreshStateViews()
                    val bankCount = getBankContainer().childCount - 2
                    val zhiCount = getZhiContainer().childCount - 2
                    val wxCount = getWxContainer().childCount - 2
                    // The add button is disabled once every section holds the limit of the
                    // current view.
                    val limit = if (merchantFlag&&merchantMode) merchantLimit else personLimit
                    // With limit 3, counts of 3, 3 and 2 keep the button enabled; 3, 3 and 3
                    // disable it.
                    findViewById<ProgressButton>(R.id.tv_go).isEnabled =
                        !(bankCount >= limit && zhiCount >= limit && wxCount >= limit)
                    updateTitles()
                }
            })
            .build()
            .executeIt()
        )
    }

    /**
     * Each section header gets the no_data suffix in parentheses while that section has no rows
     * beyond its two fixed children.
     */
    private fun updateTitles() {
        if (getBankContainer().childCount > 2) {
            findViewById<TextView>(R.id.tv_bank_name).text =
                getString(R.string.otc_method_bank)
        } else {
            findViewById<TextView>(R.id.tv_bank_name).text =
                getString(R.string.otc_method_bank)+" (" + getString(R.string.no_data) + ")"
        }
        if (getZhiContainer().childCount > 2) {
            findViewById<TextView>(R.id.tv_zhi_name).text =
                getString(R.string.otc_method_zhi)
        } else {
            findViewById<TextView>(R.id.tv_zhi_name).text =
                getString(R.string.otc_method_zhi) + " (" +getString(R.string.no_data) + ")"
        }
        if (getWxContainer().childCount > 2) {
            findViewById<TextView>(R.id.tv_wx_name).text =
                getString(R.string.otc_method_wx)
        } else {
            findViewById<TextView>(R.id.tv_wx_name).text =
                getString(R.string.otc_method_wx) + " ("+ getString(R.string.no_data) + ")"
        }
    }

    /**
     * Deletes method id with a POST to user/deletePayMethod; a null or empty id does nothing. On
     * success it shows oper_success, turns on the spinner and reloads the list. On failure it
     * shows any message, hides the progress dialog and stops the spinner.
     */
    fun delMethod(id: String?) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        val data = java.util.HashMap<String, String>()
        data["id"] = id!!
        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/deletePayMethod"))
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(data))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg,applicationContext)
                    }
                    showProgressDialog(false)
                    findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.isRefreshing = false
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                    showProgressDialog(false)
                    findViewById<SwipeRefreshLayout>(R.id.swipe_layout)?.run {
                        setRefreshing(true)
                    }
                    loadPayMethod()
                }
            })
            .build()
            .executeIt())
    }
}
