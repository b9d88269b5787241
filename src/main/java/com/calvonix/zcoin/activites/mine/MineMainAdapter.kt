/*
 * Backs a ViewPager with exactly two fixed pages. Each page is a RecyclerView built once in init
 * and kept in list, with its MineFlexAdapter or MineFixAdapter stored at the same index (0 or 1)
 * in adapters. Pages are reused: instantiateItem attaches the stored view and destroyItem only
 * detaches it. Both pages show a shimmering five-row skeleton until the first setAdapterData call
 * hides the skeletons. That call then fills each list or marks it empty.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import com.calvonix.zcoin.widget.skeleton.RecyclerViewSkeletonScreen
import com.calvonix.zcoin.widget.skeleton.Skeleton

import java.util.ArrayList

class MineMainAdapter(context: Context) : PagerAdapter() {
    var context: Context = context
    var list: ArrayList<View>
    var adapters: ArrayList<BaseListKtAdapter<MineGoods>>
    /**
     * Titles are read from resources on the first getPageTitle call, in the same order as the
     * pages in list.
     */
    private val titlesLazy: Lazy<Array<String>> = lazy {
        arrayOf(
            this.context.getString(R.string.mine_flex),
            this.context.getString(R.string.mine_fix)
        )
    }
    private val titles: Array<String> by titlesLazy
    /**
     * These skeleton handles are kept so that setAdapterData can hide the placeholders later.
     */
    private var flexSkeleton: RecyclerViewSkeletonScreen? = null
    private var fixSkeleton: RecyclerViewSkeletonScreen? = null

    init {
        this.context = context
        this.list = ArrayList(2)
        this.adapters = ArrayList(2)
        list.clear()
        adapters.clear()
        val flex: RecyclerView = RecyclerView(this.context)
        flex.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The adapter starts with null data; real rows arrive only through setAdapterData.
        val fadapter = MineFlexAdapter(this.context, null)
        flex.adapter = fadapter
        adapters.add(fadapter)
        configureRecycler(flex)
        this.list.add(flex)

        val fix: RecyclerView = RecyclerView(this.context)
        fix.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val fixadapter = MineFixAdapter(this.context, null)
        fix.adapter = fixadapter
        adapters.add(fixadapter)
        configureRecycler(fix)
        this.list.add(fix)

        // The skeleton is bound after the real adapter is set and the recycler is configured. It
        // shows five placeholder rows of item_sketon_mine with shimmer.
        flexSkeleton =
            Skeleton.bind(list.get(0) as RecyclerView).adapter(adapters.get(0)).duration(0)
                .shimmer(true).frozen(false).count(5).load(R.layout.item_sketon_mine).show()

        fixSkeleton = Skeleton.bind(list.get(1) as RecyclerView).adapter(adapters.get(1)).duration(0)
            .shimmer(true).frozen(false).count(5).load(R.layout.item_sketon_mine).show()
    }

    /**
     * Gives both pages the same setup: a linear layout manager, fixed size, nested scrolling, and
     * a 12dp transparent divider used as spacing between items.
     */
    private fun configureRecycler(recyclerView: RecyclerView) {
        val wrapContentLinearLayoutManager = WrapContentLinearLayoutManager(context)
        wrapContentLinearLayoutManager.setSmoothScrollbarEnabled(true)
        wrapContentLinearLayoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = wrapContentLinearLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(true)
        val decoration = DividerItemDecoration(1)
        decoration.setColor(context.getResources().getColor(R.color.transparent))
        decoration.setSize(ScreenUtil.dip2px(context, 12f))
        recyclerView.addItemDecoration(decoration)

    }

    /**
     * Only detaches the view. The instance stays in list, so instantiateItem can add the same
     * RecyclerView back later.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // 需要销毁item的布局
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Position 0 is the flex title and 1 is the fix title, matching the order of list.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // 这个比较重要 返回每个tab的标题栏
        return titles[position]
    }



    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = list[position]
        container.addView(view)
        return view
    }

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check
     * identifies the page.
     */
    override fun isViewFromObject(view: View, anyObj: Any): Boolean {
        return view == anyObj
    }

    /**
     * This flag lets only the first setAdapterData call hide the skeletons.
     */
    private var dataLoaded = false
    public fun setAdapterData(flex: ArrayList<MineGoods>?, fix: ArrayList<MineGoods>?) {
        if (!dataLoaded) {
            flexSkeleton?.hide()
            fixSkeleton?.hide()
        }
        // A null or empty list clears the adapter and sets STATUS_EMPTY; otherwise resetDataList
        // replaces its contents. For example, flex=[a,b] with fix=null shows two flex rows and an
        // empty fix page.
        adapters.get(0)?.apply {
            if (flex == null || flex.isEmpty()) {
                clearData()
                setNetstate(LoaddingState.STATUS_EMPTY);
            } else {
                resetDataList(flex)
            }
        }
        adapters.get(1)?.apply {
            if (fix == null || fix.isEmpty()) {
                clearData()
                setNetstate(LoaddingState.STATUS_EMPTY);
            } else {
                resetDataList(fix)
            }
        }
        // The flag is set only after both adapters have been updated.
        dataLoaded = true
    }

}
