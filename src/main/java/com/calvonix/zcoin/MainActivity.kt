/*
 * Hosts the main screen: a four-page pager driven by a bottom tab bar (home, market, exchange,
 * assets), a left drawer that opens only from code and is filled by MeHelper, and the dialogs
 * reached from them. Navigation requests arrive as the KEY_REDIRECT intent extra in onCreate and
 * onNewIntent, as sticky EventBus events, and as OnMainCallback or MeCallback calls. They end in
 * updatePosition tab clicks or new activities, and logged-out actions are passed to
 * onSafeValidate. A version check guarded by the companion flag mVersionCheck leads through
 * checkUpdate to an upgrade dialog or a sticky UpdateVersionEvent. onStop pauses the view model
 * listener and IM and onRestart starts them again, while resumed, windowFocused and pendingWelcome
 * hold the welcome view back until the screen is visible.
 */
package com.calvonix.zcoin

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.utils.BaseTools
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.activites.integral.IntegralMainActivity
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.CheckUpdateBean
import com.calvonix.zcoin.common_func.bean.CloseEvent
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.LoginInitEvent
import com.calvonix.zcoin.common_func.bean.NotifyFuckEvent
import com.calvonix.zcoin.common_func.bean.OnChangeOTCEvent
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.bean.UpdateVersionEvent
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.OnMainCallback
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.LoginCall
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.exchange.MainViewModel
import com.calvonix.zcoin.exchange.MeCallback
import com.calvonix.zcoin.exchange.MeHelper
import com.calvonix.zcoin.exchange.fragment.AssetTotalNewFragment
import com.calvonix.zcoin.exchange.fragment.ExchangeNewsFragment
import com.calvonix.zcoin.exchange.fragment.MarketNewFragment
import com.calvonix.zcoin.exchange.widget.ContractDialog
import com.calvonix.zcoin.ext.autoInstall
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.toRecharge
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.kline.KlineSharedDialog
import com.calvonix.zcoin.login.activity.BindEmailActiivty
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.ui.activity.OTCPaySetActivity
import com.calvonix.zcoin.otc.widget.FabRegisterDialog
import com.calvonix.zcoin.personal.activity.AssetPwdActivity
import com.calvonix.zcoin.personal.activity.CommonListActivity
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.personal.activity.CommunityActivity
import com.calvonix.zcoin.personal.activity.FuckVedeoActivity
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.personal.activity.NewsDetailActivity
import com.calvonix.zcoin.personal.activity.WebActivity
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.personal.bean.CheckUpdateEvent
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.ValidateHelper
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.DownloadDialog
import com.calvonix.zcoin.widget.NoScrollViewPager
import com.calvonix.zcoin.widget.ScaleRadioButton
import com.calvonix.zcoin.widget.ScaleRadioGroup
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SimpleKnowDialog
import com.calvonix.zcoin.widget.SiteActivityDialog
import com.calvonix.zcoin.widget.SiteCloseDialog
import com.calvonix.zcoin.widget.UpgradeDialog
import com.calvonix.zcoin.widget.WelcomeView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Timer
import java.util.TimerTask

class MainActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>(), OnMainCallback, MeCallback {

