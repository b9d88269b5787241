/*
 * Shows help articles grouped by class in tabs. onCreate sets the layout and title, then sends a
 * GET for the article classes of type help. A successful response is parsed by Gson into a
 * HelpData list, and a non-empty list goes to setupPager, which gives MyAdapter to the ViewPager
 * and links the tab layout to it. Failures with a message show a toast; a null, empty or
 * unparsable-to-null result leaves the pager with no adapter.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.HelpData
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.fragment.HelpFragment
import com.calvonix.zcoin.utils.Constants

import kotlinx.android.synthetic.main.activity_help.*

class HelpActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {


    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        initTitle(getString(R.string.me_help), 0)
        loadClassData()
    }




    private fun loadClassData() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("articleClass") + "?type=help")
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg))
                            showToast(msg, false, true)
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            // The anonymous TypeToken keeps the element type, so Gson builds
                            // HelpData objects instead of generic maps.
                            val datas: ArrayList<HelpData>? = Gson().fromJson<ArrayList<HelpData>>(t, object : TypeToken<ArrayList<HelpData>>() {

                            }.type)


                            if (datas != null) {
                                if (datas.size > 0) {
                                    setupPager(datas)
                                }
                            }
                        }
                    }

                    override fun onComplete() {
                    }

                }).build()
                .executeIt(3)


    }

    private fun setupPager(datas: ArrayList<HelpData>) {
        // Keeps two pages on each side alive; FragmentStatePagerAdapter saves and destroys the
        // pages beyond that.
        vpager.setOffscreenPageLimit(2)
        vpager.adapter = MyAdapter(supportFragmentManager, datas)
        // Converts 16dp to pixels for this screen's density.
        tl_tab_layout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 16f))
        tl_tab_layout.setupWithViewPager(vpager)

    }

    // The page count and titles come from the list given at construction; getItem creates a new
    // HelpFragment for each call, keyed by the class id as a String.
    inner class MyAdapter(supportManager: FragmentManager, datas: ArrayList<HelpData>) : FragmentStatePagerAdapter(supportManager) {

        var data: ArrayList<HelpData> = datas

        override fun getItem(position: Int): Fragment {

            return HelpFragment.newInstance(data[position].id.toString())

        }

        override fun getCount(): Int {
            return data.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return data[position].name
        }
    }
}
