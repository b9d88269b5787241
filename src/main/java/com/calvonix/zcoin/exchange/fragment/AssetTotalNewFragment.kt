/*
 * Runs the asset overview screen: it loads the login-only fiat profile and the notification
 * settings, then fills a pager of account child fragments. Each child reports its totals back
 * through loadAccountFinish, and this fragment sums them into one fiat figure and one BTC figure.
 * When a profit setting allows it, it also fetches today's profit and rate. Its event-bus
 * subscription is tied to the view: lazyLoad registers it and onDestroyView unregisters it. A
 * single visibility flag, saved in preferences and pushed to every child, decides whether amounts
 * show or are masked as "****".
 */
package com.calvonix.zcoin.exchange.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.DataVisibleEvent
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.NotifyBean
import com.calvonix.zcoin.common_func.bean.SettingChangeEvent
import com.calvonix.zcoin.common_func.bean.SettingEvent
import com.calvonix.zcoin.common_func.bean.SiteReadyEvent
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.IAssetBaseCallback
import com.calvonix.zcoin.exchange.IAssetCallback
import com.calvonix.zcoin.exchange.NickCallback
import com.calvonix.zcoin.exchange.OTCHelper
import com.calvonix.zcoin.exchange.activity.BenifitShowActivity
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.toRecharge
import com.calvonix.zcoin.ext.toTibi
import com.calvonix.zcoin.ext.toTranfsfer
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.FabiCheckBean
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.ui.activity.TransferActivity
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DanceView
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import io.reactivex.disposables.CompositeDisposable

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/** 资产页 */
class AssetTotalNewFragment : BaseKtFragment(), IAssetCallback, NickCallback {
  /**
   * Whether amounts are shown (true) or masked; read from the "asset_Visible" preference in
   * initViews and written back on each toggle.
   */
  private var isDataVisible = false
  private var confirmDialog: SimpleConfirmDialog? = null

  /**
   * Last known total per account, kept in two currencies: the Cnt fields are summed when
   * PriceManager.isCnyRevert() is true and the Usd fields otherwise. bibi holds TYPE_BIT, fab
   * holds TYPE_FAB, contain holds TYPE_LEVER and btc holds TYPE_FINANCE reports.
   */
  private var btcCntAmount = 0.0
  private var bibiCntAmount = 0.0
  private var fabCntAmount = 0.0
  private var containCntAmount = 0.0
  private var btcUsdAmount = 0.0
  private var fabUsdAmount = 0.0
  private var containUsdAmount = 0.0
  private var bibiUsdAmount = 0.0
  /**
   * Number of non-flash account reports since the last reloadData; once it reaches total_page, the
   * loading animation is hidden.
   */
  private var loadedTo = 0
  /**
   * Cached profit-reminder setting (field 7). It is cleared on logout, so the next
   * loadNotifySettings call fetches it again.
   */
  private var mPop: NotifyBean? = null
  /**
   * Starts true and becomes false once any account reports a non-negative amount in the active
   * currency. While true, the total shows the "≈ --" placeholder instead of a sum.
   */
  private var setVisible = true
  /**
   * One-loop GIF built in loadGif; getBeniFit resets it so it plays again after each profit
   * result.
   */
  private var gifDrawable: GifDrawable? = null

  /**
   * Released in onDestroyView.
   */
  private val otcHelper: OTCHelper = OTCHelper(this)
  override fun loadContentView(): Int {
    return R.layout.fragment_asset_total_new
  }

  /**
   * One page per account tab: coin, fiat (only with OTC), finance and margin (lever). The
   * fragments array and offscreenPageLimit both depend on this count.
   */
  private val total_page = if (Constants.isOTCEnable) {
    4
  } else {
    3
  }
  /**
   * Filled in initTabs; slots stay null until then, which is why every loop over it skips nulls.
   */
  private var fragments: Array<Fragment?> = arrayOfNulls<Fragment>(total_page)

