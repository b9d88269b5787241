/*
 * Lazy-loading base fragment: lazyLoad runs once, only after the view exists and the user-visible
 * hint is true, whichever of the two comes second. Three flags carry that state: viewCreated,
 * userVisible and pendingFirstLoad. After the first load, later hint changes go to onUserVisible
 * and onUserHidden instead. Subclasses that return true from needNetUpdateReceiver are registered
 * with NetWorkMonitorManager on load or view recreation, and unregistered in onDestroyView. It
 * also offers helpers for navigation, login prompts, identity checks, toasts and RecyclerView
 * setup, all of which use the Activity captured in onAttach.
 */
package com.calvonix.zcoin.common_func.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.NetWorkMonitorManager
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.utils.LoginManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CustomConfirmDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

/**
 * The constructor argument is passed straight to Fragment as the layout resource the fragment
 * inflates.
 */
open class BaseKtNewsFragment(cardId:Int) :Fragment(cardId){

    /**
     * Set in onAttach by casting the context, and replaceable through setMActivity or mActivity;
     * every helper below reads it.
     */
    private var activity: Activity? = null

    private var viewCreated = false
    private var userVisible = false
    /**
     * Stays true until tryLazyLoad runs lazyLoad or changeFirstLoadByHand clears it;
     * isFragmentLoaded is its negation.
     */
    private var pendingFirstLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as Activity
    }

    fun <T : View> getView(resId:Int):T?{
        return view?.findViewById<T>(resId)
    }

    open fun needNetUpdateReceiver():Boolean{
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewCreated = true
        // After the first load the monitor is registered again for a recreated view.
        if(isFragmentLoaded()&&needNetUpdateReceiver()) registerNetWorkMonitor(true)
        // If the visible hint arrived before the view existed, this is the call that performs the
        // deferred first load.
        tryLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if(isVisibleToUser){
            // Before the first load, becoming visible goes through tryLazyLoad instead, so
            // onUserVisible is skipped that time.
            if(!pendingFirstLoad)onUserVisible()
            tryLazyLoad()
        }else{
            if(!pendingFirstLoad)onUserHidden()
        }
    }

    /**
     * Overrides should call super; otherwise the unregister in onDestroyView has no matching
     * register.
     */
    open fun lazyLoad(){
        if(needNetUpdateReceiver()) registerNetWorkMonitor(true)
    }
    private fun tryLazyLoad(){
        // Example: hint true arrives first, so viewCreated is false and nothing happens;
        // onViewCreated later finds both true and loads.
        if(viewCreated&&(pendingFirstLoad&&userVisible)){
            // Cleared before lazyLoad so that any nested call to tryLazyLoad cannot start a second
            // load.
            pendingFirstLoad = false
            lazyLoad()
        }
    }

    open fun onUserVisible(){

    }
    open fun onUserHidden(){

    }

    override fun onDestroyView() {
        // Resetting this means a hint change after the view is gone cannot trigger tryLazyLoad
        // until onViewCreated runs again.
        this.viewCreated = false
        // Pairs with the register call in lazyLoad or onViewCreated, so needNetUpdateReceiver must return the same
        // value both times.
        if(needNetUpdateReceiver())registerNetWorkMonitor(false)
        super.onDestroyView()
    }
    protected fun isDataVisible():Boolean = this.userVisible
    protected fun isFragmentLoaded():Boolean = !pendingFirstLoad

    fun getMActivity(): Activity? {
        return activity
    }

    /** Property form of getMActivity/setMActivity for Kotlin callers. */
    var mActivity: Activity?
        @JvmName("mActivityValue") get() = activity
        @JvmName("mActivityValueSet") set(value) {
            activity = value
        }

    fun setMActivity(mActivity: Activity?) {
        this.activity = mActivity
    }

    //注册网络广播
    private fun registerNetWorkMonitor(register: Boolean) {
        if (register) {
            NetWorkMonitorManager.getInstance().register(this)
        } else {
            NetWorkMonitorManager.getInstance().unregister(this)
        }
    }

    open fun onNetWorkUpdate(netWorkState: NetWorkState?) {

    }
    fun  goToActivity(intent: Intent) {
        if (activity != null) {
            activity!!.startActivity(intent)
            activity!!.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        }
    }


    @Synchronized
    fun  goLoginActivity() {
        // The 500 ms window against LoginManager.LAST_LOGIN_TIME suppresses repeated login
        // launches, and @Synchronized serialises concurrent callers.
        if (activity != null && !activity!!.isFinishing &&
            System.currentTimeMillis() - LoginManager.LAST_LOGIN_TIME > 500) {
            val bundle = HashMap<String, Boolean>()

            bundle["needResult"] = true
            // Asks for a result with request code 103 and the needResult flag set in the map.
            LoginManager.getInstance().listener!!.goLoginResult(activity,
                bundle, 103)
        }
    }


    fun isLogin():Boolean{
        return LoginManager.getInstance().listener?.isLogin()?:false
    }
    private fun showConfirmDialog(content:String, listener:View.OnClickListener){
        val cusDialog = CustomConfirmDialog(activity, null)
        cusDialog.setConfirmListener(listener)
        cusDialog.setMsg(content)
        activity?.let {
            if (!it.isFinishing && !cusDialog.isShowing) {
                cusDialog.show()
            }
        }
    }
    protected open fun getLayoutManager():RecyclerView.LayoutManager {
        return  WrapContentLinearLayoutManager(activity?.applicationContext)
    }

    protected open fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = getLayoutManager()
        // 设置固定大小
        recyclerView.setHasFixedSize(true)
        // 禁用嵌套滚动
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Marks the first load as done without calling lazyLoad, so tryLazyLoad will never call it; on
     * a recreated view, onViewCreated still registers the network monitor.
     */
    protected fun changeFirstLoadByHand(){
        pendingFirstLoad = false
    }


    /**
     * Returns true only for a verified user; each other state shows feedback (a toast, the failure
     * screen, or a confirm dialog) and returns false.
     */
    fun judgeIdentity():Boolean{
        val myApplication = MyApplication.getInstance()
        val userInfo = myApplication.userInfo
        if (userInfo.isIdentity){
            return true
        }else if (userInfo.isIdentityLoadding){
            XjToastUtils.showToastCenter(getString(R.string.me_indentity_lodding), activity)
        } else if (userInfo.isIdentiy_failed){
            goToActivity(Intent(activity,IdentityFailureActivity2::class.java))
        }else{
            showConfirmDialog(getString(R.string.unidentiy_oper_alert),
                View.OnClickListener {
                    // Reads the Activity when the button is clicked, not when the dialog is built.
                    goToActivity(Intent(getMActivity(), NewIdentityActiivity::class.java))
                })
        }
        return false
    }
    fun  showToast(msg:String?) {
        activity?.let {
            // Uses the application context, so the toast does not hold on to the Activity.
            XjToastUtils.showToastCenter(msg, it.applicationContext)
        }
    }


}
