/*
 * Starts the app. A restarted launch with cached prices, site and currency jumps straight to the
 * main screen, while a normal launch plays a Lottie splash and loads permissions, site and
 * currency in parallel. Four flags (permissions, site, currency, animation end) are each set by
 * their own callback, and each callback then calls checkAllReadyForAnimation, so whichever
 * finishes last triggers the move on. Site and currency loading start only once proxy data is
 * available, either at start or through a sticky EventBus event. A first launch may first offer to
 * switch the app language, and denied permissions block progress behind a dialog.
 */
package com.calvonix.zcoin.personal.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.gyf.barlibrary.ImmersionBar
import com.mivanix.work.baselib.HttpConfig
import com.mivanix.work.baselib.utils.BaseTools
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.VersionUtil
import com.orhanobut.hawk.Hawk
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.bean.ProxyReadyEvent
import com.calvonix.zcoin.core.ProxyManager
import com.calvonix.zcoin.im.IMClient
import com.calvonix.zcoin.otc.bean.SiteSetting
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.I18NUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.RuntimeRationale
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import io.branch.referral.Branch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class SplashActivity : AppCompatActivity() {

    /**
     * Public so the first-run click listeners can set it too; otherwise set when the splash
     * animation ends.
     */
    var animationEnd: Boolean = false

    private var permissionsReady: Boolean = false
    private var currencyReady: Boolean = false
    private var siteReady: Boolean = false
    /**
     * Guards loadSiteAndCurrency so it runs once, whether proxy data was ready at start or arrived
     * later by event.
     */
    private var proxyDataLoaded = false
    /**
     * Permissions last reported denied; pruned of granted ones when the user returns from app
     * settings.
     */
    private var deniedPermissions: MutableList<String>? = null
    private var confirmDialog: SimpleConfirmDialog? = null
    /**
     * Taken from the stored is_first flag, which reads as true when it was never saved.
     */
    private var isFirstLaunch = false
    private var immersionBar: ImmersionBar? = null
    private var dataContainer: FrameLayout? = null

    companion object {
        /**
         * Request code for the app settings screen; its result comes back through
         * onActivityResult.
         */
        private const val REQUEST_SETTING = 1
        private const val REQUEST_CAMERA_PERMISSION = 2
    }

    /**
     * Ignores both callback arguments; the session is only initialised.
     */
    private val branchInitListener = Branch.BranchReferralInitListener { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar = ImmersionBar.with(this).statusBarColor(R.color.splash_bg)
        immersionBar?.init()

        PriceManager.initPriceMethod()

        val isRestart = intent.getBooleanExtra("isRestart", false)
        // All four conditions must hold. Short-circuiting means restoreSiteSetting, which also
        // sets the request headers, runs only when isRestart is set and the price map is
        // non-empty.
        if (isRestart
            && PriceManager.mPriceMap.isNotEmpty()
            && restoreSiteSetting()
            && checkCurrencyCached()
        ) {
            // Cached state is already applied, so these calls pass no callback and only refresh
            // the data without holding up the jump to the main screen.
            SiteUtils.getSite(null)
            SiteUtils.loadActiSetting()
            SiteUtils.getCurrency(null)
            HomeFragment.clearHomeCache()
            IMClient.getInstance().judgeReconnect()
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.welcome_out)
            return
        }

        // An intent that only brought an existing task to the front must not start a second splash
        // flow.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash)

        // Starts the animation before any loading, so it plays while permissions and data are
        // fetched.
        showSplashAnimation()

        dataContainer = findViewById(R.id.data_container)

        checkPermissionsAndLoad()
    }

    override fun onDestroy() {
        confirmDialog?.dismiss()
        immersionBar?.destroy()
        // animationGo unregisters already, so unregistering here only when still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Stores the new intent first, so the re-initialised Branch session reads the new link
        // data.
        Branch.sessionBuilder(this).withCallback(branchInitListener).reInit()
    }

    /**
     * Sticky, so a proxy event posted before registration is still delivered on register, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceverProxy(msg: ProxyReadyEvent) {
        if (!proxyDataLoaded) {
            proxyDataLoaded = true
            loadSiteAndCurrency()
        }
    }

    override fun onStart() {
        super.onStart()
        val isRestart = intent.getBooleanExtra("isRestart", false)
        // A restarted launch re-initialises the existing session; otherwise the session starts
        // with the intent's data URI, if any.
        if (isRestart) {
            Branch.sessionBuilder(this).withCallback(branchInitListener).reInit()
        } else {
            Branch.sessionBuilder(this).withCallback(branchInitListener)
                .withData(if (intent != null) intent.data else null)
                .init()
        }
    }

    private fun showSplashAnimation() {
        isFirstLaunch = SpUtils.getInstance(applicationContext).getBoolean("is_first", true)
        // The layout must be set before inflating; the inflated root is cast to
        // LottieAnimationView, so the cast fails if that layout's root is another view type.
        findViewById<ViewStub>(R.id.v_stub).also {
            it.layoutResource = R.layout.layout_second_page
        }
        val lottieAnimationView = findViewById<ViewStub>(R.id.v_stub).inflate() as LottieAnimationView
        lottieAnimationView.setAnimation("splash.json")
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) { }

            override fun onAnimationEnd(animation: Animator?) {
                // One of the four readiness flags; the check that follows proceeds only if the
                // other three are already set.
                animationEnd = true
                checkAllReadyForAnimation()
            }

            override fun onAnimationCancel(animation: Animator?) { }

            override fun onAnimationStart(animation: Animator?) { }
        })
        lottieAnimationView.playAnimation()
    }

    private fun checkPermissionsAndLoad() {
        // Read before registering: if data is already loaded, a sticky event delivered during
        // register finds the flag set and does nothing, and the check below loads instead.
        proxyDataLoaded = ProxyManager.dataLoaded()
        EventBus.getDefault().register(this)

        // True means the camera-only path already handled permissions, so the camera and storage
        // set is requested only otherwise.
        if (!checkCameraPermission()) {
            if (!AndPermission.hasPermissions(
                    this,
                    Permission.CAMERA,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                requestPermissions(
                    Permission.CAMERA,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                onPermissionsReady()
            }
        }

        // If proxy data is not loaded yet, onReceverProxy starts loading when the event arrives.
        if (proxyDataLoaded) {
            loadSiteAndCurrency()
        }
    }

    private fun onPermissionsReady() {
        permissionsReady = true
        checkAllReadyForAnimation()
    }

    private fun loadSiteAndCurrency() {
        // A cached site lets the site step finish at once, with getSite firing a refresh without
        // callback; without a cache, the site flag waits for getSite's callback.
        val cachedSite = Hawk.get("data_site") as SiteSetting?
        if (cachedSite != null) {
            MyApplication.setSetting(cachedSite)
            // "1" is passed as the fallback site id, also for an empty or "0" site id.
            val siteId = StringUtil.replaseNull(cachedSite.site_id, "1")
            // Fallback example: site_id "0" or "" sends "1", while "7" sends "7".
            HttpConfig.getConfig().addData("X-SITE-ID", if (TextUtils.isEmpty(siteId) || siteId == "0") "1" else siteId)
            // Header value has the form android_<version name>_<phone model>_<OS release>_<device
            // id>.
            HttpConfig.getConfig().addData(
                "X-DEVICE-INFO",
                "android_" + BaseTools.getAppVersionName(MyApplication.getContext()) + "_" + BaseTools.getPhoneModel() + "_" + BaseTools.getVersionRelease() + "_" + BaseTools.getDeviceId(MyApplication.getContext())
            )
            SiteUtils.getSite(null)
            siteReady = true
            checkAllReadyForAnimation()
        } else {
            // The callback's value is used as the site id, with the same fallback to "1" for empty
            // or "0".
            SiteUtils.getSite {
                var siteId = it
                if (TextUtils.isEmpty(siteId) || siteId == "0") {
                    siteId = "1"
                }
                HttpConfig.getConfig().addData("X-SITE-ID", siteId)
                HttpConfig.getConfig().addData(
                    "X-DEVICE-INFO",
                    "android_" + BaseTools.getAppVersionName(MyApplication.getContext()) + "_" + BaseTools.getPhoneModel() + "_" + BaseTools.getVersionRelease() + "_" + BaseTools.getDeviceId(MyApplication.getContext())
                )
                // The site setting is read back from the cache after the fetch completes.
                MyApplication.setSetting(Hawk.get<SiteSetting>("data_site"))
                siteReady = true
                checkAllReadyForAnimation()
            }
        }

        val cachedCurrency = Hawk.get<String>("splash_currency") ?: ""
        // A cached currency is applied first and sets the flag through dealCurrency's callback,
        // then getCurrency refreshes it; without a cache the flag waits for getCurrency.
        if (!TextUtils.isEmpty(cachedCurrency)) {
            SiteUtils.dealCurrency(cachedCurrency) {
                currencyReady = true
                checkAllReadyForAnimation()
            }
            SiteUtils.getCurrency(null)
        } else {
            SiteUtils.getCurrency {
                currencyReady = true
                checkAllReadyForAnimation()
            }
        }
    }

    private fun checkCurrencyCached(): Boolean {
        // A missing cache becomes an empty string; dealCurrency's return alone decides whether the
        // restart fast path may be taken.
        val cachedCurrency = Hawk.get<String>("splash_currency") ?: ""
        return SiteUtils.dealCurrency(cachedCurrency, null)
    }

    private fun restoreSiteSetting(): Boolean {
        // Same header setup as loadSiteAndCurrency's cached branch, without replaseNull or a site
        // refresh; false when no site is cached, which sends onCreate into the full splash flow.
        val cachedSite = Hawk.get("data_site") as SiteSetting?
        if (cachedSite != null) {
            MyApplication.setSetting(cachedSite)
            var siteId = cachedSite.site_id
            if (TextUtils.isEmpty(siteId) || siteId == "0") {
                siteId = "1"
            }
            HttpConfig.getConfig().addData("X-SITE-ID", siteId)
            HttpConfig.getConfig().addData(
                "X-DEVICE-INFO",
                "android_" + BaseTools.getAppVersionName(MyApplication.getContext()) + "_" + BaseTools.getPhoneModel() + "_" + BaseTools.getVersionRelease() + "_" + BaseTools.getDeviceId(MyApplication.getContext())
            )
            return true
        }
        return false
    }

    // Moves on only once permissions, currency, site data and the splash animation are all ready.
    internal fun checkAllReadyForAnimation(): Boolean {
        // The last source to finish triggers setAnimation, and the isFinishing check skips
        // navigation once the activity is leaving. The first-run listeners use a false return to
        // show their loading state.
        if (permissionsReady
            && currencyReady
            && animationEnd
            && siteReady
            && !isFinishing
        ) {
            System.currentTimeMillis()
            setAnimation()
            return true
        }
        return false
    }

    fun animationGo() {
        // Unregistered before leaving so no further proxy event reaches this activity.
        EventBus.getDefault().unregister(this)
        SiteUtils.loadClassID()
        SiteUtils.loadActiSetting()
        val intent = Intent(this, MainActivity::class.java)
        // On a first launch the flag is cleared and the main screen is told to redirect to login.
        if (isFirstLaunch) {
            val spUtils = SpUtils.getInstance(applicationContext)
            spUtils.asyncSaveBoolean("is_first", false)
            intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_LOGIN)
        }
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.welcome_out)
    }

    fun setAnimation() {
        // Only a first launch may offer the dialog, and only when a system locale is found, the
        // app is not already following it and its language differs from the system's.
        if (isFirstLaunch) {
            val locale = I18NUtils.getInstance()?.obtainSystemLangugage()
            if (locale != null && !I18NUtils.getInstance().judgeLangugageFollowed()) {
                val judgeEquals = I18NUtils.getInstance().judgeLanguageEqualSystem()
                if (!judgeEquals) {
                    showLaugnageUpdateDialog(locale)
                    return
                }
            }
        }
        animationGo()
    }

    fun showLaugnageUpdateDialog(locale: Locale) {
        var langguage = 0
        var message: String? = null
        // The language prefix picks the code passed to updateLanguage, e.g. zh with country CN
        // gives 2, zh with TW gives 14, and fr gives 11.
        if (locale.language.startsWith("zh")) {
            if (locale.country == "CN") {
                langguage = 2
                message = getString(R.string.chinese)
            } else {
                langguage = 14
                message = getString(R.string.tw_lau)
            }
        } else if (locale.language.startsWith("ja")) {
            langguage = 3
            message = getString(R.string.japan_lau)
        } else if (locale.language.startsWith("ko")) {
            langguage = 5
            message = getString(R.string.han_lau)
        } else if (locale.language.startsWith("vi")) {
            langguage = 6
            message = getString(R.string.yuenan_lau)
        } else if (locale.language.startsWith("ar")) {
            langguage = 7
            message = getString(R.string.ala_lau)
        } else if (locale.language.startsWith("de")) {
            langguage = 8
            message = getString(R.string.ger_lau)
        } else if (locale.language.startsWith("ru")) {
            langguage = 9
            message = getString(R.string.eluosi_lau)
        } else if (locale.language.startsWith("it")) {
            langguage = 10
            message = getString(R.string.ita_lau)
        } else if (locale.language.startsWith("fr")) {
            langguage = 11
            message = getString(R.string.french_lau)
        } else if (locale.language.startsWith("fil")) {
            langguage = 12
            message = getString(R.string.fli_lau)
        } else if (locale.language.startsWith("es")) {
            langguage = 13
            message = getString(R.string.span_lau)
        } else if (locale.language.startsWith("en")) {
            langguage = 1
            message = getString(R.string.english_lau)
        }
        // A system language with no entry above skips the dialog and proceeds directly.
        if (message == null) {
            animationGo()
            return
        }
        // Both buttons proceed: the left keeps the current language, the right applies the mapped
        // code first.
        val dialog = SimpleConfirmDialog(this, false)
        dialog.setDataTitle(getString(R.string.update_launguage_title))
            .bindView(getString(R.string.update_launguage_tip, message), true, true, false)
            .bindLeft { animationGo() }
            .bindRight {
                I18NUtils.getInstance().updateLanguage(langguage)
                animationGo()
            }
        dialog.setCanceledOnTouchOutside(false)
        // Neither touching outside nor back dismisses it, so the flow continues only through a
        // button.
        dialog.setCancelable(false)
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Ends the app's own process; bound to the left button of the denied-permission dialog.
     */
    private object KillProcessAction : () -> Unit {
        override fun invoke() {
            Process.killProcess(Process.myPid())
        }
    }

    private fun checkCameraPermission(): Boolean {
        // When this version check applies, only the camera permission is requested, and true tells
        // checkPermissionsAndLoad to skip the wider request.
        if (VersionUtil.checkVersionMoreRAdapt(this)) {
            if (!AndPermission.hasPermissions(this, Permission.CAMERA)) {
                requestPermissions(Permission.CAMERA)
            } else {
                onPermissionsReady()
            }
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQUEST_CAMERA_PERMISSION) {
                checkCameraPermission()
            } else if (requestCode == REQUEST_SETTING) {
                if (deniedPermissions != null) {
                    // Walk backwards so removing a granted permission does not shift the ones still to check.
                    for (i in deniedPermissions!!.indices.reversed()) {
                        // AndPermission rechecks each stored permission after the user returns
                        // from settings.
                        if (AndPermission.hasPermissions(this, deniedPermissions!![i])) {
                            deniedPermissions!!.remove(deniedPermissions!![i])
                        }
                    }
                    // Any still-denied permission shows the dialog again, so progress waits until
                    // all are granted or the process is killed.
                    if (deniedPermissions!!.size > 0) {
                        showPermanentlyDeniedDialog(this, deniedPermissions!!)
                        return
                    }
                }
                // Also reached when no denied list was stored, which marks permissions ready at
                // once.
                onPermissionsReady()
            }
        } catch (e: IndexOutOfBoundsException) {
            // An IndexOutOfBoundsException is only printed, so permissionsReady stays unset.
            e.printStackTrace()
        }

    }

    private fun requestPermissions(vararg permissions: String) {
        // Grant sets permissionsReady through onPermissionsReady; RuntimeRationale handles the
        // rationale step.
        AndPermission.with(this)
            .runtime()
            .permission(permissions)
            .rationale(RuntimeRationale())
            .onGranted {
                onPermissionsReady()
            }
            .onDenied { permissionsList ->
                if (AndPermission.hasAlwaysDeniedPermission(this, permissionsList)) {
                    deniedPermissions = permissionsList
                    showPermanentlyDeniedDialog(this, permissionsList)
                } else {
                    deniedPermissions = permissionsList
                    showPermanentlyDeniedDialog(this, permissionsList)
                }
            }
            .start()
    }

    private fun showPermanentlyDeniedDialog(context: Context, permissionsList: List<String>) {
        // The message lists readable permission names, one per line.
        val message: String = context.getString(
            R.string.message_permission_always_failed,
            TextUtils.join("\n", Permission.transformText(context, permissionsList))
        )
        val confirmDialog = SimpleConfirmDialog(context, false)
        // The left button kills the process and the right opens app settings; there is no option
        // to continue without the permissions.
        confirmDialog.bindView(message, true, true, false)
            .hideTitle()
            .bindLeft(KillProcessAction)
            .bindRight { openAppSettings() }
        confirmDialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) {
            confirmDialog.show()
        }
    }

    private fun openAppSettings() {
        // Opens this app's settings screen; returning lands in onActivityResult with
        // REQUEST_SETTING, which rechecks deniedPermissions.
        AndPermission.with(this)
            .runtime()
            .setting()
            .start(REQUEST_SETTING)
    }
}
