/*
 * Base for view-binding activities that sets up the system bars, wraps the bound content in a
 * shared layout with an optional header and an optional place view, and offers header, progress,
 * navigation and keyboard helpers. onCreate reads the "isNight" preference to pick bar colours,
 * applies the secure flag if needed, then reads binding, which inflates through nowInflater, and
 * passes its root to setContentView. The needHeadBar and needPlaceView answers decide the layout
 * there and are checked again by each header method, so those lookups do nothing when no header
 * was added. The place view and progress handler live in fields that later helpers and onDestroy
 * reuse.
 */
package com.calvonix.zcoin.common_func.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.Nullable
import androidx.viewbinding.ViewBinding
import com.gyf.barlibrary.ImmersionBar
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.SplashActivity
import com.calvonix.zcoin.utils.I18NUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.ProgressDialogHandler

abstract class BaseKtNewsActivity<VB: ViewBinding>:BaseOperActivity(){

    /**
     * Lazy so nowInflater runs once, on the first read of binding (onCreate does that read); later
     * reads return the same binding.
     */
    private val bindingLazy:Lazy<VB> = lazy {
        nowInflater()
    }
    protected abstract fun nowInflater():VB

    /**
     * Set only by setContentView when needPlaceView() is true; it stays null otherwise, and the
     * place-view helpers then do nothing.
     */
    private var placeView:PlaceViewKt?=null
    private var immersionBar:ImmersionBar ?=null

    /**
     * Kept in a field because the back listener reads it when clicked, so a later call to the
     * five-argument initToolbar replaces the callback the earlier listener runs.
     */
    private var mClickBack:(()->Unit)?=null



    abstract fun needHeadBar():Boolean//是否有标题栏
    abstract fun needPlaceView():Boolean//是否需要站位布局

    open fun topFitSystem():Boolean = true//头布局是否需要沉浸

    open fun captureEnable():Boolean = true //允许截屏

    /**
     * Zero means no custom colour: onCreate then uses a transparent status bar.
     */
    protected open fun loadSttusBarColor():Int  = 0 //设置状态栏颜色
    //为true时不设置软键盘模式
    open fun unableJustPan():Boolean = false

