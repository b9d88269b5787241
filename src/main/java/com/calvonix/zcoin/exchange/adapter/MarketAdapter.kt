/*
 * Shows one market page per title string, and each page is a RecyclerView backed by a
 * HomeCoin3Adapter. That adapter is also stored in adapters at the same index, so callers can
 * reach a page's adapter by its position. The constructor builds all pages ahead of time.
 * resetList builds a new set of views, adapters and titles and then swaps them in together.
 * getItemPosition returns POSITION_NONE, which makes the pager drop every old page when it is
 * notified.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.widget.DividerItemDecoration

/**
 * 行情列表
 */
class MarketAdapter(var context: Context, var list_title: ArrayList<String>) : PagerAdapter() {
    var list: ArrayList<View> = ArrayList()
    /**
     * The array starts with one empty slot per title, and init fills each slot.
     */
    var adapters:Array<HomeCoin3Adapter?> = arrayOfNulls<HomeCoin3Adapter>(list_title.size)
    init {
        // Replaces the empty list with one sized to the number of titles.
        list = ArrayList(list_title.size)
        for(i in 0 until list_title.size){
            val view =RecyclerView(context);
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val adapter = HomeCoin3Adapter(context,null)
            view.adapter = adapter
            adapters[i] = adapter
            configureList(view)
            list.add(view)
        }
    }

    private fun configureList(view: RecyclerView) {
        val layoutManager = LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true)
        layoutManager.setAutoMeasureEnabled(true)
        view!!.setLayoutManager(layoutManager)
        view!!.setHasFixedSize(true)
        // Nested scrolling is turned off for this list.
        view!!.setNestedScrollingEnabled(false)
        //为了RecyclerView变换item，不去有添加/删除的动画
        view!!.setItemAnimator(null)
        val divider = DividerItemDecoration(RecyclerView.VERTICAL)
        divider.setColor(context.resources.getColor(R.color.list_divider))
        divider.setSize(ScreenUtil.dip2px(context, .3f))
        view!!.addItemDecoration(divider)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Scrolls the page at poi back to its first row; an index past the last page is ignored.
     */
    fun sortScrollTo(poi:Int){
        try {
            if (poi >= list.size) return
            val scr = list[poi]
            if (scr is RecyclerView) {
                scr.smoothScrollToPosition(0);
            }
        }catch (e:ArrayIndexOutOfBoundsException){
            e.printStackTrace()
        }
    }
    /**
     * Returns null if the position is past the titles list.
     */
    override fun getPageTitle(position: Int): CharSequence? = if(list_title.size > position){
        list_title[position]
    }
    else null
    /**
     * Returns null if the index is outside the array; the exception is logged.
     */
    fun getTargetAdpater(poi:Int):HomeCoin3Adapter?{
        try{
            return adapters[poi]
        }catch ( e:ArrayIndexOutOfBoundsException){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the new views and adapters first and assigns them to the fields only at the end.
     * Input ["BTC","ETH"] gives 2 pages and 2 adapters, and a null list gives 0 pages and empty
     * titles.
     */
    fun resetList(list: ArrayList<String>?){
        val views = ArrayList<View>()
        val adapters = arrayOfNulls<HomeCoin3Adapter>(list?.size ?: 0)
        if(list!=null){
            var i = 0;
            for(v in list){
                val view =RecyclerView(context);
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val adapter = HomeCoin3Adapter(context,null)
                view.adapter = adapter
                adapters[i++] = adapter
                configureList(view)
                views.add(view)
            }
        }
        this.adapters = adapters
        // The titles are copied, so later changes to the caller's list don't change the tabs.
        this.list_title = if(list!=null && !list!!.isEmpty()) ArrayList(list!!)else ArrayList<String>()
        this.list = ArrayList(views)
        notifyDataSetChanged()
    }

    /**
     * Used with notifyDataSetChanged in resetList, this makes the pager replace every page with
     * the new views.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE;
    }
}
