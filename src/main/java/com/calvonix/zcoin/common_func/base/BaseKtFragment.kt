/*
 * Base fragment that loads data lazily: setUserVisibleHint records visibility, onViewCreated
 * records that a view exists, and tryLazyLoad calls lazyLoad once, the first time both hold. After
 * that first load, visible hints call onUserVisible and hidden ones call onUserHidden. With
 * needNetUpdateReceiver true, the fragment is registered with NetWorkMonitorManager from the first
 * lazyLoad, unregistered in onDestroyView and registered again for each recreated view.
 */
package com.calvonix.zcoin.common_func.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.NetWorkMonitorManager
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.utils.LoginManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager

import java.util.HashMap

/**
 * fragment基类
 */
abstract class BaseKtFragment : Fragment() {

    /**
     * Set in onAttach. The JvmName annotations rename the generated accessors, whose getter would
     * otherwise have the same JVM signature as getMActivity below.
     */
    var mActivity: Activity? = null
        @JvmName("mActivityValue") get
        @JvmName("mActivityValueSet") set

    /** Function form of mActivity, for callers that read it as getMActivity(). */
    fun getMActivity(): Activity? = mActivity
    private var dataVisible: Boolean = false
    private var viewCreated: Boolean = false// 视图是否创建


    abstract fun loadContentView(): Int

    abstract fun needMermoryCach(): Boolean

    /**
     * 是否需要监听网络 子类重写
     */
    open fun needNetUpdateReceiver(): Boolean {
        return false
    }

    private var firstLoad = true// 是否第一次加载

    /**
     * Marking the fragment loaded by hand makes tryLazyLoad skip lazyLoad from then on, and sends
     * the next visible hint to onUserVisible.
     */
    protected fun changeFirstLoadByHand() {
        this.firstLoad = false
    }

    protected fun isFragmentLoaded(): Boolean {
        return !firstLoad
    }


    // isFirstLoad  底层提供懒加载
    //子类可以直接使用

    /**
     * 懒加载
     */
    open fun lazyLoad() {
        // Network updates start with the first lazy load, are unregistered in onDestroyView and
        // registered again when the view is recreated.
        if (needNetUpdateReceiver()) {
            toggleNetWorkMonitor(true)
        }
    }

    protected fun isDataVisible(): Boolean {
        return dataVisible
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to a context that is not an Activity.
        mActivity = context as Activity
    }


    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // For the first view firstLoad is still true and registration happens in lazyLoad; for a
        // view recreated after loading, lazyLoad will not run again, so registration happens here
        // instead.
        if (isFragmentLoaded() && needNetUpdateReceiver()) {
            toggleNetWorkMonitor(true)
        }
        // viewCreated must be set first, or tryLazyLoad would skip a fragment that is already
        // visible.
        tryLazyLoad()
    }

    /**
     * 判断 view 显示则加载数据
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)


        dataVisible = isVisibleToUser

        // Example: a visible hint arriving before the view exists only sets dataVisible, and
        // onViewCreated later calls tryLazyLoad, which loads then. A visible hint after loading
        // calls onUserVisible, and tryLazyLoad does nothing because firstLoad is false.
        if (dataVisible) {
            if (isFragmentLoaded()) {
                onUserVisible()
            }

            tryLazyLoad()
        } else {
            onUserHidden()
        }

    }
    /**
     * 页面不可见
     */
    open fun onUserHidden() {

    }
    /**
     * 用户可见当前页面
     */
    open fun onUserVisible() {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 复用已创建的视图：先从原父布局中移除
        if (needMermoryCach()) {
            val view = getView()

            if (view != null) {
                val parent = view.parent as ViewGroup
                parent.removeView(view)
                return view

            } else {
                return inflater.inflate(loadContentView(), null, false)
            }
        }
        return inflater.inflate(loadContentView(), null)
    }


    private fun tryLazyLoad() {
        if (viewCreated && firstLoad && dataVisible) {
            // firstLoad is cleared before lazyLoad, so a nested call back into tryLazyLoad cannot
            // load twice.
            firstLoad = false
            lazyLoad()
        }
    }

    open fun onNetWorkUpdate(state: NetWorkState) {

    }

    override fun onDestroyView() {
        // Cleared so that visible hints while there is no view do not trigger a load until
        // onViewCreated runs again.
        viewCreated = false
        if (needNetUpdateReceiver()) {
            toggleNetWorkMonitor(false)
        }

        super.onDestroyView()
    }


    private fun toggleNetWorkMonitor(register: Boolean) {
        if (register) {
            NetWorkMonitorManager.getInstance().register(this)
        } else {
            NetWorkMonitorManager.getInstance().unregister(this)
        }
    }

    protected open fun getLayoutManager(): RecyclerView.LayoutManager {
        return WrapContentLinearLayoutManager(mActivity?.applicationContext)
    }

    protected open fun initRecyclerView(list: RecyclerView) {
        list.let {
            it.layoutManager = getLayoutManager()
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
    }

    fun showToast(msg: String?) {
        if (mActivity != null) {
            XjToastUtils.showToastCenter(msg, mActivity!!.applicationContext)
        }

    }


    @Synchronized
    fun goLoginActivity() {
        // 距上次登录不足 500ms 时不重复跳转
        if (mActivity != null && !mActivity!!.isFinishing && System.currentTimeMillis() - LoginManager.LAST_LOGIN_TIME > 500) {
            val map = HashMap<String, Boolean>()
            map["needResult"] = true
            // 103: 登录请求码
            LoginManager.getInstance().listener!!.goLoginResult(mActivity, map, 103)
        }
    }

    protected fun goToActivity(intent: Intent) {
        val activity = mActivity
        if (activity != null) {
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        }
    }

    fun <T : View> getView(viewId: Int): T? {
        val view: View? = view
        return view?.findViewById(viewId)
    }

    fun isLogin(): Boolean {
        // A missing listener counts as not logged in.
        return if (LoginManager.getInstance().listener?.isLogin() == true) {
            true
        } else {
            false
        }
    }

}