    /**
     * The bar setup and FLAG_SECURE are applied before the content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null state means the system is recreating this activity; it is not restored but
        // sent to SplashActivity in a fresh task with isRestart set to true, and this instance
        // finishes.
        if (null != savedInstanceState) {
            var intent: Intent = Intent(this, SplashActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("isRestart", true)
            startActivity(intent)
            finishIt()
            return
        }

        // Night mode keeps light status bar icons and the kline page colour for the navigation
        // bar; day mode asks for dark icons and uses the common page background.
        if(SpUtils.getInstance(applicationContext).getBoolean("isNight",false)){
            this.immersionBar = ImmersionBar.with(this)
            if (this.immersionBar != null) {
                val statusBarColor = this.loadSttusBarColor()
                if (statusBarColor != 0) {
                    this.immersionBar!!.statusBarColor(statusBarColor).navigationBarColor(R.color.kline_common_page_colr)
                } else {
                    this.immersionBar!!.statusBarColor(android.R.color.transparent).statusBarDarkFont(false).navigationBarColor(R.color.kline_common_page_colr)
                }

                // Subclasses returning true keep their own soft input mode instead of adjust-pan.
                if (!this.unableJustPan()) {
                    this.immersionBar!!.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
                this.immersionBar!!.init()
            }
        }else{
            this.immersionBar = ImmersionBar.with(this)
            if (this.immersionBar != null) {
                val statusBarColor = this.loadSttusBarColor()
                if (statusBarColor != 0) {
                    this.immersionBar!!.statusBarColor(statusBarColor).navigationBarColor(R.color.common_page_bg)
                } else {
                    this.immersionBar!!.statusBarColor(android.R.color.transparent).navigationBarColor(R.color.common_page_bg).statusBarDarkFont(true, 0.2F)
                }

                if (!this.unableJustPan()) {
                    this.immersionBar!!.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
                this.immersionBar!!.init()
            }
        }

        if(!this.captureEnable()){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // This is the first read of binding, so nowInflater runs here.
        var view = this.binding.root
        this.setContentView(view)

    }

    /**
     * With neither header nor place view the view is set as is; otherwise it goes into
     * layout_base_second's base_vi container at full size, the header is put at index 0, and the
     * place view is added last so it sits above the content.
     */
    override fun setContentView(view: View) {
        val has_head:Boolean = this.needHeadBar()
        val has_place:Boolean = this.needPlaceView()
        if(!has_head&&!has_place){
            super.setContentView(view)
        }else{
            super.setContentView(R.layout.layout_base_second)
            val params:RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.getView<ViewGroup>(R.id.base_vi)!!.addView(view,params)
            if(has_head){
                val header = this.addToolbar()
                val headerPrams:RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.getView<ViewGroup>(R.id.base_vi)!!.addView(header,0,headerPrams)
                // This cast works because addView just gave the view RelativeLayout params; the
                // BELOW rule uses the id that addToolbar sets on the header.
                var lp = view.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.BELOW,R.id.base_header_parent)
                view.layoutParams = lp
            }

            if(has_place){
                this.placeView = PlaceViewKt(this)
                val placeParams:RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Without a header the place view covers the whole container; with one it starts
                // below the header.
                if(has_head)placeParams.addRule(RelativeLayout.BELOW,R.id.base_header_parent)
                this.getView<ViewGroup>(R.id.base_vi)!!.addView(placeView,placeParams)
                placeView!!.hideView()
            }

        }
    }

    /**
     * Same wrapping as the View overload, but the layout is inflated from the ViewStub in
     * layout_base, so it takes the place and params of that stub.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        var has_head = this.needHeadBar()
        var has_place = this.needPlaceView()
        if(!has_head&&!has_place){
            super.setContentView(layoutResID)
        }else{
            super.setContentView(R.layout.layout_base)
            val stub: ViewStub = this.getView<ViewStub>(R.id.base_container)!!
            stub.setLayoutResource(layoutResID)
            val view: View = stub.inflate()

            if(has_head){
                var header = this.addToolbar()
                var headerPrams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.getView<ViewGroup>(R.id.base_vi)!!.addView(header, 0, headerPrams)
                var lp = view.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.BELOW,R.id.base_header_parent)
                view.layoutParams = lp
            }

            if(has_place){
                this.placeView = PlaceViewKt(this)
                val placeParams:RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                if(has_head)placeParams.addRule(RelativeLayout.BELOW,R.id.base_header_parent)
                this.getView<ViewGroup>(R.id.base_vi)!!.addView(placeView,placeParams)
            }

        }
    }

    /**
     * Inflated with no parent, so the caller supplies the layout params; the fixed id lets the
     * BELOW rules and the header colour methods find it.
     */
    open fun addToolbar():View{
        val header:View = LayoutInflater.from(this).inflate(R.layout.layout_base_header,null)
        header.fitsSystemWindows = this.topFitSystem()
        header.id = R.id.base_header_parent
        return header
    }

    /**
     * Pending show or dismiss messages are cleared before the handler is destroyed, so none runs
     * after the activity is gone.
     */
    override fun onDestroy() {
        if(null !=progressHandler){
            progressHandler!!.removeCallbacksAndMessages(null)
            progressHandler!!.destoryHandler()
        }
        if(null != immersionBar){
            immersionBar!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Returns null unless needPlaceView() was true when the content was set.
     */
    fun obtainPlaceView():PlaceViewKt?{
        return this.placeView
    }

    /**
     * Calls visit() on the header's bottom view only if a header exists and the view is found.
     */
    fun showBottomBar(){
        if(this.needHeadBar()){
            var line_header:View?=this.findViewById<View>(R.id.base_header_bottom)
            if(null != line_header){
                line_header.visit()
            }
        }
    }

    fun initPlaceMainColor(@ColorInt res:Int){
        if(placeView!=null)placeView!!.setBackgroundColor(res)
    }

    /**
     * The flag goes unchanged to appear(); a missing right view is ignored.
     */
    fun updateRightHide( b:Boolean){
        var right_btn:View?=this.getView<View>(R.id.base_header_right)
        if(null != right_btn){
            right_btn.appear(b)
        }
    }

    /**
     * Sets the title in font_b1 and a back icon that closes the page with the slide-out animation.
     */
    @CallSuper
    open fun initToolbar(title:CharSequence?){
        if(this.needHeadBar()){
            val tv_title:TextView?=this.getView<TextView>(R.id.base_header_title)
            if (tv_title != null) {
                tv_title.setText(title)
                tv_title.textColor(R.color.font_b1)
            }

            var iv_left:ImageView?=this.getView<ImageView>(R.id.base_header_left)
            if (iv_left!=null) {
                iv_left.setImageResource(R.mipmap.icon_return_back)
                iv_left.setOnClickListener(object: SubClickListener(""){
                    protected override fun singleClick() {
                        finishIt()
                    }
                })
            }

        }
    }


    /**
     * The title colour and header background come from the caller; the back click runs click_back
     * first, if given, and then always finishes the page.
     */
    open fun initToolbar(
        @Nullable title:CharSequence? ,
        @DrawableRes left:Int,
        @ColorRes title_color:Int,
        @DrawableRes titel_bg:Int,
        click_back:(()->Unit)?){
        if(this.needHeadBar()){
            mClickBack = click_back
            val tv_title:TextView?=this.getView<TextView>(R.id.base_header_title)
            tv_title?.textColor(title_color)
            tv_title?.setText(title)

            var toolParent:View?=this.getView<View>(R.id.base_header_parent)
                toolParent?.setBackgroundResource(titel_bg)

            var iv_left:ImageView?=this.getView<ImageView>(R.id.base_header_left)
            if (iv_left!=null) {
                iv_left.setImageResource(left)
                iv_left.setOnClickListener(object: SubClickListener(""){
                    protected override fun singleClick() {
                        if (null != mClickBack) {
                            mClickBack!!.invoke()
                        }
                        finishIt()
                    }
                })
            }

        }
    }


    /**
     * The back click runs only click_left and does not finish, so closing the page is up to the
     * caller.
     */
    open fun initToolbar(
        @Nullable title:CharSequence?,
        click_left:()->Unit){
        if(this.needHeadBar()){
            val tv_title:TextView?=this.getView<TextView>(R.id.base_header_title)
            if (tv_title != null) {
                tv_title.setText(title)
                tv_title.textColor(R.color.font_b1)
            }
            var iv_left:ImageView?=this.getView<ImageView>(R.id.base_header_left)
            if (iv_left!=null) {
                iv_left.setImageResource(R.mipmap.icon_return_back)
                iv_left.setOnClickListener(object: SubClickListener(""){
                    protected override fun singleClick() {
                       click_left()
                    }
                })
            }

        }
    }

    /**
     * Takes a colour resource and sets it as the header background; the title is always turned
     * white.
     */
    fun updateHeaderColor(@ColorRes color:Int){
        if(!this.needHeadBar()){
            return
        }
        val view = this.findViewById<View?>(R.id.base_header_parent)
        if(null != view){
            view.setBackgroundResource(color)
        }
        val tv_title = this.findViewById<TextView?>(R.id.base_header_title)
        if (null != tv_title) {
            tv_title.textColor(R.color.white)
        }
    }

    /**
     * Takes a colour value, not a resource; besides the white title, the back icon switches to the
     * white variant.
     */
    fun updateHeaderColorWhite(@ColorInt color: Int){
        if(!this.needHeadBar()){
            return
        }
        val view = this.findViewById<View?>(R.id.base_header_parent)
        if(null != view){
            view.setBackgroundColor(color)
        }
        val tv_title = this.findViewById<TextView?>(R.id.base_header_title)
        if (null != tv_title) {
            tv_title.textColor(R.color.white)
        }
        val iv_left = this.findViewById<ImageView?>(R.id.base_header_left)
        if (null != iv_left) {
            iv_left.setImageResource(R.mipmap.icon_white_back)
        }
    }

    @CallSuper
    open fun initToolbar(
        @Nullable title:CharSequence?,
        @DrawableRes right:Int,
        click_right:()->Unit
    ){
        // Goes through the one-argument initToolbar, which may be overridden, before wiring the
        // right icon.
        this.initToolbar(title)

        var iv_right:ImageView?=this.getView(R.id.base_header_right)
        if(null != iv_right){
            iv_right.setImageResource(right)
            iv_right.setOnClickListener(object: SubClickListener(""){
                protected override fun singleClick() {
                    click_right()
                }
            })
        }
    }

    //初始化带文字的标题栏
    @CallSuper
    open fun initToolbar(
        @Nullable title:CharSequence?,
        right:String,
        click_right:()->Unit
    ){
        this.initToolbar(title)

        var tv_right:View?=this.getView(R.id.base_header_right)
        // The type check means that when the right view is not a TextView, only the title and back
        // icon are set.
        if(null != tv_right && tv_right is TextView){
            tv_right.text = right
            tv_right.setOnClickListener(object: SubClickListener(""){
                protected override fun singleClick() {
                    click_right()
                }
            })
        }
    }



    /**
     * Every resource lookup of this activity goes through the context returned by I18NUtils.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(I18NUtils.attachBaseContext(newBase))
    }

    /**
     * Only the incoming uiMode survives; every other field is reset to the base context's
     * configuration, which comes from I18NUtils. Example: an override with night uiMode ends up as
     * the base configuration plus night uiMode. A null override is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (null != overrideConfiguration) {
            var uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    //-------------------------------------------------------------------------------------//
    //工具方法
    //快速查找组件
    fun <T:View>getView(resId:Int):T?{
        return this.findViewById<T>(resId)
    }
    //进度条
    private var progressHandler:ProgressDialogHandler?=null
    //弹出进度框
    fun showProgressDialog(isShow:Boolean){
        // The handler is created on the first show. Show is skipped while finishing, and hide is
        // sent only if a handler exists.
        if(isShow){
            if(progressHandler==null){
                progressHandler = ProgressDialogHandler(mainLooper,this@BaseKtNewsActivity,true)
            }
            if(!isFinishing){
                progressHandler?.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS)
            }
        }else{
            progressHandler?.sendEmptyMessage(ProgressDialogHandler.DIS_PROGRESS)
        }
    }
    //跳转下个页面
    fun goToActivity(intent:Intent){
        this.startActivity(intent)
        this.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
    }
    //关闭当前页面
    fun finishIt(){
        this.finish()
        this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_out_right)
    }
    //显示土丝
    fun showToast(msg:String?){
        // Uses the application context, so the toast does not hold onto this activity.
        XjToastUtils.showToastCenter(msg, applicationContext)
    }
    //下发事件监听
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and every event is still passed to super, so the touch also
        // reaches its target.
        if(ev.action == MotionEvent.ACTION_DOWN){
            var v:View?= this.currentFocus
            if(v == null){
                return super.dispatchTouchEvent(ev)
            }

            // Touching outside the focused EditText hides the keyboard and clears focus; this is
            // skipped if the window has no decor view yet.
            if(isShouldHideInput(v,ev)){
                var decorView:View?=window.peekDecorView()
                if(decorView!= null){
                    var imm:InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(decorView.windowToken,0)
                    v.clearFocus()
                }
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both the view position and the event coordinates are in window space. Example: an EditText
     * at (100,400) sized 200x50 spans x 100..300 and y 400..450; a touch at (150,420) returns
     * false and one at (150,500) returns true. The strict comparisons count the edges as outside.
     * Any focused view that is not an EditText returns false.
     */
    private fun isShouldHideInput(v:View?,event:MotionEvent):Boolean{
        if(v!=null&&(v is EditText)){
            var leftTop= intArrayOf(0,0)
            v.getLocationInWindow(leftTop)
            var left= leftTop[0]
            var top= leftTop[1]
            var bottom=top+v.height
            var right=left+v.width
            if(event.x>left&&event.x<right&&event.y>top&&event.y<bottom){
                return false
            }else{
                return true
            }
        }
        return false
    }

    /**
     * Reading this before the activity has a usable inflater would fail inside nowInflater; the
     * first read in onCreate is after super.onCreate.
     */
    val binding:VB
        get() = bindingLazy.value
}
