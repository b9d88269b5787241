/*
 * Abstract activity base that wraps each subclass layout in a shared frame with an optional
 * header, loading/empty/retry placeholder and pinned bottom view, and styles the status and
 * navigation bars through ImmersionBar according to a stored night flag. Subclasses answer
 * needToolbar, needPlaceHolder and loadBottomView, which setContentView reads to pick the plain or
 * framed layout. The initToolbar variants and header helpers must run after setContentView,
 * because they inflate into or look up the frame's header views. The placeholder methods, the
 * lazily created progress handler and the ImmersionBar instance are shared state built during
 * creation and released in onDestroy. Touches outside a focused EditText close the keyboard, and
 * subclasses that opt in are registered with NetWorkMonitorManager.
 */
package com.calvonix.zcoin.common_func.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gyf.barlibrary.ImmersionBar
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.NetWorkMonitorManager
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.SplashActivity
import com.calvonix.zcoin.utils.I18NUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.ProgressDialogHandler
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

@Suppress("DEPRECATION")
abstract class BaseKtActivity : BaseOperActivity() {

    /**
     * Created on the first showProgressDialog(true); onDestroy drops its queued messages and
     * destroys it.
     */
    private var progressDialogHandler: ProgressDialogHandler? = null

    /**
     * Only assigned when onCreate runs without saved state, so after a restore
     * changeStatusBarColor and onDestroy find it null and skip it.
     */
    private var immersionBar: ImmersionBar? = null

    /**
     * Read by setContentView and by every header method; when false those methods return without
     * touching any view.
     */
    abstract fun needToolbar(): Boolean


    /**
     * Checked both by setContentView and by each show/hide placeholder method, so it should give
     * the same answer on every call.
     */
    abstract fun needPlaceHolder(): Boolean


    /**
     * Zero selects the default style: a transparent status bar whose font follows the night flag.
     * Any other value is passed to statusBarColor unchanged.
     */
    protected open fun loadSttusBarColor(): Int {
        return 0
    }


    /**
     * Null and 0 both add no bottom view, but they differ: a non-null 0 still makes setContentView
     * use the framed base layout.
     */
    open fun loadBottomView(): Int? {
        return null
    }


    /**
     * Returning true leaves the window's soft input mode as it is instead of switching it to
     * adjust-pan.
     */
    open fun unableJustPan(): Boolean {
        return false
    }

    /**
     * Built in setContentView when needPlaceHolder is true, or supplied through setPlaceView.
     */
    private var placeView: PlaceViewKt? = null

