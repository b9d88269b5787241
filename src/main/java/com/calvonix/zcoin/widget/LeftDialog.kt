/*
 * Shows a full-height dialog on the left edge with tabs of market lists. The first tab is
 * favourites, followed by one tab per region in PriceManager.mRegionNow, and each tab is a
 * DealLeftNewsFragment that receives the callback. Instances must come from newInstance, which
 * sets callback and isNight. The lifecycle runs in order: onCreate picks the style, onCreateView
 * inflates the layout and anchors the window left, onViewCreated wires the search bar and tabs,
 * and onStart stretches the window and clears the search. Search input goes through searchKey to
 * the fragment that setPrimaryItem last recorded, and searchKey also toggles the tab strip and the
 * pager's no-scroll flag together.
 */
package com.calvonix.zcoin.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.exchange.fragment.DealLeftNewsFragment
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.PriceManager

class LeftDialog : DialogFragment() {

    /**
     * Set in onViewCreated and null before it, which is why every use goes through ?..
     */
    private var searchBar : SearchBar? = null
    private var tabView : View? = null
    private var noScrollPager : NoScrollViewPager? = null

    private fun setupSearchBar() {
        searchBar?.apply {
            // isNight is read here, so newInstance must have set it before the view is created.
            init(context?.getString(R.string.data_hint_search))
                .setInputCallback(object : InputCallback {
                    override fun clickBack() {
                    }

                    override fun clickGo(keyword: String?) {
                        this@LeftDialog.searchKey(keyword ?: "")
                    }

                    // Acts only on the page the adapter last recorded as primary; other pages keep
                    // their jobs.
                    override fun cancelSearch() {
                        pagerAdapter ?. currentFragment ?. cancelJob()
                    }
                })
                .setType(if (isNight) 1 else 0)
                .hideCancel()
        }
    }

    private fun searchKey(key: String) {
        val empty = TextUtils.isEmpty(key)
        // Acts only when the visibility disagrees with the key: the first non-empty key while the
        // tabs show gives true != false, so appear(false) and setNoScroll(false) run, and later
        // non-empty keys skip this block.
        if (tabView?.isShown != empty) {
            tabView?.appear(empty)
            noScrollPager?.setNoScroll(empty)
        }

        pagerAdapter ?. currentFragment ?. searchKey(key)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            try {
                // Clearing the cancel listener means this fragment is no longer notified when the
                // dialog is cancelled; the dismiss listener is left in place.
                setOnShowListener(null)
                setOnCancelListener(null)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Chooses the layout and the search bar type and is passed to every page; only newInstance
     * sets it.
     */
    private var isNight = false
    /**
     * Handed to each page fragment when getItem builds it; null after a system rebuild, which
     * onCreate handles.
     */
    private var callback : ((String) -> Unit)? = null
    private var pagerAdapter : LeftPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_dialog_left)
        // Rebuilt by the system (after a rotation or a restart) it has lost the callback that
        // takes the picked pair, so it closes rather than show a list whose picks do nothing.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // For a dialog-hosted fragment the container is null, so inflate returns the layout root
        // itself, and the cast requires both layouts' root to be a FuckKeyboardView.
        val view = inflater.inflate(if (isNight) R.layout.kline_deal_content else R.layout.deal_content, container) as FuckKeyboardView
        view.addCallback({ dialog?.currentFocus })
        val window = dialog ?. window
        val layoutParams = window ?. attributes
        // LEFT gravity pins the window to the left edge, the empty ColorDrawable gives it a
        // transparent background, and zero decor padding lets the content reach the edges.
        layoutParams ?. gravity = Gravity.LEFT
        window ?. attributes = layoutParams
        window ?. setBackgroundDrawable(ColorDrawable())
        dialog ?. apply {
            window ?. decorView?.setPadding(0, 0, 0, 0)
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(callback : (String) -> Unit, isNight : Boolean) : LeftDialog {
            return LeftDialog().apply {
                this.callback = callback
                this.isNight = isNight
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super.onStart, so the window fills the screen; the search is
        // then reset to an empty key.
        dialog ?. window ?. apply {
            val params = attributes
            params ?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            attributes = params
        }
        searchBar?.setKey("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchBar = view.findViewById(R.id.search_bar)
        tabView = view.findViewById(R.id.tab_left)
        noScrollPager = view.findViewById(R.id.vpager_also)
        // Starts with no-scroll set to true, which matches the state searchKey keeps for an empty
        // key.
        noScrollPager?.setNoScroll(true)
        setupSearchBar()

        setupTabs(
            view.findViewById(R.id.vpager_also),
            view.findViewById(R.id.tab_left)
        )
        view.findViewById<View>(R.id.iv_close)
            .setOnClickListener {
                dismiss()
            }
        view.findViewById<View>(R.id.iv_close)
            .setOnClickListener {
                dismiss()
            }

        // Lets a tap outside the content cancel the dialog.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Mark DialogFragment's private state as shown so it can be added with commitAllowingStateLoss
            val cls = javaClass.superclass ?: return
            val dismissField = cls.getDeclaredField("mDismissed")
            val shownByMeField = cls.getDeclaredField("mShownByMe")
            dismissField.isAccessible = true
            shownByMeField.isAccessible = true
            dismissField.setBoolean(this, false)
            shownByMeField.setBoolean(this, true)
        } catch (e: Exception) {
        }
        manager.beginTransaction().apply {
            add(this@LeftDialog, tag)
            // commitAllowingStateLoss lets the dialog show even after the host has saved its
            // state, where commit would throw, but the add can then be lost on restore.
            commitAllowingStateLoss()
        }
    }

    private fun setupTabs(
        pager: ViewPager,
        tabLayout: SlidingTabLayout
    ) {
        // Favourites come first, followed by regions in mRegionNow order; getItem relies on this
        // order, giving position 0 type 3 with no region and every other position type 11 with its
        // title.
        val titles = mutableListOf<String>().apply {
            add(getString(R.string.market_fav))
            PriceManager.mRegionNow.forEach {
                add(it)
            }
        }
        pagerAdapter = LeftPagerAdapter(childFragmentManager, titles)
        pager.adapter = pagerAdapter
        tabLayout.setViewPager(pager)
        // Restores the tab whose title matches the saved "left_last" value; if no title matches,
        // the pager stays on its first page.
        val lastTab = SpUtils.getInstance(context).getString("left_last")
        if (TextUtils.isEmpty(lastTab)) {
            pager.currentItem = 0
        } else {
            for (i in 0 until titles.size) {
                if (titles[i] == lastTab) {
                    pager.currentItem = i
                    break
                }
            }
        }
    }

    private inner class LeftPagerAdapter(
        fm: FragmentManager,
        private val titles: List<String>
    )
        : FragmentStatePagerAdapter(fm) {

        /**
         * Updated by setPrimaryItem and null until the pager first sets a primary page.
         */
        var currentFragment : DealLeftNewsFragment? = null

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                DealLeftNewsFragment.newInstance(3, "", isNight, callback)
            } else {
                DealLeftNewsFragment.newInstance(11, titles[position], isNight, callback)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast holds because getItem builds only DealLeftNewsFragment pages.
            currentFragment = `object` as DealLeftNewsFragment
            super.setPrimaryItem(container, position, `object`)
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of reusing
            // existing ones.
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Ignores saved fragment states, so after a restore the pages are built afresh by getItem.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }
    }
}
