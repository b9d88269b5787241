/*
 * Shows the user's OTC payment methods on three pager pages (bank, the "zhi" method and the "wx"
 * method) and lets them add or delete one method per page. On create, setupTabs builds the
 * fragments, titles and tabs in one fixed order. loadPayMethod then fetches the list, sorts each
 * entry into a slot and flag for its kind, and pushes the slots into the page fragments. The
 * tv_add button reads those flags: it either deletes the current page's method through a shared
 * confirm dialog and deletePayMethod, or opens OTCPayMethodAddActivity. Page index, fragment index
 * and the type codes "0", "1" and "2" must stay aligned throughout.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.ui.fragment.OTCBankFragment
import com.calvonix.zcoin.personal.fragment.OTCPayShowFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.CustomConfirmDialog
import com.calvonix.zcoin.widget.tablayout.TabLayout

import kotlinx.android.synthetic.main.activity_otc_setting.*

import org.greenrobot.eventbus.EventBus

class OTCPaySettingActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    @BindView(R.id.tabLayout) lateinit var mTabLayout: TabLayout

    @BindView(R.id.vpager) lateinit var mVpager: ViewPager

    @BindView(R.id.tv_tip) lateinit var mTipView: TextView

    @BindView(R.id.float_refresh) lateinit var mRefrshIcon: FloatingActionButton

    /**
     * Filled once in setupTabs. Index 0 is an OTCBankFragment and indexes 1 and 2 are
     * OTCPayShowFragment, and the casts in both request callbacks rely on that order.
     */
    private lateinit var fragments: ArrayList<Fragment>

    /**
     * Stays null until a load response parses to a list. While it is null, page changes show a
     * loading toast instead of updating the button text.
     */
    private var payMethods: ArrayList<OTCPayMethod>? = null
    /**
     * True when the last load found a method of that kind, and cleared again by a successful
     * delete of that kind. These flags decide whether tv_add deletes or adds, and all three are
     * passed to the add screen.
     */
    private var hasZhi = false
    private var hasBank = false
    private var hasWx = false
    /**
     * The method last seen for each kind, holding the ID that deletePayMethod sends; null when
     * that kind has none.
     */
    private var wxMethod: OTCPayMethod? = null
    private var bankMethod: OTCPayMethod? = null
    private var zhiMethod: OTCPayMethod? = null
    /**
     * Page titles in the same order as fragments; the adapter reads them by position.
     */
    private var titles: ArrayList<String> = ArrayList()
    /**
     * Created on first use and then reused. Its data field carries the type code of the page whose
     * method is to be deleted.
     */
    private var confirmDialog: CustomConfirmDialog? = null

    /**
     * Serves the activity's fragment list as pages. getCount comes from that list while titles
     * come from the activity's titles list, so the two must have the same length.
     */
    inner class MyFuckAdapter(var fragments: ArrayList<Fragment>) :
            FragmentStatePagerAdapter(supportFragmentManager) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): String {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_setting)
        ButterKnife.bind(this)
        initTitle(getString(R.string.me_pay), 0)
        // Tabs and fragments must exist before the first load, because the load callback casts
        // fragments by index and reads mVpager.currentItem.
        setupTabs()

        refreshPayMethods()

        mRefrshIcon.setOnClickListener {
            // The button stays disabled for the 500 ms spin and is re-enabled in onAnimationEnd,
            // which limits taps to one per spin. The request itself is not awaited, so the button
            // can come back before the list arrives.
            mRefrshIcon.isEnabled = false
            val animation = RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

            animation.fillAfter = false
            animation.duration = 500L

            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    mRefrshIcon.isEnabled = true
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })

            mRefrshIcon.startAnimation(animation)
            refreshPayMethods()
        }

        tv_add.setOnClickListener {
            // Page 0 is bank, 1 is zhi and any other index is wx, matching the order in setupTabs.
            // With a method present, the button acts as delete and passes the page's type code to
            // the dialog. Otherwise it opens the add screen for that kind along with all three
            // flags.
            when(mVpager.currentItem) {
                0 -> {
                    if(hasBank) {
                        showConfirmDialog("0")
                    } else {
                        val intent = Intent(this, OTCPayMethodAddActivity::class.java)
                        intent.putExtra("delayedMethod", getString(R.string.otc_method_bank))
                        intent.putExtra("isBankHas", hasBank)
                        intent.putExtra("isZhiHas", hasZhi)
                        intent.putExtra("isWxHas", hasWx)
                        goToActivity(intent)
                    }

                }
                1 -> {
                    if(hasZhi) {
                        showConfirmDialog("1")
                    } else {
                        val intent = Intent(this, OTCPayMethodAddActivity::class.java)
                        intent.putExtra("delayedMethod", getString(R.string.otc_method_zhi))
                        intent.putExtra("isBankHas", hasBank)
                        intent.putExtra("isZhiHas", hasZhi)
                        intent.putExtra("isWxHas", hasWx)
                        goToActivity(intent)
                    }
                }
                else -> {
                    if(hasWx) {
                        showConfirmDialog("2")
                    } else {
                        val intent = Intent(this, OTCPayMethodAddActivity::class.java)
                        intent.putExtra("delayedMethod", getString(R.string.otc_method_wx))
                        intent.putExtra("isBankHas", hasBank)
                        intent.putExtra("isZhiHas", hasZhi)
                        intent.putExtra("isWxHas", hasWx)
                        goToActivity(intent)
                    }

                }
            }
        }

    }

    /**
     * The click listener reads confirmDialog.data when clicked rather than capturing an argument.
     * The single dialog therefore always deletes the kind most recently passed in here; for
     * example, opening it on page 2 after page 0 deletes wx.
     */
    private fun showConfirmDialog(data: String) {
        if(confirmDialog == null) {
            confirmDialog = CustomConfirmDialog(this, View.OnClickListener {
                deletePayMethod(confirmDialog!!.data)
            }).setMsg(getString(R.string.tip_title), getString(R.string.confirm_del_alert))
        }

        confirmDialog?.apply {
            this.data = data

            // Skips showing when the activity is finishing or the dialog is already up, so
            // repeated taps do not stack it.
            if(!isFinishing && !isShowing) {
                show()
            }
        }
    }

    /**
     * Reloads when coming back to this screen, for example after OTCPayMethodAddActivity, so newly
     * added methods show up.
     */
    override fun onRestart() {
        super.onRestart()
        refreshPayMethods()
    }

    private fun refreshPayMethods() {
        loadPayMethod()
    }

    /**
     * Inflates one tab label with its icon drawn to the left of the text. The tab listeners later
     * cast this view back to TextView to recolor it.
     */
    private fun createTabView(tabName: String, resId: Int): View {
        val textView : TextView= LayoutInflater.from(this).inflate(R.layout.item_tab, null) as TextView
        textView.text = tabName
        ViewUtil.setDrawableLeft(textView, resId)
        return textView
    }

    private fun setupTabs() {

        mTabLayout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 17f))

        fragments = ArrayList()

        titles.add(getString(R.string.otc_method_bank))
        titles.add(getString(R.string.otc_method_zhi))
        titles.add(getString(R.string.otc_method_wx))

        fragments.add(OTCBankFragment())
        fragments.add(OTCPayShowFragment.newInstance(null))
        fragments.add(OTCPayShowFragment.newInstance(null))

        // A limit equal to the page count keeps all three pages alive, so swiping never makes the
        // adapter destroy and rebuild one.
        mVpager.offscreenPageLimit = fragments.size
        mVpager.adapter = MyFuckAdapter(fragments)

        mTabLayout.addTab(mTabLayout.newTab().setCustomView( createTabView(getString(R.string.otc_method_bank), R.mipmap.otc_icon_card) ))
        mTabLayout.addTab(mTabLayout.newTab().setCustomView( createTabView(getString(R.string.otc_method_zhi), R.mipmap.otc_icon_zhi) ))
        mTabLayout.addTab(mTabLayout.newTab().setCustomView( createTabView(getString(R.string.otc_method_wx), R.mipmap.otc_icon_vx) ))

        // The listener below only recolors on selection changes, so the first tab, which is shown
        // on open, is given the selected color here.
        val tabView = mTabLayout.getTabAt(0)?.customView
        tabView?.let {
            (tabView as TextView).setTextColor(resources.getColor(R.color.tab_select_color))
        }

        // Extends ViewPagerOnTabSelectedListener and calls super first, so a tab tap still moves
        // the pager; the overrides only swap the label color.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(mVpager){
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                val tabView = tab.customView
                tabView?.let {
                    (tabView as TextView).setTextColor(resources.getColor(R.color.tab_select_color))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                super.onTabUnselected(tab)
                val tabView = tab.customView
                tabView?.let {
                    (tabView as TextView).setTextColor(resources.getColor(R.color.tab_unselect))
                }
            }
        })

        // Calls super so pager swipes keep moving the tab indicator, then relabels tv_add for the
        // new page from the flags.
        mVpager.setOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Before the first successful load all flags are false. Instead of showing "add"
                // for every page, this shows the loading toast and leaves the button text as it
                // is.
                if(payMethods == null) {
                    showToast(getString(R.string.loadding), false, true)
                    return
                }
                when(position) {
                    0 -> {
                        if(hasBank) {
                            tv_add.text = getString(R.string.delete)
                        } else {
                            tv_add.text = getString(R.string.pay_add)
                        }
                    }
                    1 -> {
                        if(hasZhi) {
                            tv_add.text = getString(R.string.delete)
                        } else {
                            tv_add.text = getString(R.string.pay_add)
                        }
                    }
                    2 -> {
                        if(hasWx) {
                            tv_add.text = getString(R.string.delete)
                        } else {
                            tv_add.text = getString(R.string.pay_add)
                        }
                    }
                }
            }
        })
    }

    /**
     * type is the code from showConfirmDialog: "0" is bank, "1" is zhi and anything else is wx. If
     * no method of that kind is cached, there is nothing to send and it returns without a request.
     */
    private fun deletePayMethod(type: String) {
        val method: OTCPayMethod? = when (type) {
            "0" -> bankMethod
            "1" -> zhiMethod
            else -> wxMethod
        }
        if(method == null){
            return
        }
        val map = HashMap<String, Any>().apply {
            put("id", method.ID)
        }
        // Posts the method ID. A failure shows the server message when it is non-empty, and an
        // expired token sends the user to login.
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getOTCUrl("user/deletePayMethod"))
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if(!TextUtils.isEmpty(msg)) {
                            showToast(msg, false, true)
                        }
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onComplete() {
                    }

                    // On success, the button goes back to "add", the page is cleared and the
                    // cached method is dropped. EVENT_UPDATE_OTC_METHOD tells other subscribers
                    // that the pay methods changed.
                    override fun onNext(t: String?) {
                        tv_add.text = getString(R.string.pay_add)
                        // The type code doubles as the fragment index, so "0" clears the bank page
                        // and "1" or "2" clears the matching OTCPayShowFragment.
                        when(type) {
                            "0" -> {
                                (fragments[0] as OTCBankFragment).refreshInfo(null)
                                bankMethod = null
                                hasBank = false
                            }
                            "1" -> {
                                (fragments[1] as OTCPayShowFragment).refreshData(null)
                                zhiMethod = null
                                hasZhi = false
                            }
                            "2" -> {
                                (fragments[2] as OTCPayShowFragment).refreshData(null)
                                wxMethod = null
                                hasWx = false
                            }
                        }

                        EventBus.getDefault().post(EventMessage(EventMessage.EVENT_UPDATE_OTC_METHOD))
                    }
                }).build().executeIt()
    }

    /**
     * Shows the progress dialog, fetches the list and hides the dialog again in onComplete.
     * Failures show the message when one is given.
     */
    fun loadPayMethod() {
        showProgressDialog(true)
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/payMethod"))
                .setMap(DataUtils.getDataConverter(null))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {
                        showProgressDialog(false)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        if(msg != null) {
                            showToast(msg, false, true)
                        }
                    }

                    override fun onNext(t: String?) {
                        // TypeToken keeps the generic ArrayList<OTCPayMethod> type for Gson. A
                        // null body makes fromJson return null, which leaves payMethods null and
                        // skips both blocks below.
                        val listType = object : TypeToken<ArrayList<OTCPayMethod>>() {}.type
                        payMethods = Gson().fromJson<ArrayList<OTCPayMethod>>(t, listType)
                        // The flags are cleared before scanning so that a kind removed on the
                        // server stops counting as present.
                        hasBank = false
                        hasZhi = false
                        hasWx = false

                        payMethods?.let {
                            bankMethod = null
                            zhiMethod = null
                            wxMethod = null
                            // Each entry is sorted by type: 0 is bank, 1 is zhi and any other
                            // value is wx. Later entries overwrite earlier ones, so with types [0,
                            // 2, 0] the second bank entry is kept, hasBank and hasWx become true
                            // and hasZhi stays false. All three fragments are then refreshed, and
                            // null clears a page that has no method.
                            for(method in it) {
                                when(method.type) {
                                    0-> {
                                        bankMethod = method
                                        hasBank = true
                                    }
                                    1 -> {
                                        zhiMethod = method
                                        hasZhi = true
                                    }
                                    else -> {
                                        wxMethod = method
                                        hasWx = true
                                    }
                                }
                            }

                            (fragments[1] as OTCPayShowFragment).refreshData(zhiMethod)
                            (fragments[2] as OTCPayShowFragment).refreshData(wxMethod)

                            (fragments[0] as OTCBankFragment).refreshInfo(bankMethod)
                        }

                        // Relabels tv_add for the page on screen right away, since onPageSelected
                        // only runs on a page change. With the example above, page 1 would read
                        // add.
                        payMethods?.let {
                            when(mVpager.currentItem) {
                                0 -> {
                                    if(hasBank) {
                                        tv_add.text = getString(R.string.delete)
                                    } else {
                                        tv_add.text = getString(R.string.pay_add)
                                    }
                                }
                                1 -> {
                                    if(hasZhi) {
                                        tv_add.text = getString(R.string.delete)
                                    } else {
                                        tv_add.text = getString(R.string.pay_add)
                                    }
                                }
                                2 -> {
                                    if(hasWx) {
                                        tv_add.text = getString(R.string.delete)
                                    } else {
                                        tv_add.text = getString(R.string.pay_add)
                                    }
                                }
                            }
                        }
                    }

                    // As in deletePayMethod, an expired token sends the user to the login screen.
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                }).build().executeIt(3)
    }

}
