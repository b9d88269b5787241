/*
 * Drives the profile panel of the exchange screen: it finds the panel's views, handles their
 * clicks by id, and redraws login, UID, VIP and identity state from the global user info held by
 * MyApplication. Navigation is handed to MeCallback through unLoginGo, which always receives a
 * login flag, so the callback decides what happens for logged-out users. refreshUserData redraws
 * from the cached user first and then again after a server refresh. reqCheck stores the OTC check
 * result in the static FabitNewsActivity.fabiInfo, which the transfer click later reads. The owner
 * should call releaseSource when the panel goes away, so the pending request is disposed and the
 * callback is dropped.
 */
package com.calvonix.zcoin.exchange

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.activites.ActivityMainActivity
import com.calvonix.zcoin.activites.invite_return.InviteNewActivity
import com.calvonix.zcoin.activites.libbao.LibMainActivity
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity
import com.calvonix.zcoin.activites.mine.MiningMainActivity
import com.calvonix.zcoin.activites.newhand.MyCardActivity
import com.calvonix.zcoin.activites.red_paper.RedPaperActivity
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.SingleClickCallback
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.otc.bean.FabiCheckBean
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.ui.activity.OTCPaySetActivity
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.personal.activity.CommonListActivity
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.personal.activity.CommunityActivity
import com.calvonix.zcoin.personal.activity.ExchangeActivity
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2
import com.calvonix.zcoin.personal.activity.IdentityShowActiivty
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.personal.activity.InviteWebAcitivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.personal.activity.SafeActivity
import com.calvonix.zcoin.personal.activity.SettingActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.BorderTextView
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import io.reactivex.disposables.Disposable

/**
 * The instance registers itself as the click listener of every panel view, and singleClick is its
 * override that handles those clicks by view id.
 */
class MeHelper(me_layout: View, callback: MeCallback?) : SingleClickCallback("") {

    /**
     * Holds the handle of the latest request started by refreshUserData or reqCheck; both write
     * this one field, so only the most recent request can be disposed by releaseSource.
     */
    private var disposable: Disposable? = null
    /**
     * Built lazily on the first security prompt and then reused, so repeated prompts share one
     * dialog.
     */
    private var confirmDialog: SimpleConfirmDialog? = null

    var me_layout: View
    var callback: MeCallback? = null
    /**
     * These view references are nullable so releaseSource can clear some of them, after which the
     * ?. calls on them simply do nothing.
     */
    private var loginText: TextView? = null
    private var uidText: TextView? = null
    private var nightImage: ImageView? = null
    private var identityStatus: BorderTextView? = null
    private var vipText: TextView? = null
    private var vipLeftImage: ImageView? = null

    var count = 1

    init {
        this.me_layout = me_layout
        this.callback = callback

        loginText = me_layout.findViewById(R.id.tv_login)
        uidText = me_layout.findViewById(R.id.tv_uid)
        nightImage = me_layout.findViewById(R.id.tv_ck_night)
        identityStatus = me_layout.findViewById(R.id.tv_identity_status)
        vipText = me_layout.findViewById(R.id.tv_vip)
        vipLeftImage = me_layout.findViewById(R.id.iv_vip_left)

        // Views registered directly here must exist in me_layout, because calling
        // setOnClickListener on a missing view fails with a null pointer during construction.
        me_layout.findViewById<ImageView>(R.id.tv_ck_night).setOnClickListener(this)
        loginText?.setOnClickListener(this)

        me_layout.findViewById<TextView>(R.id.tv_safe).setOnClickListener(this)
        me_layout.findViewById<TextView>(R.id.tv_transfer).setOnClickListener(this)
        me_layout.findViewById<LinearLayout>(R.id.fl_identity).setOnClickListener(this)
        me_layout.findViewById<TextView>(R.id.tv_node).setOnClickListener(this)
        me_layout.findViewById<LinearLayout>(R.id.fl_activity).setOnClickListener(this)
        me_layout.findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        me_layout.findViewById<TextView>(R.id.tv_commu).setOnClickListener(this)
        me_layout.findViewById<TextView>(R.id.tv_help).setOnClickListener(this)
        me_layout.findViewById<TextView>(R.id.tv_setting).setOnClickListener(this)
        me_layout.findViewById<View>(R.id.tv_kefu).setOnClickListener(this)
        me_layout.findViewById<View>(R.id.tv_card).setOnClickListener(this)
        me_layout.findViewById<View>(R.id.tv_redeem).setOnClickListener(this)
        uidText?.setOnClickListener(this)
    }