    /**
     * Created on first use and scoped to this activity through ViewModelProviders, so every access
     * returns the same MainViewModel. onStop and onRestart use it to pause and restart its
     * listener.
     */
    private val mainViewModelLazy: MainViewModel? by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java)
    }

    /**
     * Double-press exit state: exitPending stays true for 2000 ms after the first back press. The
     * timer and its task are kept so a second press can cancel them before closing the app.
     */
    private var exitPending: Boolean = false
    private var exitTimer: Timer? = null
    private var exitTimerTask: TimerTask? = null

    private var pagerAdapter: MainFragmentAdapter4? = null
    /**
     * Pages of the pager, indexed the same as the bottom tabs. initPager fills it, and onRestart
     * casts entries 2 and fragmentCount - 1 to concrete fragment types, so that order must stay in
     * step with initPager.
     */
    private var fragments: Array<Fragment?>? = null
    private var loginCloseDialog: SimpleConfirmDialog? = null
    /**
     * Stays 0 until initPager sets it to 4. onTabSelect and onRestart treat fragmentCount - 1 as
     * the asset tab.
     */
    private var fragmentCount: Int = 0
    private var downloadDialog: DownloadDialog? = null
    private var meHelper: MeHelper? = null
    private var contractDialog: ContractDialog? = null
    private var klineSharedDialog: KlineSharedDialog? = null
    private var fabRegisterDialog: FabRegisterDialog? = null

    /**
     * Tab indices used by redirects and notifications. initPager resets assetPosition to
     * fragmentCount - 1, and contractPosition points to the same index 3 as the asset tab.
     */
    private var assetPosition = 3
    private var contractPosition = 3
    private var marketPosition = 1
    private val newsTabPosition = 2
    private var homePosition = 0

    //记录侧边栏打开或关闭的状态
    private var drawerOpenStatus: Int = 0

    /**
     * Welcome view gating: pendingWelcome records a request made while paused, and resumed follows
     * onResume and onPause. windowFocused turns true on first focus and is never cleared again in
     * this class.
     */
    private var pendingWelcome: Boolean = false
    private var resumed: Boolean = false
    private var windowFocused: Boolean = false

    private var welcomeView: WelcomeView? = null


    /**
     * C2C /OTC 补充填写信息的dialog
     */
    private fun showFabRegisterDialog(function: (() -> Unit)?) {
        // Nothing is shown until the OTC info has been loaded into FabitNewsActivity.fabiInfo.
        if (FabitNewsActivity.fabiInfo == null) {
            return
        }

        // The dialog is built once and reused. Each call replaces its callback before showing, and
        // show is skipped while the activity is finishing or the dialog is already visible.
        if (fabRegisterDialog == null)
            fabRegisterDialog = FabRegisterDialog(this@MainActivity)

        fabRegisterDialog?.apply {
            updateCallback(function)
            if (!isFinishing && !isShowing) {
                show()
            }
        }
    }

    var mSiteActivityDialog: SiteActivityDialog? = null


    /**
     * Builds the four bottom buttons in pager order (home, market, deal, asset), so a tab position
     * equals a page index. When Constants.BOTTOM_ICON is set, each icon is a StateListDrawable.
     * Its images are mipmaps looked up by name at runtime from that prefix plus a fixed suffix.
     * Otherwise the bundled selector drawables are used.
     */
    private fun initBottomTabs() {
        if (!Constants.BOTTOM_ICON.isNullOrEmpty()) {
            val homeDraw: StateListDrawable = StateListDrawable()
            // A negative attribute means not checked, so the image ending in 01 shows on unchecked
            // tabs and the one ending in 02 on the selected tab.
            homeDraw.addState(intArrayOf(-android.R.attr.state_checked), ContextCompat
                .getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}home01", "mipmap", packageName)!!))
            homeDraw.addState(intArrayOf(android.R.attr.state_checked),
                ContextCompat.getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}home02", "mipmap", packageName)!!))

            val marketDraw: StateListDrawable = StateListDrawable()
            marketDraw.addState(intArrayOf(-android.R.attr.state_checked), ContextCompat
                .getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}hang01", "mipmap", packageName)!!))
            marketDraw.addState(intArrayOf(android.R.attr.state_checked),
                ContextCompat.getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}hang02", "mipmap", packageName)!!))

            val dealDraw: StateListDrawable = StateListDrawable()
            dealDraw.addState(intArrayOf(-android.R.attr.state_checked), ContextCompat
                .getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}bit01", "mipmap", packageName)!!))
            dealDraw.addState(intArrayOf(android.R.attr.state_checked),
                ContextCompat.getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}bit02", "mipmap", packageName)!!))

            val homeAssetDraw: StateListDrawable = StateListDrawable()
            homeAssetDraw.addState(intArrayOf(-android.R.attr.state_checked), ContextCompat
                .getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}asset01", "mipmap", packageName)!!))
            homeAssetDraw.addState(intArrayOf(android.R.attr.state_checked),
                ContextCompat.getDrawable(this@MainActivity,
                    resources?.getIdentifier("${Constants.BOTTOM_ICON}asset02", "mipmap", packageName)!!))

            // Tab selection goes through onTabSelect, which can refuse the asset tab for a
            // logged-out user.
            findViewById<ScaleRadioGroup>(R.id.bnv_main)
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.main_bottom_home))
                    .setButtonDrawable(homeDraw))
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.main_bottom_market))
                    .setButtonDrawable(marketDraw))
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.asset_deal))
                    .setButtonDrawable(dealDraw))
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.asset_title))
                    .setButtonDrawable(homeAssetDraw))
                .defaultSelectPosition(0)
                .setActviveColor(R.color.tab_select_color)
                .setInActiveColor(R.color.tab_unselect)
                .setTabListener(this@MainActivity::onTabSelect)
                .initialize()
        } else {
            findViewById<ScaleRadioGroup>(R.id.bnv_main)
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.main_bottom_home))
                    .setButtonDrawable(R.drawable.radio_home))
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.main_bottom_market))
                    .setButtonDrawable(R.drawable.radio_static))
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.asset_deal))
                    .setButtonDrawable(R.drawable.radio_exchange))
                .addItem(ScaleRadioButton(this@MainActivity).setButtonText(getString(R.string.asset_title))
                    .setButtonDrawable(R.drawable.radio_me))
                .defaultSelectPosition(0)
                .setActviveColor(R.color.tab_select_color)
                .setInActiveColor(R.color.tab_unselect)
                .setTabListener(this@MainActivity::onTabSelect)
                .initialize()
        }
    }

    private fun initPager() {
        fragmentCount = 4
        val fragments: Array<Fragment?> = arrayOfNulls(fragmentCount)
        this.fragments = fragments

        // With four pages this makes the asset tab index 3.
        assetPosition = fragmentCount - 1

        fragments[0] = HomeFragment.newInstance()
        fragments[1] = MarketNewFragment.newInstance()
        fragments[2] = ExchangeNewsFragment()
        fragments[3] = AssetTotalNewFragment()

        pagerAdapter = MainFragmentAdapter4(supportFragmentManager, resources.getStringArray(R.array.maintab), fragments)

        findViewById<NoScrollViewPager>(R.id.vpager).adapter = pagerAdapter
        // The limit equals the page count (4), so every page stays alive and switching tabs does
        // not destroy and rebuild fragments.
        findViewById<NoScrollViewPager>(R.id.vpager).offscreenPageLimit = fragments.size
    }

    private fun initDrawer() {
        // The left panel takes four fifths of the screen width; for example, 1080 px gives 864 px.
        findViewById<ConstraintLayout>(R.id.ll_left).layoutParams.width = MyApplication.SCREENWIDTH * 4 / 5

        //设置滑动 抽屉不可侧边栏滑出
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // The customer-service row is hidden when no URL exists for the current language.
        if (TextUtils.isEmpty(LabelUtil.loadKefuUrl(BaseApplication.local_language))) {
            hide(findViewById<LinearLayout>(R.id.fl_kefu), true)
        }

        // Keeps drawerOpenStatus in step with the drawer and loads user data when the panel opens.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerClosed(drawerView: View) {
                //侧边栏状态关闭
                drawerOpenStatus = 0
            }

            override fun onDrawerOpened(drawerView: View) {
                // The listener also fires for the right drawer, so the left one is checked before
                // the open is counted and user data is requested.
                if (findViewById<DrawerLayout>(R.id.drawer_layout)?.isDrawerOpen(Gravity.LEFT) == true) {
                    //记录侧边栏状态打开
                    drawerOpenStatus = 1
                    //友盟点击事件统计
                    UmengEventUtils.clickCommon("home_1", null)
                    drawerView.isClickable = true

                    // MeHelper is created on first need, here or in clickHelper, and released in
                    // onDestroy.
                    if (meHelper == null) {
                        meHelper = MeHelper(findViewById<ConstraintLayout>(R.id.ll_left), this@MainActivity)
                    }
                    //请求用户信息
                    meHelper?.apply {
                        checkData()
                        refreshUserData()
                    }
                }
            }
        })
    }

    private fun hideUnavailableViews() {
        // Entries for features absent in this build are hidden: the pay entry when OTC is off, and
        // the share, fee-rate and help entries in any package other than com.calvonix.zcoin.
        if (!Constants.isOTCEnable) {
            hide(findViewById<TextView>(R.id.tv_pay), true)
        }

        if (packageName != "com.calvonix.zcoin") {
            hide(findViewById<TextView>(R.id.tv_share_app), true)
            hide(findViewById<TextView>(R.id.tv_fee_rate), true)
            hide(findViewById<TextView>(R.id.tv_help), true)
        }
    }

    private fun showLoginCloseDialog() {
        if (loginCloseDialog == null) {
            // The text starts with three spaces. The image span replaces the first two characters
            // (indices 0 to 2) with the warning icon, and the third space stays as a gap before
            // the text.
            val spanString = SpannableString("   " + getString(R.string.login_close_tip))
            val drawable = CenterAlignImageSpan(this@MainActivity, R.mipmap.icon_warn_gray)
            spanString.setSpan(drawable, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            loginCloseDialog = SimpleConfirmDialog(this@MainActivity, false)
                .setDataTitle(getString(R.string.login_close_tip2))
                .bindBtnRightTxt(getString(R.string.exit_ok))
                .bindView(spanString, false, true, false)
                .bindRight { goLoginActivity() }
            // The dialog is not cancelable, so its only way out is the button that opens login.
            loginCloseDialog?.setCancelable(false)
        }

        loginCloseDialog?.apply {
            if (!isFinishing && !isShowing) {
                show()
            }
        }
    }

    private fun showBindEmailDialog() {
        // The left button saves the current time negated and the right button saves it as is under
        // KEY_BIND_EMAIL_TIP. checkBindEmailTip reads the sign to choose between a 3-day and a
        // 12-hour wait.
        SimpleKnowDialog(this@MainActivity, false).setDataTitle(getString(R.string.safe_tip_title))
            .bindView(getString(R.string.email_bind_tip), true, true, false)
            .bindBtnText(getString(R.string.email_unbind_day_tip, 3), getString(R.string.fabi_method_rebond))
            .bindLeft { SpUtils.getInstance(applicationContext).syncSaveLong(Constants.KEY_BIND_EMAIL_TIP, -System.currentTimeMillis()) }
            .bindRight {
                SpUtils.getInstance(applicationContext).syncSaveLong(Constants.KEY_BIND_EMAIL_TIP, System.currentTimeMillis())
                goToActivity(Intent(this@MainActivity, BindEmailActiivty::class.java))
            }.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }.apply {
                if (!isFinishing)
                    show()
            }
    }

    private fun checkBindEmailTip() {
        val userInfo: UserInfo? = (application as MyApplication?)?.userInfo
        if (userInfo == null) return
        if (!userInfo.isBindEmail()) {//未绑定
            // A non-negative value is the time the user last chose to bind, and the tip returns
            // once more than 12 hours (43,200,000 ms) have passed.
            val lastTime = SpUtils.getInstance(applicationContext).getLong(Constants.KEY_BIND_EMAIL_TIP)
            if (lastTime >= 0) {
                val time = System.currentTimeMillis() - lastTime
                // The time > 0 test also skips the tip when the saved time lies in the future.
                if (time > 0 && time > 12 * 60 * 60 * 1000) {
                    //出现弹框
                    showBindEmailDialog()
                }
            } else {
                // A negative value is a postpone time stored with its sign flipped. For example, a
                // saved -T shows the tip again once now - T reaches 3 days (259,200,000 ms).
                val time = System.currentTimeMillis() - Math.abs(lastTime)
                if (time > 0 && time >= 3 * 24 * 60 * 60 * 1000) {
                    showBindEmailDialog()//出现弹框
                }
            }
        }
    }


    private fun showWelcomeView() {
        // Only the com.calvonix.zcoin package shows the welcome view.
        if (packageName != "com.calvonix.zcoin") {
            return
        }
        // While paused, the request is parked in pendingWelcome and replayed from onResume through
        // showWelcomeIfReady.
        if (!resumed) {
            pendingWelcome = true
            return
        }
        val userInfo = MyApplication.instance?.userInfo ?: return
        // Nothing is shown for a level of 0 or below, or while a view is already up. The
        // WelcomeView callback clears the field so a later login can show it again.
        if (userInfo.professional_level <= 0 || welcomeView != null) return

        welcomeView = WelcomeView(this@MainActivity, userInfo.professional_level) {
            welcomeView = null
        }
        welcomeView?.let {
            it.updateLevelData(findViewById<TextView>(R.id.tv_username))
            pendingWelcome = false
        }
    }

    private fun showWelcomeIfReady() {
        // All three conditions are needed: a parked request, an activity that is not finishing,
        // and a window that has had focus at least once.
        if (pendingWelcome && !isFinishing && windowFocused) {
            showWelcomeView()
        }
    }

    /**
     * Maps a home entry label to a destination. Labels not listed here go to
     * MeHelper.clickActivity through clickHelper. Labels 5 and 9 do nothing when OTC is disabled,
     * and label 11 opens its screen only through onSafeValidate.
     */
    fun activityJump(label: Int, url: String?) {
        when (label) {
            5 -> {
                if (Constants.isOTCEnable) {
                    UmengEventUtils.clickCommon("home_4", null)
                    goOtc()
                }
            }
            7 -> {
                goToActivity(Intent(this@MainActivity, IndexBannerActivity::class.java).apply {
                    putExtra("url", url)
                })
            }
            8 -> {
                //友盟点击事件统计
                UmengEventUtils.clickCommon("home_7", null)
                goToActivity(Intent(this@MainActivity, FuckVedeoActivity::class.java).apply {
                    putExtra("url", Constants.getCommonActivityUrl("activity/Guide/Guide"))
                })
            }
            9 -> {
                //判断是否开启otc功能
                if (Constants.isOTCEnable) {
                    //场外交易,跳转买
                    goOTC(true)
                }
            }
            11 -> {
                onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        goToActivity(Intent(this@MainActivity, IntegralMainActivity::class.java))
                    }
                })
            }
            12 -> {
               goToActivity(Intent(this@MainActivity, CommunityActivity::class.java))// 社区
            }
            else -> {
                clickHelper(label)
            }
        }
    }

    fun clickHelper(label: Int) {
        if (meHelper == null) {
            meHelper = MeHelper(findViewById<ConstraintLayout>(R.id.ll_left), this@MainActivity)
        }
        meHelper?.clickActivity(label)
    }

    fun cancelContractIfShow() {
        // Dismisses the contract dialog only if it exists and is showing; otherwise the call does
        // nothing.
        if (contractDialog != null && contractDialog?.isShowing == true) {
            contractDialog?.dismiss()
        }
    }

    /**
     * localVersion holds the server's version_code with underscores turned into dots. bean.name
     * holds the installed version, filled from the app when empty. With three parts on each side,
     * the first differing part decides: server 1.2.10 against installed 1.2.9 gives 10 > 9, so
     * needUpdate is true. An installed 1.3.0 would stop at 2 < 3 and give false, and equal
     * versions leave it false. Other part counts fall back to a plain string inequality.
     */
    fun checkUpdate(bean: CheckUpdateBean, fromInner: Boolean) {
        try {
            var localVersion = ""
            var needUpdate = false
            if (!TextUtils.isEmpty(bean.version_code)) {
                // For example, a server value of 2_1_0 becomes 2.1.0 before it is split.
                localVersion = bean.version_code?.replace("_", ".")!!
            }

            if (!TextUtils.isEmpty(localVersion)) {
                val version1 = localVersion.split(".")
                if (TextUtils.isEmpty(bean.name)) {
                    bean.name = BaseTools.getAppVersionName(this@MainActivity)
                }

                val remoteVersion = bean.name!!
                val version2 = remoteVersion.split(".")
                if (version1.size == 3 && version2.size == 3) {
                    for (i in 0..2) {
                        // A part that is not a number makes parseInt throw into the catch, so
                        // neither a dialog nor finishVersionCheck follows.
                        val num1 = Integer.parseInt(version1[i])
                        val num2 = Integer.parseInt(version2[i])
                        if (num1 < num2) {
                            needUpdate = false
                            break
                        } else if (num1 > num2) {
                            needUpdate = true
                            break
                        }
                    }
                } else {
                    // For example, 2.1 against 2.1.0 counts as different here and asks for an
                    // update.
                    needUpdate = localVersion != bean.name
                }

            } else {
                needUpdate = bean.name != localVersion
            }
            if (needUpdate) {
                // Type 1 shows an optional upgrade and type 2 a forced one. Any other type with
                // needUpdate true shows nothing and does not call finishVersionCheck.
                if (bean.type == 1) {
                    showUpgradeDialog("V $localVersion", false, bean.apk_url, bean.upgrade_point, fromInner)
                } else if (bean.type == 2) {
                    showUpgradeDialog("V $localVersion", true, bean.apk_url, bean.upgrade_point, fromInner)
                }
            } else {
                // When no update is needed, the check ends here and subscribers are told through
                // the sticky event.
                finishVersionCheck(fromInner)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun openUpdateLink(url: String, forced: Boolean) {
        // Direct .apk links download in a DownloadDialog that is reused with the new URL. The
        // dialog can be dismissed only when the upgrade is optional.
        if (url.endsWith(".apk")) {
            if (downloadDialog == null) {
                downloadDialog = DownloadDialog(this@MainActivity, url, !forced)
            } else {
                downloadDialog?.reUpdteUrl(url)
            }
            downloadDialog?.apply {
                setCancelable(!forced)
                // Reopening the same dialog is skipped while it is already showing or the activity
                // is finishing.
                if (!isFinishing && !isShowing) {
                    show()
                }
            }
        } else {
            // Other links open in WebActivity.
            startActivity(Intent(this@MainActivity, WebActivity::class.java).apply { putExtra("url", url) })
            if (forced) {
                // For a forced upgrade this activity also finishes after starting the web page.
                finish()
            }
        }
    }

    /**
     * Only an outer check marks mVersionCheck as done; inner checks leave it alone. The event is
     * sticky, so subscribers that register later still receive it, and fromInner tells them which
     * check ended.
     */
    private fun finishVersionCheck(fromInner: Boolean) {
        if (!fromInner) {
            mVersionCheck = true
        }
        EventBus.getDefault().postSticky(UpdateVersionEvent(fromInner))
    }

    private fun showUpgradeDialog(version: String, forced: Boolean, apkUrl: String, upgradePoint: String, fromInner: Boolean) {
        // The first callback kills the process for a forced upgrade or ends the check for an
        // optional one. The second records the click and opens the update link with the same
        // forced flag.
        UpgradeDialog(this@MainActivity, forced, {
            if (forced) {
                // Killing this process's own pid ends the app at once, without finish or the usual
                // lifecycle.
                val pid = android.os.Process.myPid()
                android.os.Process.killProcess(pid)
            } else {
                finishVersionCheck(fromInner)
            }
        }, {
            UmengEventUtils.updateClick(applicationContext)
            openUpdateLink(apkUrl, forced)
        }).apply {
            setUpgradeContent(version, upgradePoint)
            if (!isFinishing) {
                show()
            }
        }
    }

    /**
     * Asks the server for the current app version; CheckVersionUpdateCallback hands the answer to
     * checkUpdate (or clears mVersionCheck on failure so a network change retries). The flag is
     * set while the request runs so onCreate and the first network update don't both send it.
     */
    private fun startVersionCheck() {
        mVersionCheck = true
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("version"))
            .setMthod(HttpMethod.GET)
            .setMap(hashMapOf("platform" to "android"))
            .setCallback(CheckVersionUpdateCallback(this, BaseTools.getAppVersionName(this)))
            .build().executeIt()
    }

    /**
     * Reads KEY_REDIRECT (default -1) from the intent given by onCreate or onNewIntent, then
     * switches tab or opens a screen. Most tab cases skip updatePosition when the pager already
     * shows that page.
     */
    private fun handleRedirect(intent: Intent) {
        var followBuy: Int? = null
        when (intent.getIntExtra(Constants.KEY_REDIRECT, -1)) {
            Constants.REDIRECT_DEAL -> {
                // REDIRECT_DEAL selects the exchange page at index 2.
                if (findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem != newsTabPosition) {
                    updatePosition(newsTabPosition)
                }
            }
            Constants.REDIRECT_ASSET -> {
                if (findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem != assetPosition) {
                    updatePosition(assetPosition)
                }
            }
            Constants.REDIRECT_REOPEN -> {
                reOpenHome()
            }
            Constants.REDIRECT_CONTRACT -> {
                if (findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem != contractPosition) {
                    // The contract redirect moves only when Constants.CONTRACT_FLAG is on, and it
                    // lands on the same index as the asset tab.
                    if (Constants.CONTRACT_FLAG)
                        updatePosition(contractPosition)
                }
            }
            Constants.REDIRECT_LOGIN -> {
                //返回首页
                showLeft(false)
                if (findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem != 0) {
                    updatePosition(homePosition)
                }
                // After returning home, login opens only for a user who is not already logged in.
                if (!isLogin()) {
                    goLoginActivity()
                }
            }
            // This shows the non-cancelable dialog whose button leads to login.
            Constants.REDIRECT_ABUNDON -> {
                showLoginCloseDialog()
            }
            Constants.REDIRECT_OTC//场外交易
            -> {
                // A buy_flag of -1 means absent and opens OTC plainly. A value of 1 calls
                // goOTC(true), and any other value calls goOTC(false).
                followBuy = intent.getIntExtra("buy_flag", -1)
                if (followBuy != -1) {// 有值跳转
                    goOTC(followBuy == 1)
                } else {// 无值
                    goOtc()
                }
            }
            Constants.REDIRECT_HOME -> {
                //首页
                if (findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem != 0) {
                    updatePosition(homePosition)
                }
            }
            Constants.REDIRECT_MARKET//行情
            -> {
                jumpToMarket()
            }
        }
    }


    /**
     * A null current item, as when the pager is missing, also triggers the switch.
     */
    fun jumpToMarket() {
        val selectCurrentItem = findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem
        if (selectCurrentItem == null || selectCurrentItem != marketPosition) {
            updatePosition(marketPosition)
        }
    }

    /**
     * With login_flag true the activity opens at once. With false it is wrapped in an ActionGo and
     * handed to onSafeValidate, and the other overloads follow the same split with one extra.
     */
    override fun unLoginGo(clazz: Class<*>, login_flag: Boolean) {
        if (login_flag) {
            goToActivity(Intent(this@MainActivity, clazz))
        } else {
            onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    goToActivity(Intent(this@MainActivity, clazz))
                }
            })
        }
    }

    override fun unLoginGo(clazz: Class<*>, login_flag: Boolean, key: String, value: Int) {
        if (login_flag) {
            // The list with value 3 goes through toRecharge(true) instead of a plain intent.
            if (clazz == CommonListActivity::class.java && value == 3) {
                toRecharge(true)
            } else {
                goToActivity(Intent(this@MainActivity, clazz).apply {
                    putExtra(key, value)
                })
            }
        } else {
            onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    goToActivity(Intent(this@MainActivity, clazz).apply {
                        putExtra(key, value)
                    })
                }
            })
        }
    }

    override fun unLoginGo(clazz: Class<*>, login_flag: Boolean, key: String, value: String) {
        if (login_flag) {
            goToActivity(Intent(this@MainActivity, clazz).apply {
                putExtra(key, value)
            })
        } else {
            onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    goToActivity(Intent(this@MainActivity, clazz).apply {
                        putExtra(key, value)
                    })
                }
            })
        }
    }

    override fun unLoginGo(clazz: Class<*>, login_flag: Boolean, key: String, value: Boolean) {
        if (login_flag) {
            goToActivity(Intent(this@MainActivity, clazz).apply {
                putExtra(key, value)
            })
        } else {
            onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    goToActivity(Intent(this@MainActivity, clazz).apply {
                        putExtra(key, value)
                    })
                }
            })
        }
    }

    fun reOpenHome() {
        // Closes the drawer and selects the home tab before the pending login check is cancelled.
        showLeft(false)
        updatePosition(homePosition)
        //取消登录拦截事件
        MyApplication.loginValidateCancel()
    }

    /**
     * Simulates a tap on the bottom button at that index instead of setting the pager directly, so
     * the tab group's own selection handling runs.
     */
    override fun updatePosition(position: Int) {
        findViewById<ScaleRadioGroup>(R.id.bnv_main)?.getChildAt(position)?.performClick()
    }

    override fun shareApp() {
        if (klineSharedDialog == null) {
            klineSharedDialog = KlineSharedDialog(this@MainActivity)
        }

        klineSharedDialog?.apply {
            // The share background follows the language: any locale starting with zh gets the
            // Chinese image, and every other locale gets the English one.
            updateData(BitmapFactory.decodeResource(resources, if (BaseApplication.local_language.startsWith("zh")) R.mipmap.drawable_share_bg else R.mipmap.drawable_share_bg_en))
            bindTarget("",
                "",
                false,
                "wx",
                "wx_circle",
                "weibo",
                "tg",
                "save")
            if (!isFinishing && !isShowing) {
                show()
            }
        }
    }

    /**
     * The action is empty, so after the drawer closes only the validation itself runs.
     */
    override fun ifunLoginGo() {
        showLeft(false)

        onSafeValidate(object : ActionGo {
            override fun invokeAction() {
            }
        })
    }

    /**
     * Returns true only when the OTC info is loaded and marks the user as registered. Unregistered
     * users see the register dialog with the callback. When the info is not loaded yet, MeHelper,
     * if it exists, is asked to fetch it and false is returned.
     */
    override fun fabExistOrGO(callback: (() -> Unit)?): Boolean {
        val fabiInfo = FabitNewsActivity.fabiInfo
        return if (fabiInfo != null) {
            if (!fabiInfo.exist) {
                showFabRegisterDialog(callback)
                false
            } else {
                true
            }
        } else {
            meHelper?.reqCheck()
            false
        }
    }

    override fun goAssetPwd() {
        // Request code 11017 is answered in onActivityResult, which then opens OTCPaySetActivity.
        startActivityForResult(Intent(this@MainActivity, AssetPwdActivity::class.java).apply { putExtra("isResultGo", true) }, 11017)
    }

    override fun toastAlert(msgId: Int) {
        XjToastUtils.showToastCenter(getString(msgId), applicationContext)
    }

    override fun nightModeGo() {
        //去掉重定向
        intent.removeExtra(Constants.KEY_REDIRECT)
        recreate()
    }

    fun showContractRegister(flag: Boolean) {
        if (contractDialog == null) {
            // The dialog is built once with the first flag, and later calls pass flag to
            // updateContract. Dismissing it hides the v_main_contract overlay that visit shows
            // below.
            contractDialog = ContractDialog(this@MainActivity, flag, ScreenUtil.dip2px(this@MainActivity, 50f)).apply {
                setOnDismissListener {
                    hide(findViewById<View>(R.id.v_main_contract), true)
                }
            }
        }
        contractDialog?.apply {
            visit(findViewById<View>(R.id.v_main_contract))
            updateUserData()
            updateContract(flag)
            // The popup is anchored to the bottom bar and shifted upward. The gravity argument is
            // passed only from KitKat on, where that overload exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                showAsDropDown(findViewById<ScaleRadioGroup>(R.id.bnv_main), 0, -hh_loc, Gravity.LEFT)
            } else {
                showAsDropDown(findViewById<ScaleRadioGroup>(R.id.bnv_main), 0, -hh_loc)
            }
        }
    }

    /**
     * 底部导航tab选择切换拦截
     */
    private fun onTabSelect(position: Int): Boolean {
        // fragmentCount is 4 after initPager, so taps on positions 0 to 3 log the events bottom_1
        // to bottom_4.
        if (fragmentCount < 5) {
            UmengEventUtils.clickCommon("bottom_${position + 1}", null)
        }
        // For a logged-out user the asset tab is refused (false) and handed to onSafeValidate. Its
        // action selects both the tab and the page when it runs.
        if (fragments != null && position == fragmentCount - 1 && !isLogin()) {
            onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    // Both calls are needed, because the refused tap did not move the tab group or
                    // the pager.
                    findViewById<ScaleRadioGroup>(R.id.bnv_main)?.checkStrate(fragmentCount - 1)
                    findViewById<NoScrollViewPager>(R.id.vpager)?.setCurrentItem(fragmentCount - 1, false)
                }
            })
        } else {
            // Any other tab switches the page without animation and accepts the selection.
            findViewById<NoScrollViewPager>(R.id.vpager)?.setCurrentItem(position, false)
            return true
        }
        return false
    }

    /**
     * Opens OTC first, then posts the side as a sticky OnChangeOTCEvent so the new screen receives
     * it once it subscribes.
     */
    fun goOTC(buy_flag: Boolean) {
        goOtc()
        EventBus.getDefault().postSticky(OnChangeOTCEvent(buy_flag, true))
    }

    fun goOtc() {
        goToActivity(Intent(this@MainActivity, FabitNewsActivity::class.java))
    }

    /**
     * The drawer is locked closed against swipes, so this call is how the left panel opens.
     */
    fun showLeft(flag: Boolean) {
        if (flag) {
            findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.LEFT)
        } else {
            findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.LEFT)
        }
    }

    fun operDrawerRight(flag: Boolean) {
        if (flag)
            findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.RIGHT)
        else
            findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.RIGHT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState makes the superclass ignore saved state, so
        // initPager always builds the pages fresh.
        super.onCreate(null)
        setContentView(R.layout.activity_main)

        // Without loaded settings the screen is not built; the activity closes after asking the
        // user to restart.
        if (MyApplication.setting == null) {
            showToast("restart please", false, true)
            finishIt()
            // Returning here skips EventBus registration as well, so onDestroy's unregister runs
            // for an object that never registered.
            return
        }

        // Starts the outer version check unless one is already running or finished.
        if (!mVersionCheck) {
            startVersionCheck()
        }

        // The IM socket opened here is closed in onStop and onBackPressed and reconnected in
        // onRestart.
        IMClient.instance.initSocket()
        initPager()
        hideUnavailableViews()
        initBottomTabs()
        initDrawer()
        // Gives the bottom bar 15 dp of elevation, converted to pixels.
        ViewCompat.setElevation(findViewById<ScaleRadioGroup>(R.id.bnv_main), ScreenUtil.dip2px(applicationContext, 15f).toFloat())

        //注册 eventbus
        EventBus.getDefault().register(this)

        //跳转内容
        handleRedirect(intent)
    }


    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun onNetWorkUpdate(state: NetWorkState?) {
        super.onNetWorkUpdate(state)
        // Any connected state retries the version check when none is running or finished, for
        // example after a failed first request.
        if (state != NetWorkState.NONE && !mVersionCheck) {
            startVersionCheck()
        }
    }

    override fun onSafeValidate(actionGo: ActionGo): Boolean {
        // Every logged-out path in this class funnels through here, with ValidateHelper deciding
        // whether to run the action.
        return ValidateHelper.onSafeValidate(this, actionGo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1777, RESULT_OK runs autoInstall; any other result finishes the activity and
        // ends the process.
        if (requestCode == 1777) {
            if (resultCode == RESULT_OK) {
                autoInstall()
            } else {
                finish()
                System.exit(0)
            }
        } else if (requestCode == 181 && resultCode == RESULT_OK) {
            // A successful result for request 181 tells LoginCall the login check passed.
            LoginCall.instance.loginCheckFinish(true)
        } else if (requestCode == 11017 && resultCode == RESULT_OK) {
            // Without loaded OTC info the user counts as a merchant; otherwise a merchant_type of
            // 0 means not one.
            var isMerchant = true
            FabitNewsActivity.fabiInfo?.apply {
                isMerchant = merchant_type != 0
            }
            goToActivity(Intent(this@MainActivity, OTCPaySetActivity::class.java).apply { putExtra("isMerchant", isMerchant) })
        } else if (requestCode == 3309) {
            val notificationEnabled = MyApplication.isNotificationEnabled(MyApplication.context)
            XjToastUtils.notifiEnable = notificationEnabled
        }
    }

    override fun onBackPressed() {
        // On the home page an open left drawer is closed first, and the press ends there.
        if (findViewById<NoScrollViewPager>(R.id.vpager)?.currentItem == 0 && findViewById<DrawerLayout>(R.id.drawer_layout)?.isDrawerOpen(Gravity.LEFT) == true) {
            findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(Gravity.LEFT)
            return
        }
        // A second press within the 2000 ms window cancels the timer, closes IM and ends the
        // process.
        if (exitPending) {
            exitTimer?.cancel()
            exitTimer = null
            exitTimerTask?.cancel()
            exitTimerTask = null

            //这里放关闭app的操作
            IMClient.instance.closeIm()
            // finish alone would leave the process running, so System.exit follows it.
            finish()
            System.exit(0)
        } else {
            // On the first press the user is warned and a 2000 ms window opens.
            exitPending = true
            exitTimer = null
            exitTimerTask = null
            XjToastUtils.showToastCenter(getString(R.string.back_alert), applicationContext)

            exitTimerTask = object : TimerTask() {
                override fun run() {
                    exitPending = false
                    exitTimerTask = null
                    exitTimer = null
                }
            }
            exitTimer = Timer()
            // When the window ends, the TimerTask clears exitPending and drops both references, so
            // the next press starts over.
            exitTimer?.schedule(exitTimerTask, 2000)
        }
    }


    private fun getMainViewModel(): MainViewModel? = mainViewModelLazy


    override fun onDestroy() {
        // Releases validation state and unsubscribes first, then dismisses any showing dialogs and
        // drops their references. super.onDestroy is wrapped, so an exception there is only
        // printed.
        ValidateHelper.releaseSource()
        EventBus.getDefault().unregister(this)
        if (klineSharedDialog != null && klineSharedDialog?.isShowing == true) {
            klineSharedDialog?.dismiss()
        }
        klineSharedDialog = null
        if (downloadDialog != null && downloadDialog?.isShowing == true) {
            downloadDialog?.dismiss()
        }
        downloadDialog = null
        if (loginCloseDialog != null && loginCloseDialog?.isShowing == true) {
            loginCloseDialog?.dismiss()
        }
        loginCloseDialog = null
        meHelper?.releaseSource()
        meHelper = null
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示关闭
     */
    private fun showSiteCloseDialog(reason: String, endTime: String, img: String?) {
        // The dialog's callback reuses onBackPressed, so closing it runs the same back logic as
        // the key, including the double-press exit.
        val dialog = SiteCloseDialog(this) {
            onBackPressed()
        }
        dialog.updateData(img, endTime, reason)
        if (!isFinishing) {
            dialog.show()
        }
    }


    /**
     * Sticky, so a login posted before registration is still delivered when onCreate registers.
     * Only a login, not an exit, shows the welcome view and the bind-email tip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveLogin(msg: LoginEvent) {
        if (msg.login_or_exit) {
            showWelcomeView()
            // The welcome view may be parked if paused, while the bind-email tip applies its own
            // 12-hour or 3-day wait.
            checkBindEmailTip()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiverLoginInit(msg: LoginInitEvent) {
        checkBindEmailTip()
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiverNotify(msg: NotifyFuckEvent) {
        // The event is removed at once, so a notification is handled a single time and not again
        // after a recreate.
        EventBus.getDefault().removeStickyEvent(msg)
        if (msg.data == null) {
            return
        }
        val data: JSONObject = JSON.parseObject(msg.data)
        // getIntValue yields 0 for a missing type, and 0 matches no branch.
        when (data.getIntValue("type")) {
            1//跳转页面
            -> {
                val url = data.getString("url")
                // Type 1 opens the given url in CommonWebActivity.
                goToActivity(Intent(this@MainActivity, CommonWebActivity::class.java).apply {
                    putExtra("url", url)
                })
            }
            2//文章详情
            -> {
                val id = data.getString("notice_id")
                goToActivity(Intent(this@MainActivity, NewsDetailActivity::class.java).apply {
                    putExtra("id", id)
                })
            }
            3//交易详情
            -> {
                // A missing value object skips the jump entirely.
                val value = data.getJSONObject("value")
                if (value != null) {
                    val pair = value.getString("symbol")
                    // The pair is posted sticky before switching to the exchange tab, so that page
                    // can read it.
                    EventBus.getDefault().postSticky(UpdateExchangeEvent(pair))
                    updatePosition(newsTabPosition)
                }
            }
            4//订单详情
            -> {
                val order_no = data.getString("order_no")
                goToActivity(Intent(this@MainActivity, FabiOrderDetailActivity::class.java).apply {
                    putExtra("orderNo", order_no)
                })
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRecevierUpdate(msg: CheckUpdateEvent) {
        // Inner checks arrive here with fromInner true, so mVersionCheck is left untouched.
        EventBus.getDefault().removeStickyEvent(msg)
        msg.obj?.let {
            // The version info came inside a login/user answer.
            checkUpdate(it, true)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiverMainData(msg: CloseEvent) {
        // This event is not removed, so it is delivered again on every later registration.
        showSiteCloseDialog(msg.reason, msg.endTime, msg.imgUrl)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets new redirects here, because onCreate does not run again.
        handleRedirect(intent)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Replays a welcome view that was parked while paused.
        showWelcomeIfReady()
    }


    override fun onStop() {
        super.onStop()
        // Pauses the view model listener and IM while hidden; onRestart turns both back on.
        getMainViewModel()?.startOrPauseListener(false)
        IMClient.instance.closeIm()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only gaining focus is recorded; losing it later does not reset the flag.
        if (hasFocus) {
            windowFocused = true
        }
    }

    override fun onRestart() {
        super.onRestart()
        // User data in the left drawer is refreshed only while the drawer is open.
        if (findViewById<DrawerLayout>(R.id.drawer_layout)?.isDrawerOpen(Gravity.LEFT) == true) {
            meHelper?.refreshUserData()
        }
        findViewById<NoScrollViewPager>(R.id.vpager)?.apply {
            if (fragments != null) {
                if (fragments?.isNotEmpty() == true) {
                    // Page 2 refreshes the exchange view, and the asset page reloads its data when
                    // the user is logged in.
                    if (currentItem == 2) {
                        (fragments?.get(2) as ExchangeNewsFragment).refreshCurrentView()
                    } else if (currentItem == fragmentCount - 1) {
                        //有用户信息
                        if (!isLogin()) {
                            // Leaves the asset page when logged out, restarting the listener and
                            // IM before returning.
                            updatePosition(0)
                            getMainViewModel()?.startOrPauseListener(true)
                            IMClient.instance.recconnectOnWorkThread()
                            // The early return avoids restarting the listener and IM a second time
                            // below.
                            return
                        } else {
                            (fragments?.get(fragmentCount - 1) as AssetTotalNewFragment).reloadData()
                        }
                    }
                }

                // The listener and IM restart for every other page as well.
                getMainViewModel()?.startOrPauseListener(true)
                IMClient.instance.recconnectOnWorkThread()
            }
        }
    }


    override fun needNetUpdateReceiver(): Boolean {
        return true
    }

    companion object {

        val KEY_CHANGE_MODE = "isChangeMode"

        /**
         * False until a version check from outside is running or done: onCreate starts one, and
         * after a failed check (flag cleared) a later network change retries.
         */
        var mVersionCheck = false

    }

}