  /**
   * Needs the view to exist. isDataVisible is read from preferences before
   * refreshTotalAmount(true), so the first masked or placeholder state matches the saved choice.
   */
  private fun initViews() {
    val sp = SpUtils.getInstance(context)
    requireView().findViewById<TextView>(R.id.tv_benifit_tag).text =
      getString(R.string.asset_profit_today) +
          "(" + PriceManager.currency.name + ")"
    isDataVisible = sp.getBoolean("asset_Visible", true)
    requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).setFormat("%.2f")
    refreshTotalAmount(true)
    loadGif()
    requireView().findViewById<AppCompatTextView>(R.id.tv_transfer).appear(Constants.isOTCEnable)
    requireView().findViewById<AppCompatTextView>(R.id.tv_otc).appear(Constants.isOTCEnable)

    requireView().findViewById<ImageView>(R.id.iv_visible)
      .setImageResource(if (isDataVisible) R.mipmap.icon_white_visible else R.mipmap.icon_white_gone)
    // The toggle flips the flag, saves it asynchronously, redraws the totals and the profit, swaps
    // the icon and tells each child fragment to update its own masking. onReceiveVisible reuses
    // this path through performClick.
    requireView().findViewById<ImageView>(R.id.iv_visible).setOnClickListener {
      isDataVisible = !isDataVisible
      sp.asyncSaveBoolean("asset_Visible", isDataVisible)
      refreshTotalAmount(false)
      refreshTodayProfit()
      requireView().findViewById<ImageView>(R.id.iv_visible)
        .setImageResource(
          if (isDataVisible) R.mipmap.icon_white_visible else R.mipmap.icon_white_gone
        )
      fragments.forEach {
        if (it != null) {
          (it as IAssetBaseCallback).updateDataVisible()
        }
      }

    }
    requireView().findViewById<TextView>(R.id.tv_any_enter).setOnClickListener(object :
      SubClickListener(
        ""
      ) {
      override fun singleClick() {
        val intent = Intent(mActivity, BenifitShowActivity::class.java)
        goToActivity(intent)
      }
    })
    requireView().findViewById<AppCompatTextView>(R.id.tv_recharge)
      .setOnClickListener(object : SubClickListener("") {
        override fun singleClick() {
          UmengEventUtils.clickCommon("asset_3", null)
          goRecharge()
        }
      })
    requireView().findViewById<AppCompatTextView>(R.id.tv_tibi)
      .setOnClickListener(object : SubClickListener("") {
        override fun singleClick() {
          UmengEventUtils.clickCommon("asset_4", null)
          goTibi()
        }
      })
    requireView().findViewById<AppCompatTextView>(R.id.tv_transfer)
      .setOnClickListener(object : SubClickListener("") {
        override fun singleClick() {
          // Page 0 is the coin account, so the transfer starts as TYPE_BIT; any other page starts
          // a TYPE_FAB transfer. The button is only shown when OTC is enabled.
          if (requireView().findViewById<ViewPager>(R.id.vpager).currentItem == 0) {
            UmengEventUtils.clickCommon("asset_5", null)
            goTransfer(TransferType.TYPE_BIT, null)
          } else {
            UmengEventUtils.clickCommon("asset_6", null)
            goTransfer(TransferType.TYPE_FAB, null)
          }
        }
      })
    requireView().findViewById<AppCompatTextView>(R.id.tv_otc)
      .setOnClickListener(object : SubClickListener("") {
        override fun singleClick() {
          UmengEventUtils.clickCommon("asset_7", null)
          goFast()
        }
      })


  }

  /**
   * Runs only for a logged-in user and only while FabitNewsActivity.fabiInfo is null. A successful
   * response is parsed with Gson into that shared static field, so later calls skip the request; a
   * failure shows the server message as a toast.
   */
  private fun checkFabiInfo() {
    if (!isLogin()) {
      return
    }
    if (FabitNewsActivity.fabiInfo == null) {
      HttpProxy.createBuilder()
        .setMap(null)
        .setUrl(Constants.getOTCUrl("user/check"))
        .setMthod(HttpMethod.GET)
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onFailed(code: String, msg: String?) {
            XjToastUtils.showToastCenter(msg, MyApplication.context)
          }

          override fun onNext(bean: String?) {
            bean?.let {
              val type: Type =
                object : TypeToken<FabiCheckBean>() {}.type
              FabitNewsActivity.fabiInfo = Gson().fromJson<FabiCheckBean>(it, type)
            }

          }

          override fun onTokenExpired(code: Int) {
          }


          override fun onComplete() {
          }

        })
        .build().executeIt()
    }
  }


  private val disposablex = CompositeDisposable()

  private var can_shouyi = false
  private var todayBenifit = ""
  private var todayRate = ""
  /**
   * Does nothing unless autoViewVisible has enabled can_shouyi. It shows a placeholder first, "-
   * -" when visible and "****" when masked, and then requests balanceAnalysis with type 4. The
   * "usd" flag is the inverse of isCnyRevert().
   */
  private fun getBeniFit() {
    if (!can_shouyi) {
      return
    }
    if (isDataVisible) {
      requireView().findViewById<DanceView>(R.id.tv_today_txt).text = "- -"
      requireView().findViewById<DanceView>(R.id.tv_today_rate_txt).text = "- -"
    } else {
      requireView().findViewById<DanceView>(R.id.tv_today_txt).text = "****"
      requireView().findViewById<DanceView>(R.id.tv_today_rate_txt).text = "****"
    }
    // DataUtils.getDataConverter turns this map into the request parameters.
    val map = hashMapOf(
      "type" to "4",
      "usd" to (!PriceManager.isCnyRevert()).toString()
    )
    disposablex.add(
      HttpProxy.createBuilder().setUrl(Constants.getUrl("user/balanceAnalysis") + "/4")
        .setMthod(HttpMethod.GET).setMap(
          DataUtils.getDataConverter(
            map
          )
        )
        .setCallback(object : AbsApiCallbackImpl() {
          override fun onNext(bean: String?) {
            bean?.let {
              val json = JSONObject(it)
              // A non-negative amount gets a "+" prefix, so 0 becomes "+0…" and 12.5 becomes
              // "+12.5…". A negative value gets no prefix because its own minus sign comes from
              // loadDecimal.
              val add =
                if (json.optDouble("today_profit_loss_amount") >= 0) "+" else ""
              todayBenifit = add + DataUtils.loadDecimal(
                json.optDouble("today_profit_loss_amount"),
                2
              );
              todayRate =
                DataUtils.loadDecimal(json.optDouble("today_profit_loss_rate"), 2) + "%"
              gifDrawable?.reset()
              // The "start" string is stored app-wide as a long via
              // StringUtil.convertDataStrToLong.
              MyApplication.BENI_LIMIT_START =
                StringUtil.convertDataStrToLong(json.optString("start"))


              // Redraws with the new strings and respects the current masking.
              refreshTodayProfit()
            }

          }

          override fun onFailed(code: String, msg: String?) {

          }

          override fun onComplete() {

          }

          // An expired token sends the user to login.
          override fun onTokenExpired(code: Int) {
            goLoginActivity()
          }

        }).build().executeIt()
    )
  }

  /**
   * Scales the drawable bounds to 70% of its intrinsic size, so a 100×40 GIF is drawn at 70×28.
   * Because loopCount is 1, it plays once until reset.
   */
  private fun loadGif() {
    gifDrawable = GifDrawable(resources, R.drawable.icon_benifit_gif)
    gifDrawable!!.loopCount = 1
    gifDrawable!!.setBounds(
      0, 0,
      (gifDrawable!!.intrinsicWidth * 0.7f).toInt(), (gifDrawable!!.intrinsicHeight * 0.7f).toInt()
    )
    requireView().findViewById<GifImageView>(R.id.tv_gif).setImageDrawable(gifDrawable)
  }

  /**
   * Only fills today's profit and rate from the cached strings. getBeniFit is what refreshes those
   * strings.
   */
  private fun refreshTodayProfit() {
    if (isDataVisible) {
      requireView().findViewById<DanceView>(R.id.tv_today_txt).danceNoThousand(todayBenifit)
      requireView().findViewById<DanceView>(R.id.tv_today_rate_txt).danceNoThousand(todayRate)
    } else {
      requireView().findViewById<DanceView>(R.id.tv_today_txt).text = "****"
      requireView().findViewById<DanceView>(R.id.tv_today_rate_txt).text = "****"
    }

  }

  /**
   * The profit area shows only when the cached setting is on, the app setting balance_analysis is
   * true (null counts as false) and OTC is enabled. getBeniFit then either fetches or returns at
   * once.
   */
  private fun autoViewVisible() {
    mPop?.let {
      can_shouyi =
        it.value && (MyApplication.setting?.balance_analysis ?: false) && Constants.isOTCEnable
      requireView().findViewById<FrameLayout>(R.id.fl_today).appear(can_shouyi)
      requireView().findViewById<LinearLayout>(R.id.fl_rate).appear(can_shouyi)
      getBeniFit()
    }

  }


  /**
   * Acts only when amounts are visible and OTC is enabled: it puts placeholders in both totals and
   * fetches the profit again.
   */
  override fun flashView() {
    if (isDataVisible && Constants.isOTCEnable) {
      requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text =
        "-- " + PriceManager.currency.name
      requireView().findViewById<DanceView>(R.id.tv_total_btc).text = "--"
      getBeniFit()
    }

  }

  /**
   * Looks up the platform dimen "status_bar_height" and returns 0 if it is not found.
   */
  fun getStatusBarHeight(): Int {
    var result = 0
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
      result = resources.getDimensionPixelSize(resourceId)
    }
    return result

  }

  override fun goFast() {
    // Assumes the host activity is MainActivity; nothing happens while it is detached.
    mActivity?.let {
      (it as MainActivity).goOtc()
    }
  }

  override fun goLogin() {
    // This calls the isDataVisible() function, not the isDataVisible field of this class.
    if (isDataVisible()) {
      goLoginActivity()
    }
  }

  override fun goRecharge() {
    toRecharge(true)
  }

  override fun goTibi() {
    if (otcHelper.checkTibi()) {
      toTibi(true)
    }
  }

  /**
   * With no request code it uses the plain goToActivity(Intent) overload; otherwise it starts the
   * activity for a result.
   */
  override fun goToActivity(cls: Class<*>, requestCode: Int?) {
    if (requestCode == null) {
      goToActivity(Intent(mActivity, cls))
    } else {
      startActivityForResult(Intent(mActivity, cls), requestCode)
    }
  }

  /**
   * A fiat transfer goes ahead only when checkFabExist returns true. The callback passed in there
   * leads to nickSuccess, which opens the transfer screen.
   */
  override fun goTransfer(type: TransferType, coinType: String?) {
    if (type == TransferType.TYPE_FAB) {
      if (!checkFabExist()) {
        return
      }
    }
    toTranfsfer(type.vaule, coinType)
  }

  override fun isDataViewVisible(): Boolean {
    return isDataVisible
  }

  override fun needMermoryCach(): Boolean {
    return false
  }

  /**
   * Order matters: the status bar spacer is sized, the profile and settings requests start, then
   * the views and tabs are built before the event-bus registration. Subscribers call requireView,
   * so they must only run after the view exists.
   */
  override fun lazyLoad() {
    super.lazyLoad()
    resetStatusView()
    checkFabiInfo()
    loadNotifySettings(false)
    initViews()
    initTabs()
    EventBus.getDefault().register(this)
  }

  /**
   * A negative amount means "keep the previous value", so each field is overwritten only by a
   * non-negative report. Other transfer types change no amounts but are still counted in loadedTo.
   */
  override fun loadAccountFinish(
    flashData: Boolean,
    amount_cnt: Double,
    amount_usd: Double,
    transferType: TransferType
  ) {
    when (transferType) {
      TransferType.TYPE_BIT -> {
        if (amount_cnt >= 0) {
          bibiCntAmount = amount_cnt
        }
        if (amount_usd >= 0) {
          bibiUsdAmount = amount_usd
        }
      }
      TransferType.TYPE_FAB -> {
        if (amount_cnt >= 0) {
          fabCntAmount = amount_cnt
        }
        if (amount_usd >= 0) {
          fabUsdAmount = amount_usd
        }
      }
      TransferType.TYPE_LEVER -> {
        if (amount_cnt >= 0) {
          containCntAmount = amount_cnt
        }
        if (amount_usd >= 0) {
          containUsdAmount = amount_usd
        }
      }
      TransferType.TYPE_FINANCE -> {
        if (amount_cnt >= 0) {
          btcCntAmount = amount_cnt
        }
        if (amount_usd >= 0) {
          btcUsdAmount = amount_usd
        }
      }
      else -> {}
    }
    if (((PriceManager.isCnyRevert()) && (amount_cnt >= 0) ||
          (!PriceManager.isCnyRevert()) && (amount_usd >= 0))
    ) {
      setVisible = false
    }
    if (!flashData) {
      loadedTo += 1
    }
    // Worked example with total_page 4: the first three non-flash reports leave loadedTo at 1, 2
    // and 3 with no animation. The fourth makes it 4, hides the Lottie loader and lets the total
    // animate, as long as data is visible and setVisible has turned false. A flash report may
    // animate at any time.
    val initialLoadDone = (!flashData) && (loadedTo >= total_page)
    if (loadedTo >= total_page) {
      requireView().findViewById<LottieAnimationView>(R.id.asset_bit_lottie).cancelAnimation()
      requireView().findViewById<LottieAnimationView>(R.id.asset_bit_lottie).hide(true)
    }
    refreshTotalAmountWithFormat(setVisible, isDataVisible && (flashData || initialLoadDone) && !setVisible)

  }

  override fun nickSuccess() {
    toTranfsfer(TransferType.TYPE_FAB.vaule)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // For request 1119, the tibi flow runs again only when the result is RESULT_OK.
    if ((requestCode == 1119) && (resultCode == Activity.RESULT_OK)) {
      toTibi(true)
    }

  }

  /**
   * The pending requests in disposablex are disposed, the popups and dialog are dismissed and the
   * event bus is unregistered before the view goes away. This matches the register call in
   * lazyLoad.
   */
  override fun onDestroyView() {
    disposablex.clear()
    otcHelper.releaseSource()
    bubblePopup?.dismiss()
    confirmDialog?.dismiss()
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  override fun onNetWorkUpdate(state: NetWorkState) {
    super.onNetWorkUpdate(state)
    // Any state other than NONE triggers a full reload.
    if (state != NetWorkState.NONE) {
      reloadData()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveLogin(msg: LoginEvent) {
    // On logout the cached setting is dropped, so loadNotifySettings(false) will request it again.
    if (!msg.login_or_exit) {
      mPop = null
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveVisible(msg: DataVisibleEvent) {
    requireView().findViewById<ImageView>(R.id.iv_visible).performClick()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceverSetting(msg: SettingEvent) {
    // A profit-setting change forces a new request even when mPop is cached.
    if (msg.set_name == Constants.SETTING_PROFIT) {
      loadNotifySettings(true)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceverSiteReady(msg: SiteReadyEvent) {
    // initTabs always puts AssetBitFragment in slot 0, which makes this cast hold.
    fragments[0]?.let {
      (it as AssetBitFragment).changeLittleChagneVisible()
    }
  }

  /**
   * Each time the page becomes visible to the user, it refreshes the profile check, the settings
   * and the totals.
   */
  override fun onUserVisible() {
    super.onUserVisible()
    checkFabiInfo()
    loadNotifySettings(false)
    reloadData()
  }

  fun reloadData() {
    // Returns quietly when the view is not created, before lazyLoad or after onDestroyView.
    if (view?.findViewById<DanceView>(R.id.tv_zhehe_txt) == null) {
      return
    }
    requireView().findViewById<DanceView>(R.id.tv_total_btc).text = "--"
    requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text =
      "-- " + PriceManager.currency.name
    // The counter is reset and the loader restarted, then every child is asked to refresh. Each
    // child answers through loadAccountFinish, which counts up to total_page again.
    loadedTo = 0
    requireView().findViewById<LottieAnimationView>(R.id.asset_bit_lottie).visit()
    requireView().findViewById<LottieAnimationView>(R.id.asset_bit_lottie).playAnimation()
    fragments.forEach {
      if (it != null) {
        (it as IAssetBaseCallback).refreshData()
      }
    }
  }


  fun resetStatusView() {
    view?.findViewById<View>(R.id.v_asset_status)?.let {
      it.layoutParams.height = getStatusBarHeight()
    }
  }

  private var bubblePopup: PopupWindow? = null
  /**
   * The popup is built once and reused; later calls only replace the text. It shows 20dp above the
   * bottom of targetView, and right-aligned where the gravity overload of showAsDropDown exists
   * (KITKAT and later).
   */
  override fun showAssetPop(targetView: View, alert: String) {
    if (bubblePopup == null) {
      bubblePopup = PopupWindow(mActivity)
      val view: View =
        LayoutInflater.from(mActivity).inflate(R.layout.layout_bubble_right, null)
      bubblePopup!!.isOutsideTouchable = true
      bubblePopup!!.isFocusable = true
      bubblePopup!!.contentView = view
      bubblePopup!!.setBackgroundDrawable(null)
      bubblePopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
      bubblePopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
      bubblePopup!!.animationStyle = R.style.dialog_left
    }

    bubblePopup?.contentView?.findViewById<TextView>(com.mivanix.work.baselib.R.id.tv_content)?.text = alert
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      bubblePopup?.showAsDropDown(
        targetView,
        0,
        -ScreenUtil.dip2px(mActivity, 20f),
        Gravity.RIGHT
      )
    } else {
      bubblePopup?.showAsDropDown(
        targetView,
        0,
        -ScreenUtil.dip2px(mActivity, 20f)
      )
    }
  }

  /**
   * The dialog is created lazily and the call returns if there is no context. A dialog that is
   * already showing gets the new message without a second show().
   */
  override fun showAssetPop2(alert: String) {
    if (confirmDialog == null) {
      confirmDialog = SimpleConfirmDialog(context ?: return, false)
    }
    confirmDialog?.let {
      val btnMsg = getString(R.string.i_know)
      it.bindBtnText("", btnMsg)
      it.bindView(alert, false, true, false)
      it.setMsg(alert, true)
      if (!it.isShowing) {
        it.show()
      }
    }
  }

  override fun toastAlert(msgCode: Int) {
    XjToastUtils.showToastCenter(getString(msgCode), mActivity)
  }

  /**
   * Shared by initViews (initDefault true) and the visibility toggle; when visible and not in
   * default mode, it always animates. It sums the four accounts in the active currency. For
   * example, with isCnyRevert() true and Cnt values 10, 5, 0 and 2.5, the total is 17.5, shown
   * with 2 decimals, and its BTC value is shown with 8.
   */
  private fun refreshTotalAmount(initDefault: Boolean) {

    if (!isDataVisible) {
      requireView().findViewById<DanceView>(R.id.tv_total_btc).text = "****"
      requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text = "****"
    } else if (initDefault) {
      requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text =
        "≈ -- " + PriceManager.currency.name
      // In default mode only the fiat line gets the placeholder; the BTC line keeps its current
      // text.
      return
    } else {
      val total = if (PriceManager.isCnyRevert()) {
        StringUtil.add4(
          bibiCntAmount,
          fabCntAmount,
          containCntAmount,
          btcCntAmount
        )
      } else {
        StringUtil.add4(
          bibiUsdAmount,
          fabUsdAmount,
          containUsdAmount,
          btcUsdAmount
        )
      }
      val totalCny = PriceManager.convertToBTC(total)
      requireView().findViewById<DanceView>(R.id.tv_total_btc)
        .danceNoThousand(DataUtils.loadDecimal(totalCny, 8).toString())
      requireView().findViewById<DanceView>(R.id.tv_zhehe_txt)
        .danceText("≈ ${DataUtils.loadDecimal(total, 2)} ${PriceManager.currency.name}")
    }
  }

  /**
   * When the setting is cached and no refresh is forced, it skips the request and only refetches
   * the profit. Otherwise it takes the first item with field 7; if no item matches, mPop and the
   * view stay as they were.
   */
  private fun loadNotifySettings(tru: Boolean) {
    if (mPop != null && !tru) {
      getBeniFit()
      return
    }
    disposablex.add(
      HttpProxy.createBuilder()
        .setUrl(Constants.getUrl("user/settings"))
        .setMap(null)
        .setMthod(HttpMethod.GET)
        .build(ConvertType.LIST, NotifyBean::class.java, object : ConvertCallbackImpl<ArrayList<NotifyBean>>() {


          override fun onFailed(code: String, msg: String?) {

          }

          override fun onNext(bean: ArrayList<NotifyBean>?) {
            bean?.let {
              for (item in it) {
                if (item.field == 7) {//收益提醒
                  mPop = item
                  autoViewVisible()
                  break
                }
              }
            }
          }


          override fun onComplete() {

          }

          override fun onTokenExpired(code: Int) {

          }

        }).executeIt()
    )
  }

  /**
   * Same function name as the LoginEvent handler. EventBus picks the handler by parameter type, so
   * this one runs for SettingChangeEvent and rechecks the profit area.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveLogin(msg: SettingChangeEvent) {
    autoViewVisible()
  }

  /**
   * With OTC enabled, slots 0 to 3 get titles 0, 1, 2 and 3. Without OTC, slots 0 to 2 hold coin,
   * finance and margin with titles 0, 2 and 3. In both cases the number of slots equals
   * total_page.
   */
  private fun initTabs() {
    var fragmentIndex = 0
    val titleList = arrayListOf<String>()
    val titlesString = resources.getStringArray(R.array.asset_tab)
    titlesString.take(1).forEach {
      titleList.add(it)
    }
    // Slot order is coin, then fiat when OTC is enabled, then finance, then margin in the last
    // slot. The finance and margin titles are titlesString[2] and [3], so the array needs four
    // entries.
    fragments[fragmentIndex] = AssetBitFragment.newInstance(this)
    fragmentIndex++
    if (Constants.isOTCEnable) {
      titleList.add(titlesString[1])
      fragments[fragmentIndex] = AssetFabFragment.newInstance(this)
      fragmentIndex++
    }
    fragments[fragmentIndex] = AssetFinanceFragment.newInstance(this)
    titleList.add(titlesString[2])
    fragmentIndex++
    // The margin account reports its totals as TYPE_LEVER; its rows open LeverAssetActivity.
    fragments[fragmentIndex] = AssetLeverFragment.newInstance(this)
    titleList.add(titlesString[3])

    requireView().findViewById<ViewPager>(R.id.vpager).adapter = MainFragmentAdapter4(
      childFragmentManager,
      titleList.toTypedArray(),
      fragments
    )
    // A limit equal to total_page keeps every page's fragment alive next to the visible one, so
    // all children stay attached.
    requireView().findViewById<ViewPager>(R.id.vpager).offscreenPageLimit = total_page
    requireView().findViewById<TabLayout>(R.id.tab_title)
      .setupWithViewPager(requireView().findViewById(R.id.vpager))
    //AppBar 始终可拖动
    val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar_top)
    // The layout must give app_bar_top a CoordinatorLayout behavior of type AppBarLayout.Behavior,
    // or the cast fails. When there is no behavior, the drag callback is skipped.
    val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior
    if (behavior != null) {
      val h_behavior = behavior as AppBarLayout.Behavior
      h_behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
          return true
        }
      })
    }
  }

  /**
   * Used by loadAccountFinish. It matches refreshTotalAmount except that without animation the
   * fiat line is set directly, with DataUtils.addThousandSeparator applied to the amount and
   * currency text.
   */
  private fun refreshTotalAmountWithFormat(initDefault: Boolean, withAnimation: Boolean) {
    if (!isDataVisible) {
      requireView().findViewById<DanceView>(R.id.tv_total_btc).text = "****"
      requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text = "****"
    } else if (initDefault) {
      requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text =
        "≈ -- " + PriceManager.currency.name
      return
    } else {
      val total = if (PriceManager.isCnyRevert()) {
        StringUtil.add4(
          bibiCntAmount,
          fabCntAmount,
          containCntAmount,
          btcCntAmount
        )
      } else {
        StringUtil.add4(
          bibiUsdAmount,
          fabUsdAmount,
          containUsdAmount,
          btcUsdAmount
        )
      }
      val totalCny = PriceManager.convertToBTC(total)
      requireView().findViewById<DanceView>(R.id.tv_total_btc)
        .danceNoThousand(DataUtils.loadDecimal(totalCny, 8).toString())
      if (withAnimation) {
        requireView().findViewById<DanceView>(R.id.tv_zhehe_txt)
          .danceText("≈ ${DataUtils.loadDecimal(total, 2)} ${PriceManager.currency.name}")
      } else {
        requireView().findViewById<DanceView>(R.id.tv_zhehe_txt).text =
          "≈ ${DataUtils.addThousandSeparator("${DataUtils.loadDecimal(total, 2)}${PriceManager.currency.name}")}"
      }

    }
  }

  /**
   * Without an attached activity the fiat transfer does not go ahead.
   */
  private fun checkFabExist(): Boolean {
    mActivity?.let {
      return (it as MainActivity).fabExistOrGO {
        nickSuccess()
      }
    }
    return false
  }

  override fun needNetUpdateReceiver(): Boolean {
    return true
  }

  companion object {
    var searchKey = ""
    var BTN_CHECK: Boolean = false

  }


}