    /**
     * The dialog needs an Activity, taken from the callback when it is an Activity or a Fragment;
     * for any other callback the dialog stays null and no prompt appears. isSetPwd true asks the
     * user to set the asset password, false asks for identity verification.
     */
    private fun showSecurityDialog(isSetPwd: Boolean) {
        if (confirmDialog == null) {
            var activity: Activity? = null
            if (callback is Activity) {
                activity = callback as Activity
            } else if (callback is Fragment) {
                activity = (callback as Fragment).activity
            }
            if (activity != null) {
                confirmDialog = SimpleConfirmDialog(activity, false)
            }
        }

        confirmDialog?.apply {
            val dialog: SimpleConfirmDialog
            if (isSetPwd) {
                dialog = bindBtnRightTxt(MyApplication.context?.getString(R.string.method_set_add) ?: "").bindView(
                    MyApplication.context?.getString(R.string.unsetpwd_alert) ?: "", true, true, false
                )
            } else {
                dialog = bindBtnRightTxt(MyApplication.context?.getString(R.string.identity_go) ?: "")
                    .bindView(MyApplication.context?.getString(R.string.unidentiy_oper_alert) ?: "", true, true, false)
            }
            // The right button opens the matching setup screen and passes the callback's current
            // login state.
            dialog.bindRight {
                callback?.apply {
                    if (isSetPwd) {
                        unLoginGo(AssetPwdActivity::class.java, callback!!.isLogin())
                    } else {
                        unLoginGo(NewIdentityActiivity::class.java, callback!!.isLogin())
                    }
                }
            }
            // Guards against calling show a second time while the reused dialog is already on
            // screen.
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * @return:当前用户信息是否存在
     */
    private fun checkUserInfo(userInfo: UserInfo?): Boolean {
        // A missing user is treated as logged out, so the callback is asked to route to login
        // before false is returned.
        if (userInfo == null) {
            callback?.ifunLoginGo()
            return false
        }
        return true
    }

    /**
     * Flips the stored isNight flag with a synchronous save, so code that reads it after
     * nightModeGo already sees the new value. If the application context is null, nothing is
     * toggled.
     */
    private fun toggleNightMode() {
        MyApplication.context?.apply {
            val spUtils = SpUtils.getInstance(this)
            val night = spUtils.getBoolean("isNight", false)
            spUtils.syncSaveBoolean("isNight", !night)

            XjToastUtils.changeNight(!night)
            IMClient.getInstance().removeMainListener()

            callback?.nightModeGo()
        }
    }

    /**
     * Requests the OTC check only while OTC is enabled and no result is cached; the cache is
     * static, so one successful request serves every later instance.
     */
    fun checkData() {
        if (Constants.isOTCEnable && FabitNewsActivity.fabiInfo == null) {
            reqCheck()
        }
    }

    /**
     * Returns true only when a user exists and has a withdraw password; with no user it routes to
     * login, and without a password it shows the set-password prompt.
     */
    fun checkIdentityAssetPwd(): Boolean {
        val userInfo = MyApplication.getInstance().userInfo
        if (checkUserInfo(userInfo)) {
            if (!userInfo!!.isSetWithdrawPwd) {
                showSecurityDialog(true)
                return false
            }
            return true
        }
        return false
    }

    /**
     * Labels 1, 2, 3, 4, 6 and 10 map to activity screens; any other label, such as 5, does
     * nothing.
     */
    fun clickActivity(label: Int) {
        when (label) {
            1 -> {
                val status = MyApplication.ACTIE_SETTING
                val act = MyApplication.context
                if (status != null && status.red_packet_status == 0) {
                    uploadUmengPersonal(5)
                    callback?.apply {
                        if (checkIdentityAssetPwd()) {
                            unLoginGo(RedPaperActivity::class.java, true)
                        }
                    }
                } else {
                    act?.apply {
                        XjToastUtils.showToastCenter(getString(R.string.actviity_not_begin), act)
                    }
                }
            }
            2 -> {
                uploadUmengPersonal(4)
                callback?.apply {
                    // Elvis binds tighter than ==, so missing settings count as icp_status 1 and
                    // open the invite web page; for example, icp_status 0 opens InviteNewActivity
                    // instead.
                    if (MyApplication.ACTIE_SETTING?.icp_status?: 1 == 1) {
                        unLoginGo(InviteWebAcitivity::class.java, isLogin(),"url", Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode"))
                    } else {
                        unLoginGo(InviteNewActivity::class.java, isLogin())
                    }
                }
            }
            3 -> {
                val status = MyApplication.ACTIE_SETTING
                val act = MyApplication.context
                // Opens for lbb_status 2 or 3; with null settings the elvis yields 0, which fails
                // both tests and shows the not-started toast.
                if ((status != null && status.lbb_status == 2) || (status?.lbb_status ?: 0 == 3) ) {
                    callback?.apply {
                        unLoginGo(LibMainActivity::class.java, isLogin())
                    }
                } else {
                    act?.apply {
                        XjToastUtils.showToastCenter(getString(R.string.actviity_not_begin), act)
                    }
                }
            }
            4 -> {
                val status = MyApplication.ACTIE_SETTING
                val act = MyApplication.context
                // The small-asset screen opens only when ae_status is exactly 2; null settings or
                // any other value show the not-started toast.
                if (status != null && status.ae_status == 2) {
                    callback?.apply {
                        unLoginGo(LittleAssetActivity::class.java, isLogin())
                    }
                } else {
                    act?.apply {
                        XjToastUtils.showToastCenter(getString(R.string.actviity_not_begin), act)
                    }
                }
            }
            6 -> {
                callback?.apply {
                    unLoginGo(CommonListActivity::class.java, isLogin(), "list_type", 3)
                }
            }
            10->{
                callback?.apply {
                    unLoginGo(MiningMainActivity::class.java, isLogin())
                }
            }
        }
    }

    /**
     * Returns true only for a verified user, and the caller then opens the identity details. In
     * every other case it acts here and returns false: login for no user, a toast while review is
     * pending, the failure screen after a rejection, otherwise the verification form.
     */
    fun clickIdentity(): Boolean {
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo == null) {
            callback?.ifunLoginGo()
            return false
        }
        if (userInfo.isIdentity) {
            return true
        }
        if (userInfo.isIdentityLoadding) {
            callback?.toastAlert(R.string.me_indentity_lodding)
        } else if (userInfo.isIdentiy_failed) {
            callback?.unLoginGo(IdentityFailureActivity2::class.java, true)
        } else {
            callback?.unLoginGo(NewIdentityActiivity::class.java, true)
        }
        return false
    }

    /**
     * Draws the cached state at once, then, when logged in, asks the server for fresh info. The
     * token comes from the cached user or, without one, from Hawk storage with expiry 0; the view
     * is redrawn only when the refresh reports success with non-null info.
     */
    fun refreshUserData() {
        updateUserView()
        callback?.apply {
            if (isLogin()) {
                val userInfo = MyApplication.getInstance().userInfo
                val token = if (userInfo != null) userInfo.token else Hawk.get(Constants.KEY_TOKEN) as String
                val tokenExpire = if (userInfo != null) userInfo.token_expire else 0L
                disposable = SiteUtils.refreshUserInfo(true, false, token, tokenExpire) { flag, info ->
                    if (flag && info != null) {
                        updateUserView()
                    }
                }
            }
        }
    }

    /**
     * Disposes the request only if it is still active. With callback cleared, later clicks and
     * request results that go through the callback have no effect.
     */
    fun releaseSource() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        disposable = null
        uidText = null
        loginText = null
        callback = null
    }

    /**
     * Sends a GET with no parameters. A non-null body is parsed by Gson into the static fabiInfo,
     * and a null body leaves the cache as it was. A failure shows the server message only when it
     * is non-empty, and an expired token shows a toast with the code and opens login.
     */
    fun reqCheck() {
        callback?.apply {
            if (isLogin()) {
                disposable = HttpProxy.createBuilder()
                    .setMap(null)
                    .setUrl(Constants.getOTCUrl("user/check"))
                    .setMthod(HttpMethod.GET)
                    .setCallback(object : AbsApiCallbackImpl() {
                        override fun onNext(t: String?) {
                            if (t != null) {
                                val type = object : TypeToken<FabiCheckBean>() {}.type
                                FabitNewsActivity.fabiInfo = Gson().fromJson<FabiCheckBean>(t, type)
                            }
                        }

                        override fun onFailed(code: String, msg: String?) {
                            if (!TextUtils.isEmpty(msg)) {
                                XjToastUtils.showToastCenter(msg, MyApplication.context)
                            }
                        }

                        override fun onComplete() {

                        }

                        override fun onTokenExpired(code: Int) {
                            XjToastUtils.showToastCenter("登陆过期,请重新登陆 $code", MyApplication.context)
                            callback?.goLoginActivity()
                        }
                    }).build().executeIt()
            }
        }
    }

    /**
     * Each branch first logs its own personal_N click event where one is defined, then navigates
     * through the callback.
     */
    override fun singleClick(view: View) {
        when (view.id) {
            R.id.tv_ck_night -> {
                uploadUmengPersonal(12)
                toggleNightMode()
            }

            R.id.tv_login -> {
                if (callback != null && !callback!!.isLogin()) {
                    callback?.ifunLoginGo()
                }
            }

            R.id.tv_safe -> {
                uploadUmengPersonal(1)
                callback?.apply {
                    unLoginGo(SafeActivity::class.java, isLogin())
                }
            }

            // The transfer screen needs, in order, a login, a true result from the callback's
            // fabExistOrGO and a withdraw password. isMerchant is derived from merchant_type: 0
            // gives false, and any other value such as 2 gives true.
            R.id.tv_transfer -> {
                uploadUmengPersonal(3)
                callback?.apply {
                    if (!isLogin()) {
                        ifunLoginGo()
                        // This return leaves singleClick entirely, so the OTC and password checks
                        // never run for a logged-out user.
                        return
                    }
                    if (fabExistOrGO(null)) {
                        if (checkWithdrawPwd()) {
                            // fabiInfo is read with !!, so this branch assumes the earlier checks
                            // only pass once reqCheck has cached a result.
                            val fabi = FabitNewsActivity.fabiInfo!!
                            unLoginGo(OTCPaySetActivity::class.java, true, "isMerchant", fabi.merchant_type != 0)
                        }
                    }
                }
            }

            R.id.fl_identity -> {
                uploadUmengPersonal(2)
                if (clickIdentity()) {
                    callback?.unLoginGo(IdentityShowActiivty::class.java, true)
                }
            }

            R.id.tv_node -> {
                callback?.apply {
                    unLoginGo(IndexBannerActivity::class.java,isLogin(),"url", Constants.getCommonActivityUrl("activity/MarketMaker/MarketMakersMobile"))
                }
            }

            R.id.fl_activity -> {
                callback?.apply {
                    unLoginGo(ActivityMainActivity::class.java, isLogin())
                }
            }

            R.id.tv_share -> {
                callback?.shareApp()
            }

            R.id.tv_card -> {
                callback?.apply {
                    unLoginGo(MyCardActivity::class.java, isLogin())
                }
            }

            R.id.tv_redeem -> callback?.apply { unLoginGo(ExchangeActivity::class.java, isLogin()) }

            R.id.tv_commu -> {
                uploadUmengPersonal(7)
                callback?.unLoginGo(CommunityActivity::class.java, true)
            }

            R.id.tv_help -> {
                uploadUmengPersonal(6)
                callback?.apply {
                    unLoginGo(IndexBannerActivity::class.java, true, "url", Constants.DOWN_HOST + "mobile/help")
                }
            }

            R.id.tv_setting -> {
                uploadUmengPersonal(8)
                callback?.unLoginGo(SettingActivity::class.java, true)
            }

            R.id.tv_kefu -> {
                uploadUmengPersonal(9)
                callback?.apply {
                    unLoginGo(CommonWebActivity::class.java, true, "url", LabelUtil.loadKefuUrl(BaseApplication.local_language))
                }
            }

            // Copies the raw user id to the clipboard only when the user is logged in and user
            // info is cached; otherwise the tap is ignored.
            R.id.tv_uid -> {
                if (callback != null && callback!!.isLogin()) {
                    val userInfo = MyApplication.getInstance().userInfo
                    if (userInfo != null) {
                        MyApplication.context?.apply {
                            StringUtil.copy(this, userInfo.id)
                            XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert), this)
                        }
                    }
                }
            }
        }
    }

    /**
     * The event name is the index appended to a prefix, so index 5 sends "personal_5".
     */
    fun uploadUmengPersonal(index: Int) {
        UmengEventUtils.clickCommon("personal_$index", null)
    }

    /**
     * Leaves the views untouched when the application instance is null. With no user it shows the
     * login prompt, a "--" UID without the copy icon, and hides both VIP views.
     */
    private fun updateUserView() {
        val userInfo = (MyApplication.getInstance() ?: return).userInfo
        MyApplication.context?.apply {
            if (userInfo == null) {
                loginText?.text = getString(R.string.me_login)
                uidText?.text = getString(R.string.me_uid, "--")
                uidText?.imgToRight(null)
                vipText?.hide(true)
                vipLeftImage?.hide(true)
            } else {
                loginText?.text = userInfo.bindNum
                uidText?.text = getString(R.string.me_uid, userInfo.id)
                uidText?.imgToRight(R.mipmap.otc_icon_copy)
                // The VIP badge is shown only when running under the exact package name
                // com.calvonix.zcoin; otherwise it stays hidden, but its text and images are still
                // set below.
                if (packageName != "com.calvonix.zcoin") {
                    vipText?.hide(true)
                    vipLeftImage?.hide(true)
                } else {
                    vipText?.visit()
                    vipLeftImage?.visit()
                }
                // Level mapping: professional_level 0 or below with activity_vip_level 3 shows
                // "VIP3", level 1 shows the experience-member string, and level 3 shows "SVIP2"
                // because one is subtracted.
                if (userInfo.professional_level <= 0) {
                    vipLeftImage?.setImageResource(R.mipmap.icon_vip_left)
                    vipText?.setBackgroundResource(R.mipmap.icon_vip_right)
                    vipText?.text = "VIP" + userInfo.activity_vip_level
                } else {
                    vipLeftImage?.setImageResource(R.mipmap.icon_svip_left)
                    vipText?.setBackgroundResource(R.mipmap.icon_svip_right)
                    if (userInfo.professional_level == 1) {
                        vipText?.text = getString(R.string.me_vip_exp)
                    } else {
                        vipText?.text = "SVIP" + (userInfo.professional_level - 1)
                    }
                }
            }
            // Runs for both the logged-in and the logged-out branch, so the identity badge always
            // matches the user state just drawn.
            updateIdentityStatus(userInfo)
        }
    }

    /**
     * 检测是否已设置资金密码，未设置时弹出提示
     */
    private fun checkWithdrawPwd(): Boolean {
        // Unlike checkIdentityAssetPwd, a missing user here just returns false, without routing to
        // login or showing a dialog.
        val userInfo = MyApplication.getInstance().userInfo
        if (userInfo != null) {
            if (!userInfo.isSetWithdrawPwd) {
                showSecurityDialog(true)
            } else {
                return true
            }
        }
        return false
    }

    /**
     * The checks run in a fixed priority: verified, then pending, then failed, then unverified.
     * Each state sets its own fill color and label before the badge is made visible, and a null
     * user hides the badge.
     */
    private fun updateIdentityStatus(userInfo: UserInfo?) {
        identityStatus?.apply {
            if (userInfo != null) {
                if (userInfo.isIdentity) {
                    apply {
                        updateSolidColor(R.color.btn_or_special)
                        text = context?.getString(R.string.invite_indeityed)
                    }
                } else if (userInfo.isIdentityLoadding) {
                    apply {
                        updateSolidColor(R.color.fuck_yellow)
                        text = context?.getString(R.string.pay_loadding)
                    }
                } else if (userInfo.isIdentiy_failed) {
                    apply {
                        updateSolidColor(R.color.fuck_gray)
                        text = context?.getString(R.string.identiy_failed)
                    }
                } else {
                    apply {
                        updateSolidColor(R.color.special_redcolor)
                        text = context?.getString(R.string.invite_unindeity)
                    }
                }
                visit()
            } else {
                hide(false)
            }
        }
    }
}
