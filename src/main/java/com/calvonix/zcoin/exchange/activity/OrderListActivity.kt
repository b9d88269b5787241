/*
 * Sets up a three-page order screen where a custom tab strip and a ViewPager hold three fragments,
 * and a right-hand toolbar button toggles an edit mode that only the first fragment takes part in.
 * The first fragment reports through updateEditType whether editing is allowed and whether it is
 * active. The activity stores those two flags and uses them to redraw the button. Every fragment
 * gets revertAlpha to drive one overlay view. Tab and pager setup runs in a main-thread coroutine
 * launched from onCreate, so the button's click listener is attached before the fragments array
 * exists.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.fragment.OrderListDetailFragment
import com.calvonix.zcoin.exchange.fragment.OrderListFragment
import com.calvonix.zcoin.exchange.fragment.OrderListRecordFragment
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.widget.tablayout.TabLayout
import kotlinx.android.synthetic.main.activity_orderlist.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderListActivity : BaseKtActivity() {

    /**
     * Filled only inside the launched coroutine and null until then, which is why every access
     * goes through an elvis return.
     */
    private var fragments: Array<Fragment>? = null
    /**
     * Last values reported through updateEditType; an allow=false report sets editAllowed to false
     * and leaves editMode as it was.
     */
    private var editAllowed = true
    private var editMode = false


    private fun initTab() {
        val titles = resources.getStringArray(R.array.exchange_array)
        GlobalScope.launch(Dispatchers.Main) {
            fragments = arrayOf(
                OrderListFragment.newInstance(this@OrderListActivity::revertAlpha, this@OrderListActivity::updateEditType)
        ,
                OrderListRecordFragment.newInstance(this@OrderListActivity::revertAlpha)
        ,
                OrderListDetailFragment.newInstance(this@OrderListActivity::revertAlpha))
            tlTabLayout.run {
                setAlignable(true)
                addTab(newTab().setCustomView(createTabView(titles[0], Gravity.LEFT)))
                addTab(newTab().setCustomView(createTabView(titles[1], Gravity.CENTER)))
                addTab(newTab().setCustomView(createTabView(titles[2], Gravity.RIGHT)))
                addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(vpager) {

                })
                setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this@OrderListActivity, 17f))
            }
            vpager.run {
                // With three pages, a limit of 3 keeps every fragment alive, so fragment 0 keeps
                // its edit state while other tabs are shown.
                offscreenPageLimit = 3
                adapter = MainFragmentAdapter4(supportFragmentManager, titles, fragments)
                setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Returning to page 0 replays the stored flags to redraw the button, and
                    // leaving it closes edit mode on fragment 0 and hides the button. For example,
                    // in edit mode a swipe to page 1 calls appearOper(false) and then hides
                    // tv_right; if fragments were still null, the elvis return would also skip the
                    // hide.
                    override fun onPageSelected(position: Int) {
                        tlTabLayout.getTabAt(position)?.select()
                        if (position == 0) {
                            updateEditType(editAllowed, editMode)
                        } else {
                            if (editMode)
                                (fragments?.get(0) ?: return)
                                            .run { this as OrderListFragment }
                                            .appearOper(false)
                            tv_right.hide(true)
                        }
                    }
                })
            }
        }
        tv_right.setOnClickListener(object : SubClickListener("") {
            // Asks fragment 0 to flip edit mode; this handler changes no flags itself, since
            // editMode is updated only through updateEditType.
            override fun singleClick() {
                (fragments?.get(0) ?: return)
                        .run { this as OrderListFragment }
                        .appearOper(!editMode)
            }
        })
    }

    fun goBack(view: View) {
        finishIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orderlist)
        initTab()
    }

    override fun needToolbar(): Boolean = false
    override fun needPlaceHolder(): Boolean = false

    /**
     * Passed to all three fragments; it forwards the flag to appear on the v_fuck view.
     */
    fun revertAlpha(flag: Boolean) {
        v_fuck.appear(flag)
    }

    private fun createTabView(text: String, gravity: Int): TextView {
        // Inflated with no parent; the layout's root must be a TextView or the cast throws.
        val textView = LayoutInflater.from(this).inflate(R.layout.item_tab_gravity, null) as TextView
        textView.text = text
        textView.gravity = gravity
        return textView
    }

    /**
     * The button is redrawn only while page 0 is current, but the flags are stored regardless so
     * that onPageSelected(0) can redraw it later. allow=false hides the button, while allow=true
     * shows cancel text with no icon when editing and the edit icon with empty text when not.
     */
    private fun updateEditType(allow: Boolean, edit: Boolean) {
        if (!allow) {
            tv_right.hide(true)
            editAllowed = false
        } else if (edit) {
            if (vpager.currentItem == 0) {
                tv_right.visit()
                tv_right.text = getString(R.string.dialog_cancel)
                tv_right.imgToRight(null)
            }
            editAllowed = allow
            editMode = edit
        } else {
            if (vpager.currentItem == 0) {
                tv_right.visit()
                tv_right.text = ""
                tv_right.imgToRight(R.mipmap.icon_edit_favor)
            }
            editAllowed = allow
            editMode = edit
        }
    }
}