    /**
     * Every field of the override is replaced by the base context's current configuration except
     * uiMode, so only the override's day/night mode survives.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // All resources of this activity are looked up through the context that I18NUtils returns.
        val finalContent = I18NUtils.attachBaseContext(newBase)
        super.attachBaseContext(finalContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated from saved state. Instead of
        // restoring it, the app restarts at SplashActivity in a cleared task with isRestart=true,
        // and this activity finishes.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("isRestart", true)
            startActivity(intent)
            finishIt()
        } else {
            // Night flag read from SpUtils under "isNight", defaulting to false; it selects the
            // navigation bar color and the default status bar font below.
            val isNight = SpUtils.getInstance(applicationContext).getBoolean("isNight", false)
            if (isNight) {
                immersionBar = ImmersionBar.with(this)
                immersionBar?.apply {
                    //单独改变状态栏的颜色
                    val color = loadSttusBarColor()
                    if (color != 0) {
                        //不为0的时候才设置
                        statusBarColor(color)
                            .navigationBarColor(R.color.kline_common_page_colr)
                    } else {
                        //为0的时候执行默认的工作(透明状态栏和浅色字体)
                        statusBarColor(android.R.color.transparent)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.kline_common_page_colr)
                    }
                    // Must be set before init(), because init() applies the accumulated
                    // ImmersionBar settings to the window.
                    if (!unableJustPan()) {
                        keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }
                    init()
                }
            } else {
                immersionBar = ImmersionBar.with(this)
                immersionBar?.apply {
                    //单独改变状态栏的颜色
                    val color = loadSttusBarColor()
                    if (color != 0) {
                        //不为0的时候才设置
                        statusBarColor(color)
                            .navigationBarColor(R.color.common_page_bg)
                    } else {
                        //为0的时候执行默认的工作(透明状态栏和深色字体)
                        statusBarColor(android.R.color.transparent)
                            .navigationBarColor(R.color.common_page_bg)
                            .statusBarDarkFont(true, 0.2f)
                    }
                    if (!unableJustPan()) {
                        keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    }
                    init()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start, while the matching unregister is done once, in
        // onDestroy.
        if (needNetUpdateReceiver()) toggleNetWorkMonitor(true)
    }

    private fun toggleNetWorkMonitor(enable: Boolean) {
        if (enable) {
            NetWorkMonitorManager.getInstance().register(this)
        } else {
            NetWorkMonitorManager.getInstance().unregister(this)
        }
    }

    /**
     * On each ACTION_DOWN with a focused EditText, a touch outside it hides the keyboard and
     * clears focus. The event is still dispatched normally afterwards, so the tap reaches its
     * target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v == null) {
                return super.dispatchTouchEvent(ev)
            } else {
                if (isShouldHideInput(v, ev)) {
                    // peekDecorView returns null before the decor view exists; in that case the
                    // keyboard stays and focus is kept.
                    val token = window.peekDecorView()
                    if (token != null) {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(token.windowToken, 0)
                        v.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Compares the touch point with the EditText's window-relative bounds using strict
     * inequalities, so a touch exactly on an edge counts as outside. Example: an EditText at
     * (100,200) sized 300x80 spans x 100–400 and y 200–280. A touch at (250,240) gives false, and
     * one at (250,300) gives true. A non-EditText focus always gives false.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent?): Boolean {
        if (v != null && v is EditText) {
            val vi = intArrayOf(0, 0)
            v.getLocationInWindow(vi)
            val left = vi[0]
            val top = vi[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // true when the touch lands outside the focused EditText
            return !(event!!.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun onDestroy() {
        // Pending show/dismiss messages are removed before the handler is destroyed, so none is
        // delivered after this point.
        progressDialogHandler?.let {
            it.removeCallbacksAndMessages(null)
            it.destoryHandler()
        }
        if (needNetUpdateReceiver()) {
            toggleNetWorkMonitor(false)
        }
        immersionBar?.run {
            destroy()
        }
        super.onDestroy()
    }

    /**
     * Only stores the view for the show/hide methods; it is not added to any layout here, and
     * those methods still require needPlaceHolder to be true.
     */
    fun setPlaceView(placeView: PlaceViewKt) {
        this.placeView = placeView
    }

