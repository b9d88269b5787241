/*
 * Shows one swipeable page per market title on the home screen, and each page is a RecyclerView
 * with its own HomeRankAdapter. changeData rebuilds three lists that are kept in step: list,
 * titles and adapters. Page i in each list belongs to the same tab. If no titles are passed in,
 * two default titles with IDs 26 and 25 are used. initSekleton puts a shimmering placeholder over
 * every page until hideAdapter is called. resetDataList rebuilds everything, shows the
 * placeholders again unless they are hidden, and tells the pager to drop all pages, because
 * getItemPosition returns POSITION_NONE.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.SymbolLast
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import com.calvonix.zcoin.widget.skeleton.RecyclerViewSkeletonScreen
import com.calvonix.zcoin.widget.skeleton.Skeleton
import java.util.Collections

/**
 * 主页 币币概况
 */
class MainCoinAdapter(
        var context: Context
        ,lastList:ArrayList<SymbolLast>?
        ,var clickMore:()->Unit) : PagerAdapter() {

    /**
     * The synchronized wrappers lock single calls only; changeData clears and refills these lists
     * in several separate steps.
     */
    var list: MutableList<View> = Collections.synchronizedList(ArrayList())
    //页卡标题
    var titles: MutableList<SymbolLast> = Collections.synchronizedList(ArrayList())
    var adapters:MutableList<BaseListAdapter<HomeCoin>> = Collections.synchronizedList(ArrayList())
    /**
     * Once hideAdapter sets this, it is never cleared here, so later resetDataList calls build
     * pages without placeholders.
     */
    private var hidden = false;
    private val skeletons= ArrayList<RecyclerViewSkeletonScreen>();
    init {
        changeData(lastList)
        if(!hidden)initSekleton()
    }

    /**
     * The divider is 0.3dp, converted to pixels for this screen's density.
     */
    private fun configureList(view: RecyclerView) {
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.setSmoothScrollbarEnabled(true)
        layoutManager.setAutoMeasureEnabled(true)
        view!!.setLayoutManager(layoutManager)
        view!!.setHasFixedSize(true)
        view!!.setNestedScrollingEnabled(true)
        view!!.setFocusable(false)
        val divider = DividerItemDecoration(RecyclerView.VERTICAL)
        divider.setColor(context.resources.getColor(R.color.list_divider))
        divider.setSize(ScreenUtil.dip2px(context, .3f))
        view!!.addItemDecoration(divider)
    }


    /**
     * Clears all three lists and fills them again, but does not notify the pager; resetDataList
     * calls notifyDataSetChanged itself.
     */
    fun changeData(title_last:ArrayList<SymbolLast>?){
        var count = 0
        list.clear()
        titles.clear()
        adapters.clear()
        //初始化页卡标题
        val title_home = context.resources.getStringArray(R.array.home_percent)
         // For null or empty input, two default tabs are made: ID 26 titled home_percent[0], then
         // ID 25 titled home_percent[1].
         if(title_last==null || title_last!!.isEmpty()){
             titles.addAll(arrayListOf(SymbolLast("26",title_home[0],""),SymbolLast("25",title_home[1],"")))
         }else{
             titles.addAll(title_last)
         }
        count = titles.size
        for(i in 0 until count){
            var adapter = HomeRankAdapter(context,null,clickMore)
            val view =RecyclerView(context);
            // Titles for IDs 25 and 26 are always replaced with the resource strings, even when
            // the caller supplied its own titles.
            if(titles[i].ID == "25"){
                titles[i].title = title_home[1]
            }else if(titles[i].ID == "26"){
                titles[i].title = title_home[0]
            }

            // tag 记录该页的币种数量（最多7），ID 25/26 用固定标记
            if(titles[i].ID=="25" || titles[i].ID=="26")view.tag = "fuck"
            else {
                var len = 0
                // The tag counts the comma-separated symbols, up to 7: "A,B,C" gives 3 and ten
                // symbols give 7. If symbols is empty, no tag is set.
                if (!TextUtils.isEmpty(titles[i].symbols)) len = titles[i].symbols.split(",").size;
                if(len > 0) view.tag = Math.min(len,7)
            }
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.adapter = adapter
            configureList(view)
            list.add(view)
            adapters.add(adapter)
        }
    }

    /**
     * Returns null for an index past the end; a negative index throws, the exception is caught,
     * and null is returned.
     */
    fun getItemTitle(poi:Int):SymbolLast?{
        try{
            if(poi < titles.size)return titles[poi]
        }catch (e:Exception){}
        return null
    }

    fun getTargetAdpater(poi:Int):BaseListAdapter<HomeCoin>?{
        try{
            if(poi < adapters.size)return adapters[poi]
        }catch (e:Exception){}
        return null
    }

    /**
     * Hides every skeleton that exists now and stops future rebuilds from adding new ones.
     */
    fun hideAdapter(){
        hidden = true;
        for(s in skeletons)s.hide()
    }

    /**
     * Uses titles.size to index list and adapters, so all three must have the same length. If they
     * don't, the IndexOutOfBoundsException is only logged and the remaining pages get no skeleton.
     */
    fun initSekleton(){
        skeletons.clear()
        try {
            var count = titles.size
            for(i in 0 until count) {
                skeletons.add(Skeleton.bind((list[i] as RecyclerView))
                        .adapter(adapters[i])
                        .duration(0)
                        .shimmer(true)
                        .frozen(false)
                        .count(5)
                        .load(R.layout.item_sketon_market).show())
            }
        }catch (e:IndexOutOfBoundsException){
            e.printStackTrace()
        }
    }

    /**
     * Returns the view built ahead of time for this position; the pager never creates a page
     * itself.
     */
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

    override fun getPageTitle(position: Int): CharSequence? {
        return if(position>=titles.size)""
        else titles[position].title
    }

    /**
     * The order matters: the lists are rebuilt before the skeletons are bound to the new views,
     * and the pager is notified last.
     */
    fun resetDataList(titleList:ArrayList<SymbolLast>?){
        changeData(titleList)
        if(!hidden)initSekleton()
        notifyDataSetChanged()
    }
    /**
     * Marks every old page as gone, so after notifyDataSetChanged the pager asks for all pages
     * again from the new list.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE;
    }
}
