/*
 * Shows a tabbed pager of withdrawal record lists, with one RecordDataTibChildiFragment for each
 * title in the tixian_tag2 string array. The inner adapter records the page the pager makes
 * primary in currentFragment. refresh and onHiddenChanged use that to refresh only the visible
 * list.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.iter.OnRefreshFragment
import com.calvonix.zcoin.exchange.fragment.RecordDataTibChildiFragment
import kotlinx.android.synthetic.main.fragment_tibi_record.*

/**
 * c2c站点提现记录
 */
class RecordDataTibiFragment : BaseKtFragment(), OnRefreshFragment {

     // Built lazily on first use in initViewPager, once the fragment has resources and a child
     // fragment manager.
     private val adapterLazy: MyAdapter by lazy { MyAdapter() }

    // Set by setPrimaryItem and null until the pager first makes a page primary, so an earlier
    // refresh does nothing.
    private var currentFragment: Fragment? = null

    override fun loadContentView() = R.layout.fragment_tibi_record

    override fun needMermoryCach(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): RecordDataTibiFragment {
            return RecordDataTibiFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
    }


    private fun initViewPager() {
        // Keeps up to three pages on each side of the current one alive.
        vpager.offscreenPageLimit = 3
        vpager.adapter = adapterLazy

        // The tab labels and the adapter's page count come from the same array, so tabs and pages
        // match one to one.
        tlTabLayout.setViewPager(vpager, resources.getStringArray(R.array.tixian_tag2))
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

    inner  class MyAdapter : FragmentStatePagerAdapter(childFragmentManager) {

        /**
         * Page count equals the length of this array.
         */
        private val  titles: ArrayList<String> = ArrayList(resources.getStringArray(R.array.tixian_tag2).toList())

        override fun getCount(): Int = titles!!.size

        /**
         * A new child is created for each call, keyed only by its position.
         */
        override fun getItem(position: Int): Fragment {
            return RecordDataTibChildiFragment.newInstance(position)
        }

        /**
         * A position past the titles yields an empty title instead of an exception.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (titles!!.size > position) {
                titles!![position]
            } else {
                ""
            }
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast holds because getItem only returns Fragments.
            currentFragment = `object` as Fragment
            super.setPrimaryItem(container, position, `object`)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again forces a refresh with the cache cleared.
        if (!hidden) {//在最前端显示 相当于调用了onResume；
            refresh(true)
        }
    }

    override fun refresh(cleanCach: Boolean) {
        // Only a RecordDataTibChildiFragment is refreshed, and the flag is passed on unchanged.
        currentFragment?.apply {
            if (this is RecordDataTibChildiFragment) this.refresh(cleanCach)
        }
    }

    fun setCurrentItem(item: Int) {
       // Does nothing when the pager view does not exist.
       vpager?.setCurrentItem(item)

    }

}