    @SuppressLint("ResourceType")
    override fun setContentView(layoutResID: Int) {
        val needPlace = needPlaceHolder()
        val needToolbar = needToolbar()
        val bottomView = loadBottomView()
        // With no toolbar, no placeholder and a null bottom view, the layout is set directly. None
        // of the base ids then exist, and the header helpers rely on needToolbar being false to
        // return early.
        if (!needPlace && !needToolbar && bottomView == null) {
            super.setContentView(layoutResID)
        } else {
            // Otherwise the subclass layout is inflated through the base_container ViewStub, so
            // its root takes the stub's place and layout params inside the base RelativeLayout.
            super.setContentView(R.layout.activity_base_layout)
            findViewById<ViewStub>(R.id.base_container).layoutResource = layoutResID
            val content = findViewById<ViewStub>(R.id.base_container).inflate()
            //底部固定view
            var bottomViewId = 0
            // loadBottomView is called a second time here, so it must return the same value as the
            // first call.
            val bottomRes = loadBottomView()
            if (bottomRes != null && bottomRes != 0) {
                // Inflated with a null parent, so the root's XML layout_ attributes are dropped in
                // favour of the full-width, wrap-height, bottom-aligned params below.
                val bViewBlock = LayoutInflater.from(this).inflate(bottomRes, null)
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                findViewById<RelativeLayout>(R.id.base_vi).addView(bViewBlock, params)
                // -1 is View.NO_ID; an id is forced so the ABOVE rules on the content and the
                // placeholder have something to reference.
                if (bViewBlock.id == -1) {
                    bViewBlock.id = R.id.base_bottom_fuck_id
                }
                bottomViewId = bViewBlock.id
                val bViewBlockBack = bViewBlock.background
                if (bViewBlockBack is ColorDrawable) {
                    bViewBlock.background = bViewBlockBack
                }
                val layoutParamsA = content.layoutParams as RelativeLayout.LayoutParams
                // Keeps the subclass content from extending under the pinned bottom view.
                layoutParamsA.addRule(RelativeLayout.ABOVE, bottomViewId)
            }
            // The placeholder fills the space between the header and the bottom view. Without a
            // bottom view, bottomViewId stays 0, which RelativeLayout treats as no ABOVE anchor.
            // It is added after the content so it draws on top, and it starts GONE until a show
            // method reveals it.
            if (needPlace) {
                placeView = PlaceViewKt(this)
                placeView?.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                placeView?.setRetryListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A placeholder retry click is routed to the overridable onRetry hook.
                        onRetry()
                    }
                })
                val layoutParams = placeView?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(
                    RelativeLayout.BELOW,
                    R.id.base_header_top
                )
                val layoutParamsA = placeView?.layoutParams as RelativeLayout.LayoutParams
                layoutParamsA.addRule(RelativeLayout.ABOVE, bottomViewId)
                findViewById<RelativeLayout>(R.id.base_vi).addView(placeView)
                placeView?.visibility = View.GONE
            }
            findViewById<RelativeLayout>(R.id.base_vi).requestLayout()
        }
    }

    /**
     * When true, onStart registers this activity with NetWorkMonitorManager and onDestroy
     * unregisters it.
     */
    open fun needNetUpdateReceiver(): Boolean {
        return false
    }

    /**
     * Vertical list setup: setHasFixedSize(true) declares that adapter changes do not resize the
     * RecyclerView, and nested scrolling is off so a scrolling parent handles the scroll.
     */
    protected open fun initRecyclerView(recyclerView: RecyclerView) {
        val linearLayoutManager =
            WrapContentLinearLayoutManager(applicationContext)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
    }

    fun initPlaceColor(color: Int) {
        // Does nothing until a placeholder exists, i.e. before setContentView or setPlaceView.
        placeView?.initPlaceColor(color)
    }

    fun initPlaceMainColor(color: Int) {
        placeView?.setBackgroundColor(color)
    }

    /**
     * 显示或隐藏加载对话框
     */
    fun showProgressDialog(flag: Boolean) {
        // The handler is created once, on the main looper. SHOW is not sent while the activity is
        // finishing, and a dismiss before any show does nothing because the handler is still null.
        if (flag) {
            if (progressDialogHandler == null) progressDialogHandler =
                ProgressDialogHandler(mainLooper, this, true)
            if (!isFinishing) progressDialogHandler?.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS)
        } else {
            progressDialogHandler?.sendEmptyMessage(ProgressDialogHandler.DIS_PROGRESS)
        }
    }

    fun showLoadding() {
        // Like the other placeholder methods, this does nothing when needPlaceHolder is false or
        // no placeholder view exists.
        if (needPlaceHolder()) {
            placeView?.showLoadding()
        }
    }

    fun showNodataView() {
        if (needPlaceHolder()) {
            placeView?.showNoDataView()
        }
    }

    fun showRetryView() {
        if (needPlaceHolder()) {
            placeView?.showRetryView()
        }
    }

    fun hidePlaceHolder() {
        if (needPlaceHolder()) {
            placeView?.hideView()
        }
    }

    /**
     * Empty hook for subclasses that opt into network monitoring.
     */
    open fun onNetWorkUpdate(state: NetWorkState) {}


    open fun onRetry() {}


    /**
     * 改变头部样式
     *
     * @param colorId resource color id
     */
    fun updateHeaderColor(colorId: Int) {
        // Also forces the title white and hides the divider; updateHeaderColorLight below leaves
        // the divider as it is.
        if (!needToolbar()) return
        findViewById<FrameLayout>(R.id.base_header_top).setBackgroundResource(colorId)
        findViewById<TextView>(R.id.base_header_title)?.textColor(R.color.white)
        findViewById<View>(R.id.v_divider)?.hide(true)
    }


    fun updateHeaderColorLight(colorId: Int) {
        if (!needToolbar()) return
        findViewById<TextView>(R.id.base_header_title)?.textColor(R.color.white)
        findViewById<FrameLayout>(R.id.base_header_top).setBackgroundResource(colorId)
    }

    fun initToolbar(
        layoutId: Int?,
        title: CharSequence,
        rightIconId: Int,
        leftClick: View.OnClickListener?,
        rightIcon: Int?,
        rightClk: View.OnClickListener?
    ) {
        // Inflating with the header container as root attaches the layout and returns the
        // container, so the lookups below search the whole header. Calling this again appends
        // another copy of the header layout. rightIconId is the image set on the left button.
        if (!needToolbar()) return
        val baseHeaderView =
            LayoutInflater.from(this).inflate(
                layoutId ?: R.layout.layout_base_toolbar,
                findViewById<FrameLayout>(R.id.base_header_top)
            )
        baseHeaderView?.let {
            it.findViewById<TextView>(R.id.base_header_title)?.let { titleTv ->
                titleTv.text = title
            }
            val imgLeftIcon = it.findViewById<ImageView>(R.id.base_header_left)
            imgLeftIcon.setImageResource(rightIconId)
            imgLeftIcon.setOnClickListener { view ->
                if (leftClick != null) {
                    leftClick.onClick(view)
                } else {
                    finish()
                }
            }
            // The right image is configured only when an icon is given; a null rightClk leaves it
            // without a listener.
            if (rightIcon != null) {
                rightIcon.let { rightIconId ->
                    val imgRightIcon = it.findViewById<ImageView>(R.id.base_header_right)
                    imgRightIcon?.setImageResource(rightIconId)
                    imgRightIcon?.setOnClickListener(rightClk)
                }
            }
        }
    }

    fun initToolbar(
        layoutId: Int?,
        title: CharSequence,
        rightIconId: Int,
        leftClick: View.OnClickListener?,
        rightIcon: CharSequence?,
        rightColor: Int,
        rightClk: View.OnClickListener?
    ) {
        // Text variant: the right side shows base_header_txt_right with the given text and color,
        // and the right image is hidden.
        if (!needToolbar()) return
        val baseHeaderView =
            LayoutInflater.from(this).inflate(
                layoutId ?: R.layout.layout_base_toolbar,
                findViewById<FrameLayout>(R.id.base_header_top)
            )
        baseHeaderView?.let {
            it.findViewById<TextView>(R.id.base_header_title)?.let { titleTv ->
                titleTv.text = title
            }
            val imgLeftIcon = it.findViewById<ImageView>(R.id.base_header_left)
            imgLeftIcon?.let { imageLeftIcon ->
                imageLeftIcon.setImageResource(rightIconId)
                imageLeftIcon.setOnClickListener { view ->
                    if (leftClick != null) {
                        leftClick.onClick(view)
                    } else {
                        finish()
                    }
                }
            }
            if (rightIcon != null) {
                rightIcon.let { rightIconId ->
                    val imgRightIcon = it.findViewById<ImageView>(R.id.base_header_right)
                    val txtRightIcon = it.findViewById<TextView>(R.id.base_header_txt_right)
                    txtRightIcon.text = rightIconId
                    txtRightIcon.textColor(rightColor)
                    imgRightIcon.hide(true)
                    txtRightIcon.visit()
                    txtRightIcon.setOnClickListener(rightClk)
                }
            }
        }
    }

    fun initToolbarHide(
        layoutId: Int?,
        title: CharSequence,
        leftIcon: Int,
        leftClick: View.OnClickListener?,
        rightIcon: Int?,
        rightClk: View.OnClickListener?
    ) {
        // Same as the image-icon initToolbar, except that the header divider is always hidden.
        if (!needToolbar()) return
        val baseHeaderView =
            LayoutInflater.from(this).inflate(
                layoutId ?: R.layout.layout_base_toolbar,
                findViewById<FrameLayout>(R.id.base_header_top)
            )
        baseHeaderView?.let {
            it.findViewById<TextView>(R.id.base_header_title)?.let { titleTv ->
                titleTv.text = title
            }
            val imgLeftIcon = it.findViewById<ImageView>(R.id.base_header_left)
            imgLeftIcon?.let { imageLeftIcon ->
                imageLeftIcon.setImageResource(leftIcon)
                imageLeftIcon.setOnClickListener { view ->
                    if (leftClick != null) {
                        leftClick.onClick(view)
                    } else {
                        finish()
                    }
                }
            }

            if (rightIcon != null) {
                rightIcon.let { rightIconId ->
                    val imgRightIcon = it.findViewById<ImageView>(R.id.base_header_right)

                    imgRightIcon?.setImageResource(rightIconId)
                    imgRightIcon?.setOnClickListener(rightClk)
                }
            }
            it.findViewById<View>(R.id.v_divider)?.hide(true)

        }
    }

    fun initToolbarHidden(
        layoutId: Int?,
        title: CharSequence,
        rightIconId: Int,
        leftClick: View.OnClickListener?,
        rightIcon: CharSequence?,
        rightColor: Int,
        rightClk: View.OnClickListener?
    ) {
        // Same as the text variant of initToolbar, except that the divider is hidden, and only
        // when right text is given.
        if (!needToolbar()) return
        val baseHeaderView =
            LayoutInflater.from(this).inflate(
                layoutId ?: R.layout.layout_base_toolbar,
                findViewById<FrameLayout>(R.id.base_header_top)
            )
        baseHeaderView?.let {
            it.findViewById<TextView>(R.id.base_header_title)?.let { titleTv ->
                titleTv.text = title
            }
            val imgLeftIcon = it.findViewById<ImageView>(R.id.base_header_left)
            imgLeftIcon?.let { imageLeftIcon ->
                imageLeftIcon.setImageResource(rightIconId)
                imageLeftIcon.setOnClickListener { view ->
                    if (leftClick != null) {
                        leftClick.onClick(view)
                    } else {
                        finish()
                    }
                }
            }
            if (rightIcon != null) {
                rightIcon.let { rightIconId ->
                    val imgRightIcon = it.findViewById<ImageView>(R.id.base_header_right)
                    val txtRightIcon = it.findViewById<TextView>(R.id.base_header_txt_right)
                    txtRightIcon.text = rightIconId
                    txtRightIcon.textColor(rightColor)
                    imgRightIcon.hide(true)
                    txtRightIcon.visit()
                    txtRightIcon.setOnClickListener(rightClk)
                    it.findViewById<View>(R.id.v_divider)?.hide(true)
                }
            }


        }
    }

    /**
     * 设置右边侧的箭头图标
     */
    fun bindToolbarRightIconRight(layoutId: Int) {
        // Returns without effect when no header text view exists, for example when the toolbar
        // layout is not inflated.
        findViewById<TextView>(R.id.base_header_txt_right)?.run {
            this.imgToLeft(layoutId)
        }
    }


    /**
     * 使标题字体变粗
     */
    protected fun boldTitle() {
        // Only affects a title that already exists, so this must follow an initToolbar call.
        findViewById<TextView>(R.id.base_header_title)?.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * 改变状态栏颜色（不传递会采用默认的样式）
     */
    protected fun changeStatusBarColor(statusBarColor: Int? = 0) {
        // Does nothing when immersionBar is null (the restored-state path). Unlike onCreate, both
        // branches always use the day navigation color common_page_bg and force adjust-pan,
        // whatever the isNight flag and unableJustPan return. A null argument and the default 0
        // both select the transparent dark-font style.
        immersionBar?.run {
            if (statusBarColor != null && statusBarColor != 0) {
                statusBarColor(statusBarColor)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .navigationBarColor(R.color.common_page_bg)
                    .init()
            } else {
                statusBarColor(android.R.color.transparent)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .navigationBarColor(R.color.common_page_bg)
                    .statusBarDarkFont(true, 0.2f)
                    .init()
            }
        }
    }

    /**
     * back action
     */
    fun finishIt() {
        // Closes with the exit slide pair, matching the entering pair used by goToActivity.
        finish()
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_out_right)
    }

    /**
     * go to loginactivity
     */
    fun goLogin() {
        // Delegates to the inherited goLoginActivity.
        goLoginActivity()
    }

    /**
     * go to activity
     */
    fun goToActivity(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    }

    /**
     * show or hide the right header text
     */
    fun resetRightVisible(flag: Boolean) {
        // Only toggles the right header text; the right image is not touched.
        findViewById<TextView>(R.id.base_header_txt_right)?.appear(flag)
    }

    fun showToast(msg: String?) {
        // The toast is shown with the application context rather than this activity.
        XjToastUtils.showToastCenter(msg, applicationContext)
    }
}
